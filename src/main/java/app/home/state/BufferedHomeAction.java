/*
 * Turns a HomeAction into either a deferred send through DelayedResponder or an immediate
 * setHomeData call whose answer goes to a PessimisticUpdateListener. A tracker slot is acquired
 * before either path, and on the immediate path the listener releases it once the server answers.
 */
package app.home.state;

import androidx.annotation.NonNull;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.api.callback.ResultCallback;
import app.dispatch.ModuleCreator;
import app.dispatch2.ModelDispatcher;
import app.home.action.HomeAction;
import app.home.action.UpdateMode;
import app.home.model.HomeData;
import app.model.HandleValueS;
import app.melrelix.ZonesHolder;
import com.dordatix.base.homeapi.HomeApi;

/**
 * To send the home data update request to the server
 */
public final class BufferedHomeAction implements RequestFactory<HomeData, HomeAction> {

    public final HomeApi api;
    public final DelayedResponder scheduler;

    public BufferedHomeAction(@NonNull HomeApi api, ModuleCreator creator) {
        this.api = api;
        this.scheduler = new DelayedResponder(creator);
    }

    @Override
    public final LoadResult create(@NonNull ModelDispatcher manager, @NonNull HomeData home, @NonNull HomeAction request, @NonNull TrackedValue trackedAction) {

        HandleValueS state = new HandleValueS(request.home);
        trackedAction.getCallbacks().acquire();

        final HomeData homeData = request.home;
        HomeAction newAction;
        if (request.mode == UpdateMode.BUFFERED) {
            // The scheduled copy carries the same home but IGNORED in place of BUFFERED.
            newAction = new HomeAction(homeData, UpdateMode.IGNORED);

            // The identifier keys the scheduled send, so a BUFFERED action without one is
            // rejected.
            if (request.identifier == null) {
                throw new IllegalArgumentException("Delayed action can't have null identifier.");
            }
            // schedule the action to be sent later
            scheduler.schedule(newAction, request.identifier, trackedAction);

        } else {
            ResultCallback updatesListener = new PessimisticUpdateListener(request, manager, state, trackedAction);
            api.setHomeData(homeData, updatesListener);

        }

        final UpdateMode mode = request.mode;
        // OPTIMISTIC and BUFFERED return the prepared state right away, while other modes such as
        // PESSIMISTIC keep the current home, and PessimisticUpdateListener dispatches the state
        // once the server succeeds.
        if (mode != UpdateMode.OPTIMISTIC && mode != UpdateMode.BUFFERED) {
            return new LoadResult<>(home);
        }
        return new LoadResult<>(home, state);
    }
}
