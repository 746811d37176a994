/*
 * Handles removing a module from a room by returning the home state untouched, paired with a
 * received action built from only the request's home id and module id; no check is made here that
 * the module or room exists.
 */
package com.dordatix.base.netflux.actions.handlers.simulation.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.homes.home.RemoveModuleFromRoomAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.RemoveModuleFromRoomReceivedAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class RemoveModuleFromRoomSimulationHandler implements ActionHandler<Home,RemoveModuleFromRoomAction> {

    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home state, RemoveModuleFromRoomAction action,
            Action<?> parentAction) {

        return new ActionResult<Home>(state,
                new RemoveModuleFromRoomReceivedAction(action.getHomeId(), action.getModuleId()));
    }
}
