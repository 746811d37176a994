/*
 * Ends SingleTabSignView's loading fade-out by setting the overlay to GONE, so after
 * showLoading(false) it no longer takes layout space or receives touches.
 */
package com.dordatix.base.kit.intent.sign;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideOnAnimationEndListener extends AnimatorListenerAdapter {
    public final SingleTabSignView view;

    public HideOnAnimationEndListener(SingleTabSignView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        view.loadingView.setVisibility(View.GONE);
    }
}
