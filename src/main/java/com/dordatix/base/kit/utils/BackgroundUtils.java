package com.dordatix.base.kit.utils;

import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * Builds the background of a pressable row: a ripple in the pressed color over the base color
 * from Lollipop on, a pressed/normal state list before.
 */
public final class BackgroundUtils {

    private BackgroundUtils() {
    }

    public static Drawable buildBackgroundDrawable(int color, int pressedColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return BackgroundUtilsImplPostLollipop.createRippleDrawable(color, pressedColor);
        }
        return BackgroundUtilsImplPreLollipop.createStateListDrawable(color, pressedColor);
    }
}
