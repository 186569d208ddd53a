package com.fendemex.core.view.bottombar;

import android.content.Context;

public class UIUtils {

    public static int dip2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
