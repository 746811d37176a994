package app.weather;

import app.model4.Refreshable;
import app.observable.MapModelStore;

/**
 * Indexes each home's modules by the home id (a map model store of the current generation, as
 * NamedListBinder keeps each home's rooms). Clear and load give no callback; added or changed modules
 * are reported as changed stations, a home without modules as cleared. The store then refreshes each
 * notified listener (Refreshable.refresh).
 */
public final class StationsIndex extends MapModelStore {
    public StationsIndex() {
        super("");
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void onValueLoaded(Refreshable listener, Object key, Object collection) {
    }

    @Override
    public final void onAdded(Refreshable listener, Object key, Object collection) {
        ((StationsListener) listener).onStationsChanged();
    }

    @Override
    public final void onUpdated(Refreshable listener, Object key, Object oldCollection, Object newCollection) {
        ((StationsListener) listener).onStationsChanged();
    }

    @Override
    public final void onRemoved(Refreshable listener, Object key, Object collection) {
        ((StationsListener) listener).onHomesCleared();
    }

    @Override
    public final boolean wantsAdded() {
        return true;
    }

    @Override
    public final boolean wantsUpdated() {
        return true;
    }

    @Override
    public final boolean wantsRemoved() {
        return true;
    }

    @Override
    public final boolean isReady() {
        return true;
    }
}
