package com.dordatix.base.netflux.actions.parameters.homes.rooms;

import com.dordatix.base.model.room.RoomType;

/**
 * An action to create a room.
 */
public class CreateRoomAction extends BaseRoomsAction {
    /**
     * The name and type for the new room.
     */
    private final String name;
    /**
     * Name and type are stored as given; null is not rejected here.
     */
    private final RoomType roomType;

    /**
     * Create the action.
     *
     * @param homeId    the home id
     * @param name      the name for the new room
     * @param roomType  the type for the new room
     */
    public CreateRoomAction(String homeId, String name, RoomType roomType) {
        // No room id is passed, unlike BaseRoomAction subclasses; CreateRoomReceivedAction carries
        // the created room.
        super(homeId);
        this.name = name;
        this.roomType = roomType;
    }

    /**
     * Get the name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Get the type.
     *
     * @return the type
     */
    public RoomType getRoomType() {
        return roomType;
    }

}
