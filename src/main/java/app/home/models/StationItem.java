/*
 * Action wrapping one WeatherStation reference, stored unchanged in an immutable field.
 */
package app.home.models;

import app.home.action.BaseParcelableAction;
import com.dordatix.android.kit.weather.models.devices.WeatherStation;

public final class StationItem extends BaseParcelableAction {

    public final WeatherStation station;

    public StationItem(WeatherStation station) {
        this.station = station;
    }
}
