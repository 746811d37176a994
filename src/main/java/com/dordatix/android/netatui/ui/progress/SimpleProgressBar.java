/*
 * Draws a determinate progress bar as one round-capped line across the middle of the view, its
 * length proportional to progress over maxProgress. The line's end points are computed in
 * onSizeChanged and again in setProgress. draw then paints that stored line over the background
 * colour set from attributes.
 */
package com.dordatix.android.netatui.ui.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dordatix.widget.R;

import androidx.core.content.ContextCompat;

import res.Styleables;
import theme.ThemeColors;

/**
 * Simple progress bar.
 *
 * @deprecated use LinearProgressIndicator instead
 */
@kotlin.Deprecated(message = "Use LinearProgressIndicator instead")
public class SimpleProgressBar extends View {

    public Paint paint;

    public int maxProgress = 100;
    public int width = 0;
    public float centerY = 0.0f;
    public float endX = 0.0f;
    public float startX = 0.0f;

    public int progress = 0;

    public SimpleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawLine(startX, centerY, endX, centerY, paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A round cap reaches half the stroke width past each endpoint, so starting at h/2 with
        // stroke width h keeps the cap inside the view. With w 200, h 10, progress 50 and max 100,
        // startX is 5 and endX is 195 × 50 / 100 = 97.5.
        startX = centerY = h / 2.0f;
        width = w;
        paint.setStrokeWidth(h);
        // startX is a float, so the whole expression is computed in float and the division does
        // not truncate to an integer.
        endX = ((width - startX) * progress) / maxProgress;
        invalidate();
    }

    /**
     * Only stores the value, and endX picks it up on the next setProgress call or size change.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Before the first layout, width and startX are 0, so endX stays 0 until onSizeChanged
        // recomputes it.
        endX = ((width - startX) * progress) / maxProgress;
        invalidate();
    }

    public SimpleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        int defaultBackgroundColor = ContextCompat.getColor(context, android.R.color.transparent);
        int defaultProgressColor = ThemeColors.resolveColor(context, R.attr.colorPrimary,
                com.dordatix.dordatix.R.color.nui_white_30);

        int backgroundColor;
        int progressColor;

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.SimpleProgressBar);
        try {
            backgroundColor = typedArray.getColor(
                    2,
                    defaultBackgroundColor
            );
            progressColor = typedArray.getColor(
                    3,
                    defaultProgressColor
            );

            // The field initialisers, 0 for progress and 100 for maxProgress, serve as the
            // defaults when these attributes are absent.
            progress = typedArray.getInteger(1, progress);
            maxProgress = typedArray.getInteger(0, maxProgress);
        } finally {
            typedArray.recycle();
        }

        // The background colour goes to the View background, which super.draw paints beneath the
        // line.
        setBackgroundColor(backgroundColor);
        paint.setColor(progressColor);
    }
}
