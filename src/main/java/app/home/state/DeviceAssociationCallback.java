/*
 * Finishes a device association started by AssociateDeviceTask. On success it dispatches a new
 * HomeOptionsAction, the request type HomesDataTask handles. On error it reports the ApiError
 * through the dispatcher.
 */
package app.home.state;

import api.error.ApiError;

import app.action.TrackedValue;
import app.api.callback.ResultCallback;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.home.action.HomeOptionsAction;

public final class DeviceAssociationCallback implements ResultCallback {
    public final ModelActionDispatcher responder;
    public final TrackedValue context;

    public DeviceAssociationCallback(ModelDispatcher responder, TrackedValue context) {
        this.responder = responder;
        this.context = context;
    }

    @Override
    public void onSuccess(Object result) {
        responder.dispatch(new HomeOptionsAction(), context.getCallbacks());
        // Released after the dispatch, matching the acquire in AssociateDeviceTask. The error path
        // releases after reporting.
        context.getCallbacks().release();
    }

    @Override
    public boolean onError(ApiError apiError, boolean connectionError) {
        // The dispatcher's retry decision is returned to the HTTP layer.
        boolean canRetry = responder.reportError(context, apiError, false);
        context.getCallbacks().release();
        return canRetry;
    }
}
