/*
 * ButterKnife binding for FuwuActivity: construction assigns the required text1 TextView from the
 * source view, and unbind clears it, failing if it is called twice.
 */
package com.dalderen.lightstart.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.lightstart.R;

public class FuwuActivity_ViewBinding implements Unbinder {
  private FuwuActivity target;

  @UiThread
  public FuwuActivity_ViewBinding(FuwuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuwuActivity_ViewBinding(FuwuActivity target, View source) {
    this.target = target;

    // Throws with this description when text1 is missing from the source view or is not a
    // TextView.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuwuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
  }
}
