/*
 * Wraps a drawable in a RippleDrawable. The drawable is the content, a separate copy of it is the
 * mask, and the ripple uses a single color.
 */
package com.dordatix.dordatix.discover.helper.selector;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

public final class SelectorUtilsImplPostLollipop {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Drawable createRipple(final Drawable drawable, final int pressedColor) {
        // A mutated copy of the drawable serves as the ripple mask
        final Drawable tempShape = drawable.getConstantState().newDrawable().mutate();
        // valueOf returns a list with the same color for every state, so the ripple color never
        // changes with state.
        final ColorStateList colorStateList = ColorStateList.valueOf(pressedColor);
        return new RippleDrawable(colorStateList, drawable, tempShape);
    }

}
