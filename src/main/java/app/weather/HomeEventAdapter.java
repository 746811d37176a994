/*
 * Turns the change events of an ObservableCollectionMap into home callbacks. Collection events go
 * to listeners cast to HomesListener. Keyed map events go to listeners cast to HomeChangeListener,
 * with the key cast to String. A registered listener must implement the interface for the events
 * it gets, or the cast throws ClassCastException. Every batch begin and end hook is empty, so only
 * the per-item and per-entry calls reach listeners.
 */
package app.weather;

import app.model4.Refreshable;
import app.observable.KeyExtractor;
import app.observable.ObservableCollectionMap;

import com.dordatix.android.kit.weather.models.WeatherHome;
import com.google.common.collect.ImmutableList;

import java.util.Collection;

public final class HomeEventAdapter extends ObservableCollectionMap {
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

    /**
     * The reset collection must be an ImmutableList; it is passed on whole as the loaded homes.
     */
    @Override
    public final void onCollectionReset(Refreshable listener, Collection collection) {
        ((HomesListener) listener).onHomesLoaded((ImmutableList) collection);
    }

    @Override
    public final void onItemAdded(Refreshable listener, Object item) {
        ((HomesListener) listener).onHomeAdded((WeatherHome) item);
    }

    /**
     * Only the new home is forwarded; the old one is dropped.
     */
    @Override
    public final void onItemChanged(Refreshable listener, Object oldItem, Object newItem) {
        ((HomesListener) listener).onHomeUpdated((WeatherHome) newItem);
    }

    @Override
    public final void onItemRemoved(Refreshable listener, Object item) {
        ((HomesListener) listener).onHomeRemoved((WeatherHome) item);
    }

    /**
     * Added, moved and updated entries all end in onHomeChanged with the newest value, so a
     * HomeChangeListener cannot tell an add from an update.
     */
    @Override
    public final void onEntryAdded(Refreshable listener, Object key, Object value) {
        ((HomeChangeListener) listener).onHomeChanged((String) key, (WeatherHome) value);
    }

    @Override
    public final void onEntryMoved(Refreshable listener, Object key, Object oldValue, Object newValue) {
        ((HomeChangeListener) listener).onHomeChanged((String) key, (WeatherHome) newValue);
    }

    @Override
    public final void onEntryRemoved(Refreshable listener, Object key, Object value) {
        ((HomeChangeListener) listener).onHomeRemoved((String) key, (WeatherHome) value);
    }

    @Override
    public final void onEntryUpdated(Refreshable listener, Object key, Object value) {
        ((HomeChangeListener) listener).onHomeChanged((String) key, (WeatherHome) value);
    }

    public HomeEventAdapter(KeyExtractor keyExtractor) {
        super(keyExtractor);
    }
}
