/*
 * Reduces a station query to its list of stations.
 */
package app.weather;

import app.observable.StateNotifier;

import com.dordatix.android.kit.weather.models.StationQuery;

public final class StationListMapper implements StateNotifier.Reducer {
    @Override
    public final Object reduce(Object obj) {
        return ((StationQuery) obj).getStations();
    }
}
