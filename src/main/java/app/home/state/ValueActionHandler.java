/*
 * Turns a ValueAction on one module into either a deferred send through DelayedResponder or an
 * immediate setHomeStatus call answered by HomeErrorListener. A tracker slot is acquired before
 * either path. The returned LoadResult carries the prepared state right away for OPTIMISTIC and
 * BUFFERED, and only the unchanged home for other modes.
 */
package app.home.state;

import androidx.annotation.NonNull;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.api.callback.ResultCallback;
import app.dispatch.ModuleCreator;
import app.dispatch2.ModelDispatcher;
import app.home.action.UpdateMode;
import app.home.action.ValueAction;
import app.home.model.HomeData;
import app.model.HandleValueS;
import app.melrelix.ZonesHolder;
import com.dordatix.base.homeapi.HomeApi;

/**
 * To send the home status requests to the server with buffered logic
 *
 */
public final class ValueActionHandler implements RequestFactory<HomeData, ValueAction> {

    public final HomeApi api;
    public final DelayedResponder scheduler;

    public ValueActionHandler(@NonNull HomeApi api, ModuleCreator creator) {
        this.api = api;
        this.scheduler = new DelayedResponder(creator);
    }

    @Override
    public final LoadResult create(@NonNull ModelDispatcher manager, @NonNull HomeData home, @NonNull ValueAction request, @NonNull TrackedValue trackedAction) {

        HandleValueS state = new HandleValueS(request.home);
        // Acquired before any branch, so on the immediate path the tracker stays busy until
        // HomeErrorListener releases it.
        trackedAction.getCallbacks().acquire();

        final Long moduleId = request.id;

        final HomeData homeData = request.home;
        ValueAction newAction;
        if (request.mode == UpdateMode.BUFFERED) {
            // The scheduled copy keeps the module id but carries IGNORED in place of BUFFERED.
            newAction = new ValueAction(homeData, moduleId, UpdateMode.IGNORED);

            // The scheduler keys on the identifier, so a BUFFERED action without one is rejected.
            if (request.identifier == null) {
                throw new IllegalArgumentException("Delayed action can't have null identifier.");
            }
            // schedule the action to be sent later
            scheduler.schedule(newAction, request.identifier, trackedAction);

        } else {

            ResultCallback updatesListener = new HomeErrorListener(manager, trackedAction, request, state);
            api.setHomeStatus(homeData, moduleId, updatesListener);
        }

        final UpdateMode mode = request.mode;
        // For example, PESSIMISTIC returns the current home here, and HomeErrorListener dispatches
        // the state only after a success with no status errors.
        if (!mode.equals(UpdateMode.OPTIMISTIC) && !mode.equals(UpdateMode.BUFFERED)) {
            return new LoadResult<>(home);
        }
        return new LoadResult<>(home, state);

    }
}
