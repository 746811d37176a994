package room.event;

import app.roomactions.RoomRequest;

/**
 * Resets the config of one room (RoomDeviceMerger, registered by ApplicationModule.createApiRegistry,
 * clears the room's config entries and keeps its other fields). Routed like HomeUpdateResult: the room
 * list router hands it to the room that RoomFinder finds by roomId.
 */
public final class RoomConfigReset extends RoomRequest {
    public RoomConfigReset(String homeId, String roomId) {
        super(homeId, roomId);
    }
}
