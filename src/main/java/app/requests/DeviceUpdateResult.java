package app.requests;

import app.sync.SyncState;

/**
 * The renamed module as the API accepted it; merged into the module of the same id.
 */
public final class DeviceUpdateResult extends BaseRequest {
    public final SyncState device;
    public final String homeId;

    public DeviceUpdateResult(SyncState device, String homeId) {
        super(homeId, device.deviceId());
        this.device = device;
        this.homeId = homeId;
    }
}
