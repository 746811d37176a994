package app.room.action;

import app.model.HomeScoped;
import app.room.RoomType;

/**
 * Request to rename an existing room and set its type (the room edit screens' save of a room whose
 * name or type changed).
 */
public final class RoomEdit extends HomeScoped {
    public final String roomId;
    public final String name;
    public final RoomType type;

    public RoomEdit(String homeId, String roomId, String name, RoomType type) {
        super(homeId);
        this.roomId = roomId;
        this.name = name;
        this.type = type;
    }
}
