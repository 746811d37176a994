/*
 * Removes access to a home by filtering that home out of the base data read from the notifier,
 * then passing the new data on in an update action while returning the home state unchanged. If no
 * base data is available, it logs and returns the state with no follow-up action.
 */
package com.dordatix.base.netflux.actions.handlers.simulation.home;

import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.UpdateBaseDataAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.RemoveUserAccessFromHomeAction;
import com.dordatix.base.netflux.notifier.BaseDataNotifier;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

public class RemoveUserAccessFromHomeSimulationHandler implements
ActionHandler<Home,RemoveUserAccessFromHomeAction> {

	/**
	 * The base data is read from this notifier on each execution, not cached.
	 */
	private final BaseDataNotifier baseDataNotifier;
	
	public RemoveUserAccessFromHomeSimulationHandler(BaseDataNotifier baseDataNotifier) {
		this.baseDataNotifier = baseDataNotifier;
	}
	
	@Override
	public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home state,
			RemoveUserAccessFromHomeAction action, Action<?> parentAction) {
		
		BaseData baseData = this.baseDataNotifier.get();

		String homeId = action.getHomeId();
		
		if (baseData == null) {
            Logger.c("Couldn't retrieve base data.");
            return new ActionResult<Home>(state);
        }

		ImmutableList.Builder<Home> homeListBuilder = ImmutableList.builder();
		for (Home home : baseData.homeList()) {
		    // Homes with other ids keep their order; every entry matching the id is removed, and
		    // an unknown id leaves the list as it was.
		    if(!homeId.equals(home.id())) {
		        homeListBuilder.add(home);
		    }
		}
		
		return new ActionResult<Home>(state, new UpdateBaseDataAction(baseData.toBuilder()
		        .homeList(homeListBuilder.build())
		        .build()));
	}

}
