package app.home.action;

import app.home.model2.ReadOnlyDevices;

/**
 * The read-only devices just received from the API, to merge into the account's homes.
 */
public final class HomeSyncRequest extends BaseParcelableAction {
    public final ReadOnlyDevices syncStates;

    public HomeSyncRequest(ReadOnlyDevices syncStates) {
        this.syncStates = syncStates;
    }
}
