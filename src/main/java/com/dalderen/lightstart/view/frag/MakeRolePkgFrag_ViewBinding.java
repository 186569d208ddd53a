package com.dalderen.lightstart.view.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalderen.lightstart.R;
import com.dalderen.lightstart.view.ui.SwitchButton.SwitchButton;

public class MakeRolePkgFrag_ViewBinding implements Unbinder {
  private MakeRolePkgFrag target;

  private View img1View;

  private View layoutAutoView;

  private View layoutResetView;

  private View layoutReportView;

  @UiThread
  public MakeRolePkgFrag_ViewBinding(final MakeRolePkgFrag target, View source) {
    this.target = target;

    View view;
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.tv_pkg_name = Utils.findRequiredViewAsType(source, R.id.tv_pkg_name, "field 'tv_pkg_name'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.switch_setting1 = Utils.findRequiredViewAsType(source, R.id.switch_setting1, "field 'switch_setting1'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.img1, "method 'onClick'");
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_auto, "method 'onClick'");
    layoutAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reset, "method 'onClick'");
    layoutResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_report, "method 'onClick'");
    layoutReportView = view;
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
    MakeRolePkgFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_icon = null;
    target.tv_pkg_name = null;
    target.tv_tip = null;
    target.switch_setting1 = null;

    img1View.setOnClickListener(null);
    img1View = null;
    layoutAutoView.setOnClickListener(null);
    layoutAutoView = null;
    layoutResetView.setOnClickListener(null);
    layoutResetView = null;
    layoutReportView.setOnClickListener(null);
    layoutReportView = null;
  }
}
