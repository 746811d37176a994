/*
 * Sends a device's new data through updateDeviceData and returns the state unchanged. A hold is
 * taken before the call. DeviceDataUpdateCallback releases it on every outcome and reports errors
 * other than NothingToModify.
 */
package app.devices2;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.requests.DeviceDataUpdateRequest;
import app.sync.SyncState;

import com.dordatix.base.homeapi.HomeApi;

public final class UpdateDeviceDataAction implements RequestFactory {

    public final HomeApi homeApi;

    public UpdateDeviceDataAction(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public final LoadResult create(final ModelDispatcher modelDispatcher,
            final Object o, final Object o2, final TrackedValue trackedValue) {
        final SyncState syncState = (SyncState) o;
        final DeviceDataUpdateRequest deviceDataUpdateRequest = (DeviceDataUpdateRequest)o2;
        // The hold is taken before the call, so the callback's release always has a matching
        // acquire.
        trackedValue.getCallbacks().acquire();
        final String deviceId = deviceDataUpdateRequest.deviceId;
        DeviceDataUpdateCallback deviceDataUpdateCallback = new DeviceDataUpdateCallback(
            trackedValue, modelDispatcher);
        homeApi.updateDeviceData(deviceId, deviceDataUpdateRequest.data, null, deviceDataUpdateCallback);
        // The state comes back at once; local state is not changed by the data update.
        return new LoadResult<>(syncState);
    }
}
