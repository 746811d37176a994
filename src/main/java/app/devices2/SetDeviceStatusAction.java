/*
 * Sends a device's requested status through setDeviceStatus and returns the state unchanged. A
 * hold is taken on the tracked action before the call, and DeviceStatusCallback releases it on
 * success or error.
 */
package app.devices2;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.requests.SetDeviceStatusRequest;
import app.sync.SyncState;

import com.dordatix.base.homeapi.HomeApi;

public final class SetDeviceStatusAction implements RequestFactory {

    public final HomeApi homeApi;

    public SetDeviceStatusAction(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public final LoadResult create(final ModelDispatcher modelDispatcher, final Object o,
            final Object o2, final TrackedValue trackedValue) {
        SyncState syncState = (SyncState) o;
        SetDeviceStatusRequest setDeviceStatusRequest = (SetDeviceStatusRequest) o2;
        // The hold is taken before the call, so a callback that fires at once still has a hold to
        // release.
        trackedValue.getCallbacks().acquire();
        homeApi.setDeviceStatus(setDeviceStatusRequest.deviceId, setDeviceStatusRequest.status,
            null, null, new DeviceStatusCallback(trackedValue));
        return new LoadResult<>(syncState);
    }
}
