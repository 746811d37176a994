/*
 * Receives a single-home response started by HomesDataTask. It dispatches the parsed AccountSource
 * as HomeListParameters tagged with the requested home id, then releases the hold the task
 * acquired.
 */
package app.home.state;

import api.error.ApiError;

import app.action.TrackedValue;
import app.api.callback.ResultCallback;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.home.action.HomeListParameters;
import app.home.model2.AccountSource;
import app.melrelix.ZonesHolder;

public final class HomeDataCallback implements ResultCallback {
    public final HomesDataTask parent;
    public final ModelActionDispatcher responder;
    public final TrackedValue context;
    /**
     * The id from the original request, copied into HomeListParameters.
     */
    public final String homeId;

    public HomeDataCallback(HomesDataTask parent, ModelDispatcher responder,
                            TrackedValue context, String homeId) {
        this.parent = parent;
        this.responder = responder;
        this.context = context;
        this.homeId = homeId;
    }

    @Override
    public final void onSuccess(final Object accountSourceZonesHolder) {
        // Expects the holder's value to be an AccountSource, or the cast throws.
        final AccountSource result = (AccountSource) ((ZonesHolder) accountSourceZonesHolder).value;
        if (result != null) {
            responder.dispatch(new HomeListParameters(result, homeId), context.getCallbacks());
        }

        // Released whether or not a result arrived, balancing the acquire in HomesDataTask.
        context.getCallbacks().release();
    }

    @Override
    public final boolean onError(final ApiError apiError, final boolean connectionError) {
        // The error is reported, the hold is released, and the retry decision goes back to the
        // caller.
        boolean canRetry = responder.reportError(context, apiError, false);
        context.getCallbacks().release();
        return canRetry;
    }
}
