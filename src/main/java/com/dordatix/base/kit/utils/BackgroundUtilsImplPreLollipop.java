/*
 * Builds a state-list background that shows the press color when the view is pressed and enabled,
 * focused or activated, and the normal color in every other state.
 */
package com.dordatix.base.kit.utils;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

final class BackgroundUtilsImplPreLollipop {

    private static ColorDrawable createColorDrawable(int color) {
        return new ColorDrawable(color);
    }

    static Drawable createStateListDrawable(int color, int colorPress) {
        StateListDrawable listDrawable = new StateListDrawable();
        listDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, createColorDrawable(colorPress));
        listDrawable.addState(new int[]{android.R.attr.state_focused}, createColorDrawable(colorPress));
        listDrawable.addState(new int[]{android.R.attr.state_activated}, createColorDrawable(colorPress));
        // The empty state set matches any state, so it must stay last, because StateListDrawable
        // uses the first entry that matches.
        listDrawable.addState(new int[]{}, createColorDrawable(color));
        return listDrawable;
    }
}
