/*
 * Holds layout sizes for the graph's axes, heads-up frame and cursor, chosen in the constructor
 * between two fixed sets of values depending on whether UtilsScreen reports a tablet. The fields
 * are public and mutable, so other code reads them directly and may overwrite them after
 * construction.
 */
package com.dordatix.base.graph.gui;

import android.content.Context;

import com.dordatix.library.utils.UtilsScreen;

public class GraphGraphics {
    // axis
    public int graphHorizontalAxisHeight;
    public int graphHorizontalAxisTextureWidth;
    public int graphHorizontalAxisTextureHeight;
    public int graphHorizontalAxisPrimaryScaleHeight;
    public int graphHorizontalAxisSecondaryScaleHeight;
    public int horizontalAxisTextOffsetY;

    public int horizontalAxisTypefaceSize;

    public int graphVerticalAxisTextureHeight;

    // right hud
    public int graphHudFrameWidth;
    public int graphHudFrameHeight;

    // cursor
    public int graphCursorBarTextureWidth;
    public int graphCursorBarTextureOffsetX;
    public int graphCursorBarTextureOffsetY;
    public int graphCursorTextureWidth;
    public int graphCursorTextureHeight;
    public int graphCursorBackgroundTextureRightWidth;
    public int graphCursorBackgroundTextureLeftWidth;
    public int graphCursorBackgroundTextureStretchLeftOffset;
    public int graphCursorBackgroundTextureStretchRightOffset;

    public int graphCursorCenterOffsetX;
    public int graphCursorCenterOffsetY;

    // plot area: margins, height, line and text sizes (pixels), set by the app's subclass
    // (WeatherstationGraphics) and read by its renderer
    public int topMargin;
    public int bottomMargin;
    public int leftMargin;
    public int graphHeight;
    public int lineWidth;
    public int halfLineWidth;
    public int textSize;
    public int densityPadding;

    /**
     * Every value is a literal, or one of two literals picked by isTablet, so the context is read
     * only for that check.
     */
    public GraphGraphics(Context context) {
        boolean isTablet = UtilsScreen.isTablet(context);

        // HUD
        graphHudFrameHeight = isTablet ? 90 : 60;
        graphHudFrameWidth  = isTablet ? 90 : 60;

        // Zero in both layouts, as are graphCursorTextureWidth, graphCursorBarTextureOffsetY and
        // graphCursorCenterOffsetX below.
        graphHorizontalAxisHeight     = 0;
        graphHorizontalAxisTextureWidth = 384;
        graphHorizontalAxisTextureHeight = isTablet ? 64 : 36;
        graphHorizontalAxisPrimaryScaleHeight = isTablet ? 10 : 12;
        graphHorizontalAxisSecondaryScaleHeight = isTablet ? 6 : 9;
        graphVerticalAxisTextureHeight = isTablet ? 48 : 36;

        // CURSOR
        graphCursorBarTextureWidth  = 24;
        graphCursorBarTextureOffsetX = 12;
        graphCursorBarTextureOffsetY = 0;
        graphCursorTextureWidth       = 0;
        graphCursorTextureHeight      = isTablet ? 58 : 30;

        graphCursorBackgroundTextureRightWidth = isTablet ? 52 : 32;
        graphCursorBackgroundTextureLeftWidth = isTablet ? 168 : 88;
        // In both layouts the left stretch offset is below the right one: 72 to 104 on a phone and
        // 153 to 183 on a tablet.
        graphCursorBackgroundTextureStretchLeftOffset = isTablet ? 153 : 72;
        graphCursorBackgroundTextureStretchRightOffset = isTablet ? 183 : 104;

        graphCursorCenterOffsetX = 0;
        // A negative offset in both layouts: -27 on a phone and -42 on a tablet.
        graphCursorCenterOffsetY = isTablet ? -42 : -27;
    }
}
