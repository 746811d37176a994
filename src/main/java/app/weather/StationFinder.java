/*
 * Combines a station lookup reducer with a pair of accessors. reduce returns the first station in
 * the query's list whose id equals the query's station id. When none matches, it builds a station
 * whose id and home id are empty. get reads getValue from one of three holder types chosen by
 * kind, and set stores an OAuth error code on an ApiResponse.
 */
package app.weather;

import api.error.OAuthErrorCode;

import app.graph.units.EncryptedKeychainKey;
import app.graph.units.User;
import app.json.Accessor;
import app.json.MutableAccessor;
import app.observable.StateNotifier;

import com.dordatix.android.kit.weather.models.StationQuery;
import com.dordatix.android.kit.weather.models.devices.AutoValue_WeatherStation;
import com.dordatix.android.kit.weather.models.devices.WeatherStation;

import device.ApiResponse;

import naming.NameHolder;

import java.util.Iterator;

public final class StationFinder implements StateNotifier.Reducer, Accessor, MutableAccessor {
    /**
     * Selects the get branch: 1 for an EncryptedKeychainKey, 2 for a User, any other value for a
     * NameHolder.
     */
    public final int kind;

    public StationFinder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object reduce(Object obj) {
        WeatherStation weatherStation;
        StationQuery stationQuery = (StationQuery) obj;
        String stationId = stationQuery.getStationId();
        Iterator it = stationQuery.getStations().iterator();
        while (true) {
            if (!it.hasNext()) {
                // No match: fall back to an empty station
                AutoValue_WeatherStation.Builder builder = new AutoValue_WeatherStation.Builder();
                builder.id = "";
                builder.homeId = "";
                weatherStation = builder.build();
                break;
            }
            weatherStation = (WeatherStation) it.next();
            // Example: with ids "a" and "b" and station id "b", the second station is returned.
            // With a repeated id, the first match wins. A null station id never equals, so the
            // fallback is built.
            if (weatherStation.id().equals(stationId)) {
                break;
            }
        }
        return weatherStation;
    }

    @Override
    public final Object get(Object obj) {
        switch (kind) {
            case 1:
                return ((EncryptedKeychainKey) obj).getValue();
            case 2:
                return ((User) obj).getValue();
            default:
                return ((NameHolder) obj).getValue();
        }
    }

    @Override
    public final void set(Object obj, Object obj2) {
        ((ApiResponse) obj).error = (OAuthErrorCode) obj2;
    }
}
