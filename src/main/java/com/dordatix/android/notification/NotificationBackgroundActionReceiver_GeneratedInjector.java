package com.dordatix.android.notification;

/**
 * Implemented by the service component: fills the fields of the service that runs notification
 * actions in the background.
 */
public interface NotificationBackgroundActionReceiver_GeneratedInjector {
  void injectNotificationBackgroundActionReceiver(NotificationBackgroundActionReceiver receiver);
}
