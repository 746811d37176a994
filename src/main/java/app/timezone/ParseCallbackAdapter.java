/*
 * Adapts a ScreenRouter.ResultListener to the ResultCallback shape used by the request wrapper. On
 * success it unwraps the ZonesHolder value and delivers it. On error it calls handleResult and
 * returns its answer.
 */
package app.timezone;

import api.error.ApiError;
import app.api.callback.ResultCallback;
import app.navigation.ScreenRouter;
import app.melrelix.ZonesHolder;

public final class ParseCallbackAdapter implements ResultCallback {
    public final ScreenRouter.ResultListener delegate;

    public ParseCallbackAdapter(ScreenRouter.ResultListener resultListener) {
        this.delegate = resultListener;
    }

    @Override
    public void onSuccess(Object result) {
        ScreenRouter.ResultListener resultListener = this.delegate;
        if (resultListener != null) {
            resultListener.deliver(((ZonesHolder) result).value);
        }
    }

    @Override
    public boolean onError(ApiError apiError, boolean handled) {
        ScreenRouter.ResultListener resultListener = this.delegate;
        // With no listener, successes are dropped and errors return false.
        if (resultListener != null) {
            return resultListener.handleResult(apiError, handled);
        }
        return false;
    }
}
