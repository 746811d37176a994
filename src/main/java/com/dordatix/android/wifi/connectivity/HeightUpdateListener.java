/*
 * Drives the scan list's height from a running integer animation. Each animated value is copied
 * into the list's layout params, and the params are applied again so the layout updates every
 * frame.
 */
package com.dordatix.android.wifi.connectivity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final InternetConnectivityStatusView statusView;

  public HeightUpdateListener(final InternetConnectivityStatusView statusView) {
    this.statusView = statusView;
  }

  @Override
  public final void onAnimationUpdate(final ValueAnimator animator) {
    final InternetConnectivityStatusView view = this.statusView;
    final ViewGroup.LayoutParams params = view.scanResultsView.getLayoutParams();
    // The animator is built with ofInt, so the value is an Integer in pixels.
    params.height = (Integer) animator.getAnimatedValue();
    view.scanResultsView.setLayoutParams(params);
  }
}
