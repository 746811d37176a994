/*
 * Rebuilds the home with new extra data. BaseUpdater.updateExtraData receives the current data(),
 * the action's key and the action's data, and its result replaces data() through the home's
 * builder. Everything else is taken from toBuilder().
 */
package com.dordatix.base.netflux.actions.handlers.homes.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateHomeDataAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class UpdateHomeDataHandler implements ActionHandler<Home, UpdateHomeDataAction> {

  @Override
  public ActionResult<Home> execute(Dispatcher<?> pDispatcher, Home pState, UpdateHomeDataAction pAction, final Action<?> runningAction) {
    return new ActionResult<>(pState.toBuilder().data(BaseUpdater.updateExtraData(pState.data(), pAction.getKey(), pAction.getData())).build());
  }
}
