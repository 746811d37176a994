/*
 * Builds a map from each home id to that home's room list, skipping homes whose id or room list is
 * null.
 */
package app.home.query;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;

import app.home.model.HomeData;
import app.observable.StateNotifier;
import room.Holder;

public final class HomeRoomsMapBuilder implements StateNotifier.Reducer {
    @Override
    public final Object reduce(Object reduce) {
        ImmutableList<HomeData> homeList = (ImmutableList<HomeData>) reduce;

        // A HashMap lets a later home with the same id overwrite an earlier one, where
        // ImmutableMap.Builder would throw; the copied map's order follows the HashMap's iteration
        // order.
        HashMap map = new HashMap(homeList.size());
        for (HomeData home : homeList) {
            final String homeId = home.getHomeId();
            final ImmutableList<Holder> roomList = home.getRooms();

            if (homeId != null && roomList != null) {
                map.put(homeId, roomList);
            }
        }
        return ImmutableMap.copyOf(map);
    }
}
