/*
 * Builds touch feedback for a drawable: a ripple in the given color on Lollipop and later, and a
 * tinting state list on older versions.
 */
package com.dordatix.dordatix.discover.helper.selector;

import android.graphics.drawable.Drawable;
import android.os.Build;

public final class SelectorUtils {


    public static Drawable createSelector(Drawable Drawable, int color) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return SelectorUtilsImplPostLollipop.createRipple(Drawable, color);
        else
            return SelectorUtilsImplPreLollipop.createStateList(Drawable, color);
    }
}
