/*
 * Asks the server to delete one room, by id, from the current home, and on success dispatches a
 * receive action so that another handler drops the room from the state. execute itself returns the
 * state unchanged, and the request listener later reports errors and completion through the parent
 * action's callback.
 */
package com.dordatix.legacy.base.netflux.action.handlers.room;

import com.dordatix.api.error.RequestError;
import com.dordatix.legacy.base.netflux.action.actions.room.RemoveRoomHomeAction;
import com.dordatix.legacy.base.netflux.action.actions.room.RemoveRoomHomeReceiveAction;
import com.dordatix.legacy.base.netflux.models.Home;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.request.api.HomeApi;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.Collections;

public class RemoveRoomHomeActionHandler implements ActionHandler<Home, RemoveRoomHomeAction>{

    private HomeApi homeApi;

    public RemoveRoomHomeActionHandler(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public ActionResult<Home> execute(final Dispatcher<?> dispatcher, final Home currentState, final RemoveRoomHomeAction action, final Action< ?> parentAction) {

        // onStart pairs with the onFinish called in each listener branch.
        parentAction.callback().onStart();

        homeApi.removeRoom(currentState.id(), action.getRoomId(), new GenericListener<GenericResponse<Void>>() {
            @Override public void onSuccess(GenericResponse<Void> response) {
                // Only the room id travels on, since the response body is Void.
                dispatcher.dispatchAction(new RemoveRoomHomeReceiveAction(currentState.id(), action.getRoomId()), parentAction.callback());
                parentAction.callback().onFinish();
            }

            @Override public boolean onFailure(RequestError error, boolean canTryAnotherHost) {
                // The single | still calls onError when another host can be tried; retry is true
                // if either side is true.
                boolean retry = canTryAnotherHost | parentAction.callback().onError(action, error, canTryAnotherHost);
                parentAction.callback().onFinish();
                // The listener's return value is whatever broadcastError returns.
                return dispatcher.broadcastError(parentAction, error, retry);
            }
        });

        // Removal in the state happens only after the server confirms it.
        return new ActionResult<>(currentState, Collections.<Action<?>>emptyList());
    }
}
