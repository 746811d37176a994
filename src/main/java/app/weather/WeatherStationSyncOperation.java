/*
 * Reacts to changes in a MapModelStore by telling a HomesRefreshListener to refresh. It needs no
 * preparation and reports itself always ready, and of the three change flags only wantsUpdated
 * returns true. onUpdated and onValueLoaded both call onHomesRefreshed, while onAdded and
 * onRemoved do nothing.
 */
package app.weather;

import app.model4.Refreshable;
import app.observable.MapModelStore;

import com.dordatix.android.kit.weather.models.devices.WeatherStation;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

public final class WeatherStationSyncOperation extends MapModelStore {

    public WeatherStationSyncOperation() {
        super("");
    }

    @Override
    public final void prepare() {}

    /**
     * prepare does nothing, so readiness never depends on it having run.
     */
    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final boolean wantsAdded() {
        return false;
    }

    @Override
    public final boolean wantsUpdated() {
        return true;
    }

    @Override
    public final boolean wantsRemoved() {
        return false;
    }

    @Override
    public final void onAdded(Refreshable target, Object key, Object addedValue) {
    }

    @Override
    public final void onRemoved(Refreshable target, Object key, Object removedValue) {
    }

    /**
     * The target must be a HomesRefreshListener, or the cast throws ClassCastException; the key
     * and both values play no part in the refresh.
     */
    @Override
    public final void onUpdated(Refreshable target, Object key, Object oldValue, Object newValue) {
        HomesRefreshListener listener = (HomesRefreshListener) target;
        listener.onHomesRefreshed();
    }

    @Override
    public final void onModelChanged(Refreshable target, Object model) {
        HomesRefreshListener listener = (HomesRefreshListener) target;
        ImmutableMap<String, ImmutableList<WeatherStation>> weatherStations = (ImmutableMap<String, ImmutableList<WeatherStation>>) model;
    }

    /**
     * Fires the same refresh as onUpdated for every loaded key, whatever list arrives.
     */
    @Override
    public final void onValueLoaded(Refreshable target, Object key, Object value) {
        HomesRefreshListener listener = (HomesRefreshListener) target;
        String homeId = (String) key;
        ImmutableList<WeatherStation> weatherStations = (ImmutableList<WeatherStation>) value;
        listener.onHomesRefreshed();
    }
}
