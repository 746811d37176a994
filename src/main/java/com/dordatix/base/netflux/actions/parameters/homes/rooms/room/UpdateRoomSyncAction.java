package com.dordatix.base.netflux.actions.parameters.homes.rooms.room;

import com.dordatix.base.model.room.Room;

/**
 * An action that contains room sync data received from sync request.
 */
public class UpdateRoomSyncAction extends BaseRoomAction {

    /**
     * The data received.
     */
    private final Room room;

    /**
     * Create action.
     *
     * @param homeId  the id of the home containing the room
     * @param room  the data received.
     */
    public UpdateRoomSyncAction(String homeId, Room room) {
        // The id is read from the room itself, so getRoomId() always matches getSyncData().
        super(homeId, room.id());
        this.room = room;
    }

    /**
     * Get the data.
     *
     * @return the data
     */
    public Room getSyncData() {
        return room;
    }

}
