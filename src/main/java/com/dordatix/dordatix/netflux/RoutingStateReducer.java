/*
 * Notifier reducer that casts the app model to WSAppModel and returns the station routing state
 * held in its application state.
 */
package com.dordatix.dordatix.netflux;

import com.dordatix.netflux.notifiers.Notifier;

class RoutingStateReducer implements Notifier.Reducer {
  final WSNetfluxModule module;

  RoutingStateReducer(WSNetfluxModule enclosing) {
    module = enclosing;
  }

  @Override
  public /* public to match interface */ Object reduce(Object appModel) {
    return ((WSAppModel)appModel).applicationState().stationRoutingState();
  }
}
