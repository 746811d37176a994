/*
 * Dagger factory that produces an ObvezaKit on each get() by taking a Context from its provider
 * and passing it to BtModule.provideKit, with the result checked for null.
 */
package com.dordatix.lib_obveza_bt.dagger;

import android.content.Context;

import com.dordatix.obveza.ObvezaKit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BtModule_ProvideKitFactory implements Factory<ObvezaKit> {
  private final BtModule module;

  private final Provider<Context> contextProvider;

  private BtModule_ProvideKitFactory(BtModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ObvezaKit get() {
    // Each call asks the provider for a Context again and builds a new BtKit.
    return provideKit(contextProvider.get());
  }

  public static BtModule_ProvideKitFactory create(BtModule module, Provider<Context> contextProvider) {
    return new BtModule_ProvideKitFactory(module, contextProvider);
  }

  public static ObvezaKit provideKit(Context pContext) {
    // A null result throws with this message instead of being returned.
    return Preconditions.checkNotNull(BtModule.provideKit(pContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
