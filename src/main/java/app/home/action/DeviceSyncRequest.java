package app.home.action;

import app.home.model2.HomeStatus;

/**
 * The status of a home just received from the API, to merge into that home.
 */
public final class DeviceSyncRequest extends BaseParcelableAction {
    public final HomeStatus status;
    public final String homeId;

    public DeviceSyncRequest(HomeStatus status, String homeId) {
        this.status = status;
        this.homeId = homeId;
    }
}
