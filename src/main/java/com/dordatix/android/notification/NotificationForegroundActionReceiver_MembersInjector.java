package com.dordatix.android.notification;

import ly.a_2;
import app.markers.b_2;

/**
 * Writes the receiver's notificationManager field directly, so that field must stay non-private
 * for this class to compile.
 */
public final class NotificationForegroundActionReceiver_MembersInjector implements b_2<NotificationForegroundActionReceiver> {
  private final a_2<NotificationManager> notificationManagerProvider;

  public NotificationForegroundActionReceiver_MembersInjector(
      a_2<NotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static b_2<NotificationForegroundActionReceiver> create(
      a_2<NotificationManager> notificationManagerProvider) {
    return new NotificationForegroundActionReceiver_MembersInjector(notificationManagerProvider);
  }

  @Override
  public void injectMembers(NotificationForegroundActionReceiver instance) {
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  public static void injectNotificationManager(NotificationForegroundActionReceiver instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
