package com.dordatix.android.notification;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent of the legacy graph (DaggerWSAppComponent) that injects NotificationBackgroundActionReceiver; its Builder takes the instance.
 */
@Subcomponent
public interface NotificationBackgroundActionReceiverSubComponent extends AndroidInjector<NotificationBackgroundActionReceiver> {

  @Subcomponent.Builder
  abstract class Builder extends AndroidInjector.Builder<NotificationBackgroundActionReceiver> {}
}
