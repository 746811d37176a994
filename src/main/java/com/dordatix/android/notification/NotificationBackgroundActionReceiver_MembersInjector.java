/*
 * Sets the notificationManager field of NotificationBackgroundActionReceiver from a javax.inject
 * Provider. injectMembers calls get on the provider once per call and hands the value to the
 * static injectNotificationManager, which writes the protected field directly and can also be
 * called on its own with a ready value.
 */
package com.dordatix.android.notification;

import dagger.MembersInjector;

public final class NotificationBackgroundActionReceiver_MembersInjector implements MembersInjector<NotificationBackgroundActionReceiver> {
  private final javax.inject.Provider<NotificationManager> notificationManagerProvider;

  public NotificationBackgroundActionReceiver_MembersInjector(
      javax.inject.Provider<NotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<NotificationBackgroundActionReceiver> create(
      javax.inject.Provider<NotificationManager> notificationManagerProvider) {
    return new NotificationBackgroundActionReceiver_MembersInjector(notificationManagerProvider);
  }

  @Override
  public void injectMembers(NotificationBackgroundActionReceiver instance) {
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  public static void injectNotificationManager(NotificationBackgroundActionReceiver instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
