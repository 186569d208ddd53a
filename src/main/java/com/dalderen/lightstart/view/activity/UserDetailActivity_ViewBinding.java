/*
 * Connects UserDetailActivity's fields to views in its layout and routes their clicks. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it into
 * the activity. For tv_click_login, btn_exit, img1, ll_member and ll_device it also attaches a
 * debouncing listener that forwards the click to the activity's onClick, where the activity's own
 * double-click guard applies as well. Those five views are kept in private fields so unbind can
 * detach their listeners.
 */
package com.dalderen.lightstart.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalderen.lightstart.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserDetailActivity_ViewBinding implements Unbinder {
    private UserDetailActivity target;
    /**
     * Views holding a click listener, kept only so unbind can remove it.
     */
    private View view7f08025f;
    private View view7f080040;
    private View view7f0800a9;
    private View view7f0800ea;
    private View view7f0800ec;

    /**
     * Searches from the activity window's decor view, so the content view must already be set when
     * this runs.
     */
    @UiThread
    public UserDetailActivity_ViewBinding(UserDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id makes the lookup throw, with the quoted field and method names in the message;
     * the order below affects only which missing view is reported first.
     */
    @UiThread
    public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
        this.target = target;
        target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
        View view = Utils.findRequiredView(source, R.id.tv_click_login, "field 'tvClickLogin' and method 'onClick'");
        target.tvClickLogin = Utils.castView(view, R.id.tv_click_login, "field 'tvClickLogin'", TextView.class);
        this.view7f08025f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
        target.tvMemberType = Utils.findRequiredViewAsType(source, R.id.tv_member_type, "field 'tvMemberType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onClick'");
        target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
        this.view7f080040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_pay is bound only as a field with no listener, so it is not tracked for unbind.
        target.pay_rl = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'pay_rl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onClick'");
        target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
        this.view7f0800a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_member, "field 'llMember' and method 'onClick'");
        target.llMember = Utils.castView(view, R.id.ll_member, "field 'llMember'", LinearLayout.class);
        // ll_member is held in view7f0800ec and ll_device in view7f0800ea, so the field order
        // above differs from the binding order here.
        this.view7f0800ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_device, "field 'llDevice' and method 'onClick'");
        target.llDevice = Utils.castView(view, R.id.ll_device, "field 'llDevice'", LinearLayout.class);
        this.view7f0800ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls all nine bound fields and detaches the five listeners; target is cleared first, so a
     * second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.civHeader = null;
            target.tvClickLogin = null;
            target.tvNickName = null;
            target.tvMemberType = null;
            target.btnExit = null;
            target.pay_rl = null;
            target.img1 = null;
            target.llMember = null;
            target.llDevice = null;
            this.view7f08025f.setOnClickListener(null);
            this.view7f08025f = null;
            this.view7f080040.setOnClickListener(null);
            this.view7f080040 = null;
            this.view7f0800a9.setOnClickListener(null);
            this.view7f0800a9 = null;
            this.view7f0800ec.setOnClickListener(null);
            this.view7f0800ec = null;
            this.view7f0800ea.setOnClickListener(null);
            this.view7f0800ea = null;
        }
    }
}
