/*
 * Moves a dot state's current point along a straight line from a start to an end position as a
 * float animation runs, redrawing the pattern view each frame.
 */
package com.dordatix.basekeystore.ui.patternlockview;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public final class PatternAnimationUpdater implements ValueAnimator.AnimatorUpdateListener
{
    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        float v = ((Float)animation.getAnimatedValue()).floatValue();
        // The point is found by linear interpolation; for example, v 0.25, startX 100 and endX 300
        // give 0.75×100 + 0.25×300 = 150.
        float v1 = 1.0f - v;
        this.state.currentX = v1 * this.startX + this.endX * v;
        this.state.currentY = v1 * this.startY + this.endY * v;
        // Each frame triggers a redraw so the moved point is drawn.
        this.view.invalidate();
    }

    @NonNull
    public final PatternLockView view;
    @NonNull
    public final PatternLockView.DotState state;
    public final float startX;
    public final float endX;
    public final float startY;
    public final float endY;

    /**
     * Coordinates are passed as startX, endX, startY, endY, with both X values before the Y
     * values.
     */
    public PatternAnimationUpdater(@NonNull PatternLockView view, @NonNull PatternLockView.DotState state, float startX, float endX, float startY, float endY)
    {
        this.view = view;
        this.state = state;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }
}
