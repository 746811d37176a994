package app.home.action;

import app.model.HomeScoped;

/**
 * Tells the dispatchers that the status of a home has just been received; HomeStatusCallback
 * dispatches it after the status itself (DeviceSyncRequest), for the same home.
 */
public final class HomeStatusReceivedAction extends HomeScoped {
    public HomeStatusReceivedAction(String homeId) {
        super(homeId);
    }
}
