/*
 * Dialog button listener that forwards a confirming click to the dashboard fragment's event
 * handler, reached through the weather map view it was built with.
 */
package com.dordatix.dordatix.v2.wmap.foreground.views;

import android.content.DialogInterface;

public class NavigationClickListener implements DialogInterface.OnClickListener {
    final WeatherMapView view;
    public NavigationClickListener(WeatherMapView iView) {
        view = iView;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        view.dashboardFragment.mEventHandler.onDialogConfirmed();
    }
}
