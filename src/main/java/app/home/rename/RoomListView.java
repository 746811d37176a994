/*
 * Contract for a view that lists rooms, shows a loading state, and shows a home with its rooms.
 */
package app.home.rename;

import java.util.ArrayList;
import java.util.List;

import app.home.model.HomeData;

public interface RoomListView {

    void showLoading();

    void setEnabled(boolean enabled);

    void showRooms(ArrayList list);

    void showHome(HomeData home, List<HomeData> rooms);
}
