/*
 * Derives the set of Product values from the kit list through KitModule.collectProducts. The kit
 * list is the only input, read afresh on every get(), and the resulting set type feeds the netflux
 * and notification-handler factories.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.Product;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class KitModule_ProvideProductsFactory implements Factory<Set<Product>> {
  private final KitModule module;

  private final Provider<List<Kit<?>>> kitsProvider;

  public KitModule_ProvideProductsFactory(
      KitModule module, Provider<List<Kit<?>>> kitsProvider) {
    this.module = module;
    this.kitsProvider = kitsProvider;
  }

  @Override
  public final Set<Product> get() {
    // The kit list is fetched and products are collected again on each call, so repeat calls can
    // return separate sets.
    return proxyProvideProducts(module, kitsProvider.get());
  }

  public static KitModule_ProvideProductsFactory create(
      KitModule module, Provider<List<Kit<?>>> kitsProvider) {
    return new KitModule_ProvideProductsFactory(module, kitsProvider);
  }

  /** Proxies {@link KitModule#collectProducts} for injection. */
  public static Set<Product> proxyProvideProducts(KitModule instance, List<Kit<?>> kits) {
    // A null from collectProducts raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        KitModule.collectProducts(kits), "Cannot return null from a non-@Nullable @Provides method");
  }
}
