/*
 * Receives the server answer to a setHomeStatus call made by ValueActionHandler. Status errors in
 * a successful body are reported as a SyncError, and otherwise a PESSIMISTIC request has its
 * prepared state dispatched only now. Every callback releases the tracker slot that
 * ValueActionHandler acquired before the request.
 */
package app.home.state;

import androidx.annotation.NonNull;

import api.error.ApiError;
import api.error.ApiErrorCode;
import app.action.Tracker;
import app.action.TrackedValue;
import app.api.callback.ResultCallback;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.home.action.UpdateMode;
import app.home.action.ValueAction;
import app.home.model2.HomeStatus;
import app.model.HandleValueS;
import app.melrelix.ZonesHolder;
import com.dordatix.base.model.syncerror.SyncError;
import com.dordatix.logger.Logger;

/**
 * To handle error in case of a {@link ValueAction}
 */
public final class HomeErrorListener implements ResultCallback<ZonesHolder> {

    public final ValueAction request;
    public final HandleValueS state;
    public final TrackedValue transaction;
    public final ModelActionDispatcher manager;

    public HomeErrorListener(ModelDispatcher manager, TrackedValue transaction, ValueAction request, HandleValueS state) {
        this.manager = manager;
        this.transaction = transaction;
        this.request = request;
        this.state = state;
    }

    @Override
    public final boolean onError(@NonNull ApiError error, boolean retried) {

        boolean retry;
        // NothingToModify is only logged, not reported, and the method returns true.
        if (error.code.equals(ApiErrorCode.NothingToModify)) {
            Logger.warn("NothingToModify error response. Unnecessary request");
            retry = true;
        } else {
            // Any other error goes to the dispatcher, whose answer becomes the return value.
            retry = manager.reportError(transaction, error, false);
        }

        // The slot is released on every error path as well, balancing the acquire in
        // ValueActionHandler.
        transaction.getCallbacks().release();

        return retry;
    }

    @Override
    public final void onSuccess(ZonesHolder holder) {

        // A null value, or a null or empty error list, counts as a clean success.
        final HomeStatus value = (HomeStatus) holder.value;
        if (value != null && value.getStatusErrors() != null && !value.getStatusErrors().isEmpty()) {

            final SyncError syncError = new SyncError(value.getStatusErrors());
            manager.reportError(transaction, syncError, false);

        } else if (request.mode.equals(UpdateMode.PESSIMISTIC)) {

            // Only PESSIMISTIC requests apply their state here, because ValueActionHandler already
            // returned it for OPTIMISTIC and BUFFERED.
            Tracker callbacks = transaction.getCallbacks();
            manager.dispatch(state, callbacks);
        }

        transaction.getCallbacks().release();
    }
}
