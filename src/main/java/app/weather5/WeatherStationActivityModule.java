package app.weather5;

import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementActivity;

/**
 * Holds the management activity it was created with.
 */
public final class WeatherStationActivityModule implements ManagementListener {

    public final WeatherStationManagementActivity activity;

    public WeatherStationActivityModule(WeatherStationManagementActivity a) {
        activity = a;
    }
}
