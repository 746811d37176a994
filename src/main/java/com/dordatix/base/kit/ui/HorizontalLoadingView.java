/*
 * Custom view that draws an indeterminate loading bar: a line segment whose two ends sweep across
 * the padded width at different rates. A repeating animator runs from 0 to 1 over the configured
 * duration, and a ProgressUpdateListener is attached to it. onDraw maps the progress field through
 * an accelerating curve for the left end and a decelerating curve for the right end. The animation
 * starts on attach and whenever visibility becomes VISIBLE. It is cancelled on detach or when the
 * view is hidden. Colours and duration come from styled attributes, and setters can change them
 * later.
 */
package com.dordatix.base.kit.ui;

import android.animation.ObjectAnimator;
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

import lib.common.kit.res.Colors;
import lib.common.kit.res.Styleables;
import lib.common.kit.res.ui.ProgressUpdateListener;

import f.h.f.a;

@Deprecated
public class HorizontalLoadingView extends View {
    public ValueAnimator animator;
    public Paint backgroundPaint;
    public AccelerateInterpolator accelerateInterpolator;
    public Rect clipBounds;
    public DecelerateInterpolator decelerateInterpolator;
    public float progress;
    public Paint progressPaint;
    public int paddingLeft;
    public int paddingRight;
    public ValueAnimator.AnimatorUpdateListener updateListener;

    public HorizontalLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the removal in onDetachedFromWindow, so animation updates reach the view only
        // while it is attached.
        this.animator.addUpdateListener(this.updateListener);
        this.animator.setFloatValues(new float[]{0.0f, 1.0f});
        this.animator.start();
    }


    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.animator.removeUpdateListener(this.updateListener);
        this.animator.cancel();
    }


    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPaint(this.backgroundPaint);
        canvas.getClipBounds(this.clipBounds);
        // The bar spans the canvas clip bounds minus the padding cached in onMeasure, not the
        // view's own size.
        int barWidth = (this.clipBounds.width() - this.paddingLeft) - this.paddingRight;
        float centerY = ((float) this.clipBounds.height()) / 2.0f;
        // Example: with progress 0.5 and barWidth 200, the accelerate curve (factor 1.5, so t
        // cubed) gives 0.125, an offset of 25. The decelerate curve gives 1-(0.5)^2 = 0.75, an
        // offset of 150. For t in 0..1, 2t-t^2 is at least t cubed, so the right end never falls
        // behind the left.
        canvas.drawLine(((float) this.paddingLeft) + (this.accelerateInterpolator.getInterpolation(this.progress) * ((float) barWidth)), centerY, ((float) this.paddingLeft) + (this.decelerateInterpolator.getInterpolation(this.progress) * ((float) barWidth)), centerY, this.progressPaint);
    }


    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.progressPaint.setStrokeWidth(((float) getMeasuredWidth()) / 2.0f);
        // Padding is cached here for use in onDraw.
        this.paddingLeft = getPaddingLeft();
        this.paddingRight = getPaddingRight();
    }

    public void setAnimationDuration(int duration) {
        this.animator.setDuration((long) duration);
    }

    public void setBackgroundShapeColor(int color) {
        this.backgroundPaint.setColor(color);
    }

    public void setProgressShapeColor(int color) {
        this.progressPaint.setColor(color);
    }

    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // 0 is View.VISIBLE; the range is reset and the animation restarted from 0. INVISIBLE or
        // GONE cancel it.
        if (visibility == 0) {
            this.animator.setFloatValues(new float[]{0.0f, 1.0f});
            this.animator.start();
            return;
        }
        this.animator.cancel();
    }

    public HorizontalLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the background fills the whole canvas, and the progress
        // line is stroked.
        this.backgroundPaint = new Paint(1);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.progressPaint = new Paint(1);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.clipBounds = new Rect();
        this.accelerateInterpolator = new AccelerateInterpolator(1.5f);
        this.decelerateInterpolator = new DecelerateInterpolator();
        this.animator = ObjectAnimator.ofFloat(new float[]{0.0f, 1.0f});
        // -1 is ValueAnimator.INFINITE and mode 1 is RESTART, so each cycle jumps back to 0
        // instead of reversing.
        this.animator.setRepeatCount(-1);
        this.animator.setRepeatMode(1);
        this.updateListener = new ProgressUpdateListener(this);
        int defaultBackgroundColor = a.a(context, 17170445);
        int i = Colors.white_transparent_50;
        int defaultProgressColor = a.a(context, i);
        int defaultAnimDuration = 1000;
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.KIT_HorizontalLoadingView);
        try {
            // Attribute values override the defaults computed above; the duration falls back to
            // 1000 ms.
            defaultBackgroundColor = a.getColor(Styleables.KIT_HorizontalLoadingView_kit_background_color, defaultBackgroundColor);
            defaultProgressColor = a.getColor(Styleables.KIT_HorizontalLoadingView_kit_progress_color, defaultProgressColor);
            defaultAnimDuration = a.getInteger(Styleables.KIT_HorizontalLoadingView_kit_anim_duration, 1000);
            this.backgroundPaint.setColor(defaultBackgroundColor);
            this.progressPaint.setColor(defaultProgressColor);
            this.animator.setDuration((long) defaultAnimDuration);
        } finally {
            // The TypedArray is recycled even if reading an attribute throws.
            a.recycle();
        }
    }
}
