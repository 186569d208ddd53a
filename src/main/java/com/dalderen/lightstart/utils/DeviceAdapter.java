package com.dalderen.lightstart.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalderen.lightstart.R;
import com.dalderen.lightstart.remoteservice.DeviceInfo;

import java.util.List;

/**
 * The device list; in edit mode each row shows a delete control.
 */
public class DeviceAdapter extends BaseAdapter {

    public interface DeleteImgOnClick {
        void onDeleteClick(int position);
    }

    private Context mContext;
    private List<DeviceInfo> mData;
    private boolean mEdit;
    private DeleteImgOnClick mDeleteClick;

    public DeviceAdapter(Context context, List<DeviceInfo> data) {
        mContext = context;
        mData = data;
    }

    public void setData(List<DeviceInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public boolean getEdit() {
        return mEdit;
    }

    public void setEdit(boolean edit) {
        mEdit = edit;
        notifyDataSetChanged();
    }

    public void setDeleteClick(DeleteImgOnClick deleteClick) {
        mDeleteClick = deleteClick;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_device, parent, false);
        }
        DeviceInfo info = mData.get(position);
        ((TextView) convertView.findViewById(R.id.tv_device_name)).setText(info.getDevicename());
        ((TextView) convertView.findViewById(R.id.tv_device_id)).setText(info.getDeviceid());
        View delete = convertView.findViewById(R.id.tv_device_delete);
        delete.setVisibility(mEdit ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteClick != null) {
                    mDeleteClick.onDeleteClick(position);
                }
            }
        });
        return convertView;
    }
}
