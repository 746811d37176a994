package app.rooms2;

/**
 * Drives the room screen; attachView hands over the contract that receives rendering calls.
 */
public interface RoomManagementInteractor {
    void updateRoom(String roomId, String roomName);

    void load();

    void attachView(RoomManagementContract roomManagementContract);

    void release();
}
