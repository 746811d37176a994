/*
 * Flattens every home's rooms into one map keyed by a RoomKey of home id and room id. Homes with a
 * null room list are skipped, and entries keep home order and then room order.
 */
package app.home.query;

import com.dordatix.base.netflux.notifier.RoomKey;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import app.home.model.HomeData;
import app.observable.StateNotifier;
import room.Holder;

public final class RoomKeyMapBuilder implements StateNotifier.Reducer {
    @Override
    public final Object reduce(Object reduce) {
        ImmutableList<HomeData> homeDatas = (ImmutableList<HomeData>) reduce;

        ImmutableMap.Builder<RoomKey, Holder> rooms = ImmutableMap.builder();
        for (HomeData homeData : homeDatas) {
            ImmutableList<Holder> temp = homeData.getRooms();
            if (temp != null) {
                for (Holder newRoom : temp) {
                    rooms.put(new RoomKey(homeData.getHomeId(), newRoom.getRoomId()), newRoom);
                }
            }
        }

        // build() throws IllegalArgumentException if two entries carry equal keys, so the
        // reduction fails instead of keeping either room.
        return rooms.build();
    }
}
