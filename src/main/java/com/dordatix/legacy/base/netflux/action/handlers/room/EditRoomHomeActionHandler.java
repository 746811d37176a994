/*
 * Sends a room's edited name and type to the server for the current home, and once the server
 * accepts, dispatches a receive action so that a separate handler updates the state. execute
 * returns the current state unchanged right away, and the request listener reports errors and
 * completion later through the parent action's callback.
 */
package com.dordatix.legacy.base.netflux.action.handlers.room;

import com.dordatix.api.error.RequestError;
import com.dordatix.legacy.base.netflux.action.actions.room.EditRoomHomeAction;
import com.dordatix.legacy.base.netflux.action.actions.room.EditRoomHomeReceiveAction;
import com.dordatix.legacy.base.netflux.models.Home;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.request.api.HomeApi;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.Collections;

public class EditRoomHomeActionHandler implements ActionHandler<Home, EditRoomHomeAction> {

    private HomeApi homeApi;

    public EditRoomHomeActionHandler(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public ActionResult<Home> execute(final Dispatcher<?> dispatcher, final Home currentState, final EditRoomHomeAction action, final Action< ?> parentAction) {

        // Paired with the onFinish calls in both listener branches below.
        parentAction.callback().onStart();

        // The room id picks which room the server updates; name and type are the new values.
        homeApi.updateRoom(currentState.id(), action.getEditedRoom().id(), action.getEditedRoom().name(), action.getEditedRoom().type(), new GenericListener<GenericResponse<Void>>() {
            @Override public void onSuccess(GenericResponse<Void> response) {
                // The response body is Void, so the edited room from the action itself is what
                // gets stored.
                dispatcher.dispatchAction(new EditRoomHomeReceiveAction(currentState.id(), action.getEditedRoom()), parentAction.callback());
                parentAction.callback().onFinish();
            }

            @Override public boolean onFailure(RequestError error, boolean canTryAnotherHost) {
                // The single | runs onError on every failure; retry is true if either another host
                // is available or onError returns true.
                boolean retry = canTryAnotherHost | parentAction.callback().onError(action, error, canTryAnotherHost);
                parentAction.callback().onFinish();
                return dispatcher.broadcastError(parentAction, error, retry);
            }
        });

        // State stays as it is until the receive action arrives.
        return new ActionResult<>(currentState, Collections.<Action<?>>emptyList());
    }
}
