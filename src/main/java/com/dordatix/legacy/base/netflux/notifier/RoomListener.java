/*
 * Callback for one room keyed by its id, called by RoomNotifier when that room is added or
 * replaced.
 */
package com.dordatix.legacy.base.netflux.notifier;

import com.dordatix.legacy.base.netflux.models.Room;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public interface RoomListener extends NotifierListener {
    void onRoomUpdated(String roomId, Room room);
}
