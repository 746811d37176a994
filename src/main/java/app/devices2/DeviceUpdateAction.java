/*
 * Renames a device. If the requested name matches the current summary, the state comes back
 * unchanged and no call is made. Otherwise create takes a hold on the tracked action and calls
 * updateDevice with a DeviceUpdateCallback. On success or NothingToModify, that callback runs
 * applyDeviceUpdate, which dispatches the renamed intent and releases the hold.
 */
package app.devices2;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.requests.DeviceUpdateResult;
import app.requests.PrivateRenameRequest;
import app.sync.ManageModuleIntent;
import app.sync.SyncState;

import com.dordatix.base.homeapi.HomeApi;

public final class DeviceUpdateAction implements RequestFactory {

    public final HomeApi homeApi;

    public DeviceUpdateAction(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    public static void applyDeviceUpdate(final DeviceUpdateAction deviceUpdateAction, final ModelActionDispatcher modelActionDispatcher, final SyncState syncState, final PrivateRenameRequest privateRenameRequest, final TrackedValue callback) {
        // The new summary is set on a progress() builder, and the built intent travels in a
        // DeviceUpdateResult for the request's home.
        final ManageModuleIntent.ManageModuleIntentBuilder builder = syncState.progress();
        builder.summary(privateRenameRequest.name);
        modelActionDispatcher.dispatch(new DeviceUpdateResult(builder.build(), privateRenameRequest.homeId),
            callback.getCallbacks());
        // The release follows the dispatch, so the hold taken in create covers the dispatched
        // result.
        callback.getCallbacks().release();
    }

    @Override
    public final LoadResult create(final ModelDispatcher modelDispatcher, final Object o,
            final Object o2, final TrackedValue trackedValue) {
        final SyncState syncState = (SyncState) o;
        final PrivateRenameRequest privateRenameRequest = (PrivateRenameRequest) o2;
        // For example, name "Kitchen" with summary "Kitchen" skips the call; the name must not be
        // null.
        if (!privateRenameRequest.name.equals(syncState.summary())) {
            // DeviceUpdateCallback releases this hold on every outcome.
            trackedValue.getCallbacks().acquire();
            final DeviceUpdateCallback deviceUpdateCallback = new DeviceUpdateCallback(this, modelDispatcher, syncState,
                privateRenameRequest, trackedValue);
            homeApi.updateDevice(privateRenameRequest.homeId, privateRenameRequest.deviceId,
                privateRenameRequest.name, deviceUpdateCallback);
        }
        // The result is returned before the rename completes; the new summary arrives later
        // through the dispatched DeviceUpdateResult.
        return new LoadResult<>(syncState);
    }
}
