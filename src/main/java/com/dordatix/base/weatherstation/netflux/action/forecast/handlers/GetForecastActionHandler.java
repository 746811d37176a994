/*
 * Starts a forecast fetch when a GetForecastAction is dispatched. It signals the start to the
 * action's listener, asks the request manager for the station and module forecast with a callback,
 * and returns the state unchanged. The callback later dispatches the received forecast, which
 * GetForecastReceivedActionHandler merges into state.
 */
package com.dordatix.base.weatherstation.netflux.action.forecast.handlers;

import com.google.common.collect.ImmutableMap;

import com.dordatix.base.weatherstation.netflux.action.forecast.actions.GetForecastAction;
import com.dordatix.base.weatherstation.netflux.managers.WeatherStationRequestManager;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.Collections;

public class GetForecastActionHandler implements ActionHandler {

    private WeatherStationRequestManager requestManager;

    public GetForecastActionHandler(WeatherStationRequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public ActionResult handle(Dispatcher dispatcher, Object state, Object actionObject, Action action) {
        // The state must be an ImmutableMap, or this cast throws ClassCastException.
        ImmutableMap states = (ImmutableMap) state;

        GetForecastAction forecastAction = (GetForecastAction) actionObject;

        // onStart is called before the request is made, so it always precedes the onFinish that
        // the callback sends.
        action.getListener().onStart();
        requestManager.getForecast(forecastAction.stationId, forecastAction.moduleId,
                new GetForecastActionHandler$1(this, forecastAction, dispatcher, action));

        // State stays unchanged until the forecast is received
        return new ActionResult<>(states, Collections.emptyList());
    }
}
