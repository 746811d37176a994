/*
 * Returns a copy of the state home with its name replaced by the action's name;
 * UpdateHomeActionHandler dispatches this action once its rename request succeeds. The action's
 * home id is not compared with the state's.
 */
package com.dordatix.legacy.base.netflux.action.handlers.home;

import com.dordatix.legacy.base.netflux.action.actions.home.UpdateHomeReceivedAction;
import com.dordatix.legacy.base.netflux.models.Home;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class UpdateHomeReceivedActionHandler implements ActionHandler<Home, UpdateHomeReceivedAction> {

  @Override
  public ActionResult<Home> execute(final Dispatcher<?> dispatcher, final Home home, final UpdateHomeReceivedAction action, final Action<?> actionContext) {

    return new ActionResult<>(home.toBuilder().name(action.getName()).build());
  }

}
