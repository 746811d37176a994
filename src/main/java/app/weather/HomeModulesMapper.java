package app.weather;

import app.observable.StateNotifier;

import com.dordatix.android.kit.weather.models.WeatherHome;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Iterator;

/**
 * Maps each home id to its module list, one entry per home, in list order. A repeated home id
 * keeps the later module list, as the homes store keeps the later home.
 */
public final class HomeModulesMapper implements StateNotifier.Reducer {
    @Override
    public final Object reduce(Object obj) {
        ImmutableList<WeatherHome> immutableList = (ImmutableList) obj;
        ImmutableMap.Builder builder = new ImmutableMap.Builder();
        Iterator<WeatherHome> it = immutableList.iterator();
        while (it.hasNext()) {
            WeatherHome next = it.next();
            builder.put(next.getHomeId(), next.getModules());
        }
        return builder.buildKeepingLast();
    }
}
