/*
 * Sends a home's place details to the remote API and returns the state unchanged. Every location
 * field of the action is forwarded as it is to HomeApi.updateHomePlace: latitude, longitude,
 * altitude, safe, country, city, country name, description, time zone and the improve-location
 * flag. No follow-up action is dispatched on success, so this handler never changes the local
 * home's place itself. Failures go to dispatcher.raiseError.
 */
package com.dordatix.base.netflux.actions.handlers.homes.home;

import com.dordatix.api.GenericListener;
import com.dordatix.api.GenericListenerCallback;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateHomePlaceAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class UpdateHomePlaceHandler implements ActionHandler<Home, UpdateHomePlaceAction> {

  /**
   * Client for the remote call, set once in the constructor and never reassigned.
   */
  private final HomeApi homeApi;

  public UpdateHomePlaceHandler(final HomeApi pHomeApi) {
    homeApi = pHomeApi;
  }

  @Override
  public ActionResult<Home> execute(final Dispatcher<?> dispatcher,
                                    final Home pState,
                                    final UpdateHomePlaceAction pAction,
                                    final Action<?> runningAction) {

    // Paired with runningAction.a().b(), which both callbacks call as their last step, whether the
    // request succeeds or fails.
    runningAction.a().a();
    homeApi.updateHomePlace(pAction.getHomeId(),
                            pAction.getLat(),
                            pAction.getLon(),
                            pAction.getAltitude(),
                            pAction.getSafe(),
                            pAction.getCountry(),
                            pAction.getCity(),
                            pAction.getCountryName(),
                            pAction.getDescription(),
                            pAction.getTimeZone(),
                            pAction.getImproveLocation(),
                            GenericListenerCallback.wrap(new GenericListener() {
                              @Override
                              public void onSuccess(Object pObject) {
                                runningAction.a().b();
                              }

                              @Override
                              public boolean onFailure(RequestError pRequestError, boolean pIsFullResponse) {
                                // raiseError runs before the closing call, and its boolean is
                                // passed back as the result of onFailure.
                                boolean response = dispatcher.raiseError(runningAction, pRequestError, false);
                                runningAction.a().b();
                                return response;
                              }
                            }));

    // Returned before the request finishes; the callbacks only touch runningAction and the
    // dispatcher, never this state.
    return new ActionResult<>(pState);
  }
}
