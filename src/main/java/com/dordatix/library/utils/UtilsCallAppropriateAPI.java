package com.dordatix.library.utils;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

/** Calls that differ between Android versions. */
public final class UtilsCallAppropriateAPI {

    private UtilsCallAppropriateAPI() {}

    /** Ripple drawables exist from Lollipop on. */
    public static boolean canUseRipple() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public static void setDrawable(ImageView view, Drawable drawable) {
        if (view != null) {
            view.setImageDrawable(drawable);
        }
    }
}
