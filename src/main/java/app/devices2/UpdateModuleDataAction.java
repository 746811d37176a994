/*
 * Sends module data through updateModuleData and returns the state unchanged. A hold is taken
 * before the call, and ModuleDataUpdateCallback releases it on every outcome, reporting errors
 * other than NothingToModify.
 */
package app.devices2;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.requests.ModuleDataUpdateRequest;
import app.sync.SyncState;

import com.dordatix.base.homeapi.HomeApi;

public final class UpdateModuleDataAction implements RequestFactory {

    public final HomeApi homeApi;

    public UpdateModuleDataAction(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public final LoadResult create(final ModelDispatcher modelDispatcher,
            final Object o, final Object o2, final TrackedValue trackedValue) {
        SyncState syncState = (SyncState) o;
        ModuleDataUpdateRequest moduleDataUpdateRequest = (ModuleDataUpdateRequest) o2;
        // The hold is taken first, so the callback's release always has a match.
        trackedValue.getCallbacks().acquire();
        homeApi.updateModuleData(moduleDataUpdateRequest.moduleId, null,
            moduleDataUpdateRequest.data, null, new ModuleDataUpdateCallback(trackedValue, modelDispatcher));
        return new LoadResult<>(syncState);
    }
}
