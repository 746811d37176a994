/*
 * Callback receiving a home id together with that home's full room list, called by
 * RoomListNotifier on additions and updates.
 */
package com.dordatix.legacy.base.netflux.notifier;

import com.dordatix.legacy.base.netflux.models.Room;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;
import com.google.common.collect.ImmutableList;

public interface RoomListListener extends NotifierListener{

    void onRoomListUpdated(String homeId, ImmutableList<Room> rooms);

}
