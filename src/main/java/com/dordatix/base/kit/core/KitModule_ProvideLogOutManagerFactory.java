/*
 * Assembles a LogOutManager from a Context, auth manager, storage manager, API cache, push
 * registration, App, kit list, extension set and GlobalDispatcher via
 * KitModule.createLogOutManager. Because a GlobalDispatcher is an input, building this manager
 * relies on the dispatcher, which relies on the global notifier and the netflux provider, so a
 * request here can trigger that whole chain when those providers build on demand. The providers
 * are read only inside get(), in argument order, and a null result from the module method becomes
 * an exception.
 */
package com.dordatix.base.kit.core;

import android.content.Context;

import com.dordatix.android.push.PushRegistration;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.KitExtension;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.request.cache.ApiCache;
import com.dordatix.storage.StorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class KitModule_ProvideLogOutManagerFactory implements Factory<LogOutManager> {
  private final KitModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<ApiCache> apiCacheProvider;

  private final Provider<PushRegistration> pushRegistrationProvider;

  private final Provider<App<?>> appProvider;

  private final Provider<List<Kit<?>>> kitsProvider;

  private final Provider<Set<KitExtension<?>>> extensionsProvider;

  /**
   * The global dispatcher provider is read last in get(), so the context, auth, storage, cache,
   * push, App and kit dependencies are all resolved before the dispatcher chain is touched.
   */
  private final Provider<GlobalDispatcher> globalDispatcherProvider;

  /**
   * Only stores the providers; none is called until get(), so constructing this factory never
   * builds the dispatcher or any other dependency.
   */
  public KitModule_ProvideLogOutManagerFactory(
      KitModule module,
      Provider<Context> contextProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<App<?>> appProvider,
      Provider<List<Kit<?>>> kitsProvider,
      Provider<Set<KitExtension<?>>> extensionsProvider,
      Provider<GlobalDispatcher> globalDispatcherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authManagerProvider = authManagerProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.apiCacheProvider = apiCacheProvider;
    this.pushRegistrationProvider = pushRegistrationProvider;
    this.appProvider = appProvider;
    this.kitsProvider = kitsProvider;
    this.extensionsProvider = extensionsProvider;
    this.globalDispatcherProvider = globalDispatcherProvider;
  }

  @Override
  public final LogOutManager get() {
    // The module method runs on every call with freshly read dependencies, and nothing is cached
    // here, so repeat calls each produce a new manager.
    return proxyProvideLogOutManager(
        module,
        contextProvider.get(),
        authManagerProvider.get(),
        storageManagerProvider.get(),
        apiCacheProvider.get(),
        pushRegistrationProvider.get(),
        appProvider.get(),
        kitsProvider.get(),
        extensionsProvider.get(),
        globalDispatcherProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order; it likewise resolves
   * nothing.
   */
  public static KitModule_ProvideLogOutManagerFactory create(
      KitModule module,
      Provider<Context> contextProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<App<?>> appProvider,
      Provider<List<Kit<?>>> kitsProvider,
      Provider<Set<KitExtension<?>>> extensionsProvider,
      Provider<GlobalDispatcher> globalDispatcherProvider) {
    return new KitModule_ProvideLogOutManagerFactory(
        module,
        contextProvider,
        authManagerProvider,
        storageManagerProvider,
        apiCacheProvider,
        pushRegistrationProvider,
        appProvider,
        kitsProvider,
        extensionsProvider,
        globalDispatcherProvider);
  }

  /** Proxies {@link KitModule#createLogOutManager} for injection. */
  public static LogOutManager proxyProvideLogOutManager(
      KitModule instance,
      Context context,
      AuthManager authManager,
      StorageManager storageManager,
      ApiCache apiCache,
      PushRegistration pushRegistration,
      App<?> app,
      List<Kit<?>> kits,
      Set<KitExtension<?>> extensions,
      GlobalDispatcher globalDispatcher) {
    // A null from createLogOutManager raises a NullPointerException carrying this message instead
    // of being returned.
    return Preconditions.checkNotNull(
        KitModule.createLogOutManager(
            context,
            authManager,
            storageManager,
            apiCache,
            pushRegistration,
            app,
            kits,
            extensions,
            globalDispatcher),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
