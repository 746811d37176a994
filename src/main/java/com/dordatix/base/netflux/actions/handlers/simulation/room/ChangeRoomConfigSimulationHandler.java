/*
 * Simulates a room configuration change. The room state comes back unchanged, together with an
 * update action whose room is a copy of the current one with id, name and type taken from the
 * action.
 */
package com.dordatix.base.netflux.actions.handlers.simulation.room;

import com.dordatix.base.model.room.Room;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.room.ChangeRoomConfigAction;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.room.UpdateRoomAsyncAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class ChangeRoomConfigSimulationHandler implements ActionHandler<Room, ChangeRoomConfigAction>
{

  @Override
  public ActionResult<Room> execute(final Dispatcher<?> dispatcher, final Room state, final ChangeRoomConfigAction action,
                                    final Action<?> parentAction)
  {
    // The id is overwritten from the action as well, so the emitted room carries
    // action.getRoomId() even if the state given to this handler has another id. All other fields
    // keep their current values.
    return new ActionResult<>(state,
                              new UpdateRoomAsyncAction(action.getHomeId(),
                                                        state.toBuilder().id(action.getRoomId()).name(action.getName()).type(action
                                                                                                                                 .getRoomType())
                                                            .build()));

  }
}
