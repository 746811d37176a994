/*
 * Draws an indeterminate bar: a background line across the padded width and a shorter coloured
 * segment on the same line, whose two ends move from left to right at different speeds. A
 * ValueAnimator set to repeat 0 to 1 forever is started on attach and whenever the view is made
 * visible, and cancelled on detach or when hidden. The update listener built from this view is
 * registered on attach and removed on detach. onDraw maps the progress field through an
 * accelerating and a decelerating interpolator, using padding cached in onMeasure. Colours and
 * duration come from attributes in the constructor.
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
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.dordatix.widget.R;

import androidx.core.content.ContextCompat;

import listener.LoadingUpdateListener;
import res.Styleables;
import theme.ThemeColors;

/**
 * Indeterminate loading view. This is the loading view used in {@link com.dordatix.android.netatui.ui.button.LoadingButton}.
 *
 * @deprecated use LinearProgressIndicator instead
 */
@kotlin.Deprecated(message = "Use LinearProgressIndicator instead")
public class HorizontalLoadingView extends View {

    public Paint backgroundPaint;
    public Paint progressPaint;

    public Rect clipBounds;

    public AccelerateInterpolator accelerateInterpolator;
    public DecelerateInterpolator decelerateInterpolator;

    public LoadingUpdateListener updateListener;

    public ValueAnimator animator;

    public int paddingLeft;
    public int paddingRight;

    public float progress;

    public HorizontalLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the removal in onDetachedFromWindow, so the listener is registered once for
        // each attachment.
        animator.addUpdateListener(updateListener);
        animator.setFloatValues(0f, 1f);
        animator.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.removeUpdateListener(updateListener);
        animator.cancel();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The canvas clip bounds serve as the drawing area, and the line sits at half their
        // height.
        canvas.getClipBounds(clipBounds);
        final int width = clipBounds.width() - paddingLeft - paddingRight;
        final float centroidY = clipBounds.height() / 2f;
        canvas.drawLine(paddingLeft,
                centroidY,
                paddingLeft + width,
                centroidY,
                backgroundPaint
        );
        // The segment's start follows the accelerating curve and its end the decelerating one, so
        // it grows and then shrinks as it travels. With progress 0.5, padding 0 and width 200, the
        // start is 200 × 0.5³ = 25 (factor 1.5 raises to the power 3) and the end is 200 × (1 −
        // 0.5²) = 150. At 0 and at 1 both ends meet.
        canvas.drawLine(paddingLeft + width * accelerateInterpolator.getInterpolation(progress),
                centroidY,
                paddingLeft + width * decelerateInterpolator.getInterpolation(progress),
                centroidY,
                progressPaint
        );
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        backgroundPaint.setStrokeWidth(getMeasuredWidth() / 2f);
        progressPaint.setStrokeWidth(getMeasuredWidth() / 2f);
        // onDraw reads these cached paddings, which stay 0 until the first measure pass.
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Showing the view restarts the sweep from 0, and any other visibility cancels it, which
        // is how LoadingButton stops it while the bar is hidden.
        if (visibility == VISIBLE) {
            animator.setFloatValues(0f, 1f);
            animator.start();
        } else {
            animator.cancel();
        }
    }

    public HorizontalLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.STROKE);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);

        clipBounds = new Rect();

        // With factor 1.5 the start eases in more steeply than the end, which uses the default
        // factor, eases out.
        accelerateInterpolator = new AccelerateInterpolator(1.5f);
        decelerateInterpolator = new DecelerateInterpolator();

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        updateListener = new LoadingUpdateListener(this);

        // The background defaults to transparent, so only the segment shows unless a background
        // colour attribute is set.
        int defaultBackgroundColor = ContextCompat.getColor(context, android.R.color.transparent);
        int defaultProgressColor = ThemeColors.resolveColor(context, R.attr.colorPrimary,
                com.dordatix.dordatix.R.color.nui_white_30);

        int backgroundColor;
        int progressColor;
        int animationDuration;

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.HorizontalLoadingView);
        try {
            backgroundColor = typedArray.getColor(
                    1,
                    defaultBackgroundColor
            );
            progressColor = typedArray.getColor(
                    2,
                    defaultProgressColor
            );
            // Duration is in milliseconds, 1000 when the attribute is absent. The indices are
            // positions in Styleables.HorizontalLoadingView.
            animationDuration = typedArray.getInteger(0,
                    1000
            );
        } finally {
            typedArray.recycle();
        }

        backgroundPaint.setColor(backgroundColor);
        progressPaint.setColor(progressColor);
        animator.setDuration(animationDuration);
    }

    /**
     * Goes straight to the animator, and ValueAnimator throws IllegalArgumentException for a
     * negative duration.
     */
    public void setAnimationDuration(int milliSeconds) {
        animator.setDuration(milliSeconds);
    }

    /**
     * The colour setters only change a paint, so the new colour shows on the next draw.
     */
    public void setBackgroundShapeColor(int color) {
        backgroundPaint.setColor(color);
    }

    public void setProgressShapeColor(int color) {
        progressPaint.setColor(color);
    }
}
