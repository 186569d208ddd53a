/*
 * Connects LoginActivity's three views to its fields and routes their clicks to its onClick. The
 * constructor finds each required view by id under the root, casts it into the field, keeps the
 * view and attaches a debouncing listener. unbind undoes all of this and may run only once.
 */
package com.dalderen.lightstart.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalderen.lightstart.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View view7f0800f0;

    private View view7f0800ee;

    private View view7f0800a9;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under the root; the text names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.ll_weixin_login, "field 'weixin' and method 'onClick'");
        target.weixin = Utils.castView(view, R.id.ll_weixin_login, "field 'weixin'", LinearLayout.class);
        view7f0800f0 = view;
        // The debouncing listener filters rapid repeat clicks before onClick's own one-second
        // check runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qq_login, "field 'qq' and method 'onClick'");
        target.qq = Utils.castView(view, R.id.ll_qq_login, "field 'qq'", LinearLayout.class);
        view7f0800ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onClick'");
        target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
        view7f0800a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.weixin = null;
        target.qq = null;
        target.img1 = null;

        // Removing the listeners drops their references to the activity.
        view7f0800f0.setOnClickListener(null);
        view7f0800f0 = null;
        view7f0800ee.setOnClickListener(null);
        view7f0800ee = null;
        view7f0800a9.setOnClickListener(null);
        view7f0800a9 = null;
    }
}
