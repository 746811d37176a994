/*
 * Applies a successful room add to the home state by building a copy of the Home whose room list
 * is the old list plus the received room at the end. No further actions follow.
 */
package com.dordatix.legacy.base.netflux.action.handlers.room;

import com.dordatix.legacy.base.netflux.action.actions.room.AddRoomHomeReceiveAction;
import com.dordatix.legacy.base.netflux.models.Home;
import com.dordatix.legacy.base.netflux.models.Room;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public class AddRoomHomeReceiveActionHandler implements ActionHandler<Home, AddRoomHomeReceiveAction> {

    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home currentState, AddRoomHomeReceiveAction action, Action<?> parentAction) {

        Home newState;

        // A null room list becomes a list holding just the new room; for example, rooms [A, B]
        // plus C gives [A, B, C], and null plus C gives [C].
        if (currentState.rooms() == null) {
            newState = currentState.toBuilder().rooms(new ImmutableList.Builder<Room>().add(action.getRoom()).build()).build();
        } else {
            newState = currentState.toBuilder().rooms(new ImmutableList.Builder<Room>().addAll(currentState.rooms()).add(action.getRoom()).build()).build();
        }

        // Empty because nothing more needs dispatching.
        List<Action<?>> actionsToDispatch = new ArrayList<>();

        return new ActionResult<>(newState, actionsToDispatch);
    }
}
