/*
 * Draws a horizontal track line and, on top of it, a progress line filling from the left edge by
 * the fraction in progress. Both paints stroke lines. Their colors and the animator's duration
 * come from styled attributes, with defaults of transparent, the theme's colorPrimary, and 1000
 * ms. The 0-to-1 animator has updateListener attached only while the view is in a window, and it
 * is cancelled on detach and whenever the view stops being visible.
 */
package com.dordatix.android.netatui.ui.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dordatix.dordatix.R;

import app.ui.progress.HorizontalProgressAnimatorListener;
import app.weather.attrs.WeatherStyleableIds;
import androidx.core.content.ContextCompat;
import app.theme.ThemeUtils;

public class HorizontalLoadingProgressView extends View {
    public final ValueAnimator animator;
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect clipBounds;
    public int leftPadding;
    /**
     * Fraction of the track that is filled: 0 draws no progress line, and 0.5 fills half.
     */
    public float progress = 0.0f;
    public final Paint progressPaint;
    public int rightPadding;
    public final HorizontalProgressAnimatorListener updateListener;

    public HorizontalLoadingProgressView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public HorizontalLoadingProgressView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // STROKE style is used because both shapes are drawn as lines whose thickness is the
        // stroke width set in onMeasure.
        Paint.Style style = Paint.Style.STROKE;
        this.backgroundPaint.setStyle(style);
        this.progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.progressPaint.setStyle(style);
        this.clipBounds = new Rect();
        this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.updateListener = new HorizontalProgressAnimatorListener(this);
        // Default animation length in milliseconds, used when the attribute is absent.
        int duration = 1000;
        int backgroundColor = ContextCompat.getColor(context, android.R.color.transparent);
        // The progress color falls back to nui_white_30 when the theme does not resolve
        // colorPrimary.
        int progressColor = ThemeUtils.resolveColor(context, R.attr.colorPrimary, R.color.nui_white_30);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, WeatherStyleableIds.ICON_ATTRS);
        try {
            // Attribute indices: 1 is the track color, 2 the progress color, 0 the duration; each
            // missing attribute keeps the default passed in.
            int styledBackgroundColor = obtainStyledAttributes.getColor(1, backgroundColor);
            int styledProgressColor = obtainStyledAttributes.getColor(2, progressColor);
            duration = obtainStyledAttributes.getInteger(0, 1000);
            backgroundColor = styledBackgroundColor;
            progressColor = styledProgressColor;
        } finally {
            obtainStyledAttributes.recycle();
        }
        this.backgroundPaint.setColor(backgroundColor);
        this.progressPaint.setColor(progressColor);
        this.animator.setDuration(duration);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The update listener is attached here and removed on detach, so the pair stays balanced
        // across repeated attach and detach.
        this.animator.addUpdateListener(this.updateListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.animator.removeUpdateListener(this.updateListener);
        // Cancelling on detach stops an animation that would otherwise keep running for a view no
        // longer on screen.
        this.animator.cancel();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The drawing area is taken from the canvas clip bounds, not from the view's own size.
        canvas.getClipBounds(this.clipBounds);
        int width = this.clipBounds.width();
        int left = this.leftPadding;
        // Worked example: clip width 300, left padding 20, right padding 10 gives lineLength 270,
        // so the track spans 20 to 290; with progress 0.5 the progress line ends at 20 + 135 =
        // 155.
        int lineLength = (width - left) - this.rightPadding;
        // Both lines sit on the vertical center of the clip area.
        float centerY = this.clipBounds.height() / 2.0f;
        int startX = this.leftPadding;
        float endX = startX + lineLength;
        canvas.drawLine(startX, centerY, endX, centerY, this.backgroundPaint);
        float progressEndX = startX + (lineLength * this.progress);
        canvas.drawLine(startX, centerY, progressEndX, centerY, this.progressPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The stroke width is half the measured width; for example, a measured width of 300 gives
        // a stroke 150 pixels thick.
        this.backgroundPaint.setStrokeWidth(getMeasuredWidth() / 2.0f);
        this.progressPaint.setStrokeWidth(getMeasuredWidth() / 2.0f);
        // Padding is cached here for onDraw, so it is only picked up again at the next measure
        // pass.
        this.leftPadding = getPaddingLeft();
        this.rightPadding = getPaddingRight();
    }

    public void setAnimationDuration(int duration) {
        this.animator.setDuration(duration);
    }

    public void setBackgroundShapeColor(int color) {
        this.backgroundPaint.setColor(color);
    }

    public void setProgressShapeColor(int color) {
        this.progressPaint.setColor(color);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any visibility other than VISIBLE cancels the animator; making the view visible again
        // does not restart it here.
        if (visibility != View.VISIBLE) {
            this.animator.cancel();
        }
    }
}
