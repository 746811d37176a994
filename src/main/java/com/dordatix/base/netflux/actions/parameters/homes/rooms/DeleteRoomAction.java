package com.dordatix.base.netflux.actions.parameters.homes.rooms;

import com.dordatix.base.netflux.actions.parameters.homes.home.BaseHomeAction;

/**
 * An action to delete a room.
 */
public class DeleteRoomAction extends BaseHomeAction {
    /**
     * The id of the room we want to delete
     */
    private final String roomId;

    /**
     * Create the action.
     *
     * @param homeId  the home id which contains the room
     * @param roomId  the room id which we want to delete
     */
    public DeleteRoomAction(String homeId, String roomId) {
        super(homeId);
        // The room id is its own field here, since this class extends BaseHomeAction directly
        // rather than BaseRoomAction.
        this.roomId = roomId;
    }

    /**
     * Get the deleted room id.
     *
     * @return the deleted room id
     */
    public String getRoomId() {
        return roomId;
    }

}
