/*
 * Handles the arrival of a user by replacing the current user state with the one carried by the
 * action. The previous state is dropped rather than merged, and no follow-up action is emitted.
 */
package com.dordatix.base.netflux.actions.handlers.user;

import com.dordatix.base.model.user.User;
import com.dordatix.base.netflux.actions.parameters.user.GetUserReceivedAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class GetUserReceivedActionHandler implements ActionHandler<User, GetUserReceivedAction>
{
  @Override
  public ActionResult<User> execute(final Dispatcher<?> dispatcher, final User state, final GetUserReceivedAction action,
      final Action<?> parentAction)
  {
    return new ActionResult<>(action.getUser());
  }
}
