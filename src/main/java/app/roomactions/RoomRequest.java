package app.roomactions;

/**
 * A request about one room of a home, named by the room id.
 */
public class RoomRequest {
    public final String roomId;

    public RoomRequest(String roomId) {
        this.roomId = roomId;
    }
}
