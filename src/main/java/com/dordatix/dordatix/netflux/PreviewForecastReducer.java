/*
 * Notifier reducer that casts the app model to WSAppModel and returns the forecast preview held in
 * its preview data.
 */
package com.dordatix.dordatix.netflux;

import com.dordatix.netflux.notifiers.Notifier;

class PreviewForecastReducer implements Notifier.Reducer {
  final WSNetfluxModule module;

  PreviewForecastReducer(WSNetfluxModule enclosing) {
    module = enclosing;
  }

  @Override
  public /* public to match interface */ Object reduce(Object appModel) {
    return ((WSAppModel)appModel).previewData().getForecastPreview();
  }
}
