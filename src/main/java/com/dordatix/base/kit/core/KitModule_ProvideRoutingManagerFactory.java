/*
 * Dagger factory that assembles a RoutingManager from the App, the auth manager, push
 * registration, storage, the list of kits, three notifiers and the Android Context. The
 * constructor stores one Provider per dependency. get() resolves all of them in a single call and
 * passes them, with the held KitModule, to the static proxy. The proxy calls provideRoutingManager
 * and rejects null. The argument order in the constructor, create and the proxy mirrors the module
 * method's parameter list.
 */
package com.dordatix.base.kit.core;

import android.content.Context;

import com.dordatix.android.push.PushRegistration;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.routing.RoutingManager;
import com.dordatix.base.netflux.notifier.BaseDataNotifier;
import com.dordatix.base.netflux.notifier.CurrentHomeNotifier;
import com.dordatix.base.netflux.notifier.UserNotifier;
import com.dordatix.storage.StorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class KitModule_ProvideRoutingManagerFactory implements Factory<RoutingManager> {
  private final KitModule module;

  /**
   * The wildcard App<?> keeps this factory independent of the App's type argument.
   */
  private final Provider<App<?>> appProvider;

  private final Provider<BaseDataNotifier> baseDataNotifierProvider;

  private final Provider<CurrentHomeNotifier> currentHomeNotifierProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<PushRegistration> pushRegistrationProvider;

  private final Provider<StorageManager> storageManagerProvider;

  /**
   * Kits arrive as a List, so their order is whatever the binding supplies, and
   * provideRoutingManager receives them in that order.
   */
  private final Provider<List<Kit<?>>> kitsProvider;

  private final Provider<UserNotifier> userNotifierProvider;

  private final Provider<Context> contextProvider;

  public KitModule_ProvideRoutingManagerFactory(KitModule module,
      Provider<App<?>> appProvider, Provider<BaseDataNotifier> baseDataNotifierProvider,
      Provider<CurrentHomeNotifier> currentHomeNotifierProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<StorageManager> storageManagerProvider, Provider<List<Kit<?>>> kitsProvider,
      Provider<UserNotifier> userNotifierProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.baseDataNotifierProvider = baseDataNotifierProvider;
    this.currentHomeNotifierProvider = currentHomeNotifierProvider;
    this.authManagerProvider = authManagerProvider;
    this.pushRegistrationProvider = pushRegistrationProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.kitsProvider = kitsProvider;
    this.userNotifierProvider = userNotifierProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RoutingManager get() {
    // All nine providers are resolved before the module is called, so a failure inside any one of
    // them aborts construction before provideRoutingManager runs.
    return proxyProvideRoutingManager(module, appProvider.get(), baseDataNotifierProvider.get(), currentHomeNotifierProvider.get(), authManagerProvider.get(), pushRegistrationProvider.get(), storageManagerProvider.get(), kitsProvider.get(), userNotifierProvider.get(), contextProvider.get());
  }

  /**
   * Arguments are passed straight through in the same order, and because each has a distinct type,
   * a misordering fails to compile rather than wiring the wrong dependency.
   */
  public static KitModule_ProvideRoutingManagerFactory create(KitModule module,
      Provider<App<?>> appProvider, Provider<BaseDataNotifier> baseDataNotifierProvider, Provider<CurrentHomeNotifier> currentHomeNotifierProvider, Provider<AuthManager> authManagerProvider, Provider<PushRegistration> pushRegistrationProvider, Provider<StorageManager> storageManagerProvider, Provider<List<Kit<?>>> kitsProvider, Provider<UserNotifier> userNotifierProvider, Provider<Context> contextProvider) {
    return new KitModule_ProvideRoutingManagerFactory(module, appProvider, baseDataNotifierProvider, currentHomeNotifierProvider, authManagerProvider, pushRegistrationProvider, storageManagerProvider, kitsProvider, userNotifierProvider, contextProvider);
  }

  public static RoutingManager proxyProvideRoutingManager(KitModule instance, App<?> app,
      BaseDataNotifier baseDataNotifier, CurrentHomeNotifier currentHomeNotifier,
      AuthManager authManager, PushRegistration pushRegistration, StorageManager storageManager,
      List<Kit<?>> kits, UserNotifier userNotifier, Context context) {
    // A null from provideRoutingManager becomes a NullPointerException with this message, so
    // callers never receive a null RoutingManager.
    return Preconditions.checkNotNull(instance.provideRoutingManager(app, baseDataNotifier, currentHomeNotifier, authManager, pushRegistration, storageManager, kits, userNotifier, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
