/*
 * Converts the raw push response into an FcmPushResponse for the caller's callback, copying the
 * holder's schema field into its error. Errors are forwarded unchanged, along with the delegate's
 * handled flag. With a null delegate, errors return false and successes are ignored.
 */
package app.push;

import api.error.ApiError;
import app.api.callback.ResultCallback;
import app.melrelix.ZonesHolder;

public final class PushCallbackAdapter implements ResultCallback {
    public final ResultCallback delegate;

    public PushCallbackAdapter(ResultCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean onError(ApiError error, boolean fromCache) {
        ResultCallback delegate = this.delegate;
        if (delegate != null) {
            return delegate.onError(error, fromCache);
        }
        return false;
    }

    @Override
    public final void onSuccess(Object response) {
        // The response must be a ZonesHolder; anything else throws ClassCastException, even when
        // the delegate is null.
        ZonesHolder holder = (ZonesHolder) response;
        ResultCallback delegate = this.delegate;
        if (delegate != null) {
            FcmPushResponse resp = new FcmPushResponse();
            resp.error = holder.schema;
            delegate.onSuccess(resp);
        }
    }
}
