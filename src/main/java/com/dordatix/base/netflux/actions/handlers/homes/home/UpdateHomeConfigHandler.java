/*
 * Returns, as the new home state, whatever BaseUpdater.updateHomeConfig builds from the current
 * home and the action's config home data. It runs synchronously, makes no remote call and adds no
 * follow-up action to the result.
 */
package com.dordatix.base.netflux.actions.handlers.homes.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateHomeConfigAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class UpdateHomeConfigHandler implements ActionHandler<Home, UpdateHomeConfigAction> {

  @Override
  public ActionResult<Home> execute(Dispatcher<?> pDispatcher, Home pState, UpdateHomeConfigAction pAction, final Action<?> runningAction) {
    return new ActionResult<>(BaseUpdater.updateHomeConfig(pState, pAction.getConfigHomeData()));
  }
}
