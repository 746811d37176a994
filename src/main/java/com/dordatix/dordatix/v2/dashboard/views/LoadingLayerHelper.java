/*
 * Fades a loading overlay view in and out as an adapter reports loading start and finish through
 * AdapterLoadingStateListener. Each event updates the loading flag and starts a 600 ms alpha
 * animation from the view's current alpha to 1 or 0. Any animation still running is cancelled
 * first, so only one drives the view at a time. The overlay is made visible when a fade starts and
 * set GONE only after a fade-out ends.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.dordatix.dordatix.v2.dashboard.adapters.interfaces.AdapterLoadingStateListener;

public class LoadingLayerHelper implements AdapterLoadingStateListener {

    String tag;
    View view;

    /**
     * Starts true, matching an overlay that is shown before the first load finishes.
     */
    boolean loading = true;

    @Override
    public final void onLoadingStarted() {
        loading = true;

        this.animateAlpha(loading);
    }

    @Override
    public final void onLoadingFinished() {
        loading = false;

        this.animateAlpha(loading);
    }

    public LoadingLayerHelper(String tag, View view) {
        this.tag = tag;
        this.view = view;
    }

    ObjectAnimator animator = null;

    private void animateAlpha(final boolean loading) {
        // Cancelling an Android Animator also fires its onAnimationEnd, so a cancelled fade-out
        // may set GONE just before the new animation's onAnimationStart makes the view VISIBLE
        // again.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        // Starting from the current alpha lets a reversed fade continue smoothly, for example from
        // 0.4 back up to 1 instead of jumping.
        animator = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), loading ? 1f : 0f).setDuration(600);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reads the parameter captured for this animation, not the field, so each listener
                // acts on its own direction.
                if (!loading) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }
}
