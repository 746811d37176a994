/*
 * Simulates room deletion by returning the home unchanged and emitting a DeleteRoomReceivedAction
 * built from the action's home and room identifiers. Removal happens in whichever handler
 * processes that follow-up.
 */
package com.dordatix.base.netflux.actions.handlers.simulation.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.DeleteRoomAction;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.DeleteRoomReceivedAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class DeleteRoomSimulationHandler implements ActionHandler<Home, DeleteRoomAction> {
    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home home, DeleteRoomAction action, Action<?> initialAction) {

        // Nothing checks here that the room exists; the ids are forwarded exactly as given.
        return new ActionResult<>(home,
                new DeleteRoomReceivedAction(action.getHomeId(), action.getRoomId()));
    }
}
