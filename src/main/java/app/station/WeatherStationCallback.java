/*
 * Listener for station updates and loading-state changes, registered through
 * WeatherStationSource.addListener.
 */
package app.station;

import com.dordatix.android.kit.weather.models.devices.WeatherStation;

public interface WeatherStationCallback {

	public void onStationUpdated(WeatherStation weatherStation);

	public void onLoadingChanged(boolean isLoading);
}
