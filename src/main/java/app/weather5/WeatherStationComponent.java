/*
 * Injection entry point that fills in a weather station management activity's dependencies.
 */
package app.weather5;

import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementActivity;

public interface WeatherStationComponent {
    void inject(WeatherStationManagementActivity weatherStationManagementActivity);
}
