/*
 * Rebuilds the account's homes with matching modules replaced by the given one, using the same id
 * match as StationModuleFinder, and returns a new AccountSource made from the source's builder.
 */
package app.home.query;

import com.google.common.collect.ImmutableList;

import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.home.model2.AccountSource;
import app.sync.SyncState;
import device.StationConfigBase;

/**
 * Puts the station's module, as its request left it, back in the account's home that holds it.
 */
public final class StationModuleSwapper implements ModelDispatcher.ChildReducer {
    @Override
    public final Object reduce(Object source, Object module, Object stationRequest) {
        AccountSource accountSource = (AccountSource) source;
        StationConfigBase request = (StationConfigBase) stationRequest;
        // Every home is added back in its original order, changed or not, so the list keeps its
        // length and positions.
        ImmutableList.Builder<HomeData> homes = ImmutableList.builder();
        for (HomeData home : accountSource.getHomes()) {
            ImmutableList<SyncState> modules = home.getModules();
            // A home with a null module list is added as it is, without going through its builder.
            if (modules != null) {
                ImmutableList.Builder<SyncState> swapped = ImmutableList.builder();
                for (SyncState current : modules) {
                    // Every module with the request's id is replaced, not only the first; modules
                    // with other ids keep their places.
                    swapped.add(current.deviceId().equals(request.id) ? (SyncState) module : current);
                }
                HomeDraft.HomeDraftBuilder builder = home.toBuilder();
                builder.modules = swapped.build();
                home = builder.build();
            }
            homes.add(home);
        }
        return accountSource.toBuilder().setSources(homes.build()).build();
    }
}
