package app.room.action;

import app.room.RoomType;
import app.roomactions.RoomRequest;

/**
 * Request to rename an existing room and set its type (the room edit screens' save of a room whose
 * name or type changed). The room's dispatcher hands it to app.room.update.RoomUpdater (registered for it in
 * app.di.ApplicationModule.createApiRegistry, where the first commit names it RoomUpdateMessage; RoomUpdater
 * names it room.event.RoomUpdate).
 */
public final class RoomEdit extends RoomRequest {
    public final String name;
    public final RoomType type;

    public RoomEdit(String homeId, String roomId, String name, RoomType type) {
        super(homeId, roomId);
        this.name = name;
        this.type = type;
    }
}
