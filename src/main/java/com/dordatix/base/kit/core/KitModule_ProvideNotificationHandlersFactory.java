/*
 * Supplies the list of NotificationHandler objects by passing the kit list and the product set to
 * provideNotificationHandlers on the stored KitModule instance. The product set is the type
 * KitModule_ProvideProductsFactory derives from a kit list. Both are read only in get(), kits
 * first, and a null list raises an exception.
 */
package com.dordatix.base.kit.core;

import com.dordatix.android.notification.NotificationHandler;
import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.Product;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class KitModule_ProvideNotificationHandlersFactory implements Factory<List<NotificationHandler>> {
  private final KitModule module;

  private final Provider<List<Kit<?>>> kitsProvider;

  /**
   * The product set is a separate provider from the kit list even though both reach
   * provideNotificationHandlers together.
   */
  private final Provider<Set<Product>> productsProvider;

  public KitModule_ProvideNotificationHandlersFactory(
      KitModule module,
      Provider<List<Kit<?>>> kitsProvider,
      Provider<Set<Product>> productsProvider) {
    this.module = module;
    this.kitsProvider = kitsProvider;
    this.productsProvider = productsProvider;
  }

  @Override
  public final List<NotificationHandler> get() {
    // The kit list is fetched before the products; both are re-read and the handler list rebuilt
    // on every call.
    return proxyProvideNotificationHandlers(module, kitsProvider.get(), productsProvider.get());
  }

  public static KitModule_ProvideNotificationHandlersFactory create(
      KitModule module,
      Provider<List<Kit<?>>> kitsProvider,
      Provider<Set<Product>> productsProvider) {
    return new KitModule_ProvideNotificationHandlersFactory(module, kitsProvider, productsProvider);
  }

  /** Proxies {@link KitModule#provideNotificationHandlers} for injection. */
  public static List<NotificationHandler> proxyProvideNotificationHandlers(
      KitModule instance,
      List<Kit<?>> kits,
      Set<Product> products) {
    // A null list from provideNotificationHandlers raises a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.provideNotificationHandlers(kits, products),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
