/*
 * Notifier reducer that casts the app model to WSAppModel and returns the preview mode state from
 * its application state.
 */
package com.dordatix.dordatix.netflux;

import com.dordatix.netflux.notifiers.Notifier;

class PreviewModeReducer implements Notifier.Reducer {
  final WSNetfluxModule module;

  PreviewModeReducer(WSNetfluxModule enclosing) {
    module = enclosing;
  }

  @Override
  public /* public to match interface */ Object reduce(Object appModel) {
    return ((WSAppModel)appModel).applicationState().previewModeState();
  }
}
