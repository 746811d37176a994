/*
 * Paints vertical stripes across the whole canvas, alternating between the given color and
 * transparent. A single shared paint draws them, so it also carries any alpha and color filter set
 * on the drawable.
 */
package com.dordatix.utils.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Drawable to display a vertical striped background.
 */
public class VerticalStripDrawable extends Drawable {

    private final Paint paint;
    private final int evenColor;
    private final int oddColor;
    private final int stripeWidth;

    public VerticalStripDrawable(int stripeWidth, int evenColor) {
        this(stripeWidth, evenColor, Color.TRANSPARENT);
    }

    private VerticalStripDrawable(int stripeWidth, int evenColor, int oddColor) {
        this.stripeWidth = stripeWidth;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.evenColor = evenColor;
        this.oddColor = oddColor;
    }

    @Override
    public void draw(Canvas canvas) {

        int height = canvas.getHeight();
        // Here stripeWidth is the number of stripes, and each stripe is the canvas width divided
        // by it, truncated. For example, width 100 and value 3 give stripes at 0–33, 33–66 and
        // 66–99, which leaves the last column undrawn. A value of zero throws ArithmeticException.
        int stripeWidthToUse = canvas.getWidth() / stripeWidth;

        for (int index = 0; index < stripeWidth; index++) {
            // Even indexes use evenColor and odd ones use oddColor, which the public constructor
            // sets to transparent.
            if (index % 2 == 0) {
                paint.setColor(evenColor);
            } else {
                paint.setColor(oddColor);
            }

            canvas.drawRect(index * stripeWidthToUse, 0, (index + 1) * stripeWidthToUse, height, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because odd stripes are transparent through the public
        // constructor.
        return PixelFormat.TRANSLUCENT;
    }
}
