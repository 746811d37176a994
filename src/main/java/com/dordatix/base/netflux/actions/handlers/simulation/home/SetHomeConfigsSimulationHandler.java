/*
 * Forwards new home configurations without applying them: the state is returned unchanged,
 * alongside an update-config action wrapping the configurations from the request, so any change to
 * the home is left to wherever that follow-up action is handled.
 */
package com.dordatix.base.netflux.actions.handlers.simulation.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.SetHomeConfigsAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateHomeConfigAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class SetHomeConfigsSimulationHandler implements ActionHandler<Home,SetHomeConfigsAction> {

	@Override
	public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home state, SetHomeConfigsAction action,
			Action<?> parentAction) {

		return new ActionResult<Home>(state,
				new UpdateHomeConfigAction(action.getHomeConfigs()));
	}

}
