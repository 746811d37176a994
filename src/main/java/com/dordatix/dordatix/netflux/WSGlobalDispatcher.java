package com.dordatix.dordatix.netflux;

import com.dordatix.netflux.dispatchers.SimpleDispatcher;

/**
 * Root dispatcher of the legacy app model. It holds the whole WSAppModel; the user, weather
 * station, application state and preview dispatchers are attached to it as children.
 */
public class WSGlobalDispatcher extends SimpleDispatcher<WSAppModel> {

  public WSGlobalDispatcher(final WSGlobalNotifier notifier) {
    super(notifier);
  }

  /**
   * Replaces the whole model, e.g. with an empty one when the user changes.
   */
  public void reset(final WSAppModel model) {
    setState(model);
  }
}
