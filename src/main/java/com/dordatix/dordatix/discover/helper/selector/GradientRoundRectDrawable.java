/*
 * Draws a rounded rectangle filled with a two-color gradient. The outer drawable only wraps a
 * nested shape that holds the corner radius and both colors. On every resize the shape shrinks its
 * bounds and builds a new gradient for the new size. On every draw it paints the rounded rectangle
 * twice, first with a transparent paint and then with the gradient paint.
 */
package com.dordatix.dordatix.discover.helper.selector;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public class GradientRoundRectDrawable extends ShapeDrawable {

    public GradientRoundRectDrawable(float radius,int startColor, int endColor) {
        super(new RoundRectShape(radius, startColor,endColor));

    }

    /**
     * Keeps two paints of its own and ignores the paint passed to draw, so color or alpha set on
     * the outer drawable's paint has no effect on the output.
     */
    static class RoundRectShape extends RectShape {

        private LinearGradient gradient;
        private float radius = 0;
        private int startColor;
        private int endColor;
        private Paint fillPaint;
        private Paint shaderPaint;

        RoundRectShape(float radius,int startColor, int endColor) {
            super();
            this.radius = radius;
            this.startColor = startColor;
            this.endColor = endColor;

            fillPaint = new Paint();
            fillPaint.setColor(Color.TRANSPARENT);

            shaderPaint = new Paint();
            shaderPaint.setDither(true);
            shaderPaint.setAntiAlias(true);
        }


        @Override
        public void draw(final Canvas canvas, final Paint paint) {
            // This pass uses a transparent paint and leaves no visible mark, so the visible fill
            // comes entirely from the gradient pass on the next line.
            canvas.drawRoundRect(rect(), radius, radius, fillPaint);
            canvas.drawRoundRect(rect(), radius, radius, shaderPaint);
        }

        @Override
        protected void onResize(final float width, final float height) {
            super.onResize(width, height);
            RectF rect = rect();
            // Shrink the shape by one pixel on each side
            int offset = 1;
            // For example, a 100x40 shape becomes the rectangle from (1,1) to (99,39).
            rect.set(new RectF(rect.left + offset, rect.top + offset, rect.right - offset, rect.bottom - offset));
            // Diagonal gradient from bottom-left to top-right
            gradient = new LinearGradient(0, rect.bottom, rect.right, 0, new int[]{startColor, endColor}, new float[]{0, 1}, Shader.TileMode.CLAMP);
            // With CLAMP, the end colors continue past the ends of the gradient line. Passing the
            // same color as start and end gives a flat fill, as several of the buttons here do.
            shaderPaint.setShader(gradient);
        }
    }
}
