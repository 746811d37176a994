/*
 * Derives a map from each home id to that home's modules whose priority() is non-null and has
 * enabled set. The map follows the home list order and has an entry for every home. A home gets an
 * empty list when it has no modules or none of them is enabled.
 */
package app.home.query;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.LinkedList;

import app.home.model.HomeData;
import app.observable.StateNotifier;
import app.sync.ModuleType;
import app.sync.SyncState;

public final class HomeModuleFlagMapBuilder implements StateNotifier.Reducer {
    @Override
    public final Object reduce(Object reduce) {
        ImmutableList<HomeData> homes = (ImmutableList<HomeData>) reduce;
        ImmutableMap.Builder homeModulesMapBuilder = ImmutableMap.builder();

        for (HomeData homeData : homes) {
            ImmutableList<SyncState> modules = homeData.getModules();
            final String homeId = homeData.getHomeId();

            LinkedList filteredModules = new LinkedList();
            if (modules != null) {
                for (Object moduleObj : modules) {
                    SyncState module = (SyncState) moduleObj;

                    ModuleType priority = module.priority();
                    if (priority != null && priority.enabled) {
                        filteredModules.add(module);
                    }
                }
            }
            // ImmutableMap.Builder.build() throws on duplicate keys, so two homes sharing an id
            // make the whole reduction fail.
            homeModulesMapBuilder.put(homeId, ImmutableList.copyOf(filteredModules));
        }

        return homeModulesMapBuilder.build();
    }
}
