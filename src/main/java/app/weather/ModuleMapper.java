/*
 * Flattens the modules of all homes into one immutable map keyed by a ModuleKey of home id and
 * module id.
 */
package app.weather;

import app.observable.StateNotifier;

import com.dordatix.android.kit.weather.models.WeatherHome;
import com.dordatix.android.kit.weather.models.WeatherModule;
import com.dordatix.base.netflux.notifier.ModuleKey;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Iterator;

public final class ModuleMapper implements StateNotifier.Reducer {
    @Override
    public final Object reduce(Object obj) {
        ImmutableList<WeatherHome> immutableList = (ImmutableList) obj;
        ImmutableMap.Builder builder = ImmutableMap.builder();
        Iterator<WeatherHome> it = immutableList.iterator();
        while (it.hasNext()) {
            WeatherHome home = it.next();
            Iterator it2 = home.getModules().iterator();
            while (it2.hasNext()) {
                WeatherModule next = (WeatherModule) it2.next();
                // Example: home "h1" with modules "m1" and "m2" gives the keys (h1, m1) and (h1,
                // m2).
                builder.put(new ModuleKey(home.getHomeId(), next.id()), next);
            }
        }
        // A key seen twice keeps the later module, because buildKeepingLast replaces duplicates
        // instead of throwing; an empty home list gives an empty map.
        return builder.buildKeepingLast();
    }
}
