package listener;

import android.animation.ValueAnimator;

import com.dordatix.android.netatui.ui.progress.HorizontalLoadingView;

/**
 * Moves the sweep of a HorizontalLoadingView to the animator's current value (0..1) and redraws it.
 */
public final class LoadingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final HorizontalLoadingView view;

    public LoadingUpdateListener(HorizontalLoadingView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.progress = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
