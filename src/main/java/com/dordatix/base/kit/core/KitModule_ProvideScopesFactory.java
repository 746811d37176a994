/*
 * Dagger factory that provides the EnumSet of AuthScope values derived from the injected list of
 * kits. The module instance is held and passed to the proxy, but the set comes from the static
 * KitModule.collectScopes, so the result depends only on the kits list.
 */
package com.dordatix.base.kit.core;

import com.dordatix.auth.oauth.AuthScope;
import com.dordatix.base.kit.Kit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.EnumSet;
import java.util.List;

import javax.inject.Provider;

public final class KitModule_ProvideScopesFactory implements Factory<EnumSet<AuthScope>> {
  private final KitModule module;

  private final Provider<List<Kit<?>>> kitsProvider;

  public KitModule_ProvideScopesFactory(KitModule module, Provider<List<Kit<?>>> kitsProvider) {
    this.module = module;
    this.kitsProvider = kitsProvider;
  }

  @Override
  public EnumSet<AuthScope> get() {
    return proxyProvideScopes(module, kitsProvider.get());
  }

  public static KitModule_ProvideScopesFactory create(KitModule module,
      Provider<List<Kit<?>>> kitsProvider) {
    return new KitModule_ProvideScopesFactory(module, kitsProvider);
  }

  public static EnumSet<AuthScope> proxyProvideScopes(KitModule instance, List<Kit<?>> kits) {
    // A null from collectScopes surfaces as a NullPointerException with this message instead of
    // being passed on.
    return Preconditions.checkNotNull(KitModule.collectScopes(kits), "Cannot return null from a non-@Nullable @Provides method");
  }
}
