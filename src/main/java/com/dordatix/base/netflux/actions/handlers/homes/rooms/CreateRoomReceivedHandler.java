/*
 * Appends the room carried by a CreateRoomReceivedAction to the end of the room list and returns a
 * new immutable list, leaving the old state as it was. Ids are not compared, so a room already in
 * the list is added again as another entry.
 */
package com.dordatix.base.netflux.actions.handlers.homes.rooms;

import com.dordatix.base.model.room.Room;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.CreateRoomReceivedAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CreateRoomReceivedHandler implements ActionHandler<ImmutableList<Room>, CreateRoomReceivedAction> {

    @Override
    public ActionResult<ImmutableList<Room>> execute(Dispatcher<?> dispatcher, ImmutableList<Room> state, CreateRoomReceivedAction action, Action<?> parentAction) {
        // A mutable copy is needed because ImmutableList cannot be appended to.
        // ImmutableList.copyOf then freezes the result and throws NullPointerException if the
        // received room is null.
        List<Room> mergedList = new LinkedList<Room>();
        mergedList.addAll(state);
        mergedList.add(action.getRoom());

        return new ActionResult<>(ImmutableList.copyOf(mergedList), Collections.<Action<?>>emptyList());
    }
}
