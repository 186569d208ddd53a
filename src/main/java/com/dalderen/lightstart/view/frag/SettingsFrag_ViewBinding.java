/*
 * Attaches a click listener to the img1 view that forwards to the fragment's onClick, and removes
 * it again in unbind. The binding holds the fragment and the view until unbind clears them both.
 */
package com.dalderen.lightstart.view.frag;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalderen.lightstart.R;

public class SettingsFrag_ViewBinding implements Unbinder {
    private SettingsFrag target;

    private View view7f0800a9;

    @UiThread
    public SettingsFrag_ViewBinding(final SettingsFrag target, View source) {
        this.target = target;

        View view;
        // Throws if no img1 view exists under source. The string is only used to describe the
        // failing member in that error.
        view = Utils.findRequiredView(source, R.id.img1, "method 'onClick'");
        view7f0800a9 = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so one rapid double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0800a9.setOnClickListener(null);
        view7f0800a9 = null;
    }
}
