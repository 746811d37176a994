/*
 * Receives the all-homes response started by HomesDataTask. It dispatches the parsed AccountSource
 * as HomeListParameters with a null home id, then releases the hold the task acquired.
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

public final class HomeDataAllCallback implements ResultCallback {
    public final HomesDataTask parent;
    public final ModelActionDispatcher responder;
    public final TrackedValue context;

    public HomeDataAllCallback(HomesDataTask parent, ModelDispatcher responder,
                               TrackedValue context) {
        this.parent = parent;
        this.responder = responder;
        this.context = context;
    }

    @Override
    public final void onSuccess(final Object accountSourceZonesHolder) {
        // Expects the holder's value to be an AccountSource, or the cast throws.
        final AccountSource result = (AccountSource) ((ZonesHolder) accountSourceZonesHolder).value;
        if (result != null) {
            // Passes null as the home id, where HomeDataCallback passes the id that was requested.
            responder.dispatch(new HomeListParameters(result, null), context.getCallbacks());
        }

        // Also runs when the result is null, so the acquire in HomesDataTask is always balanced.
        context.getCallbacks().release();
    }

    @Override
    public final boolean onError(final ApiError apiError, final boolean connectionError) {
        // The error is reported, the hold is released, and the dispatcher's retry decision is
        // returned.
        boolean canRetry = responder.reportError(context, apiError, false);
        context.getCallbacks().release();
        return canRetry;
    }
}
