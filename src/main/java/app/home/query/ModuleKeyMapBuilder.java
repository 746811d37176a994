/*
 * Flattens all homes into one map. Each key is a ModuleKey built from the home id and the module's
 * deviceId(), and each value is the module state; homes with a null module list are skipped.
 */
package app.home.query;

import com.dordatix.base.netflux.notifier.ModuleKey;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import app.home.model.HomeData;
import app.observable.StateNotifier;
import app.sync.SyncState;

public final class ModuleKeyMapBuilder implements StateNotifier.Reducer {
    @Override
    public final Object reduce(Object reduce) {
        ImmutableList<HomeData> homeList = (ImmutableList<HomeData>) reduce;
        ImmutableMap.Builder<ModuleKey, SyncState> modulesBuilder = ImmutableMap.builder();
        for (HomeData homeData : homeList) {
            ImmutableList<SyncState> modules = homeData.getModules();
            if (modules != null) {
                for (SyncState newModule : modules) {
                    modulesBuilder.put(new ModuleKey(homeData.getHomeId(), newModule.deviceId()), newModule);
                }
            }
        }

        // build() throws IllegalArgumentException when two entries carry equal keys, so the whole
        // reduction fails rather than keeping one module.
        return modulesBuilder.build();
    }
}
