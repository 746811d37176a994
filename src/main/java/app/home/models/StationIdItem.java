/*
 * Action pairing an immutable string id with a WeatherStation; the constructor stores both
 * references as given.
 */
package app.home.models;

import app.home.action.BaseParcelableAction;
import com.dordatix.android.kit.weather.models.devices.WeatherStation;

public final class StationIdItem extends BaseParcelableAction {

    public final String id;
    public final WeatherStation station;

    public StationIdItem(String id, WeatherStation station) {
        this.station = station;
        this.id = id;
    }
}
