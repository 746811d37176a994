/*
 * Handles a home-status response. It dispatches a DeviceSyncRequest and a HomeStatusReceivedAction
 * for the requested home in one batch. When the request asked for embedded errors, it also reports
 * the response's status errors as a SyncError. Transport errors are reported through the
 * dispatcher, and both paths release the context hold taken by HomeStatusTask.
 */
package app.home.state;

import api.error.ApiError;

import app.action.TrackedValue;
import app.api.callback.ResultCallback;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.home.action.DeviceSyncRequest;
import app.home.action.GetHomeStatusAction;
import app.home.action.HomeStatusReceivedAction;
import app.home.model2.HomeStatus;
import app.melrelix.ZonesHolder;

import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.base.model.syncerror.SyncError;
import com.google.common.collect.ImmutableList;

public final class HomeStatusCallback implements ResultCallback {
    public final ModelActionDispatcher responder;
    /**
     * The originating request. It supplies the home id and whether embedded errors are raised.
     */
    public final GetHomeStatusAction homeStatusFilter;
    public final TrackedValue context;

    public HomeStatusCallback(ModelDispatcher responder,
                              GetHomeStatusAction filter,
                              TrackedValue context) {
        this.responder = responder;
        this.homeStatusFilter = filter;
        this.context = context;
    }

    @Override
    public final void onSuccess(final Object homeStatusZonesHolder) {
        final HomeStatus result = (HomeStatus) ((ZonesHolder) homeStatusZonesHolder).value;
        if (result != null) {
            // Both actions go out in one dispatchAll call, in list order: the sync request, then
            // the received action.
            final ImmutableList actions = ImmutableList.of(new DeviceSyncRequest(result,
                    homeStatusFilter.getHomeId()), new HomeStatusReceivedAction(homeStatusFilter.getHomeId()));
            responder.dispatchAll(actions, context.getCallbacks());

            // Status errors are reported only after both actions have been dispatched.
            if (homeStatusFilter.isRaisingEmbeddedErrors()) {
                final ImmutableList<StatusError> statusErrors = result.getStatusErrors();
                if (statusErrors != null && !statusErrors.isEmpty()) {
                    responder.reportError(context, new SyncError(statusErrors), false);
                }
            }
        }

        // Released even when the result is null.
        context.getCallbacks().release();
    }

    @Override
    public final boolean onError(final ApiError apiError, final boolean connectionError) {
        boolean canRetry = responder.reportError(context, apiError, false);
        context.getCallbacks().release();
        return canRetry;
    }
}
