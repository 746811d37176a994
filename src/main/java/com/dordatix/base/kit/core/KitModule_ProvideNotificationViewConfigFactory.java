/*
 * Supplies a NotificationViewConfig built from the App by the static
 * KitModule.provideNotificationViewConfig. The App is fetched only when get() runs, and a null
 * config is rejected with an exception.
 */
package com.dordatix.base.kit.core;

import com.dordatix.android.notification.NotificationViewConfig;
import com.dordatix.base.kit.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitModule_ProvideNotificationViewConfigFactory implements Factory<NotificationViewConfig> {
  private final KitModule module;

  private final Provider<App<?>> appProvider;

  public KitModule_ProvideNotificationViewConfigFactory(
      KitModule module, Provider<App<?>> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public final NotificationViewConfig get() {
    // The App is read again and the static module method runs again on each call, so no config is
    // cached by this class.
    return proxyProvideNotificationViewConfig(module, appProvider.get());
  }

  public static KitModule_ProvideNotificationViewConfigFactory create(
      KitModule module, Provider<App<?>> appProvider) {
    return new KitModule_ProvideNotificationViewConfigFactory(module, appProvider);
  }

  /** Proxies {@link KitModule#provideNotificationViewConfig} for injection. */
  public static NotificationViewConfig proxyProvideNotificationViewConfig(
      KitModule instance, App<?> app) {
    // A null from provideNotificationViewConfig raises a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        KitModule.provideNotificationViewConfig(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
