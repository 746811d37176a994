/*
 * Notifier reducer that casts the app model to WSAppModel and returns the user preview from its
 * preview data.
 */
package com.dordatix.dordatix.netflux;

import com.dordatix.netflux.notifiers.Notifier;

class PreviewUserReducer implements Notifier.Reducer {
  final WSNetfluxModule module;

  PreviewUserReducer(WSNetfluxModule enclosing) {
    module = enclosing;
  }

  @Override
  public /* public to match interface */ Object reduce(Object appModel) {
    return ((WSAppModel)appModel).previewData().getUserPreview();
  }
}
