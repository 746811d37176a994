package com.dordatix.base.netflux.actions.parameters.homes.rooms;

import com.dordatix.base.netflux.actions.parameters.homes.home.BaseHomeAction;

/**
 * An action which contains the deleted room id received from server
 */
public class DeleteRoomReceivedAction extends BaseHomeAction {
    /**
     * The just deleted room id
     */
    private final String roomId;

    /**
     * Create the action.
     *
     * @param homeId  the id of the home containing the room
     * @param roomId  the deleted room id
     */
    public DeleteRoomReceivedAction(String homeId, String roomId) {
        super(homeId);
        // Carries only the id, with no Room object, so a handler can only match the room by id; it
        // is stored as received.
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
