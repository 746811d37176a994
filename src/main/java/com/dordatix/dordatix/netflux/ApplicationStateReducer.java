/*
 * Notifier reducer that casts the app model to WSAppModel and returns its user, so listeners see
 * only that slice.
 */
package com.dordatix.dordatix.netflux;

import com.dordatix.netflux.notifiers.Notifier;

class ApplicationStateReducer implements Notifier.Reducer {
  final WSNetfluxModule module;

  ApplicationStateReducer(WSNetfluxModule enclosing) {
    module = enclosing;
  }

  @Override
  public /* public to match interface */ Object reduce(Object appModel) {
    return ((WSAppModel)appModel).user();
  }
}
