/*
 * Animator update listener that copies the current animated value into a progress view and redraws
 * it.
 */
package app.ui.progress;

import android.animation.ValueAnimator;

import com.dordatix.android.netatui.ui.progress.HorizontalLoadingProgressView;

public final class HorizontalProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final HorizontalLoadingProgressView view;

    public HorizontalProgressAnimatorListener(HorizontalLoadingProgressView horizontalLoadingProgressView) {
        this.view = horizontalLoadingProgressView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        HorizontalLoadingProgressView horizontalLoadingProgressView = this.view;
        // Reads the view's own animator rather than the argument, and the cast requires that
        // animator to produce Float values; invalidate then schedules a redraw with the new
        // progress.
        horizontalLoadingProgressView.progress = (Float) horizontalLoadingProgressView.animator.getAnimatedValue();
        horizontalLoadingProgressView.invalidate();
    }
}
