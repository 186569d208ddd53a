/*
 * Binds YinsiActivity's single text1 field to its layout view; with no click handlers, unbind only
 * clears the target and that field, and a second unbind throws IllegalStateException.
 */
package com.dalderen.lightstart.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.lightstart.R;

public class YinsiActivity_ViewBinding implements Unbinder {
    private YinsiActivity target;

    /**
     * Searches the activity window's decor view, so the content view must be set before this runs.
     */
    @UiThread
    public YinsiActivity_ViewBinding(YinsiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YinsiActivity_ViewBinding(YinsiActivity target, View source) {
        this.target = target;
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YinsiActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.text1 = null;
        }
    }
}
