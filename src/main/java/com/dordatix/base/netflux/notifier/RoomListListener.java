/*
 * Receives a home id and that home's room list from RoomListNotifier on add or update.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.room.Room;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;
import com.google.common.collect.ImmutableList;

public interface RoomListListener extends NotifierListener {
    void onRoomListUpdated(String homeId, ImmutableList<Room> roomList);
}
