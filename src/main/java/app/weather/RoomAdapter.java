/*
 * Map model store keyed by RoomKey that forwards added, removed and updated rooms to listeners
 * cast to RoomListener. The preparation, per-value loading and publishing hooks are empty. Every
 * wants flag and isReady return true.
 */
package app.weather;

import app.model4.Refreshable;
import app.observable.MapModelStore;

import com.dordatix.android.kit.weather.models.WeatherRoom;
import com.dordatix.base.netflux.notifier.RoomKey;

public final class RoomAdapter extends MapModelStore {
    public RoomAdapter() {
        super(new RoomKey("", ""));
    }

    @Override
    public final void onAdded(Refreshable listener, Object key, Object room) {
        ((RoomListener) listener).onRoomAdded((RoomKey) key, (WeatherRoom) room);
    }

    /**
     * Empty: there is no setup before changes, and loaded values and published maps produce no
     * callback.
     */
    @Override
    public final void prepare() {
    }

    @Override
    public final void onValueLoaded(Refreshable listener, Object key, Object room) {
    }

    @Override
    public final void onPublished(Refreshable listener, com.google.common.collect.ImmutableMap map) {
    }

    @Override
    public final void onRemoved(Refreshable listener, Object key, Object room) {
        ((RoomListener) listener).onRoomRemoved((RoomKey) key, (WeatherRoom) room);
    }

    /**
     * Only the new room is forwarded; the old value is dropped.
     */
    @Override
    public final void onUpdated(Refreshable listener, Object key, Object oldRoom, Object newRoom) {
        ((RoomListener) listener).onRoomUpdated((RoomKey) key, (WeatherRoom) newRoom);
    }

    @Override
    public final boolean wantsAdded() {
        return true;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final boolean wantsRemoved() {
        return true;
    }

    @Override
    public final boolean wantsUpdated() {
        return true;
    }
}
