/*
 * Holds the weather station management activity as that screen's contract view. The activity
 * reference is set once, in the constructor.
 */
package app.weather5;

import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementActivity;
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementContract;

public final class WeatherStationActivityModule implements WeatherStationManagementContract.View {

    public final WeatherStationManagementActivity activity;

    public WeatherStationActivityModule(WeatherStationManagementActivity a) {
        activity = a;
    }
}
