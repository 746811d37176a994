/*
 * Builds a SelectorDrawable that shows the given drawable in every state and draws the given color
 * behind it when the view is pressed or selected.
 */
package com.dordatix.dordatix.discover.helper.selector;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public final class SelectorUtilsImplPreLollipop {

    public static StateListDrawable createStateList(final Drawable drawable, final int color) {
        SelectorDrawable stateList = new SelectorDrawable();
        // An empty state set matches any state, so this single item is shown in every state.
        stateList.addState(new int[]{}, drawable);
        stateList.defaultColor = Color.TRANSPARENT;
        stateList.pressedColor = color;
        stateList.selectedColor = color;
        // Because dstOver is set, the transparent default is never applied; the idle state clears
        // the filter instead.
        stateList.dstOver = true;
        return stateList;

    }

}
