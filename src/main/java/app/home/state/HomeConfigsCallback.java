/*
 * Handles the home-configs response requested by HomeConfigsTask. The home inside the parsed
 * HomeStatus is normalized by HomeNormalizer and dispatched together with its status errors. When
 * no home came back but status errors did, those errors are reported as a SyncError instead. Each
 * outcome, including a null result, releases the context hold once.
 */
package app.home.state;

import api.error.ApiError;

import app.action.TrackedValue;
import app.api.callback.ResultCallback;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.home.model2.HomeStatus;
import app.model.ItemsValue;
import app.melrelix.ZonesHolder;

import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.base.model.syncerror.SyncError;
import com.google.common.collect.ImmutableList;

public final class HomeConfigsCallback implements ResultCallback {
    public final ModelActionDispatcher responder;
    public final TrackedValue context;

    public HomeConfigsCallback(ModelDispatcher responder, TrackedValue context) {
        this.responder = responder;
        this.context = context;
    }

    @Override
    public final void onSuccess(final Object homeStatusZonesHolder) {
        // Expects the holder's value to be a HomeStatus, or the cast throws.
        final HomeStatus homeStatus = (HomeStatus) ((ZonesHolder) homeStatusZonesHolder).value;
        if (homeStatus != null) {
            final ImmutableList<StatusError> statusErrors = homeStatus.getStatusErrors();
            HomeData updatedHome = homeStatus.getHome();
            if (updatedHome != null) {
                updatedHome = HomeNormalizer.normalizeHome(updatedHome);
            }
            // No home and non-empty errors gives a SyncError report. A present home is dispatched
            // even if errors exist. No home and no errors dispatches nothing and only releases.
            if ((updatedHome == null) && (statusErrors != null) && !statusErrors.isEmpty()) {
                responder.reportError(context, new SyncError(statusErrors), false);
            } else if (updatedHome != null) {
                responder.dispatch(new ItemsValue(updatedHome, statusErrors), context.getCallbacks());
            }
        }

        // Runs on every success path, pairing with the acquire in HomeConfigsTask.
        context.getCallbacks().release();
    }

    @Override
    public final boolean onError(final ApiError apiError, final boolean connectionError) {
        boolean canRetry = responder.reportError(context, apiError, false);
        context.getCallbacks().release();
        return canRetry;
    }
}
