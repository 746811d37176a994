/*
 * Listener for rooms being added or removed, and for room events and state changes delivered with
 * a deletion callback.
 */
package app.room.management;

import com.dordatix.base.netflux.notifier.RoomKey;

public abstract interface RoomEventListener {

    void onRoomAdded(RoomKey roomKey);

    void onRoomRemoved(RoomKey roomKey);

    void onRoomEventReceived(DeleteRoomCallback callback);

    void onRoomStateChanged(DeleteRoomCallback callback);
}
