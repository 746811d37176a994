package com.dordatix.legacy.base.weatherstation.netflux.action.stations.handlers;

import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.netflux.action.stations.actions.GetStationDataReceivedAction;
import com.dordatix.legacy.base.weatherstation.utils.WeatherStationListSortManager;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/**
 * Folds received stations into the store and sorts the result with WeatherStationListSortManager.
 * A null device id means the full list was fetched, so the received stations replace the store;
 * otherwise stored stations whose id matches a received one are dropped and the received ones are
 * appended.
 */
public class GetStationDataReceivedActionHandler implements ActionHandler<ImmutableList<WeatherStation>,
    GetStationDataReceivedAction> {

  @Override
  public ActionResult<ImmutableList<WeatherStation>> execute(Dispatcher<?> dispatcher, ImmutableList<WeatherStation> store, final GetStationDataReceivedAction action, Action<?> parentAction) {
    List<WeatherStation> weatherStations;

    if (action.deviceId() == null) {
      weatherStations = new ArrayList<>(action.weatherStations());
    } else {
      // Keep the stored stations that are not replaced by the received ones
      weatherStations = new ArrayList<>(store.size());
      weatherStations.addAll(Collections2.filter(store, new Predicate<WeatherStation>() {
        @Override
        public boolean apply(WeatherStation station) {
          // Each stored station is checked against every received one by id, so the cost grows
          // with both list sizes. For example, store [A, B, C] with received [B2] whose id is B
          // keeps [A, C], then adds B2 before sorting.
          boolean found = false;
          for (WeatherStation newStation : action.weatherStations()) {
            if (station.id().equals(newStation.id())) {
              found = true;
              break;
            }
          }
          return !found;
        }
      }
      ));
      weatherStations.addAll(action.weatherStations());
    }

    return new ActionResult<>(ImmutableList.copyOf(WeatherStationListSortManager.sort(weatherStations)));
  }
}
