package com.dordatix.base.netflux.actions.parameters.homes.rooms.room;

import com.dordatix.base.model.room.RoomType;

/**
 * An action to change the name and type of a room.
 */
public class ChangeRoomConfigAction extends BaseRoomAction {
    /**
     * The name and type for the room.
     */
    private final String name;
    private final RoomType roomType;

    /**
     * Create the action.
     *
     * @param homeId    the home id which contains the room
     * @param roomId    the room id we want to edit
     * @param name      the name for the room
     * @param roomType  the type for the room
     */
    public ChangeRoomConfigAction(String homeId, String roomId, String name, RoomType roomType) {
        // Name and type are both required by the constructor and always sent together; null is not
        // rejected here.
        super(homeId, roomId);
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
