/*
 * `dagger.internal.Factory` that supplies the `NotificationManager` by calling the module's
 * `provideNotificationManager` with a `Context` and a `NotificationHelper` taken from their
 * providers. Each `get()` calls the module again, so whether the same manager is shared depends on
 * the module and providers, not on this class.
 */
package com.dordatix.android.notification;

import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationManagerFactory implements Factory {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public NotificationModule_ProvideNotificationManagerFactory(NotificationModule module,
      Provider<Context> contextProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static NotificationModule_ProvideNotificationManagerFactory create(NotificationModule module,
      Provider<Context> contextProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new NotificationModule_ProvideNotificationManagerFactory(module, contextProvider, notificationHelperProvider);
  }

  /**
   * A null manager from the module fails `checkNotNullFromProvides` instead of reaching callers.
   */
  public static NotificationManager provideNotificationManager(NotificationModule instance,
      Context context, NotificationHelper notificationHelper) {
    NotificationManager manager = instance.provideNotificationManager(context, notificationHelper);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }

  /**
   * Resolves both dependencies on every call before delegating to the static method.
   */
  @Override
  public NotificationManager get() {
    return provideNotificationManager(module, contextProvider.get(), notificationHelperProvider.get());
  }
}
