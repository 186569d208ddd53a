package com.dalderen.lightstart.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalderen.lightstart.R;
import com.dalderen.lightstart.view.ui.SwitchButton.SwitchButton;

/**
 * ButterKnife binding: finds the two switches, sends clicks on tv_feedback, tv_howto and img1 to
 * onClick, and releases all of them in unbind.
 */
public class AutoLoginMainActivity_ViewBinding implements Unbinder {
  private AutoLoginMainActivity target;

  private View view7f080263;

  private View view7f080265;

  private View view7f0800a9;

  @UiThread
  public AutoLoginMainActivity_ViewBinding(AutoLoginMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoLoginMainActivity_ViewBinding(final AutoLoginMainActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing from the layout, naming the field or
    // method in the message.
    target.switch_wx = Utils.findRequiredViewAsType(source, R.id.switch_wx, "field 'switch_wx'", SwitchButton.class);
    target.switch_qq = Utils.findRequiredViewAsType(source, R.id.switch_qq, "field 'switch_qq'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    view7f080263 = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until its posted reset
    // runs, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_howto, "method 'onClick'");
    view7f080265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img1, "method 'onClick'");
    view7f0800a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoLoginMainActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switch_wx = null;
    target.switch_qq = null;

    // Listeners are cleared so these views no longer hold a reference to the activity.
    view7f080263.setOnClickListener(null);
    view7f080263 = null;
    view7f080265.setOnClickListener(null);
    view7f080265 = null;
    view7f0800a9.setOnClickListener(null);
    view7f0800a9 = null;
  }
}
