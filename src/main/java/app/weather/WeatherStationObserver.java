/*
 * Callback contract declaring onStart and onFinish alongside station update and removal callbacks,
 * also a Refreshable.
 */
package app.weather;

import app.model4.Refreshable;

import com.dordatix.android.kit.weather.models.devices.WeatherStation;

public interface WeatherStationObserver extends Refreshable {

    void onStart();

    void onStationUpdated(WeatherStation stationUpdated);

    void onStationRemoved(WeatherStation stationRemoved);

    void onFinish();
}
