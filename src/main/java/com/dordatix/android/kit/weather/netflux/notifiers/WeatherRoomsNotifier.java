/*
 * Map notifier from a home id to that home's immutable room list, fed by the first reducer in
 * WeatherHomesNotifier. Only the plain notification flag returns true. Every execute hook is empty
 * and final.
 */
package com.dordatix.android.kit.weather.netflux.notifiers;

import com.dordatix.android.kit.weather.models.WeatherRoom;
import com.dordatix.netflux.notifiers.MapNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;
import com.google.common.collect.ImmutableList;

public class WeatherRoomsNotifier extends MapNotifierBase<String, ImmutableList<WeatherRoom>, com.google.common.collect.ImmutableMap<String, ImmutableList<WeatherRoom>>, NotifierListener> {
    public WeatherRoomsNotifier() {
        super("");
    }

    @Override public final boolean shouldExecuteNotification() {return true;}

    @Override public final void executeNotification(NotifierListener listener, String key, ImmutableList<WeatherRoom> value) {}

    /**
     * Both this added flag and the removed flag below return false, unlike WeatherRoomNotifier,
     * where both are true.
     */
    @Override public final boolean shouldExecuteNotificationAdded() { return false; }

    @Override public final boolean shouldExecuteNotificationRemoved() { return false; }
    @Override public final void executeNotificationAdded(NotifierListener listener, String key, ImmutableList<WeatherRoom> value) {}

    @Override public final void executeNotificationRemoved(NotifierListener listener, String key, ImmutableList<WeatherRoom> value) {}

    @Override public final void executeNotificationUpdated(NotifierListener listener, String key, ImmutableList<WeatherRoom> oldValue, ImmutableList<WeatherRoom> newValue) {}
}
