/*
 * Always fails: every therm mode request reaching this handler throws
 * UnsupportedOperationException, so no result or follow-up action is produced, and code
 * dispatching this action must be ready for that exception.
 */
package com.dordatix.base.netflux.actions.handlers.simulation.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.homes.home.SetThermModeAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class SetThermModeSimulationHandler implements ActionHandler<Home,SetThermModeAction> {

	@Override
	public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home state, SetThermModeAction action,
			Action<?> parentAction) {
		throw new UnsupportedOperationException("No way to locally access/update a home's therm mode at the time of coding.");
	}

}
