package com.dordatix.base.weatherstation.netflux.action.stations.handlers;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.base.weatherstation.netflux.action.stations.actions.GetStationDataReceivedAction;
import com.dordatix.base.weatherstation.utils.WeatherStationListSortManager;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the received stations in the state: the other stations first, then the favorites, each by name.
 */
public class GetStationDataReceivedActionHandler implements ActionHandler {
    @Override public final ActionResult handle
            (Dispatcher dispatcher, Object stateArg, Object actionArg, Action action) {
        ImmutableList<WeatherStation> state = (ImmutableList<WeatherStation>) stateArg;
        final GetStationDataReceivedAction action1 = (GetStationDataReceivedAction) actionArg;
        List<WeatherStation> modifiedStationList;

        // A null homeId means the response covers all stations, so it replaces the list.
        if (action1.homeId == null) {
            // Replace with the new station data
            modifiedStationList = new ArrayList<>(action1.stations);
        } else {
            // Update the concerned stations only
            modifiedStationList = new ArrayList<>(state.size());

            // Add weather stations from the Immutable state which are not present in the current action items
            modifiedStationList.addAll(Collections2.filter(state, new Predicate<WeatherStation>() {
                // Keeps an existing station only if no received station has the same id. Stations
                // missing from the response are therefore kept. This costs one scan of the
                // received list per existing station.
                @Override public boolean apply(WeatherStation input) {
                    boolean containsItem = false;
                    for (WeatherStation weatherStation : action1.stations) {
                        if (input.id().equals(weatherStation.id())) {
                            containsItem = true;
                            break;
                        }
                    }
                    return !containsItem;
                }
            }));

            // Add weather stations from the current action
            modifiedStationList.addAll(action1.stations);
        }

        // Received stations are appended after the kept ones, but the final order comes from
        // sortFavoritesFirst in both branches.
        return new ActionResult<>(ImmutableList.copyOf(
                WeatherStationListSortManager.sortFavoritesFirst(modifiedStationList)));
    }
}
