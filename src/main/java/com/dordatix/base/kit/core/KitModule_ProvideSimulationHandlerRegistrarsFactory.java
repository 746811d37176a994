/*
 * Dagger factory that yields the list of simulation HandlerRegistrar objects. The static
 * KitModule.collectSimulationRegistrars builds that list from a base registrar, the kit
 * extensions, the products, the kits and an extra registrar. get() resolves all five providers on
 * each call and forwards them with the module to the proxy, which rejects a null list.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.KitExtension;
import com.dordatix.base.kit.Product;
import com.dordatix.base.netflux.actions.HandlerRegistrar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class KitModule_ProvideSimulationHandlerRegistrarsFactory implements Factory<List<HandlerRegistrar>> {
  private final KitModule module;

  /**
   * This provider and extraHandlerRegistrarProvider share the type Provider<HandlerRegistrar>, so
   * only their positions in the constructor and create keep them apart, and swapping them still
   * compiles.
   */
  private final Provider<HandlerRegistrar> handlerRegistrarProvider;

  /**
   * Extensions and products arrive as Sets, so any order among them comes from the Set
   * implementation that is supplied.
   */
  private final Provider<Set<KitExtension<?>>> kitExtensionsProvider;

  private final Provider<Set<Product>> productsProvider;

  private final Provider<List<Kit<?>>> kitsProvider;

  private final Provider<HandlerRegistrar> extraHandlerRegistrarProvider;

  public KitModule_ProvideSimulationHandlerRegistrarsFactory(KitModule module,
      Provider<HandlerRegistrar> handlerRegistrarProvider,
      Provider<Set<KitExtension<?>>> kitExtensionsProvider, Provider<Set<Product>> productsProvider,
      Provider<List<Kit<?>>> kitsProvider,
      Provider<HandlerRegistrar> extraHandlerRegistrarProvider) {
    this.module = module;
    this.handlerRegistrarProvider = handlerRegistrarProvider;
    this.kitExtensionsProvider = kitExtensionsProvider;
    this.productsProvider = productsProvider;
    this.kitsProvider = kitsProvider;
    this.extraHandlerRegistrarProvider = extraHandlerRegistrarProvider;
  }

  @Override
  public List<HandlerRegistrar> get() {
    // The base registrar comes first and the extra registrar last, and the proxy forwards them in
    // exactly this order to collectSimulationRegistrars.
    return proxyProvideSimulationHandlerRegistrars(module, handlerRegistrarProvider.get(), kitExtensionsProvider.get(), productsProvider.get(), kitsProvider.get(), extraHandlerRegistrarProvider.get());
  }

  public static KitModule_ProvideSimulationHandlerRegistrarsFactory create(KitModule module,
      Provider<HandlerRegistrar> handlerRegistrarProvider, Provider<Set<KitExtension<?>>> kitExtensionsProvider, Provider<Set<Product>> productsProvider, Provider<List<Kit<?>>> kitsProvider, Provider<HandlerRegistrar> extraHandlerRegistrarProvider) {
    return new KitModule_ProvideSimulationHandlerRegistrarsFactory(module, handlerRegistrarProvider, kitExtensionsProvider, productsProvider, kitsProvider, extraHandlerRegistrarProvider);
  }

  public static List<HandlerRegistrar> proxyProvideSimulationHandlerRegistrars(KitModule instance,
      HandlerRegistrar handlerRegistrar, Set<KitExtension<?>> kitExtensions, Set<Product> products,
      List<Kit<?>> kits, HandlerRegistrar extraHandlerRegistrar) {
    // A null list from collectSimulationRegistrars turns into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(KitModule.collectSimulationRegistrars(handlerRegistrar, kitExtensions, products, kits, extraHandlerRegistrar), "Cannot return null from a non-@Nullable @Provides method");
  }
}
