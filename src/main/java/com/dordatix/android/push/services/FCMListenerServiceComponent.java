package com.dordatix.android.push.services;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent of the legacy graph (DaggerWSAppComponent) that injects FCMListenerService; its Builder takes the instance.
 */
@Subcomponent
public interface FCMListenerServiceComponent extends AndroidInjector<FCMListenerService> {

  @Subcomponent.Builder
  abstract class Builder extends AndroidInjector.Builder<FCMListenerService> {}
}
