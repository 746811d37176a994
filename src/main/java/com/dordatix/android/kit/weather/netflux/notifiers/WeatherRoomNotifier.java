/*
 * Map notifier over rooms keyed by RoomKey, created with RoomKey's wild key. WeatherHomesNotifier
 * feeds it a map from RoomKey(home id, room id) to each WeatherRoom. The added, removed and plain
 * should-execute flags return true, and the four execute hooks are empty and final.
 */
package com.dordatix.android.kit.weather.netflux.notifiers;

import com.dordatix.android.kit.weather.models.WeatherRoom;
import com.dordatix.base.netflux.notifier.RoomKey;
import com.dordatix.netflux.notifiers.MapNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public class WeatherRoomNotifier extends MapNotifierBase<RoomKey, WeatherRoom, com.google.common.collect.ImmutableMap<RoomKey, WeatherRoom>, NotifierListener> {
    public WeatherRoomNotifier() {
        super(RoomKey.getWildKey());
    }

    @Override public final boolean shouldExecuteNotificationRemoved() { return true; }
    @Override public final boolean shouldExecuteNotification() {  return true;}
    @Override public final boolean shouldExecuteNotificationAdded() { return true; }

    @Override public final void executeNotificationAdded(NotifierListener listener, RoomKey key, WeatherRoom value) {}

    @Override public final void executeNotificationRemoved(NotifierListener listener, RoomKey key, WeatherRoom value) {}

    @Override public final void executeNotification(NotifierListener listener, RoomKey key, WeatherRoom value) {}

    @Override public final void executeNotificationUpdated(NotifierListener listener, RoomKey key, WeatherRoom oldValue, WeatherRoom newValue) {}
}
