/*
 * Draws a circle filling the shorter side of the view, colored by NoiseFormatter from the noise
 * level clamped to maxScale. When useGradient is set, the fill becomes a radial gradient from that
 * color out to transparent white. Both setters trigger a redraw.
 */
package com.dordatix.dordatix.v2.apps.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.dordatix.dordatix.v2.apps.formatters.NoiseFormatter;

public class NoiseGradientView extends View {
    private int noise;
    private int maxScale;

    NoiseFormatter formatter = new NoiseFormatter();

    /**
     * This class has no setter for this flag, so it stays false unless code in the package changes
     * it.
     */
    boolean useGradient = false;

    public NoiseGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoiseGradientView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNoise(int noise) {
        this.noise = noise;
        invalidate();
    }

    public void setMaxScale(int maxScale) {
        this.maxScale = maxScale;
        invalidate();
    }

    private Paint getNoisePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The color is computed from the clamped noise, with maxScale passed as a float.
        int color = NoiseFormatter.toColor(NoiseFormatter.clamp(noise, maxScale), (float) maxScale);

        int x = getWidth() / 2;
        int y = getHeight() / 2;

        // The gradient radius is half the shorter side minus 10 divided by the density. A 200x100
        // view at density 2 gives 50 - 5 = 45.
        int width = (int)((Math.min(x, y)) - 10 / getContext().getResources().getDisplayMetrics().density);
        // The radius is kept at 1 or more, since RadialGradient rejects a radius of zero or less.
        width = width > 0 ? width : 1;

        // The color stays solid up to half the radius, then fades to transparent at the edge.
        float[] stops = new float[]{0.5f, 1f};
        // fades out to transparent white
        int co[] = new int[]{color, 0x00FFFFFF};

        // The plain color is what shows when no shader is set.
        paint.setColor(color);

        if (useGradient) {
            paint.setShader(new RadialGradient(x, y, width, co, stops, Shader.TileMode.CLAMP));
        }

        return paint;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() > 0 && getHeight() > 0) {

            int x = getWidth() / 2;
            int y = getHeight() / 2;

            // The radius is half the shorter side, the same value the gradient radius is derived
            // from.
            canvas.drawCircle(x, y, (y < x ? y : x), getNoisePaint());
        }

        super.onDraw(canvas);
    }
}
