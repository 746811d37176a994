/*
 * Flattens the rooms of all homes into one immutable map keyed by a RoomKey of home id and room
 * id.
 */
package app.weather;

import app.observable.StateNotifier;

import com.dordatix.android.kit.weather.models.WeatherHome;
import com.dordatix.android.kit.weather.models.WeatherRoom;
import com.dordatix.base.netflux.notifier.RoomKey;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Iterator;

public final class RoomMapper implements StateNotifier.Reducer {
    @Override
    public final Object reduce(Object obj) {
        ImmutableList<WeatherHome> immutableList = (ImmutableList) obj;
        ImmutableMap.Builder builder = ImmutableMap.builder();
        Iterator<WeatherHome> it = immutableList.iterator();
        while (it.hasNext()) {
            WeatherHome home = it.next();
            Iterator<WeatherRoom> it2 = home.getRooms().iterator();
            while (it2.hasNext()) {
                WeatherRoom next = it2.next();
                // Example: home "h1" with rooms "r1" and "r2" gives the keys (h1, r1) and (h1,
                // r2).
                builder.put(new RoomKey(home.getHomeId(), next.getRoomId()), next);
            }
        }
        // A key seen twice keeps the later room, because buildKeepingLast replaces duplicates
        // instead of throwing; an empty home list gives an empty map.
        return builder.buildKeepingLast();
    }
}
