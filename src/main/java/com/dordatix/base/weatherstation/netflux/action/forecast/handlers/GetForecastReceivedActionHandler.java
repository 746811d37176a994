/*
 * Merges a received forecast into the state map, which maps station ids to forecasts, and returns
 * a new immutable map without altering the old one.
 */
package com.dordatix.base.weatherstation.netflux.action.forecast.handlers;

import com.google.common.collect.ImmutableMap;

import com.dordatix.base.weatherstation.netflux.action.forecast.actions.GetForecastReceivedAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.HashMap;

public class GetForecastReceivedActionHandler implements ActionHandler {
    @Override
    public ActionResult handle(Dispatcher dispatcher, Object state, Object actionObject, Action action) {
        ImmutableMap states = (ImmutableMap) state;

        GetForecastReceivedAction getWeatherStationReceivedAction =
                (GetForecastReceivedAction) actionObject;

        // Copy the current state and store the received forecast under its station id
        HashMap newStations = new HashMap(states);
        // An existing entry for the same station is replaced. For example, state {A: f1} with a
        // forecast f2 for A becomes {A: f2}, and other stations keep their values.
        newStations.put(getWeatherStationReceivedAction.stationId, getWeatherStationReceivedAction.forecast);
        // Guava's builder throws NullPointerException if the station id or the forecast is null,
        // even though the HashMap above accepts nulls.
        ImmutableMap newImmutableStations = ImmutableMap.builder()
                .putAll(newStations)
                .build();

        return new ActionResult<>(newImmutableStations);
    }
}
