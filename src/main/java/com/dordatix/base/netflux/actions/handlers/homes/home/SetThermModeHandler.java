/*
 * Sends a therm mode change for a home to the remote API and leaves the local state as it is. The
 * action's mode, end time, schedule id and correlation id are passed unchanged to
 * HomeApi.setThermMode. On success the callback only makes the closing runningAction.a().b() call,
 * so no follow-up action updates the home here. Failures are handed to dispatcher.raiseError.
 */
package com.dordatix.base.netflux.actions.handlers.homes.home;

import com.dordatix.api.GenericListener;
import com.dordatix.api.GenericListenerCallback;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.homes.home.SetThermModeAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class SetThermModeHandler implements ActionHandler<Home, SetThermModeAction> {

  /**
   * Client for the remote call, set once in the constructor.
   */
  private final HomeApi homeApi;

  public SetThermModeHandler(final HomeApi pHomeApi) {
    homeApi = pHomeApi;
  }

  @Override
  public ActionResult<Home> execute(final Dispatcher<?> dispatcher,
                                    final Home pState,
                                    final SetThermModeAction pAction,
                                    final Action<?> runningAction) {
    // Called before the request; both callbacks end with runningAction.a().b(), so the two calls
    // stay paired.
    runningAction.a().a();
    homeApi.setThermMode(pAction.getHomeId(),
                         pAction.getThermode(),
                         pAction.getEndtime(),
                         pAction.getScheduleId(),
                         pAction.getCorrelationId(),
                         GenericListenerCallback.wrap(new GenericListener() {
                           @Override
                           public void onSuccess(Object pObject) {
                             runningAction.a().b();
                           }

                           @Override
                           public boolean onFailure(RequestError pRequestError, boolean pIsFullResponse) {
                             // raiseError runs before the closing call, and its boolean is
                             // returned as this callback's result.
                             boolean response = dispatcher.raiseError(runningAction, pRequestError, false);
                             runningAction.a().b();
                             return response;
                           }
                         }));
    // Returned before the request completes; neither callback touches this state.
    return new ActionResult<>(pState);
  }
}
