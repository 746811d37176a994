/*
 * Receives the updateDevice result for one rename. Its fields hold everything needed to replay the
 * rename locally. Success and NothingToModify both go through applyDeviceUpdate, which updates the
 * summary and releases the hold. Any other error is reported and then the hold is released, so
 * each outcome releases exactly once.
 */
package app.devices2;

import app.action.TrackedValue;
import app.api.callback.ResultCallback;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.requests.PrivateRenameRequest;
import app.melrelix.ZonesHolder;
import app.sync.SyncState;
import api.error.ApiError;
import api.error.ApiErrorCode;

import com.dordatix.logger.Logger;

public final class DeviceUpdateCallback implements ResultCallback<ZonesHolder<Void>> {

    public final DeviceUpdateAction owner;
    public final ModelActionDispatcher dispatcher;
    public final SyncState device;
    public final PrivateRenameRequest update;
    public final TrackedValue action;

    public DeviceUpdateCallback(final DeviceUpdateAction deviceUpdateAction, final ModelDispatcher modelDispatcher, final SyncState device, final PrivateRenameRequest update, final TrackedValue action) {
        this.owner = deviceUpdateAction;
        this.dispatcher = modelDispatcher;
        this.device = device;
        this.update = update;
        this.action = action;
    }

    @Override
    public final boolean onError(final ApiError apiError, final boolean b) {
        if (apiError.code.equals(ApiErrorCode.NothingToModify)) {
            Logger.warn("NothingToModify error response. Unnecessary request");
            // The server saw no change, yet the local summary is still set to the requested name,
            // and the error counts as handled.
            DeviceUpdateAction.applyDeviceUpdate(owner, dispatcher, device, update, action);
            return true;
        }
        // No local update happens on this path; the state keeps its old summary.
        final boolean reportError = dispatcher.reportError(action, apiError, false);
        action.getCallbacks().release();
        return reportError;
    }

    @Override
    public final void onSuccess(ZonesHolder zonesHolder) {
        // The hold is released inside applyDeviceUpdate, so it is not released here as well.
        DeviceUpdateAction.applyDeviceUpdate(owner, dispatcher, device, update, action);
    }
}
