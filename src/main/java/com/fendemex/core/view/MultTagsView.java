/*
 * Shows a list of string tags in a RecyclerView with a flow layout and tracks which tag positions
 * are checked. Checked state lives in a map keyed by adapter position. Every value in it is 0 and
 * only the keys matter. A click on an item's root toggles that position through changeCheck, which
 * calls check or unCheck; each of those notifies the listener first and then calls onDataChanged.
 * onDataChanged sets visibility and rebinds every row. The adapter reads mData and the checked map
 * at bind time, so every change must end in onDataChanged for the rows to show it.
 */
package com.fendemex.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.library.flowlayout.FlowLayoutManager;
import com.fendemex.core.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view itself is the click listener for every row, so each clicked view carries its adapter
 * position in its tag.
 */
public class MultTagsView extends RecyclerView implements View.OnClickListener {
    private MultTagViewsChangeListener mMultTagViewsChangeListener;
    private List<String> mData = new ArrayList<>();
    private FlowAdapter mFlowAdapter = new FlowAdapter();
    private boolean mSelectable = true;//选中的item是否以选中样式显示
    private boolean mIsBgWhite = false;

    /**
     * Returns the live map rather than a copy, so a caller that edits it changes the checked state
     * without any rebind or listener call.
     */
    public Map<Integer, Integer> getCheckIndexs() {
        return mCheckIndex;
    }

    /**
     * A position counts as checked only when it is present as a key.
     */
    private Map<Integer, Integer> mCheckIndex = new HashMap<>();//记录哪条item被选中了

    public MultTagsView(@NonNull Context context) {
        super(context);
        init();
    }

    public MultTagsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultTagsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Does nothing for a position that is already checked, so repeated calls never fire the
     * listener twice.
     */
    public void check(int position) {
        if (!mCheckIndex.containsKey(position)) {
            mCheckIndex.put(position, 0);
            if (mMultTagViewsChangeListener != null) {
                mMultTagViewsChangeListener.onMultSelectChanged(this, true, position);
            }
            onDataChanged();
        }
    }

    public void unCheck(int position) {
        if (mCheckIndex.containsKey(position)) {
            mCheckIndex.remove(position);
            if (mMultTagViewsChangeListener != null) {
                mMultTagViewsChangeListener.onMultSelectChanged(this, false, position);
            }
            onDataChanged();
        }
    }

    /**
     * For example, calling it twice on position 3 checks and then unchecks it, with one listener
     * call each time.
     */
    public void changeCheck(int position) {
        if (mCheckIndex.containsKey(position)) {
            unCheck(position);
        } else {
            check(position);
        }

    }

    public boolean isChecked(int position) {
        return mCheckIndex.containsKey(position);
    }

    /**
     * Affects only later binds, because this method does not trigger a rebind.
     */
    public void setSelectable(boolean selectable) {
        mSelectable = selectable;
    }

    public void setIsBgWhite(boolean isBgWhite) {
        mIsBgWhite = isBgWhite;
    }

    private void init() {
        // The layout manager is set before the adapter, so the first layout already uses the flow
        // arrangement.
        setLayoutManager(new FlowLayoutManager());
        setAdapter(mFlowAdapter);
    }

    /**
     * Copies the tags into the internal list, then rebinds.
     */
    public void setTags(List<String> tags) {
        mData.clear();
        mData.addAll(tags);
        onDataChanged();
    }

    public void setTags(List<String> tags, boolean defaultSelect) {
        mData.clear();
        mData.addAll(tags);
        onDataChanged();
    }

    public List<String> getData() {
        return mData;
    }

    /**
     * Looks for an existing tag with equals. With data [a, b], addTag("b", true) checks index 1.
     * addTag("c", true) appends c and checks index 2, and check rebinds. addTag("c", false) only
     * rebinds. An existing tag with check false changes nothing.
     */
    public void addTag(String tag, boolean check) {
        int index = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).equals(tag)) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            mData.add(tag);
            if (check) {
                check(mData.size() - 1);
            } else {
                onDataChanged();
            }
        } else {
            if (check) {
                check(index);
            }
        }

    }

    private void onDataChanged() {
        if (mData.size() > 0) {
            setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the view's layout space when the list is empty.
            setVisibility(View.INVISIBLE);
        }
        mFlowAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // The tag is the position set in onBindViewHolder; the cast unboxes it to an int.
        int tag = (int) view.getTag();
        if (view.getId() == R.id.root) {
            changeCheck(tag);
        } else if (view.getId() == R.id.img_remove) {
            //移除相应的视图
            if (tag == mData.size() - 1) {//如果是最后一个标签，直接移除同时也将check的那个位置去掉
                // The checked key is removed here only when the removed tag is the last one and
                // its index is above 0.
                if (tag > 0) {
                    if (mCheckIndex.containsKey(tag)) {
                        mCheckIndex.remove(tag);
                    }
                }
            }
            // Because tag is a primitive int, this calls remove(int index) rather than
            // remove(Object).
            mData.remove(tag);
            if (mMultTagViewsChangeListener != null) {
                mMultTagViewsChangeListener.onTagRemoved(tag);
            }
        }
        // Runs after both the toggle and the removal branches; for the toggle it repeats the
        // refresh that check or unCheck already did.
        onDataChanged();


    }

    public void setMultTagViewsChangeListener(MultTagViewsChangeListener multTagViewsChangeListener) {
        mMultTagViewsChangeListener = multTagViewsChangeListener;
    }

    class FlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with no parent, so the row's layout params come from the layout manager
            // instead of the RecyclerView.
            return new MyHolder(View.inflate(getContext(), R.layout.item_tags_view, null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.text.setText(mData.get(position));
            // Each clickable view stores its current position, and onClick reads it back from
            // there.
            myHolder.text.setTag(position);
            myHolder.remove.setTag(position);
            myHolder.root.setTag(position);
            // The highlighted style is used only when the position is checked and mSelectable is
            // true. Otherwise the row gets the normal style, with a white background when
            // mIsBgWhite is set.
            if (mCheckIndex.containsKey(position)) {//选中状态
                if (mSelectable) {//选中样式
                    myHolder.text.setTextColor(getResources().getColorStateList(R.color.color_app_main));
                    myHolder.text.setBackgroundResource(R.drawable.tags_view_item_bg_h);
                } else {//按正常样式显示
                    myHolder.text.setTextColor(getResources().getColorStateList(R.color.text_color_dark));
                    if (mIsBgWhite) {
                        myHolder.text.setBackgroundResource(R.drawable.tags_view_item_bg_white_n);
                    } else {
                        myHolder.text.setBackgroundResource(R.drawable.tags_view_item_bg_n);
                    }
                }
            } else {//正常状态
                myHolder.text.setTextColor(getResources().getColorStateList(R.color.text_color_dark));
                if (mIsBgWhite) {
                    myHolder.text.setBackgroundResource(R.drawable.tags_view_item_bg_white_n);
                } else {
                    myHolder.text.setBackgroundResource(R.drawable.tags_view_item_bg_n);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            private TextView text;
            private View root;
            private ImageView remove;

            public MyHolder(View itemView) {
                super(itemView);
                root = itemView.findViewById(R.id.root);
                text = itemView.findViewById(R.id.tv_info);
                remove = itemView.findViewById(R.id.img_remove);
                root.setOnClickListener(MultTagsView.this);
                remove.setOnClickListener(MultTagsView.this);
                // The remove icon keeps its click listener but is hidden on every holder when the
                // holder is created.
                remove.setVisibility(GONE);
            }
        }

    }

    /**
     * Positions passed to these callbacks are adapter indexes at the moment of the change.
     */
    public interface MultTagViewsChangeListener {
        void onMultSelectChanged(MultTagsView multTagsView, boolean newSelect, int position);

        void onTagRemoved(int position);
    }
}
