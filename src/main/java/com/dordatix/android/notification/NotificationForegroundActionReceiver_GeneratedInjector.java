package com.dordatix.android.notification;

/**
 * Implemented by the activity component: fills the fields of the notification tap trampoline.
 */
public interface NotificationForegroundActionReceiver_GeneratedInjector {
  void injectNotificationForegroundActionReceiver(NotificationForegroundActionReceiver receiver);
}
