/*
 * Its rule for matching a module, an equal deviceId and request id, is the same one
 * StationModuleSwapper uses to put the module back.
 */
package app.home.query;

import com.dordatix.netflux.exceptions.InvalidActionParametersException;
import com.google.common.collect.ImmutableList;

import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.home.model2.AccountSource;
import app.sync.SyncState;
import device.StationConfigBase;

/**
 * Selects, from the account's homes, the module of the station that a station request names by its id.
 */
public final class StationModuleFinder implements ModelDispatcher.ChildSelector {
    @Override
    public final Object select(Object source, Object stationRequest) throws InvalidActionParametersException {
        AccountSource accountSource = (AccountSource) source;
        StationConfigBase request = (StationConfigBase) stationRequest;
        // Homes are searched in the account's order and the first matching module is returned, so
        // an id repeated across homes resolves to the earliest home.
        for (HomeData home : accountSource.getHomes()) {
            ImmutableList<SyncState> modules = home.getModules();
            // A home with no module list is skipped instead of ending the search.
            if (modules != null) {
                for (SyncState module : modules) {
                    if (module.deviceId().equals(request.id)) {
                        return module;
                    }
                }
            }
        }
        // Also reached for an account with no homes.
        throw new InvalidActionParametersException("station id is invalid", request);
    }
}
