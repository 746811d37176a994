/*
 * Opens ConfigureWifiActivity when the weather station's Wi-Fi row link is clicked, using the
 * activity held by the view's listener as the launching context.
 */
package com.dordatix.android.kit.weather.management.product.station;

import android.content.Context;
import android.content.Intent;

import com.dordatix.android.kit.weather.install.wifi.ConfigureWifiActivity;
import com.dordatix.android.netatui.ui.settings.SettingsRowView;

public final class WifiConfigClickListener implements SettingsRowView.RowListener {
    public final WeatherStationManagementView view;

    public WifiConfigClickListener(WeatherStationManagementView view) {
        this.view = view;
    }

    @Override
    public final void onLinkClicked() {
        WeatherStationManagementView.WeatherStationListener listener = view.listener;
        // With no listener set, the click is ignored.
        if (listener != null) {
            WeatherStationActivityListener activityListener = (WeatherStationActivityListener) listener;
            int flags = ConfigureWifiActivity.DEFAULT_FLAGS;
            Context context = activityListener.activity;
            // An Activity context lets startActivity run without FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(new Intent(context, ConfigureWifiActivity.class));
        }
    }
}
