/*
 * Removes a room from the home state once the server has confirmed the deletion, filtering out
 * each room whose id equals the received id and building a new Home with the rest. Unlike adding
 * or editing, a null room list stays null here.
 */
package com.dordatix.legacy.base.netflux.action.handlers.room;

import com.dordatix.legacy.base.netflux.action.actions.room.RemoveRoomHomeReceiveAction;
import com.dordatix.legacy.base.netflux.models.Home;
import com.dordatix.legacy.base.netflux.models.Room;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public class RemoveRoomHomeReceiveActionHandler implements ActionHandler<Home, RemoveRoomHomeReceiveAction>{

    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, final Home currentState, final RemoveRoomHomeReceiveAction action, Action<?> parentAction) {

        // Starting from the current list lets a null list pass through unchanged.
        ImmutableList<Room> newRooms = currentState.rooms();

        if(currentState.rooms() != null) {
            newRooms =  ImmutableList.copyOf(Collections2.filter(currentState.rooms(), new Predicate<Room>() {
                @Override
                public boolean apply(Room input) {
                    // Every room with that id is removed, and an id not in the list leaves the
                    // contents unchanged; for example, [A, B] with C removed stays [A, B].
                    return !action.getRoomId().equals(input.id());
                }
            }));
        }

        // A new Home is built even when nothing was removed.
        Home newState = currentState.toBuilder().rooms(newRooms).build();

        List<Action<?>> actionsToDispatch = new ArrayList<>();

        return new ActionResult<>(newState, actionsToDispatch);
    }
}
