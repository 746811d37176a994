/*
 * Renames a home in two steps: it sends the new name through HomeApi and returns the home
 * unchanged. Only on success does it dispatch UpdateHomeReceivedAction, whose handler writes the
 * name into state.
 */
package com.dordatix.legacy.base.netflux.action.handlers.home;

import com.dordatix.api.error.RequestError;
import com.dordatix.legacy.base.netflux.action.actions.home.UpdateHomeAction;
import com.dordatix.legacy.base.netflux.action.actions.home.UpdateHomeReceivedAction;
import com.dordatix.legacy.base.netflux.models.Home;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.request.api.HomeApi;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class UpdateHomeActionHandler implements ActionHandler<Home, UpdateHomeAction> {

  private HomeApi homeApi;

  public UpdateHomeActionHandler(HomeApi homeApi) {
    this.homeApi = homeApi;
  }

  @Override
  public ActionResult<Home> execute(final Dispatcher<?> dispatcher, final Home home, final UpdateHomeAction action, final Action<?> actionContext) {

    actionContext.a().a();
    // Uses the state's home.id(), not action.getHomeId(); home is final so the anonymous listener
    // can read it.
    homeApi.updateHome(home.id(), action.getName(), new GenericListener<GenericResponse<Void>>() {
      @Override
      public void onSuccess(GenericResponse<Void> data) {
        // Dispatched before actionContext.a().b(); a failed request never reaches this line, so
        // state keeps the old name.
        dispatcher.dispatchAction(new UpdateHomeReceivedAction(home.id(), action.getName()));
        actionContext.a().b();
      }

      @Override
      public boolean onFailure(RequestError requestError, boolean broadcast) {
        // | rather than || keeps the a(...) call from being skipped.
        broadcast = broadcast | actionContext.a().a(action, requestError, broadcast);
        actionContext.a().b();
        return dispatcher.broadcastError(actionContext, requestError, broadcast);
      }
    });

    return new ActionResult<>(home);
  }

}
