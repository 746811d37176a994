/*
 * Shares in two hops. The map snapshot arrives asynchronously through a callback, and that
 * callback starts a new thread. The thread builds a share link from the view's measure type,
 * integer zoom and visible-area centre, then hands the link and the bitmap to the fragment.
 */
package com.dordatix.dordatix.v2.wmap.foreground.views;

import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;
import com.dordatix.dordatix.v2.dashboard.fragments.WSDashboardFragment;
import com.dordatix.dordatix.v2.wmap.background.WmapUrlShareManager;

/**
 * Takes a snapshot of the map and shares it, with a link to the current map view,
 * from a worker thread through the WSDashboardFragment.
 */
class WeatherMapShareRunnable implements Runnable {
    final WeatherMapView view;
    final WSDashboardFragment fragment;

    WeatherMapShareRunnable(WeatherMapView iView, WSDashboardFragment iFragment) {
        view = iView;
        fragment = iFragment;
    }

    @Override
    public void run() {
        view.googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(final Bitmap bitmap) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The view's fields are read when the snapshot arrives, not when run was
                        // called, so visibleBounds must already have been set by a camera change
                        // or by setupMap.
                        String url = WmapUrlShareManager.buildMeasureUrl(
                                view.preferencesManager.measureType, view.zoomInteger, view.visibleBounds.getCenter().latitude, view.visibleBounds.getCenter().longitude);
                        fragment.shareScreenshot(url, bitmap, false);
                    }
                }).start();
            }
        });
    }
}
