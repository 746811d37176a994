package app.roomactions;

import result.BaseResult;

/**
 * A request about one room of a home, named by the room id (app.modules.ModuleResult under its other
 * name): the home's room list dispatcher hands it to the room that RoomFinder finds by this id.
 */
public class RoomRequest extends BaseResult {
    public final String roomId;

    public RoomRequest(String homeId, String roomId) {
        super(homeId);
        this.roomId = roomId;
    }
}
