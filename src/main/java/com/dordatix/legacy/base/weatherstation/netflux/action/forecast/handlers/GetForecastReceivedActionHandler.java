/*
 * Stores a received forecast by copying the current map into a HashMap, putting the forecast under
 * the action's device id, which replaces any earlier forecast for that device, and rebuilding an
 * ImmutableMap. For example, store {A: f1} with (A, f2) gives {A: f2}, while (B, f3) gives {A: f1,
 * B: f3}.
 */
package com.dordatix.legacy.base.weatherstation.netflux.action.forecast.handlers;

import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.netflux.action.forecast.actions.GetForecastReceivedAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;

/**
 * {@link ActionHandler} adding the forecast to the map of forecasts, keyed by device id.
 */
public class GetForecastReceivedActionHandler implements ActionHandler<ImmutableMap<String, Forecast>, GetForecastReceivedAction> {

  @Override
  public ActionResult<ImmutableMap<String, Forecast>> execute(Dispatcher<?> dispatcher, ImmutableMap<String, Forecast> store, GetForecastReceivedAction forecastReceivedAction, Action<?> action) {

    HashMap<String, Forecast> forecastsMap = new HashMap<>(store);
    forecastsMap.put(forecastReceivedAction.deviceId(), forecastReceivedAction.forecast());
    // ImmutableMap rejects nulls, so a null device id or forecast makes this build throw.
    ImmutableMap<String, Forecast> newForecastSet = ImmutableMap.<String, Forecast>builder()
        .putAll(forecastsMap)
        .build();

    return new ActionResult<>(newForecastSet);
  }
}
