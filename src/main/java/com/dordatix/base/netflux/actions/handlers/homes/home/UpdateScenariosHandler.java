/*
 * Pushes a home's full scenario set to the remote API and returns the local state unchanged at
 * once. When the server accepts the change, it dispatches UpdateScenariosReceivedAction with the
 * same scenario home so that action's handler can merge it into the state. A successful reply can
 * still carry errors in its status data; those are raised as an EmbeddedError and the follow-up is
 * not dispatched. A NothingToModify failure is treated as handled, and any other failure goes to
 * dispatcher.raiseError.
 */
package com.dordatix.base.netflux.actions.handlers.homes.home;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.GenericListenerCallback;
import com.dordatix.base.netflux.actions.handlers.HomeModelBridge;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.GetStatusData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.syncerror.EmbeddedError;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateScenariosAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateScenariosReceivedAction;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import app.home.model2.HomeStatus;

public class UpdateScenariosHandler implements ActionHandler<Home, UpdateScenariosAction> {

  private final HomeApi homeApi;

  public UpdateScenariosHandler(final HomeApi pHomeApi) {
    homeApi = pHomeApi;
  }

  @Override
  public ActionResult<Home> execute(final Dispatcher<?> dispatcher,
                                    final Home pState,
                                    final UpdateScenariosAction pAction,
                                    final Action<?> runningAction) {
    runningAction.a().a();
    homeApi.setScenarios(HomeModelBridge.homeData(pAction.getHomeScenarios()), GenericListenerCallback.wrap(new GenericListener() {
      @Override
      public void onSuccess(Object pObject) {
        // A null reply gives null status data, which counts as success; any other reply is cast to
        // HomeStatus before conversion.
        GetStatusData getStatusData = pObject != null ? HomeModelBridge.statusData((HomeStatus) pObject) : null;
        // Example: a reply whose errors() holds one entry raises it and skips the follow-up; null
        // or empty errors() dispatches the follow-up.
        if (getStatusData != null && getStatusData.errors() != null && !getStatusData.errors().isEmpty()) {
          dispatcher.raiseError(runningAction, new EmbeddedError(getStatusData.errors()), false);
        }
        else {
          dispatcher.dispatchAction(new UpdateScenariosReceivedAction(pAction.getHomeScenarios()), runningAction.a());
        }
        runningAction.a().b();
      }

      @Override
      public boolean onFailure(RequestError pRequestError, boolean pIsFullResponse) {
        boolean ret;
        // NothingToModify is treated as an unnecessary request: true is returned and no error is
        // raised.
        if (pRequestError.errorCode().equals(ErrorCode.NothingToModify)) {
          Logger.c("NothingToModify error response. Unnecessary request");
          ret = true;
        }
        else {
          ret = dispatcher.raiseError(runningAction, pRequestError, false);
        }
        // Reached on both branches, so the closing call always follows the opening one made before
        // the request.
        runningAction.a().b();
        return ret;
      }
    }));

    return new ActionResult<>(pState);
  }
}
