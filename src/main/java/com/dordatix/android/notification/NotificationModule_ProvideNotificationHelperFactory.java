/*
 * `dagger.internal.Factory` that supplies the `NotificationHelper` by calling the module's
 * `provideNotificationHelper` with a `Context` and a `NotificationViewConfig`, each taken from its
 * provider. Each `get()` calls the module method again; the factory keeps no instance of its own.
 */
package com.dordatix.android.notification;

import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationHelperFactory implements Factory {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NotificationViewConfig> notificationViewConfigProvider;

  public NotificationModule_ProvideNotificationHelperFactory(
      NotificationModule module,
      Provider<Context> contextProvider,
      Provider<NotificationViewConfig> notificationViewConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.notificationViewConfigProvider = notificationViewConfigProvider;
  }

  public static NotificationModule_ProvideNotificationHelperFactory create(
      NotificationModule module, Provider<Context> contextProvider,
      Provider<NotificationViewConfig> notificationViewConfigProvider) {
    return new NotificationModule_ProvideNotificationHelperFactory(module, contextProvider, notificationViewConfigProvider);
  }

  /**
   * Static entry point that callers can use without a factory instance; a null result from the
   * module fails `checkNotNullFromProvides` instead of being returned.
   */
  public static NotificationHelper provideNotificationHelper(NotificationModule instance,
      Context context, NotificationViewConfig notificationViewConfig) {
    NotificationHelper helper = instance.provideNotificationHelper(context, notificationViewConfig);
    Preconditions.checkNotNullFromProvides(helper);
    return helper;
  }

  /**
   * Both providers are queried on every call, so their own scoping decides whether the same
   * `Context` and config are reused.
   */
  @Override
  public NotificationHelper get() {
    return provideNotificationHelper(module, contextProvider.get(), notificationViewConfigProvider.get());
  }
}
