package com.dordatix.base.netflux.actions.parameters.homes.rooms.room;

import com.dordatix.base.netflux.actions.parameters.homes.rooms.BaseRoomsAction;

/**
 * Base action for room events.
 */
public abstract class BaseRoomAction extends BaseRoomsAction {

    /**
     * Fixed at construction; subclasses built from a Room take it from room.id(), so it matches
     * the carried room.
     */
    private final String roomId;

    /**
     * Create the action.
     *
     * @param homeId        the home id which contains the room
     * @param roomId        the id of the room
     */
    public BaseRoomAction(String homeId, String roomId) {
        super(homeId);
        this.roomId = roomId;
    }

    /**
     * Get the room id.
     *
     * @return the room id
     */
    public String getRoomId() {
        return roomId;
    }
}
