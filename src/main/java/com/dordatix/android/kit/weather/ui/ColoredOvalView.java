/*
 * Draws one filled, anti-aliased oval inside the view's padded bounds; setColor changes the shared
 * paint and requests a redraw, and onDraw reads that paint on each pass.
 */
package com.dordatix.android.kit.weather.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An oval filling the view in one colour (the air quality level of a measure).
 */
public class ColoredOvalView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColoredOvalView(Context context) {
        this(context, null);
    }

    public ColoredOvalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With zero padding the oval touches all four edges; a width of 100 with left and right
        // padding of 10 spans 10 to 90.
        canvas.drawOval(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom(), paint);
    }
}
