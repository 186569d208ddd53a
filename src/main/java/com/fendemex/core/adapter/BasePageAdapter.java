package com.fendemex.core.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendemex.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with an optional header at position 0 (from initHeaderViewHolder) and, when
 * isShowEmpty, one empty row once a load gave no item. doBindViewHolder gets the index in mItems.
 */
public abstract class BasePageAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = Integer.MAX_VALUE;
    private static final int TYPE_EMPTY = Integer.MAX_VALUE - 1;

    protected List<T> mItems = new ArrayList<>();
    private final boolean mIsShowEmpty;
    private boolean mLoaded;
    private RecyclerView.ViewHolder mHeaderHolder;

    public BasePageAdapter(boolean isShowEmpty) {
        mIsShowEmpty = isShowEmpty;
    }

    protected abstract RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType);

    public abstract void doBindViewHolder(RecyclerView.ViewHolder holder, int dataPosition);

    /**
     * Null: no header.
     */
    protected RecyclerView.ViewHolder initHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public void setItems(List<? extends T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mLoaded = true;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mHeaderHolder == null) {
            mHeaderHolder = initHeaderViewHolder(recyclerView, TYPE_HEADER);
            if (mHeaderHolder != null && mHeaderHolder.itemView.getLayoutParams() == null) {
                mHeaderHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private int headerCount() {
        return mHeaderHolder == null ? 0 : 1;
    }

    private boolean showsEmpty() {
        return mIsShowEmpty && mLoaded && mItems.isEmpty();
    }

    @Override
    public int getItemCount() {
        return headerCount() + (showsEmpty() ? 1 : mItems.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        return showsEmpty() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return mHeaderHolder;
        }
        if (viewType == TYPE_EMPTY) {
            TextView empty = new TextView(parent.getContext());
            empty.setText(R.string.list_empty);
            empty.setPadding(40, 40, 40, 40);
            return new RecyclerView.ViewHolder(empty) {
            };
        }
        return initViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            doBindViewHolder(holder, position - headerCount());
        }
    }
}
