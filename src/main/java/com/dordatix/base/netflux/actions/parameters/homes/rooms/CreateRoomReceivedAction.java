package com.dordatix.base.netflux.actions.parameters.homes.rooms;

import com.dordatix.base.model.room.Room;

/**
 * An action which contains the created room from server
 */
public class CreateRoomReceivedAction extends BaseRoomsAction {
    /**
     * The just created room
     */
    private final Room room;

    /**
     * Create the action.
     *
     * @param homeId  the id of the home containing the room
     * @param room    the new Room data
     */
    public CreateRoomReceivedAction(String homeId, Room room) {
        // Extends BaseRoomsAction rather than BaseRoomAction, so the room id is read from the
        // room, not from the action.
        super(homeId);
        this.room = room;
    }

    /**
     * Get the new room.
     *
     * @return the new room
     */
    public Room getRoom() {
        return room;
    }

}
