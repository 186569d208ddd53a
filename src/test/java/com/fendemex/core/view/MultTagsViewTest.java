package com.fendemex.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fendemex.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MultTagsViewTest {

    private static void layout(View view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
    }

    private static TextView text(MultTagsView view, int position) {
        return view.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_info);
    }

    @Test
    public void tagsFlowInRowsAndToggleOnTap() {
        Context context = RuntimeEnvironment.getApplication();
        MultTagsView view = new MultTagsView(context);
        view.setTags(Arrays.asList("wechat", "qq", "weibo"));
        layout(view, 1080);
        assertEquals(3, view.getChildCount());
        assertEquals(view.getChildAt(0).getTop(), view.getChildAt(2).getTop());
        assertTrue(view.getChildAt(1).getLeft() > view.getChildAt(0).getLeft());

        view.findViewHolderForAdapterPosition(1).itemView.performClick();
        layout(view, 1080);
        assertTrue(view.isChecked(1));
        assertEquals(context.getColor(R.color.color_app_main), text(view, 1).getCurrentTextColor());

        view.findViewHolderForAdapterPosition(1).itemView.performClick();
        layout(view, view.getChildAt(0).getWidth() + 1);
        assertFalse(view.isChecked(1));
        assertEquals(context.getColor(R.color.text_color_dark), text(view, 1).getCurrentTextColor());
        assertTrue(view.getChildAt(1).getTop() >= view.getChildAt(0).getBottom());
    }
}
