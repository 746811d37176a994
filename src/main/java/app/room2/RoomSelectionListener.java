/*
 * Callbacks for loading rooms: loading start, rooms loaded with home data, connection changes, a
 * loaded list and completion.
 */
package app.room2;

import java.util.ArrayList;
import java.util.List;

import app.home.model.HomeData;
import room.Holder;
import app.room.RoomType;

public interface RoomSelectionListener {

    void onLoading();

    void onRoomsLoaded(HomeData homeData, Holder holder, List<? extends RoomType> list);

    void onConnectionChanged(boolean z);

    void onListLoaded(ArrayList arrayList);

    void onDone();
}
