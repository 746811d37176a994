/*
 * Sets the injected NotificationManager on a NotificationForegroundActionReceiver instance under
 * Dagger's MembersInjector contract. On each call, injectMembers asks the provider for an instance
 * and hands it to the static setter, which writes the protected field directly.
 */
package com.dordatix.android.notification;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class NotificationForegroundActionReceiver_MembersInjector implements MembersInjector<NotificationForegroundActionReceiver> {
  private final Provider<NotificationManager> notificationManagerProvider;

  public NotificationForegroundActionReceiver_MembersInjector(
      Provider<NotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<NotificationForegroundActionReceiver> create(
      Provider<NotificationManager> notificationManagerProvider) {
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
