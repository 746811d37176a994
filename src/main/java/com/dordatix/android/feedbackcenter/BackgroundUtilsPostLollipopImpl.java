/*
 * Builds a rounded button background for Lollipop and later as a ripple. The pressed color drives
 * the ripple, a base-colored rounded rectangle is the content, and a white rounded rectangle with
 * the same radius is the mask.
 */
package com.dordatix.android.feedbackcenter;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

/*package*/ final class BackgroundUtilsPostLollipopImpl {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    static Drawable createRippleDrawable(int baseColor,
                                         int pressedColor,
                                         float cornerRadius) {
        // The mask matters only through its shape and opacity, which limit where the ripple draws,
        // so it shares the content's corner radius.
        return new RippleDrawable(ColorStateList.valueOf(pressedColor),
                                  createPaintDrawable(baseColor, cornerRadius),
                                  createPaintDrawable(Color.WHITE, cornerRadius));
    }

    private static PaintDrawable createPaintDrawable(int backgroundColor,
                                                     float cornerRadius) {
        var paintDrawable = new PaintDrawable(backgroundColor);
        paintDrawable.setCornerRadius(cornerRadius);
        return paintDrawable;
    }
}
