/*
 * Asks the home API to revoke the current user's access to a home and reports progress through the
 * parent action's callback. On success it reloads all homes. The user id comes from the user
 * notifier. The request is asynchronous, so the home state is returned unchanged right away and
 * the outcome arrives later through the listener.
 */
package com.dordatix.base.netflux.actions.handlers.user;

import com.dordatix.api.GenericListener;
import com.dordatix.api.GenericListenerCallback;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.user.User;
import com.dordatix.base.netflux.actions.parameters.GetHomesDataAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.RemoveUserAccessFromHomeAction;
import com.dordatix.base.netflux.notifier.UserNotifier;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class RemoveUserAccessFromHomeHandler implements ActionHandler<Home, RemoveUserAccessFromHomeAction>
{
  private final HomeApi homeApi;
  private final UserNotifier userNotifier;

  public RemoveUserAccessFromHomeHandler(final HomeApi homeApi, final UserNotifier userNotifier)
  {
    this.homeApi = homeApi;
    this.userNotifier = userNotifier;
  }

  @Override
  public ActionResult<Home> execute(final Dispatcher<?> dispatcher, final Home state, final RemoveUserAccessFromHomeAction action,
      final Action<?> parentAction)
  {
    // onStart fires before the user lookup. onFinish is called from the two request outcomes
    // below, or when no user is loaded.
    parentAction.callback().onStart();

    // The notifier's value is cast to User, and when it is null no request is made.
    final User user = (User) userNotifier.get();
    if (user != null)
    {
      String userId = user.id();

      homeApi.removeUserAccessToHome(action.getHomeId(), userId, GenericListenerCallback.wrap(new GenericListener()
      {
        @Override
        public boolean onFailure(final RequestError error, final boolean retry)
        {
          // The single bar is a non-short-circuit OR, so onError always runs, and the retry flag
          // passed on is set if either the request or the callback asks for a retry.
          final boolean newRetry = retry | parentAction.callback().onError(action, error, retry);

          parentAction.callback().onFinish();

          return dispatcher.raiseError(parentAction, error, newRetry);
        }

        @Override
        public void onSuccess(final Object body)
        {
          // Reload the homes once the access is removed
          dispatcher.dispatchAction(new GetHomesDataAction(), parentAction.callback());

          parentAction.callback().onFinish();
        }
      }));
    }
    else
    {
      parentAction.callback().onFinish();

      // Raised with retry false, since no request was made that could be repeated.
      dispatcher.raiseError(parentAction, new Error("Can't remove home access, user null"), false);
    }
    // This runs before the request completes, so callers get the home unchanged, and revoked
    // access only shows up through the homes reload.
    return new ActionResult<>(state);
  }

}
