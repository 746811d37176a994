package app.tortarix;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;

/**
 * Handles a PushHeartbeat: a heartbeat carries no data, so the home model stays as it is.
 */
public final class HeartbeatHandler implements RequestFactory<HomeData, PushHeartbeat> {

    @Override
    public LoadResult<HomeData> create(ModelDispatcher<?> dispatcher, HomeData previous, PushHeartbeat heartbeat, TrackedValue<?> trackedValue) {
        return new LoadResult<>(previous);
    }
}
