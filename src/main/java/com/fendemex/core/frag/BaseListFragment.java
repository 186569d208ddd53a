package com.fendemex.core.frag;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendemex.core.R;
import com.fendemex.core.adapter.BasePageAdapter;

import java.util.List;

/**
 * A list screen: getLayoutId() must hold a RecyclerView with the id recycler_view. initView gets
 * the inflated root first; the list is built after it, then initNetTask(1) loads and hands its
 * result to onBeanListGot.
 */
public abstract class BaseListFragment extends Fragment {
    protected RecyclerView mRecyclerView;
    protected BasePageAdapter mAdapter;

    public abstract int getLayoutId();

    protected abstract BasePageAdapter initAdapter();

    protected abstract void initNetTask(int pageNo);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        initView(root);
        mRecyclerView = root.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getFragContext(), getOrientation(), false));
        RecyclerView.ItemDecoration decoration = getItemDecoration();
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
        mAdapter = initAdapter();
        mRecyclerView.setAdapter(mAdapter);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initNetTask(1);
    }

    protected void initView(View view) {
    }

    public Context getFragContext() {
        return getActivity();
    }

    protected int getOrientation() {
        return RecyclerView.VERTICAL;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getFragContext(), getOrientation());
    }

    @SuppressWarnings("unchecked")
    protected void onBeanListGot(List<?> list) {
        mAdapter.setItems(list);
    }

    public void reloadData() {
        reloadData(false);
    }

    /**
     * toTop: also scroll the list back to its first row.
     */
    public void reloadData(boolean toTop) {
        initNetTask(1);
        if (toTop) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    protected boolean isSwipeRefreshLayoutEnabled() {
        return false;
    }

    protected boolean loadMoreEnabled() {
        return false;
    }

    protected boolean canShowEmpty() {
        return false;
    }

    protected List<?> convertToBeanList(String response) {
        return null;
    }

    public boolean immersionBarEnabled() {
        return false;
    }
}
