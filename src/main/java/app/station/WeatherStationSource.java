/*
 * Start and stop lifecycle, manual refresh and WeatherStationCallback registration for a weather
 * station provider.
 */
package app.station;

public interface WeatherStationSource {

	public void start();

	public void stop();

	public void addListener(WeatherStationCallback listener);

	public void removeListener(WeatherStationCallback listener);

	public void refresh();
}
