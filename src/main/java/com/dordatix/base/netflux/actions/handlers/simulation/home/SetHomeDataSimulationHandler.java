/*
 * Passes requested home data on without applying it: the current state is returned as is, together
 * with a sync update action holding the request's home data, leaving any change to whatever
 * handles that follow-up action.
 */
package com.dordatix.base.netflux.actions.handlers.simulation.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.SetHomeDataAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateHomeSyncAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class SetHomeDataSimulationHandler implements ActionHandler<Home,SetHomeDataAction> {

	@Override
	public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home state, SetHomeDataAction action,
			Action<?> parentAction) {
		return new ActionResult<Home>(state,
				new UpdateHomeSyncAction(action.getHomeData()));
	}

}
