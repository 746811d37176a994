/*
 * Handles a forecast request by calling the request manager with the action's device id, module id
 * and air quality flag, and reports the outcome as a dispatched GetForecastReceivedAction rather
 * than through its return value. The store is returned unchanged with no follow-up actions. The
 * tracker of the incoming action is started before the request and finished in each callback,
 * after any dispatch and error reporting.
 */
package com.dordatix.legacy.base.weatherstation.netflux.action.forecast.handlers;

import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.netflux.action.forecast.actions.GetForecastAction;
import com.dordatix.legacy.base.weatherstation.netflux.action.forecast.actions.GetForecastReceivedAction;
import com.dordatix.legacy.base.weatherstation.netflux.managers.WeatherStationRequestManager;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableMap;

import java.util.Collections;

public class GetForecastActionHandler implements ActionHandler<ImmutableMap<String, Forecast>, GetForecastAction> {

  private WeatherStationRequestManager requestManager;

  public GetForecastActionHandler(WeatherStationRequestManager requestManager) {
    this.requestManager = requestManager;
  }

  @Override
  public ActionResult<ImmutableMap<String, Forecast>> execute(final Dispatcher<?> dispatcher, ImmutableMap<String, Forecast> store, final GetForecastAction forecastAction, final Action<?> action) {

    action.tracker().onStart();

    requestManager.requestForecast(forecastAction.deviceId(), forecastAction.moduleId(), forecastAction.askAirQuality(), new GenericListener<GenericResponse<Forecast>>() {
      @Override
      public void onSuccess(GenericResponse<Forecast> forecastGenericResponse) {
        // A success with no body dispatches nothing, so the stored forecast for this device stays
        // as it was, but the tracker is still finished.
        if (forecastGenericResponse.body() != null) {
          GetForecastReceivedAction receivedAction = new GetForecastReceivedAction(forecastAction.deviceId(), forecastGenericResponse.body());
          dispatcher.dispatchAction(receivedAction, action.tracker());
        }

        action.tracker().onFinish();
      }

      @Override
      public boolean onFailure(RequestError requestError, boolean handled) {
        // A forecast-not-available error is turned into an empty forecast for the device, so the
        // store gets an entry for it, while the error is still reported and broadcast below.
        if (requestError.errorCode().value() == ErrorCode.StationForecastNotAvailable.value()) {
          GetForecastReceivedAction receivedAction = new GetForecastReceivedAction(forecastAction.deviceId(), Forecast.builder().build());
          dispatcher.dispatchAction(receivedAction, action.tracker());
        }

        // The handled flag is OR-ed, so once the caller or the tracker marks the error handled it
        // stays handled for the broadcast.
        handled |= action.tracker().onError(forecastAction, requestError, handled);

        action.tracker().onFinish();

        return dispatcher.broadcastError(action, requestError, handled);
      }
    });

    return new ActionResult<>(store, Collections.<Action<?>>emptyList());
  }
}
