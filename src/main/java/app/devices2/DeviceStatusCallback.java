/*
 * Ends a device status call. Success and error both release the tracked action's hold once. Errors
 * are not reported, and onError returns false.
 */
package app.devices2;

import app.action.TrackedValue;
import app.api.callback.ResultCallback;
import app.melrelix.ZonesHolder;
import api.error.ApiError;

public final class DeviceStatusCallback implements ResultCallback<ZonesHolder<Void>> {

    public final TrackedValue action;

    public DeviceStatusCallback(TrackedValue action) {
        this.action = action;
    }

    @Override
    public final boolean onError(ApiError apiError, boolean b) {
        action.getCallbacks().release();
        return false;
    }

    @Override
    public final void onSuccess(ZonesHolder zonesHolder) {
        action.getCallbacks().release();
    }
}
