/*
 * Builds a GlobalDispatcher on demand by resolving six dependencies from their providers and
 * handing the values to KitModule.createGlobalDispatcher. The providers are stored at construction
 * and read only inside get(), so nothing is resolved until a dispatcher is actually requested. Two
 * of its inputs, the GlobalNotifier and the KitNetfluxProvider, are the types built by the sibling
 * notifier and netflux factories, so a dispatcher request depends on that setup existing first. A
 * null result from the module method becomes an exception rather than a returned value.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.kit.App;
import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.KitExtension;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.GlobalNotifier;
import com.dordatix.netflux.errors.ErrorsNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class KitModule_ProvideGlobalDispatcherFactory implements Factory<GlobalDispatcher> {
  private final KitModule module;

  private final Provider<GlobalNotifier> globalNotifierProvider;

  private final Provider<KitNetfluxProvider> netfluxProvider;

  private final Provider<ErrorsNotifier> errorsNotifierProvider;

  /**
   * The kit list and the extension set are separate providers even though
   * KitModule_ProvideKitExtensionsFactory derives a Set<KitExtension<?>> from a kit list.
   */
  private final Provider<List<Kit<?>>> kitsProvider;

  private final Provider<Set<KitExtension<?>>> extensionsProvider;

  private final Provider<App<?>> appProvider;

  public KitModule_ProvideGlobalDispatcherFactory(
      KitModule module,
      Provider<GlobalNotifier> globalNotifierProvider,
      Provider<KitNetfluxProvider> netfluxProvider,
      Provider<ErrorsNotifier> errorsNotifierProvider,
      Provider<List<Kit<?>>> kitsProvider,
      Provider<Set<KitExtension<?>>> extensionsProvider,
      Provider<App<?>> appProvider) {
    this.module = module;
    this.globalNotifierProvider = globalNotifierProvider;
    this.netfluxProvider = netfluxProvider;
    this.errorsNotifierProvider = errorsNotifierProvider;
    this.kitsProvider = kitsProvider;
    this.extensionsProvider = extensionsProvider;
    this.appProvider = appProvider;
  }

  @Override
  public final GlobalDispatcher get() {
    return proxyProvideGlobalDispatcher(
        module,
        globalNotifierProvider.get(),
        netfluxProvider.get(),
        errorsNotifierProvider.get(),
        kitsProvider.get(),
        extensionsProvider.get(),
        appProvider.get());
  }

  /**
   * Equivalent to the constructor: it only stores the providers and calls none of them, so
   * creating the factory never builds any dependency.
   */
  public static KitModule_ProvideGlobalDispatcherFactory create(
      KitModule module,
      Provider<GlobalNotifier> globalNotifierProvider,
      Provider<KitNetfluxProvider> netfluxProvider,
      Provider<ErrorsNotifier> errorsNotifierProvider,
      Provider<List<Kit<?>>> kitsProvider,
      Provider<Set<KitExtension<?>>> extensionsProvider,
      Provider<App<?>> appProvider) {
    return new KitModule_ProvideGlobalDispatcherFactory(
        module,
        globalNotifierProvider,
        netfluxProvider,
        errorsNotifierProvider,
        kitsProvider,
        extensionsProvider,
        appProvider);
  }

  /** Proxies {@link KitModule#createGlobalDispatcher} for injection. */
  public static GlobalDispatcher proxyProvideGlobalDispatcher(
      KitModule instance,
      GlobalNotifier globalNotifier,
      KitNetfluxProvider netfluxProvider,
      ErrorsNotifier errorsNotifierProvider,
      List<Kit<?>> kits,
      Set<KitExtension<?>> extensions,
      App<?> app) {
    // checkNotNull throws a NullPointerException with this message when createGlobalDispatcher
    // returns null, so a dispatcher returned from here is never null.
    return Preconditions.checkNotNull(
        KitModule.createGlobalDispatcher(
            globalNotifier,
            netfluxProvider,
            errorsNotifierProvider,
            kits,
            extensions,
            app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
