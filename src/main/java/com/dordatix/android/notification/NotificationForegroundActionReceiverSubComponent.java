package com.dordatix.android.notification;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent of the legacy graph (DaggerWSAppComponent) that injects NotificationForegroundActionReceiver; its Builder takes the instance.
 */
@Subcomponent
public interface NotificationForegroundActionReceiverSubComponent extends AndroidInjector<NotificationForegroundActionReceiver> {

  @Subcomponent.Builder
  abstract class Builder extends AndroidInjector.Builder<NotificationForegroundActionReceiver> {}
}
