/*
 * Receives one room with its RoomKey from RoomNotifier on add or update.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.room.Room;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public interface RoomListener extends NotifierListener {
    void onRoomUpdated(RoomKey roomKey, Room room);
}
