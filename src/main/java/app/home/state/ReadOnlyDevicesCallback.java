/*
 * Handles the read-only devices response requested by HomeStatusTask for the read-only home id. It
 * dispatches the parsed ReadOnlyDevices as a HomeSyncRequest. Errors are reported through the
 * dispatcher, and both paths release the hold the task acquired.
 */
package app.home.state;

import api.error.ApiError;

import app.action.TrackedValue;
import app.api.callback.ResultCallback;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.home.action.HomeSyncRequest;
import app.home.model2.ReadOnlyDevices;
import app.melrelix.ZonesHolder;

public final class ReadOnlyDevicesCallback implements ResultCallback {
    public final ModelActionDispatcher responder;
    public final TrackedValue context;

    public ReadOnlyDevicesCallback(ModelDispatcher responder, TrackedValue context) {
        this.responder = responder;
        this.context = context;
    }

    @Override
    public final void onSuccess(final Object readOnlyDevicesZonesHolder) {
        // Expects the holder's value to be ReadOnlyDevices. A null value skips the dispatch but
        // still releases the hold.
        final ReadOnlyDevices result = (ReadOnlyDevices) ((ZonesHolder) readOnlyDevicesZonesHolder).value;
        if (result != null) {
            responder.dispatch(new HomeSyncRequest(result), context.getCallbacks());
        }
        context.getCallbacks().release();
    }

    @Override
    public final boolean onError(final ApiError apiError, final boolean connectionError) {
        boolean canRetry = responder.reportError(context, apiError, false);
        context.getCallbacks().release();
        return canRetry;
    }
}
