/*
 * Wraps WeatherStationManagementActivity as the view's listener; WifiConfigClickListener casts to
 * this class to start activities from it.
 */
package com.dordatix.android.kit.weather.management.product.station;

public final class WeatherStationActivityListener implements WeatherStationManagementView.WeatherStationListener {
    public final WeatherStationManagementActivity activity;

    public WeatherStationActivityListener(WeatherStationManagementActivity activity) {
        this.activity = activity;
    }
}
