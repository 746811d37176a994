/*
 * Notifier reducer that casts the app model to WSAppModel and returns its weather station data
 * slice.
 */
package com.dordatix.dordatix.netflux;

import com.dordatix.netflux.notifiers.Notifier;

class WeatherStationReducer implements Notifier.Reducer {
  final WSNetfluxModule module;

  WeatherStationReducer(WSNetfluxModule enclosing) {
    module = enclosing;
  }

  @Override
  public /* public to match interface */ Object reduce(Object appModel) {
    return ((WSAppModel)appModel).weatherStationData();
  }
}
