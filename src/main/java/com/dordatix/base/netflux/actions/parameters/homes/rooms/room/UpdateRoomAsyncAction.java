package com.dordatix.base.netflux.actions.parameters.homes.rooms.room;

import com.dordatix.base.model.room.Room;

/**
 * An action that contains room data received from async channel.
 */
public class UpdateRoomAsyncAction extends BaseRoomAction {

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
    public UpdateRoomAsyncAction(String homeId, Room room) {
        // The room id comes from room.id(), so a null room throws NullPointerException before the
        // action exists.
        super(homeId, room.id());
        this.room = room;
    }

    /**
     * Get the data.
     *
     * @return the data
     */
    public Room getRoom() {
        return room;
    }

}
