/*
 * Relays scenario updates: the home state is returned untouched, paired with a received action
 * holding the request's scenarios. No validation or merging happens here, and any change to the
 * home is left to wherever that action is handled.
 */
package com.dordatix.base.netflux.actions.handlers.simulation.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateScenariosAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateScenariosReceivedAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class UpdateScenariosSimulationHandler implements ActionHandler<Home,UpdateScenariosAction> {

	@Override
	public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home state, UpdateScenariosAction action,
			Action<?> parentAction) {
		return new ActionResult<Home>(state,
				new UpdateScenariosReceivedAction(action.getHomeScenarios()));
	}
}
