package room.event;

import app.roomactions.RoomRequest;
import room.Holder;

/**
 * The room as the cloud accepted it (RoomUpdater dispatches it after updateRoom): RoomHomeMerger puts
 * it in place of the stored room of the same id.
 */
public final class HomeUpdateResult extends RoomRequest {
    public final Holder room;

    public HomeUpdateResult(String homeId, Holder room) {
        super(homeId, room.getRoomId());
        this.room = room;
    }
}
