/*
 * Reduces a station query to its station type.
 */
package app.weather;

import app.observable.StateNotifier;

import com.dordatix.android.kit.weather.models.StationQuery;

public final class StationTypeMapper implements StateNotifier.Reducer {
    @Override
    public final Object reduce(Object obj) {
        return ((StationQuery) obj).getStationType();
    }
}
