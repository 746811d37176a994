/*
 * Merges the module states of a second set-status request into those of a first one. The first
 * HomeData in each argument array is used, and modules are matched by device id. Matching pairs go
 * through ModuleMerger.applyDeviceErrors, and unmatched added modules are appended. A rebuilt
 * HomeData then replaces every HomeData in the first array. Rooms are left as they are.
 */
package app.home2;

import com.google.common.collect.ImmutableList;

import command.ArgumentMapper;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.module.merge.ModuleMerger;
import app.sync.SyncState;

import java.util.Iterator;
import java.util.LinkedList;

public final class HomeStatusMergeRequest implements ArgumentMapper {
    public final String homeId;

    public HomeStatusMergeRequest(String homeId) {
        this.homeId = homeId;
    }

    @Override
    public final String getName() {
        // Example: homeId "h1" gives "SetHomeStatusRequesth1"; getType is the same for all
        // instances.
        return "SetHomeStatusRequest" + this.homeId;
    }

    @Override
    public final String getType() {
        return "SetHomeStatusRequest";
    }

    @Override
    public final Object[] mergeParameters(Object[] parameters, Object[] addedParameters) {
        int i;
        HomeData homeData = null;
        for (Object parameter : parameters) {
            if (parameter instanceof HomeData) {
                homeData = (HomeData) parameter;
                break;
            }
        }
        HomeData addedHomeData = null;
        for (Object parameter : addedParameters) {
            if (parameter instanceof HomeData) {
                addedHomeData = (HomeData) parameter;
                break;
            }
        }
        // Without a HomeData on both sides, the first array is returned unchanged.
        if (!(homeData == null || addedHomeData == null)) {
            LinkedList modules = new LinkedList();
            if (homeData.getModules() != null) {
                modules.addAll(homeData.getModules());
            }
            if (addedHomeData.getModules() != null) {
                // Existing modules need non-null device ids for the equals check. Example: added
                // [B2, C] over [A, B] yields [A, B, C]; B is passed to applyDeviceErrors with B2
                // and stays in place.
                for (SyncState syncState : addedHomeData.getModules()) {
                    String deviceId = syncState.getDeviceId();
                    Iterator iterator = modules.iterator();
                    Object existingModule;
                    do {
                        if (!iterator.hasNext()) {
                            existingModule = null;
                            break;
                        }
                        existingModule = iterator.next();
                    } while (!((SyncState) existingModule).getDeviceId().equals(deviceId));
                    if (existingModule != null) {
                        ModuleMerger.applyDeviceErrors(syncState, (SyncState) existingModule, null, null);
                    } else {
                        modules.add(syncState);
                    }
                }
            }
            // Only modules are replaced; rooms and every other field carry over from the first
            // HomeData.
            HomeDraft.Builder builder = homeData.toBuilder();
            builder.setModules(ImmutableList.copyOf(modules));
            HomeData build = builder.build();
            // The array is changed in place and then returned.
            for (i = 0; i < parameters.length; i++) {
                if (parameters[i] instanceof HomeData) {
                    parameters[i] = build;
                }
            }
        }
        return parameters;
    }
}
