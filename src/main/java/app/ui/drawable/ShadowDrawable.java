package app.ui.drawable;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

/**
 * Holds the paints, path and colors for drawing a shadow, with fixed gradient stop tables shared
 * by all instances. setShadowColor derives three colors from one base color by replacing only its
 * alpha, and uses the first of them to color shadowPaint.
 */
public final class ShadowDrawable {
    public static final float[] gradientStops;
    public static final int[] gradientColors;
    public static final int[] outlineColors;
    public static final float[] outlineStops;

    public final Paint clearPaint;
    public int ambientAlpha;
    public int spotAlpha;
    public int spotOffset;
    public final Paint shadowPaint;
    public final Paint cornerPaint;
    public final Paint edgePaint;
    public final Path shadowPath;

    /**
     * shadowPaint must exist before setShadowColor runs, because that method sets its color.
     */
    public ShadowDrawable() {
        shadowPath = new Path();
        clearPaint = new Paint();
        shadowPaint = new Paint();
        setShadowColor(Color.BLACK);

        clearPaint.setColor(Color.TRANSPARENT);

        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        // edgePaint is copied after cornerPaint gets its dither flag and fill style, so it starts
        // with both.
        edgePaint = new Paint(cornerPaint);
    }

    public final void setShadowColor(int color) {
        // Despite the field names, these hold whole colors. For Color.BLACK they are 0x44000000
        // (alpha 68), 0x14000000 (alpha 20) and 0x00000000.
        ambientAlpha = ColorUtils.setAlphaComponent(color, 68);
        spotAlpha = ColorUtils.setAlphaComponent(color, 20);
        spotOffset = ColorUtils.setAlphaComponent(color, 0);
        shadowPaint.setColor(ambientAlpha);
    }

    static {
        gradientStops = new float[] {0.0f, 0.5f, 1.0f};

        // The color arrays match their stop arrays in length, three and four entries, and stay
        // filled with zeros here.
        gradientColors = new int[3];

        outlineStops = new float[] {0.0f, 0.0f, 0.5f, 1.0f};

        outlineColors = new int[4];
    }
}
