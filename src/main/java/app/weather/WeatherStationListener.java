/*
 * Callback contract for a station being updated or removed, also usable as a Refreshable.
 */
package app.weather;

import app.model4.Refreshable;

import com.dordatix.android.kit.weather.models.devices.WeatherStation;

public interface WeatherStationListener extends Refreshable {
    void onStationUpdated(WeatherStation stationUpdated);
    void onStationRemoved(WeatherStation stationRemoved);
}
