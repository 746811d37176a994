/*
 * Asks the server to add a room to the current home, and on success dispatches a receive action so
 * that a second handler changes the state. execute returns the unchanged state at once. The
 * request listener runs later and reports errors and completion through the parent action's
 * callback.
 */
package com.dordatix.legacy.base.netflux.action.handlers.room;

import com.dordatix.api.error.RequestError;
import com.dordatix.legacy.base.netflux.action.actions.room.AddRoomHomeAction;
import com.dordatix.legacy.base.netflux.action.actions.room.AddRoomHomeReceiveAction;
import com.dordatix.legacy.base.netflux.models.Home;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.request.api.HomeApi;
import com.dordatix.legacy.base.request.api.models.AddRoomResult;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.Collections;

public class AddRoomHomeActionHandler implements ActionHandler<Home, AddRoomHomeAction> {

    private HomeApi homeApi;

    public AddRoomHomeActionHandler(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public ActionResult<Home> execute(final Dispatcher<?> dispatcher, final Home currentState, final AddRoomHomeAction action, final Action< ?> parentAction) {

        // onStart fires before the request is sent, and onFinish fires later in both listener
        // branches, so the two calls always come as a pair.
        parentAction.callback().onStart();

        homeApi.addRoom(currentState.id(), action.getRoom().name(), action.getRoom().type(), new GenericListener<GenericResponse<AddRoomResult>>() {
            @Override public void onSuccess(GenericResponse<AddRoomResult> response) {
                // The action's room is copied with the id taken from the response body's roomId,
                // so the stored room carries the server's id.
                dispatcher.dispatchAction(new AddRoomHomeReceiveAction(currentState.id(), action.getRoom().toBuilder().id(response.body().roomId()).build()), parentAction.callback());
                parentAction.callback().onFinish();
            }

            @Override public boolean onFailure(RequestError error, boolean canTryAnotherHost) {
                // The single | evaluates both sides, so onError runs on every failure; retry is
                // true if another host can be tried or onError returns true.
                boolean retry = canTryAnotherHost | parentAction.callback().onError(action, error, canTryAnotherHost);
                parentAction.callback().onFinish();
                return dispatcher.broadcastError(parentAction, error, retry);
            }
        });

        // No state change or follow-up actions here, because the home changes only when the
        // receive action is handled.
        return new ActionResult<>(currentState, Collections.<Action<?>>emptyList());
    }
}
