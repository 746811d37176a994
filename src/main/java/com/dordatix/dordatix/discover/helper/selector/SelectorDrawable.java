/*
 * Tints a state-list drawable to match the view state. On each state change it checks for selected
 * and pressed, picks the matching color, and then sets or clears a color filter before the state
 * list picks its child.
 */
package com.dordatix.dordatix.discover.helper.selector;

import android.graphics.PorterDuff;
import android.graphics.drawable.StateListDrawable;

public class SelectorDrawable  extends  StateListDrawable {

    int pressedColor = 0;
    int selectedColor = 0;
    int defaultColor = 0;
    /**
     * When true, the state color is drawn behind the content with DST_OVER, and the idle state
     * clears the filter. When false, SRC_IN replaces the content's color.
     */
    boolean dstOver;

    @Override
    protected boolean onStateChange(int[] stateSet) {

        boolean isPressed = false;
        boolean isSelected = false;

        for (int state : stateSet) {
            if (state == android.R.attr.state_selected) {
                isSelected = true;
            }
            if (state == android.R.attr.state_pressed) {
                isPressed = true;
            }
        }

        // Selected wins over pressed. A color of zero counts as no color for that state, so the
        // check falls through to the next case.
        if (isSelected && selectedColor != 0) {
            setColorFilter(selectedColor, dstOver ? PorterDuff.Mode.DST_OVER : PorterDuff.Mode.SRC_IN);
        } else if (isPressed && pressedColor != 0) {
            setColorFilter(pressedColor, dstOver ? PorterDuff.Mode.DST_OVER : PorterDuff.Mode.SRC_IN);
        } else {
            if (!dstOver) {
                setColorFilter(defaultColor, PorterDuff.Mode.SRC_IN);
            } else {
                clearColorFilter();
            }
        }


        return super.onStateChange(stateSet);
    }
}
