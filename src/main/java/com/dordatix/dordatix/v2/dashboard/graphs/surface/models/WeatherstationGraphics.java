/*
 * Sets the weather-station graph's HUD height, cursor texture sizes and horizontal axis text
 * metrics on top of the GraphGraphics defaults. The cursor bar width, its offset and the axis font
 * size scale with display density. The axis label offset depends on whether the device is a tablet
 * and on the density bucket.
 */
package com.dordatix.dordatix.v2.dashboard.graphs.surface.models;

import android.content.Context;
import android.util.DisplayMetrics;

import com.dordatix.base.graph.gui.GraphGraphics;
import com.dordatix.library.utils.UtilsScreen;

public class WeatherstationGraphics extends GraphGraphics {

    public WeatherstationGraphics(Context context, DisplayMetrics displayMetrics) {
        super(context);

        graphHudFrameHeight = 49;
        // At density 2.0 the bar is 6 px wide with a 3 px offset. At 1.5 it is round(4.5) = 5 px
        // wide with an offset of round(2.25) = 2 px.
        graphCursorBarTextureWidth = Math.round(3.0f * displayMetrics.density);
        graphCursorBarTextureOffsetX = Math.round(3.0f * displayMetrics.density / 2.0f);
        graphCursorBarTextureOffsetY = 0;
        graphCursorTextureWidth = 330;
        graphCursorTextureHeight = 50;

        horizontalAxisTypefaceSize = Math.round(16.0f * displayMetrics.density);

        // "Magic" vertical offsets of the axis labels, per screen density (phones only).
        if (UtilsScreen.isTablet(context)) {
            horizontalAxisTextOffsetY = 0;
        } else {
            // Only exact bucket values match these checks. Densities such as 280 or 400 fall to
            // the last branch and get 0, while 480 and above get 8.
            if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {        // 240
                horizontalAxisTextOffsetY = 4;
            } else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {    // 320
                horizontalAxisTextOffsetY = 4;
            } else if (displayMetrics.densityDpi >= 480) {
                horizontalAxisTextOffsetY = 8;
            } else {
                horizontalAxisTextOffsetY = 0;
            }
        }


    }
}
