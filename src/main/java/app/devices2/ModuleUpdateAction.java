/*
 * Renames a module. The call needs the module's bridge, which is read from the state's title. With
 * no bridge, the code logs a warning and returns the state unchanged. Otherwise, if the name
 * differs from the summary, create takes a hold and calls updateModule with a
 * ModuleUpdateCallback. On success or NothingToModify, that callback runs applyModuleUpdate, which
 * dispatches the renamed intent and releases the hold.
 */
package app.devices2;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.requests.DeviceUpdateResult;
import app.requests.RenameRequest;
import app.sync.ManageModuleIntent;
import app.sync.SyncState;

import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.logger.Logger;

public final class ModuleUpdateAction implements RequestFactory {

    public final HomeApi homeApi;

    public ModuleUpdateAction(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    public static void applyModuleUpdate(final ModuleUpdateAction moduleUpdateAction, final ModelActionDispatcher modelActionDispatcher, final SyncState syncState, final RenameRequest renameRequest, final TrackedValue callback) {
        final ManageModuleIntent.ManageModuleIntentBuilder builder = syncState.progress();
        builder.summary(renameRequest.name);
        modelActionDispatcher.dispatch(new DeviceUpdateResult(builder.build(), renameRequest.homeId), callback.getCallbacks());
        // The release comes after the dispatch, so the hold from create covers the dispatched
        // result.
        callback.getCallbacks().release();
    }

    @Override
    public final LoadResult create(final ModelDispatcher modelDispatcher, final Object o,
            final Object o2, final TrackedValue trackedValue) {
        SyncState module = (SyncState) o;
        RenameRequest update = (RenameRequest) o2;
        String bridge = module.title();
        LoadResult result;
        // A null bridge means no call and no hold, so no callback will later release anything.
        if (bridge == null) {
            Logger.warn("impossible to change name, bridge is null");
            result = new LoadResult<>(module);
        } else {
            // For example, name "Lamp" with summary "Lamp" returns at once; a null name would
            // throw here.
            if (!update.name.equals(module.summary())) {
                trackedValue.getCallbacks().acquire();
                ModuleUpdateCallback callback = new ModuleUpdateCallback(this, modelDispatcher, module, update, trackedValue);

                // The bridge goes between the home id and the module id in the call.
                homeApi.updateModule(update.homeId, bridge, update.moduleId, update.name, callback);
            }
            // The state is returned unchanged before the call completes; the new name arrives
            // through the dispatched result.
            result = new LoadResult<>(module);
        }
        return result;
    }
}
