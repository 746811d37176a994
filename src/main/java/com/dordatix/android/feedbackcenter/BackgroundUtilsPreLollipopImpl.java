/*
 * Builds a rounded button background for older platforms as a StateListDrawable, with a separate
 * rounded PaintDrawable for each state, because ripples are not available there.
 */
package com.dordatix.android.feedbackcenter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.StateListDrawable;

/*package*/ final class BackgroundUtilsPreLollipopImpl {
    static Drawable createStateDrawable(int normalColor,
                                        int pressedColor,
                                        float cornerRadius) {
        var stateListDrawable = new StateListDrawable();
        // States are matched in insertion order and the first match wins. A press counts only
        // while the view is enabled, and focused or activated alone also show the pressed color.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
                                   createPaintDrawable(pressedColor, cornerRadius));
        stateListDrawable.addState(new int[]{android.R.attr.state_focused},
                                   createPaintDrawable(pressedColor, cornerRadius));
        stateListDrawable.addState(new int[]{android.R.attr.state_activated},
                                   createPaintDrawable(pressedColor, cornerRadius));
        // An empty state set matches any state, so this normal-color fallback has to come last;
        // added earlier, it would hide every other entry.
        stateListDrawable.addState(new int[]{},
                                   createPaintDrawable(normalColor, cornerRadius));
        return stateListDrawable;
    }

    private static PaintDrawable createPaintDrawable(int backgroundColor,
                                                     float cornerRadius) {
        var paintDrawable = new PaintDrawable(backgroundColor);
        paintDrawable.setCornerRadius(cornerRadius);
        return paintDrawable;
    }
}
