/*
 * Notifier reducer that casts the app model to WSAppModel and returns the station routing state
 * from its application state.
 */
package com.dordatix.dordatix.netflux;

import com.dordatix.netflux.notifiers.Notifier;

class RoutingStateNotifierReducer implements Notifier.Reducer {
  final WSNetfluxModule module;

  RoutingStateNotifierReducer(WSNetfluxModule enclosing) {
    module = enclosing;
  }

  @Override
  public /* public to match interface */ Object reduce(Object appModel) {
    return ((WSAppModel)appModel).applicationState().stationRoutingState();
  }
}
