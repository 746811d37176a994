/*
 * Configures the base graph drawing fields for weather station graphs. Margins and graph height
 * are fixed, while line width and text size are scaled by screen density.
 */
package com.dordatix.dordatix.v2.graphs;

import android.content.Context;
import android.util.DisplayMetrics;

import com.dordatix.base.graph.gui.GraphGraphics;
import com.dordatix.library.utils.UtilsScreen;

/**
 * Handle display of graph
 */
public class WeatherstationGraphics extends GraphGraphics {

    public WeatherstationGraphics(Context context, DisplayMetrics metrics) {
        super(context);
        topMargin = 49;
        // For example, density 2 gives lineWidth 6, halfLineWidth 3 and textSize 32.
        lineWidth = Math.round(3.f * metrics.density);
        halfLineWidth = Math.round(3.f / 2.f * metrics.density);
        leftMargin = 0;
        graphHeight = 330;
        bottomMargin = 50;
        textSize = Math.round(16 * metrics.density);

        // Only non-tablet screens get extra densityPadding: 4 at 240 or 320 dpi, 8 from 480 dpi
        // up, and 0 for any other density.
        if(!UtilsScreen.isTablet(context)){
            if (metrics.densityDpi == 240) { // HDPI
                densityPadding = 4;
                } else if (metrics.densityDpi == 320) { // XHDPI
                    densityPadding = 4;
                } else if (metrics.densityDpi >= 480) { // XXHDPI
                        densityPadding = 8;
                    } else {
                            densityPadding = 0;
                    }
        }else{
            densityPadding = 0;
        }
    }
}
