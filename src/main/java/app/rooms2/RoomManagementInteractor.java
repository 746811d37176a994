/*
 * Contract to set home and room ids, load cells, attach a screen, and clear.
 */
package app.rooms2;

public interface RoomManagementInteractor {
    void setRoomKeys(String homeId, String roomId);

    void loadCells();

    void attachView(RoomManagementContract roomManagementContract);

    void clear();
}
