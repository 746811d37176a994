package com.dordatix.android.notification;

import android.content.Context;

import androidx.fragment.app.e1_2;

import app.inject.f_2;

import ly.a_2;

public final class NotificationModule_ProvideNotificationHelperFactory implements f_2 {
  private final NotificationModule module;

  private final a_2<Context> contextProvider;

  private final a_2<NotificationViewConfig> notificationViewConfigProvider;

  public NotificationModule_ProvideNotificationHelperFactory(
      NotificationModule module,
      a_2<Context> contextProvider,
      a_2<NotificationViewConfig> notificationViewConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.notificationViewConfigProvider = notificationViewConfigProvider;
  }

  public static NotificationModule_ProvideNotificationHelperFactory create(
      NotificationModule module, a_2<Context> contextProvider,
      a_2<NotificationViewConfig> notificationViewConfigProvider) {
    return new NotificationModule_ProvideNotificationHelperFactory(module, contextProvider, notificationViewConfigProvider);
  }

  /**
   * Static so callers can supply instances directly; the module's result passes through e1_2.c
   * before being returned.
   */
  public static NotificationHelper provideNotificationHelper(NotificationModule instance,
      Context context, NotificationViewConfig notificationViewConfig) {
    NotificationHelper helper = instance.provideNotificationHelper(context, notificationViewConfig);
    e1_2.c(helper);
    return helper;
  }

  /**
   * Resolves both providers and calls the module on every get(); nothing in this class caches the
   * helper.
   */
  @Override
  public NotificationHelper get() {
    return provideNotificationHelper(module, contextProvider.get(), notificationViewConfigProvider.get());
  }
}
