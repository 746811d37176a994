/*
 * Replaces the home state with the result of BaseUpdater.updateHomeAsync, built from the current
 * home and the home carried by the action. It makes no remote call and adds no follow-up action,
 * so the new state is available as soon as execute returns.
 */
package com.dordatix.base.netflux.actions.handlers.homes.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateHomeAsyncAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class UpdateHomeAsyncHandler implements ActionHandler<Home, UpdateHomeAsyncAction> {

  @Override
  public ActionResult<Home> execute(Dispatcher<?> pDispatcher, Home pState, UpdateHomeAsyncAction pAction, final Action<?> runningAction) {
    Home home = BaseUpdater.updateHomeAsync(pState, pAction.getHome());
    return new ActionResult<>(home);
  }
}
