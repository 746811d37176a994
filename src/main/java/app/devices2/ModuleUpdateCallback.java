/*
 * Receives the updateModule result for one module rename. Its fields hold what is needed to replay
 * the rename locally. Success and NothingToModify both go through applyModuleUpdate, which sets
 * the summary, dispatches it and releases the hold. Any other error is reported and the hold is
 * released, so each outcome releases once.
 */
package app.devices2;

import app.action.TrackedValue;
import app.api.callback.ResultCallback;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.requests.RenameRequest;
import app.melrelix.ZonesHolder;
import app.sync.SyncState;
import api.error.ApiError;
import api.error.ApiErrorCode;

import com.dordatix.logger.Logger;

public final class ModuleUpdateCallback implements ResultCallback<ZonesHolder<Void>> {

    public final ModuleUpdateAction owner;
    public final ModelActionDispatcher dispatcher;
    public final SyncState module;
    public final RenameRequest update;
    public final TrackedValue action;

    public ModuleUpdateCallback(final ModuleUpdateAction moduleUpdateAction, final ModelDispatcher modelDispatcher, final SyncState module, final RenameRequest update, final TrackedValue action) {
        this.owner = moduleUpdateAction;
        this.dispatcher = modelDispatcher;
        this.module = module;
        this.update = update;
        this.action = action;
    }

    @Override public final boolean onError(final ApiError apiError, final boolean b) {
        if (apiError.code.equals(ApiErrorCode.NothingToModify)) {
            Logger.warn("NothingToModify error response. Unnecessary request");
            // The server saw no change, yet the local summary is still set to the requested name,
            // and true is returned.
            ModuleUpdateAction.applyModuleUpdate(owner, dispatcher, module, update, action);
            return true;
        }
        // On this path the local summary keeps its old value.
        final boolean reportError = dispatcher.reportError(action, apiError, false);
        action.getCallbacks().release();
        return reportError;
    }

    @Override public final void onSuccess(ZonesHolder zonesHolder) {
        // The hold is released inside applyModuleUpdate.
        ModuleUpdateAction.applyModuleUpdate(owner, dispatcher, module, update, action);
    }
}
