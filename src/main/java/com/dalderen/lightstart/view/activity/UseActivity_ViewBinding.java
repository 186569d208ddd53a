/*
 * Connects UseActivity's fields to views in its layout and routes clicks to it. The constructor
 * finds each required view by id, casts it to the field's type and assigns it into the activity,
 * then attaches a debouncing listener that forwards unstall and text2 clicks to onClick. Views
 * that carry a listener are also held here so unbind can detach them.
 */
package com.dalderen.lightstart.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalderen.lightstart.R;

public class UseActivity_ViewBinding implements Unbinder {
    private UseActivity target;
    private View view7f080285;
    private View view7f08017c;

    /**
     * Uses the activity window's decor view as the root to search, so the content view must
     * already be set when this runs.
     */
    @UiThread
    public UseActivity_ViewBinding(UseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UseActivity_ViewBinding(final UseActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.unstall, "field 'unstall' and method 'onClick'");
        target.unstall = Utils.castView(view, R.id.unstall, "field 'unstall'", TextView.class);
        this.view7f080285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text2, "field 'text2' and method 'onClick'");
        target.text2 = Utils.castView(view, R.id.text2, "field 'text2'", TextView.class);
        this.view7f08017c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    }

    /**
     * Clears the activity's view fields and click listeners; target is nulled first, so a second
     * call finds it null and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        UseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.unstall = null;
            target.text2 = null;
            target.text1 = null;
            this.view7f080285.setOnClickListener(null);
            this.view7f080285 = null;
            this.view7f08017c.setOnClickListener(null);
            this.view7f08017c = null;
        }
    }
}
