/*
 * Builds a ripple background whose resting fill is the first color and whose ripple is drawn in
 * the second color.
 */
package com.dordatix.base.kit.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

final class BackgroundUtilsImplPostLollipop {

    static Drawable createRippleDrawable(int color, int colorAccessible) {
        // The opaque mask keeps the ripple inside the drawable's bounds; only the mask's alpha
        // matters, not its color.
        final Drawable rippleMask = new ColorDrawable(Color.WHITE);
        final ColorDrawable normal = new ColorDrawable(color);

        return new RippleDrawable(ColorStateList.valueOf(colorAccessible), normal, rippleMask);
    }

}
