package com.dordatix.android.notification;

import android.content.Context;

import androidx.fragment.app.e1_2;

import app.inject.f_2;

import ly.a_2;

public final class NotificationModule_ProvideNotificationManagerFactory implements f_2 {
  private final NotificationModule module;

  private final a_2<Context> contextProvider;

  private final a_2<NotificationHelper> notificationHelperProvider;

  public NotificationModule_ProvideNotificationManagerFactory(NotificationModule module,
      a_2<Context> contextProvider,
      a_2<NotificationHelper> notificationHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static NotificationModule_ProvideNotificationManagerFactory create(NotificationModule module,
      a_2<Context> contextProvider,
      a_2<NotificationHelper> notificationHelperProvider) {
    return new NotificationModule_ProvideNotificationManagerFactory(module, contextProvider, notificationHelperProvider);
  }

  /**
   * Static so callers can supply instances directly; the module's result passes through e1_2.c
   * before being returned.
   */
  public static NotificationManager provideNotificationManager(NotificationModule instance,
      Context context, NotificationHelper notificationHelper) {
    NotificationManager manager = instance.provideNotificationManager(context, notificationHelper);
    e1_2.c(manager);
    return manager;
  }

  /**
   * Resolves both providers and calls the module on every get(); nothing in this class caches the
   * manager.
   */
  @Override
  public NotificationManager get() {
    return provideNotificationManager(module, contextProvider.get(), notificationHelperProvider.get());
  }
}
