/*
 * Receives device status and weather-station updates.
 */
package app.dashboard.ui;

import app.sync.ModuleType;

import com.dordatix.android.kit.weather.models.devices.WeatherStation;

public interface WeatherStationListener {
    void onDeviceStatusChanged(ModuleType moduleType, boolean isReachable, boolean isRefreshing);

    void onWeatherStationUpdated(WeatherStation station);
}
