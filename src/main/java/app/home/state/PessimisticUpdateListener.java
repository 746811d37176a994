/*
 * Receives the server answer to a setHomeData call made by BufferedHomeAction for modes other than
 * BUFFERED. On success a PESSIMISTIC request dispatches its prepared state, and errors other than
 * NothingToModify go to the dispatcher. Unlike HomeErrorListener, it does not inspect the success
 * body for status errors.
 */
package app.home.state;

import androidx.annotation.NonNull;

import app.action.TrackedValue;
import app.api.callback.ResultCallback;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.home.action.HomeAction;
import app.home.action.UpdateMode;
import app.model.HandleValueS;
import app.melrelix.ZonesHolder;
import api.error.ApiError;
import api.error.ApiErrorCode;
import com.dordatix.logger.Logger;

/**
 * To know if the server response to pessimistic update request is an error or not
 *
 */
public final class PessimisticUpdateListener implements ResultCallback<ZonesHolder> {

    /**
     * The original request
     */
    public final HomeAction request;

    /**
     * To update the state store
     */
    public final ModelActionDispatcher manager;

    /**
     * The mutable state store
     */
    public final HandleValueS state;

    /**
     * To track the transaction
     */
    public final TrackedValue trackedAction;

    public PessimisticUpdateListener(@NonNull HomeAction request, @NonNull ModelDispatcher manager, @NonNull HandleValueS state, @NonNull TrackedValue trackedAction) {
        this.request = request;
        this.manager = manager;
        this.state = state;
        this.trackedAction = trackedAction;
    }

    @Override
    public final boolean onError(@NonNull ApiError error, boolean retried) {

        boolean retry;
        // NothingToModify is only logged and returns true without being reported.
        if (error.code.equals(ApiErrorCode.NothingToModify)) {
            Logger.warn("NothingToModify error response. Unnecessary request");
            retry = true;
        } else {
            retry = manager.reportError(trackedAction, error, false);
        }

        // The slot is released on errors too, balancing the acquire in BufferedHomeAction.
        trackedAction.getCallbacks().release();

        return retry;
    }

    @Override
    public final void onSuccess(ZonesHolder value) {

        // OPTIMISTIC requests already had their state returned by BufferedHomeAction, so only
        // PESSIMISTIC dispatches here.
        if (request.mode.equals(UpdateMode.PESSIMISTIC)) {
            manager.dispatch(state, trackedAction.getCallbacks());
        }

        // Released after any dispatch, so the tracker stays busy until the state is applied.
        trackedAction.getCallbacks().release();
    }
}
