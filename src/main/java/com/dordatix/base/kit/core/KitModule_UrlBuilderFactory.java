/*
 * Dagger factory that builds the UrlBuilder from the App through KitModule.urlBuilder and rejects
 * a null result.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.kit.App;
import com.dordatix.base.request.api.UrlBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitModule_UrlBuilderFactory implements Factory<UrlBuilder> {
  private final KitModule module;

  private final Provider<App<?>> appProvider;

  public KitModule_UrlBuilderFactory(KitModule module, Provider<App<?>> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public UrlBuilder get() {
    // The App is requested from its provider on every call, and the module builds the UrlBuilder
    // from that instance each time.
    return proxyUrlBuilder(module, appProvider.get());
  }

  public static KitModule_UrlBuilderFactory create(KitModule module,
      Provider<App<?>> appProvider) {
    return new KitModule_UrlBuilderFactory(module, appProvider);
  }

  public static UrlBuilder proxyUrlBuilder(KitModule instance, App<?> app) {
    // A null from urlBuilder turns into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.urlBuilder(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
