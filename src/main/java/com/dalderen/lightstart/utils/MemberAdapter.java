package com.dalderen.lightstart.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalderen.lightstart.R;
import com.dalderen.lightstart.remoteservice.MemberInfo;

import java.util.List;

/**
 * The VIP plan grid; the checked plan is highlighted.
 */
public class MemberAdapter extends BaseAdapter {
    private List<MemberInfo> mData;
    private Context mContext;
    private int mCheck = -1;

    public MemberAdapter(List<MemberInfo> data, Context context) {
        mData = data;
        mContext = context;
    }

    public void setCheck(int position) {
        mCheck = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_member, parent, false);
        }
        MemberInfo info = mData.get(position);
        ((TextView) convertView.findViewById(R.id.tv_member_name)).setText(info.getName());
        ((TextView) convertView.findViewById(R.id.tv_member_price)).setText(
                String.format("%.2f元", Float.parseFloat(info.getPrice()) / 100));
        convertView.setBackgroundResource(position == mCheck ? R.color.net_member_checked : R.color.net_member_normal);
        return convertView;
    }
}
