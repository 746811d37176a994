/*
 * Sends the action's name to HomeApi.updateHome under the action's home id and returns the home
 * list unchanged with an empty list as ActionResult's second argument, so state does not change
 * here. The request is asynchronous: actionContext.a().a() runs before it, and whichever callback
 * fires calls actionContext.a().b() once.
 */
package com.dordatix.legacy.base.netflux.action.handlers.home;

import com.dordatix.api.error.RequestError;
import com.dordatix.legacy.base.netflux.action.actions.home.AddHomeAction;
import com.dordatix.legacy.base.netflux.models.Home;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.request.api.HomeApi;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.Collections;

public class AddHomeActionHandler implements ActionHandler<ImmutableList<Home>, AddHomeAction> {

  private HomeApi homeApi;

  public AddHomeActionHandler(HomeApi homeApi) {
    this.homeApi = homeApi;
  }

  @Override
  public ActionResult<ImmutableList<Home>> execute(final Dispatcher<?> dispatcher, ImmutableList<Home> state, final AddHomeAction action, final Action<?> actionContext) {

    actionContext.a().a();
    homeApi.updateHome(action.getHomeId(), action.getHomeName(), new GenericListener<GenericResponse<Void>>() {
      @Override
      public void onSuccess(GenericResponse<Void> data) {
        actionContext.a().b();
      }

      @Override
      public boolean onFailure(RequestError requestError, boolean broadcast) {
        // The non-short-circuit | always runs a(action, requestError, broadcast), even when
        // broadcast is already true; true from either side keeps it true, e.g. true | false gives
        // true.
        broadcast = broadcast | actionContext.a().a(action, requestError, broadcast);
        actionContext.a().b();
        return dispatcher.broadcastError(actionContext, requestError, broadcast);
      }
    });

    return new ActionResult<>(state, Collections.<Action<?>>emptyList());
  }

}
