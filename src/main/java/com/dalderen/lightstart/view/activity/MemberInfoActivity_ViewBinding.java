/*
 * Connects MemberInfoActivity's annotated fields to views in a layout and forwards clicks on six
 * of those views to its onClick. The constructor looks up each required view by id, casts it to
 * the field's type and stores it in the target. For each clickable view it also keeps a private
 * reference and sets a DebouncingOnClickListener. unbind reverses this once: it nulls the target's
 * fields, then detaches each listener through the kept references, and a second call throws.
 */
package com.dalderen.lightstart.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalderen.lightstart.R;

public class MemberInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MemberInfoActivity target;

  /**
   * Kept only so unbind can remove the listener from the img1 view; the view fields below do the
   * same for their ids, in constructor order.
   */
  private View view7f0800a9;

  private View view7f080126;

  private View view7f0800f2;

  private View view7f080125;

  private View view7f0800f1;

  private View view7f080043;

  @UiThread
  public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onClick'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    view7f0800a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grid gets no click listener here; its item clicks are set in InitData.
    target.gvMember = Utils.findRequiredViewAsType(source, R.id.gv_member, "field 'gvMember'", GridView.class);
    view = Utils.findRequiredView(source, R.id.rb_zhifubao, "field 'rbZhifubao' and method 'onClick'");
    target.rbZhifubao = Utils.castView(view, R.id.rb_zhifubao, "field 'rbZhifubao'", RadioButton.class);
    view7f080126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhifubao_pay, "field 'llZhifubaoPay' and method 'onClick'");
    target.llZhifubaoPay = Utils.castView(view, R.id.ll_zhifubao_pay, "field 'llZhifubaoPay'", LinearLayout.class);
    view7f0800f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_weixin, "field 'rbWeixin' and method 'onClick'");
    target.rbWeixin = Utils.castView(view, R.id.rb_weixin, "field 'rbWeixin'", RadioButton.class);
    view7f080125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin_pay, "field 'llWeixinPay' and method 'onClick'");
    target.llWeixinPay = Utils.castView(view, R.id.ll_weixin_pay, "field 'llWeixinPay'", LinearLayout.class);
    view7f0800f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view7f080043 = view;
    // Every listener calls the same onClick, which switches on the view's id.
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
    MemberInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so a later unbind fails at once instead of running again.
    this.target = null;

    target.img1 = null;
    target.gvMember = null;
    target.rbZhifubao = null;
    target.llZhifubaoPay = null;
    target.rbWeixin = null;
    target.llWeixinPay = null;
    target.btnPay = null;

    // Listeners are removed so the views no longer hold the listeners that capture the activity.
    view7f0800a9.setOnClickListener(null);
    view7f0800a9 = null;
    view7f080126.setOnClickListener(null);
    view7f080126 = null;
    view7f0800f2.setOnClickListener(null);
    view7f0800f2 = null;
    view7f080125.setOnClickListener(null);
    view7f080125 = null;
    view7f0800f1.setOnClickListener(null);
    view7f0800f1 = null;
    view7f080043.setOnClickListener(null);
    view7f080043 = null;
  }
}
