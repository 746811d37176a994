/*
 * Copies each frame's animated float into a dot state's progress and requests a redraw of the
 * pattern view.
 */
package com.dordatix.basekeystore.ui.patternlockview;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public final class AnimationProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public AnimationProgressListener(@NonNull PatternLockView view, @NonNull PatternLockView.DotState state) {
        super();;
        this.view = view;
        this.state = state;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is cast to Float, so this listener suits only float-valued animators;
        // any other type fails the cast.
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        this.state.progress = value;
        // Invalidating makes the view redraw with the new progress on the next frame.
        this.view.invalidate();
    }

    @NonNull
    public final PatternLockView view;
    @NonNull
    public final PatternLockView.DotState state;
}
