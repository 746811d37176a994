/*
 * Wraps a request's callback so that the owning RequestQueue learns the request is done before the
 * caller's callback runs, on both success and error.
 */
package app.jobs;

import app.api.callback.ResultCallback;
import api.error.ApiError;

public final class FinishingListener implements ResultCallback {
    public final ResultCallback delegate;
    public final Request request;

    public FinishingListener(Request request, ResultCallback delegate) {
        this.request = request;
        this.delegate = delegate;
    }

    /**
     * Removing the request from the queue first lets the next queued request start before the
     * delegate is told. request.queue must be a RequestQueue, which startNext installs.
     */
    @Override
    public final boolean onError(ApiError error, boolean paramBoolean) {
        ((RequestQueue) request.queue).onFinished(request);
        if (delegate != null) {
            return delegate.onError(error, paramBoolean);
        }
        return false;
    }

    @Override
    public final void onSuccess(Object result) {
        ((RequestQueue) request.queue).onFinished(request);
        if (delegate != null) {
            delegate.onSuccess(result);
        }
    }
}
