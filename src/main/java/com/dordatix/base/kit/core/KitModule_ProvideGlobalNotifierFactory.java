/*
 * Produces a GlobalNotifier by resolving the KitNetfluxProvider, the kit list, the extension set
 * and the App, then passing them to KitModule.createGlobalNotifier. Providers are queried only
 * when get() runs, in argument order, and a null result is rejected with an exception. The
 * KitNetfluxProvider input is the type made by KitModule_ProvideKitNetfluxProviderFactory, and the
 * notifier produced here is an input of the GlobalDispatcher factory.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.kit.App;
import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.KitExtension;
import com.dordatix.base.netflux.notifier.GlobalNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class KitModule_ProvideGlobalNotifierFactory implements Factory<GlobalNotifier> {
  private final KitModule module;

  private final Provider<KitNetfluxProvider> netfluxProvider;

  private final Provider<List<Kit<?>>> kitsProvider;

  private final Provider<Set<KitExtension<?>>> extensionsProvider;

  private final Provider<App<?>> appProvider;

  public KitModule_ProvideGlobalNotifierFactory(
      KitModule module,
      Provider<KitNetfluxProvider> netfluxProvider,
      Provider<List<Kit<?>>> kitsProvider,
      Provider<Set<KitExtension<?>>> extensionsProvider,
      Provider<App<?>> appProvider) {
    this.module = module;
    this.netfluxProvider = netfluxProvider;
    this.kitsProvider = kitsProvider;
    this.extensionsProvider = extensionsProvider;
    this.appProvider = appProvider;
  }

  @Override
  public final GlobalNotifier get() {
    // netfluxProvider.get() is evaluated first, so if that provider builds its value on demand,
    // the whole netflux setup finishes before the kits, extensions and App are fetched.
    return proxyProvideGlobalNotifier(
        module, netfluxProvider.get(), kitsProvider.get(), extensionsProvider.get(), appProvider.get());
  }

  public static KitModule_ProvideGlobalNotifierFactory create(
      KitModule module,
      Provider<KitNetfluxProvider> netfluxProvider,
      Provider<List<Kit<?>>> kitsProvider,
      Provider<Set<KitExtension<?>>> extensionsProvider,
      Provider<App<?>> appProvider) {
    return new KitModule_ProvideGlobalNotifierFactory(
        module, netfluxProvider, kitsProvider, extensionsProvider, appProvider);
  }

  /** Proxies {@link KitModule#createGlobalNotifier} for injection. */
  public static GlobalNotifier proxyProvideGlobalNotifier(
      KitModule instance,
      KitNetfluxProvider netfluxProvider,
      List<Kit<?>> kits,
      Set<KitExtension<?>> extensions,
      App<?> app) {
    // A null from createGlobalNotifier raises a NullPointerException carrying this message instead
    // of being returned.
    return Preconditions.checkNotNull(
        KitModule.createGlobalNotifier(netfluxProvider, kits, extensions, app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
