/*
 * Combines a setter chosen by kind, a fixed getter and a reducer over homes. set stores a String
 * as a pollutant's constituent for kind 0, which serves the type key, and as a text record's text
 * for kind 1. Any other kind stores a Boolean as a device install record's reset flag. get always
 * returns a sync state's location, and reduce builds an immutable map keyed by home id.
 */
package forecast.json;

import app.home.model.HomeData;
import app.json.Accessor;
import app.json.FieldGetter;
import app.observable.StateNotifier;
import app.sync.SyncState;
import com.dordatix.android.forecast.model.Pollutant;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import device.DeviceInstalledInfo;
import records.TextRecord;

import java.util.Iterator;

public final class PollutantTypeAccessor implements Accessor, FieldGetter, StateNotifier.Reducer
{
    public final int kind;
    
    public PollutantTypeAccessor(final int kind) {
        this.kind = kind;
    }
    
    // Maps each home id to its modules, leaving out homes without modules.
    @Override
    public final Object reduce(final Object obj) {
        // The cast is unchecked, so a list of another element type fails only when next() is cast
        // to HomeData inside the loop.
        final ImmutableList<HomeData> list = (ImmutableList<HomeData>)obj;
        final ImmutableMap.Builder builder = ImmutableMap.builder();
        final Iterator<HomeData> iterator = list.iterator();
        while (iterator.hasNext()) {
            final HomeData homeData = iterator.next();
            final ImmutableList<SyncState> modules = homeData.getModules();
            // Only a null module list is filtered out; a home with an empty list still gets an
            // entry.
            if (modules != null) {
                // Guava's build rejects duplicate keys with IllegalArgumentException, so each home
                // id in the list must be unique.
                builder.put(homeData.getHomeId(), modules);
            }
        }
        // An empty input list gives an empty map.
        return builder.build();
    }
    
    @Override
    public final Object get(final Object o) {
        return ((SyncState)o).location();
    }
    
    @Override
    public final void set(final Object o, final Object o2) {
        // The value must match the chosen builder's type, String for kinds 0 and 1 and Boolean
        // otherwise, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0: {
                ((Pollutant.PollutantBuilder)o).setConstituent((String)o2);
                return;
            }
            case 1: {
                ((TextRecord.Builder)o).text((String)o2);
                return;
            }
            default: {
                ((DeviceInstalledInfo.DeviceInstalledInfoBuilder)o).setResetNextInstall((Boolean)o2);
                return;
            }
        }
    }
}
