/*
 * Reduces a list of homes to an immutable map from each home id to that home's room list.
 */
package app.weather;

import app.observable.StateNotifier;

import com.dordatix.android.kit.weather.models.WeatherHome;
import com.dordatix.android.kit.weather.models.WeatherRoom;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Iterator;

public final class HomeRoomsMapper implements StateNotifier.Reducer {
    @Override
    public final Object reduce(Object obj) {
        ImmutableList immutableList = (ImmutableList) obj;
        HashMap hashMap = new HashMap(immutableList.size());
        Iterator it = immutableList.iterator();
        while (it.hasNext()) {
            WeatherHome weatherHome = (WeatherHome) it.next();
            String homeId = weatherHome.getHomeId();
            ImmutableList<WeatherRoom> rooms = weatherHome.getRooms();
            // Homes with a null id or null rooms are skipped; a repeated id overwrites the earlier
            // entry, so the later home wins.
            if (homeId != null && rooms != null) {
                hashMap.put(homeId, rooms);
            }
        }
        // copyOf keeps the HashMap's iteration order, not the list order; an empty list gives an
        // empty map.
        return ImmutableMap.copyOf(hashMap);
    }
}
