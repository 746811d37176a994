/*
 * Posts a device-to-home assignment through HomeApi and returns the given home unchanged. On
 * success it dispatches a GetDataHomeAction with a null home id, passing actionContext.a() along,
 * before calling actionContext.a().b(); on failure it combines the broadcast flag and forwards the
 * error to the dispatcher.
 */
package com.dordatix.legacy.base.netflux.action.handlers.home;

import com.dordatix.api.error.RequestError;
import com.dordatix.legacy.base.netflux.action.actions.home.AssignDeviceAction;
import com.dordatix.legacy.base.netflux.action.actions.home.GetDataHomeAction;
import com.dordatix.legacy.base.netflux.models.Home;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.request.api.HomeApi;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class AssignDeviceActionHandler implements ActionHandler<Home, AssignDeviceAction> {

  private HomeApi homeApi;

  public AssignDeviceActionHandler(HomeApi homeApi) {
    this.homeApi = homeApi;
  }

  @Override
  public ActionResult<Home> execute(final Dispatcher<?> dispatcher, Home home, final AssignDeviceAction action, final Action<?> actionContext) {

    actionContext.a().a();
    homeApi.assignDevice(action.getHomeId(), action.getDeviceId(), new GenericListener<GenericResponse<Void>>() {
      @Override
      public void onSuccess(GenericResponse<Void> data) {
        dispatcher.dispatchAction(new GetDataHomeAction(null), actionContext.a());
        actionContext.a().b();
      }

      @Override
      public boolean onFailure(RequestError requestError, boolean broadcast) {
        // | rather than || means a(...) is evaluated even when broadcast is already true.
        broadcast = broadcast | actionContext.a().a(action, requestError, broadcast);
        actionContext.a().b();
        return dispatcher.broadcastError(actionContext, requestError, broadcast);
      }
    });

    // Single-argument ActionResult: no second argument is given, unlike AddHomeActionHandler's
    // explicit empty list.
    return new ActionResult<>(home);
  }

}
