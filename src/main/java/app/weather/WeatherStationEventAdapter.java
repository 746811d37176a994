/*
 * Turns the change events of an ObservableCollectionMap into station callbacks. Collection events
 * go to listeners cast to WeatherStationObserver, and map events go to listeners cast to
 * WeatherStationListener. The batch begin and end hooks are empty. The keyed store can also be
 * read by station id, as HomesDataCallback does with getValue.
 */
package app.weather;

import app.model4.Refreshable;
import app.observable.ObservableCollectionMap;

import com.dordatix.android.kit.weather.models.devices.WeatherStation;

import java.util.Collection;

public final class WeatherStationEventAdapter extends ObservableCollectionMap {
    @Override
    public final void beginCollectionAdds() {
    }

    @Override
    public final void beginCollectionRemovals() {
    }

    @Override
    public final void beginCollectionUpdates() {
    }

    @Override
    public final void beginMapAdds() {
    }

    @Override
    public final void beginMapRemovals() {
    }

    @Override
    public final void beginMapUpdates() {
    }

    @Override
    public final void endChange() {
    }

    @Override
    public final void endMapChanges() {
    }

    public WeatherStationEventAdapter() {
        super(new WeatherStationKeyAccessor(0));
    }

    /**
     * A reset only calls onStart and an added item only calls onFinish; neither passes the
     * collection or the item on.
     */
    @Override
    public final void onCollectionReset(Refreshable listener, Collection collection) {
        ((WeatherStationObserver) listener).onStart();
    }

    @Override
    public final void onItemAdded(Refreshable listener, Object item) {
        ((WeatherStationObserver) listener).onFinish();
    }

    /**
     * Changed items forward the new station only.
     */
    @Override
    public final void onItemChanged(Refreshable listener, Object oldItem, Object newItem) {
        ((WeatherStationObserver) listener).onStationUpdated((WeatherStation) newItem);
    }

    @Override
    public final void onItemRemoved(Refreshable listener, Object item) {
        ((WeatherStationObserver) listener).onStationRemoved((WeatherStation) item);
    }

    /**
     * Added, moved and updated entries all reach onStationUpdated with the newest station, so the
     * listener cannot tell an add from an update.
     */
    @Override
    public final void onEntryAdded(Refreshable listener, Object key, Object value) {
        ((WeatherStationListener) listener).onStationUpdated((WeatherStation) value);
    }

    @Override
    public final void onEntryMoved(Refreshable listener, Object key, Object oldValue, Object newValue) {
        ((WeatherStationListener) listener).onStationUpdated((WeatherStation) newValue);
    }

    @Override
    public final void onEntryRemoved(Refreshable listener, Object key, Object value) {
        ((WeatherStationListener) listener).onStationRemoved((WeatherStation) value);
    }

    @Override
    public final void onEntryUpdated(Refreshable listener, Object key, Object value) {
        ((WeatherStationListener) listener).onStationUpdated((WeatherStation) value);
    }
}
