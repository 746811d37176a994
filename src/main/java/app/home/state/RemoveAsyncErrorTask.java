/*
 * Removes status errors from a module's sync state locally, with no network call. Given a specific
 * error, it rebuilds the set without that entry. Given a null error, it clears the set. The
 * updated state is returned at once in the LoadResult.
 */
package app.home.state;

import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.logger.Logger;
import com.google.common.collect.ImmutableSet;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.action.RemoveAsyncErrorAction;
import app.sync.ManageModuleIntent;
import app.sync.SyncState;

public final class RemoveAsyncErrorTask
        implements RequestFactory<SyncState, RemoveAsyncErrorAction> {
    public RemoveAsyncErrorTask() {
        super();
    }

    @Override
    public LoadResult<SyncState> create(ModelDispatcher dispatcher,
                                        SyncState target,
                                        RemoveAsyncErrorAction loadRequest,
                                        TrackedValue context) {
        StatusError error = loadRequest.error;

        // Starts from a builder copy of the target, so building it unchanged gives an equivalent
        // state when nothing is removed.
        ManageModuleIntent.ManageModuleIntentBuilder result = target.progress();

        if (error != null) {
            // An empty set leaves nothing to remove; the target is rebuilt as-is and a message is
            // logged.
            if (!target.statusErrors().isEmpty()) {
                ImmutableSet.Builder<StatusError> resultErrors = ImmutableSet.builder();
                boolean found = false;
                for (StatusError internalError : target.statusErrors()) {
                    // Matching uses equals. For example, errors {A, B} with A given leave {B}.
                    if (!internalError.equals(error)) {
                        resultErrors.add(internalError);
                    } else {
                        found = true;
                    }
                }
                // The set is replaced only when a match was found. Otherwise it is kept and the
                // miss is logged.
                if (found) {
                    result.statusErrors(resultErrors.build());
                } else {
                    Logger.log("Could not find this async error in Module. " +
                            "You may have already removed it.");
                }
            } else {
                Logger.log("Async error set of Module is empty. Can't remove any async error from it.");
            }
        } else {
            // A null error means clear all, so the set becomes empty.
            ImmutableSet.Builder<StatusError> resultErrors = ImmutableSet.builder();
            result.statusErrors(resultErrors.build());
        }

        return new LoadResult<>(result.build());
    }
}
