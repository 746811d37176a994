package com.dordatix.dordatix.netflux;

import com.dordatix.netflux.notifiers.ObjectNotifier;

/**
 * Root notifier of the legacy app model. The user, weather station, device selection, routing and
 * preview notifiers are attached to it as children, each with the mapper that picks its slice.
 */
public class WSGlobalNotifier extends ObjectNotifier<WSAppModel> {
}
