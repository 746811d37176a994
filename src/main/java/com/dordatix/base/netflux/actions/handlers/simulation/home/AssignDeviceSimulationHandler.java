/*
 * Handles the assign-device action in simulation mode by refusing it: execute always throws
 * UnsupportedOperationException, so every dispatch of this action fails.
 */
package com.dordatix.base.netflux.actions.handlers.simulation.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.homes.home.AssignDeviceAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class AssignDeviceSimulationHandler implements ActionHandler<Home, AssignDeviceAction> {

    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home home, AssignDeviceAction action, Action<?> initialAction) {

        // No state change or follow-up action is produced; the caller gets the exception instead
        // of a result.
        throw new UnsupportedOperationException("No way to locally add an unknown device to a home's knowing just its identifier at the time of coding.");
    }
}
