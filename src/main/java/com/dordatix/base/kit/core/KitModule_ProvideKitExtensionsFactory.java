/*
 * Derives the set of KitExtension objects from the kit list through KitModule.collectExtensions.
 * The kit list is the only input and is re-read on every get(). The resulting set type is consumed
 * by the netflux, notifier, dispatcher and log-out factories.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.KitExtension;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class KitModule_ProvideKitExtensionsFactory implements Factory<Set<KitExtension<?>>> {
  private final KitModule module;

  private final Provider<List<Kit<?>>> kitsProvider;

  public KitModule_ProvideKitExtensionsFactory(
      KitModule module, Provider<List<Kit<?>>> kitsProvider) {
    this.module = module;
    this.kitsProvider = kitsProvider;
  }

  @Override
  public final Set<KitExtension<?>> get() {
    // The kit list is fetched and the extensions are collected anew on every call, so repeat calls
    // can return separate set instances.
    return proxyProvideKitExtensions(module, kitsProvider.get());
  }

  public static KitModule_ProvideKitExtensionsFactory create(
      KitModule module, Provider<List<Kit<?>>> kitsProvider) {
    return new KitModule_ProvideKitExtensionsFactory(module, kitsProvider);
  }

  /** Proxies {@link KitModule#collectExtensions} for injection. */
  public static Set<KitExtension<?>> proxyProvideKitExtensions(KitModule instance, List<Kit<?>> kits) {
    // A null from collectExtensions raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        KitModule.collectExtensions(kits), "Cannot return null from a non-@Nullable @Provides method");
  }
}
