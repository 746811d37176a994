/*
 * Wraps a push callback so that a NothingToModify API error reaches it as a success whose
 * FcmPushResponse carries that error. Other errors and all successes pass straight through. A null
 * delegate turns every call into a no-op.
 */
package app.push;

import api.error.ApiError;
import api.error.ApiErrorCode;
import app.api.callback.ResultCallback;
import app.melrelix.ZonesHolder;

public final class NothingToModifyCallback implements ResultCallback {
    public final ResultCallback delegate;

    public NothingToModifyCallback(ResultCallback callback) {
        this.delegate = callback;
    }

    @Override
    public final boolean onError(final ApiError error, boolean fromCache) {
        if (this.delegate != null) {
            // Returns true only in this case, marking the error handled. For other errors the
            // delegate's own return value is dropped and false is returned.
            if (ApiErrorCode.NothingToModify == error.code) {
                final ZonesHolder<Object> zonesHolder = new ZonesHolder<>();
                zonesHolder.schema = error;
                final FcmPushResponse resp = new FcmPushResponse();
                resp.error = error;
                this.delegate.onSuccess(resp);
                return true;
            }
            this.delegate.onError(error, fromCache);
        }
        return false;
    }

    @Override
    public final void onSuccess(final Object response) {
        // The success must be an FcmPushResponse, as PushCallbackAdapter supplies; anything else
        // throws ClassCastException.
        final FcmPushResponse resp = (FcmPushResponse) response;
        if (this.delegate != null) {
            this.delegate.onSuccess(resp);
        }
    }
}
