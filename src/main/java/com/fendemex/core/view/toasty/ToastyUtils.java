package com.fendemex.core.view.toasty;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fendemex.core.R;

/**
 * Static helpers for tinting and loading toast drawables; the private constructor prevents
 * instances.
 */
final class ToastyUtils {

    private ToastyUtils() {
    }

    /**
     * Tint an icon with a given color
     */
    static Drawable tintIcon(@NonNull Drawable drawable, @ColorInt int tintColor) {
        // SRC_IN keeps the drawable's alpha shape and replaces its colour with tintColor. The
        // filter is set on the passed drawable, and that same instance is returned.
        drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /**
     * Tint the frame of the Toast with a given color
     */
    static Drawable tint9PatchDrawableFrame(@NonNull Context context, @ColorInt int tintColor) {
        // The cast throws ClassCastException if toast_frame ever stops being a nine-patch
        // resource.
        final NinePatchDrawable toastDrawable = (NinePatchDrawable) getDrawable(context, R.drawable.toast_frame);
        return tintIcon(toastDrawable, tintColor);
    }

    /**
     * Helper method to set a drawable as a background (API16+)
     */
    static void setBackground(@NonNull final View view, final Drawable content) {
        // View.setBackground exists only from API 16; older releases take the same drawable
        // through setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(content);
        } else {
            view.setBackgroundDrawable(content);
        }
    }

    /**
     * Get the drawable with the given resource ID.
     */
    static Drawable getDrawable(@NonNull Context context, @DrawableRes int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    static int getColor(@NonNull Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
