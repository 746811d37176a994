/*
 * Simulates room creation by picking a fresh id from the existing room list. It emits a received
 * action with a new room built from that id and the action's name and type, while the list itself
 * is returned unchanged.
 */
package com.dordatix.base.netflux.actions.handlers.simulation.room;

import com.dordatix.base.model.room.Room;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.CreateRoomAction;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.CreateRoomReceivedAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.HashSet;
import java.util.Set;

public class CreateRoomSimulationHandler implements ActionHandler<ImmutableList<Room>, CreateRoomAction>
{
  @Override
  public ActionResult<ImmutableList<Room>> execute(final Dispatcher<?> dispatcher, final ImmutableList<Room> state, final CreateRoomAction action, final Action<?> parentAction)
  {
    // Collecting the ids first turns each probe in the loop below into a set lookup.
    final Set<String> usedIds = new HashSet<>();
    int n = 0;
    for (Room m : state)
    {
      usedIds.add(m.id());
    }

    // First "room_<n>" id not used yet
    String newId;
    // Example: with ids room_1 and room_2 the loop tries room_1 and room_2, then settles on
    // room_3. An empty list yields room_1, and gaps are reused, so a list holding only room_2
    // yields room_1.
    do
    {
      newId = "room_" + (++n);
    } while (usedIds.contains(newId));

    return new ActionResult<>(state, new CreateRoomReceivedAction(action.getHomeId(), Room.builder().id(newId).name(action.getName()).type(action.getRoomType()).build()));
  }
}
