package com.fendemex.core.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BasePageAdapterTest {

    @Test
    public void headerShowsFirstAndItemsBindByListIndex() {
        Context context = RuntimeEnvironment.getApplication();
        final View header = new TextView(context);
        BasePageAdapter<String> adapter = new BasePageAdapter<String>(false) {
            @Override
            protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void doBindViewHolder(RecyclerView.ViewHolder holder, int dataPosition) {
                ((TextView) holder.itemView).setText(mItems.get(dataPosition));
            }

            @Override
            protected RecyclerView.ViewHolder initHeaderViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(header) {
                };
            }
        };
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        adapter.setItems(Arrays.asList("x", "y"));
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);

        assertEquals(3, list.getChildCount());
        assertSame(header, list.getChildAt(0));
        assertEquals("x", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals("y", ((TextView) list.getChildAt(2)).getText().toString());
    }
}
