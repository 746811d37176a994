/*
 * Replaces a room in the home state after a successful edit by dropping every room with the edited
 * room's id and then appending the edited room. Because of this, an edited room moves to the end
 * of the list, for example [A, B, C] with B edited becomes [A, C, B'].
 */
package com.dordatix.legacy.base.netflux.action.handlers.room;

import com.dordatix.legacy.base.netflux.action.actions.room.EditRoomHomeReceiveAction;
import com.dordatix.legacy.base.netflux.models.Home;
import com.dordatix.legacy.base.netflux.models.Room;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

import java.util.Collections;

public class EditRoomHomeReceiveActionHandler implements ActionHandler<Home, EditRoomHomeReceiveAction> {

    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, final Home currentState, final EditRoomHomeReceiveAction action, Action<?> parentAction) {

        ImmutableList<Room> newRooms = null;

        // With a null room list, filtering is skipped and newRooms stays null, which the next step
        // turns into a list holding only the edited room.
        if(currentState.rooms() != null) {
            newRooms =  ImmutableList.copyOf(Collections2.filter(currentState.rooms(), new Predicate<Room>() {
                @Override
                public boolean apply(Room input) {
                    // Every room sharing the edited id is removed, so duplicates collapse into the
                    // single edited room.
                    return !action.getEditedRoom().id().equals(input.id());
                }
            }));
        }

        // The edited room replaces the old one and is appended at the end
        newRooms =  newRooms != null ?  new ImmutableList.Builder<Room>().addAll(newRooms).add(action.getEditedRoom()).build() : new ImmutableList.Builder<Room>().add(action.getEditedRoom()).build();

        // A new Home is built from a copy of the current one, with only the room list replaced.
        Home newState = currentState.toBuilder().rooms(newRooms).build();

        return new ActionResult<>(newState, Collections.<Action<?>>emptyList());
    }


}
