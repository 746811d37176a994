/*
 * Counts failed requests for a HomeStatusPoller: each call raises retryCount by one and accepts
 * the result, and HomeStatusCallback reads that count to stop retrying.
 */
package app.home.status;

import app.action.ResultFilter;

public final class RequestErrorListener implements ResultFilter {
    public final HomeStatusPoller state;

    public RequestErrorListener(HomeStatusPoller homeStatusPoller) {
        this.state = homeStatusPoller;
    }

    @Override // app.action.ResultFilter
    public final boolean accept(Object obj, Error error, boolean flag) {
        this.state.retryCount++;
        return true;
    }
}
