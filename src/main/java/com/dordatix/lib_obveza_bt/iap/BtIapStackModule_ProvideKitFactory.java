/*
 * Dagger factory whose get() takes the base ObvezaKit from its provider and returns it wrapped by
 * BtIapStackModule.wrapKit, with the wrapped kit checked for null.
 */
package com.dordatix.lib_obveza_bt.iap;

import com.dordatix.obveza.ObvezaKit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BtIapStackModule_ProvideKitFactory implements Factory<ObvezaKit> {
  private final BtIapStackModule module;

  private final Provider<ObvezaKit> kitProvider;

  private BtIapStackModule_ProvideKitFactory(BtIapStackModule module, Provider<ObvezaKit> kitProvider) {
    this.module = module;
    this.kitProvider = kitProvider;
  }

  @Override
  public ObvezaKit get() {
    // The provider is asked each time, and each call builds a new wrapper.
    return provideKit(kitProvider.get());
  }

  public static BtIapStackModule_ProvideKitFactory create(BtIapStackModule module, Provider<ObvezaKit> kitProvider) {
    return new BtIapStackModule_ProvideKitFactory(module, kitProvider);
  }

  public static ObvezaKit provideKit(ObvezaKit base) {
    // A null wrapper throws with this message instead of being returned.
    return Preconditions.checkNotNull(BtIapStackModule.wrapKit(base), "Cannot return null from a non-@Nullable @Provides method");
  }
}
