/*
 * Routes change events from an observable keyed collection of forecasts to UI listeners. When a
 * map entry is added, updated or moved, its new value is cast to Forecast and passed to the
 * refreshable as a ForecastListener. A reset of the whole collection instead calls
 * onForecastsReset on the refreshable as a ForecastRefresher. Removals, per-item collection events
 * and the begin and end batch markers are ignored.
 */
package app.forecast3;

import app.model4.Refreshable;
import app.observable.ObservableCollectionMap;

import com.dordatix.android.forecast.model.Forecast;

import java.util.Collection;

public final class ForecastEventHandler extends ObservableCollectionMap {
    public ForecastEventHandler() {
        // The accessor's keyOf returns each forecast's device id, whatever its kind.
        super(new ForecastPropertyAccessor(0));
    }

    @Override
    public void beginMapAdds() {
    }

    @Override
    public void beginMapUpdates() {
    }

    @Override
    public void beginMapRemovals() {
    }

    @Override
    public void endMapChanges() {
    }

    /**
     * The refreshable must implement ForecastListener or this cast throws ClassCastException; the
     * key is not used.
     */
    @Override
    public void onEntryAdded(Refreshable refreshable, Object key, Object forecast) {
        ((ForecastListener) refreshable).onForecast((Forecast) forecast);
    }

    @Override
    public void onEntryUpdated(Refreshable refreshable, Object key, Object newValue) {
        ((ForecastListener) refreshable).onForecast((Forecast) newValue);
    }

    @Override
    public void onEntryRemoved(Refreshable refreshable, Object key, Object oldValue) {
    }

    @Override
    public void onEntryMoved(Refreshable refreshable, Object key, Object oldValue, Object newValue) {
        ((ForecastListener) refreshable).onForecast((Forecast) newValue);
    }

    @Override
    public void beginCollectionAdds() {
    }

    @Override
    public void onItemAdded(Refreshable refreshable, Object item) {
    }

    @Override
    public void beginCollectionUpdates() {
    }

    @Override
    public void onItemChanged(Refreshable refreshable, Object oldItem, Object newItem) {
    }

    @Override
    public void beginCollectionRemovals() {
    }

    @Override
    public void onItemRemoved(Refreshable refreshable, Object item) {
    }

    @Override
    public void endChange() {
    }

    /**
     * Here the refreshable must implement ForecastRefresher instead, and the items passed in are
     * not forwarded.
     */
    @Override
    public void onCollectionReset(Refreshable refreshable, Collection items) {
        ((ForecastRefresher) refreshable).onForecastsReset();
    }
}
