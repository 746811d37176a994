/*
 * Dagger factory for ObvezaKit. Each get call takes a BonjourManager from the provider and builds
 * a new kit through the static ObvezaTCPModule.provideKit.
 */
package com.dordatix.obveza.tcp;

import com.dordatix.mdns.BonjourManager;
import com.dordatix.obveza.ObvezaKit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObvezaTCPModule_ProvideKitFactory implements Factory<ObvezaKit> {
  private final ObvezaTCPModule module;
  private final Provider<BonjourManager> bonjourManagerProvider;

  private ObvezaTCPModule_ProvideKitFactory(
      ObvezaTCPModule module, Provider<BonjourManager> bonjourManagerProvider) {
    this.module = module;
    this.bonjourManagerProvider = bonjourManagerProvider;
  }

  @Override
  public final ObvezaKit get() {
    // checkNotNull throws a NullPointerException with this message if provideKit returns null, and
    // otherwise passes the kit through.
    return Preconditions.checkNotNull(
        ObvezaTCPModule.provideKit(bonjourManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Since the constructor is private, this static method is the only way to obtain the factory.
   */
  public static ObvezaTCPModule_ProvideKitFactory create(
      ObvezaTCPModule module, Provider<BonjourManager> bonjourManagerProvider) {
    return new ObvezaTCPModule_ProvideKitFactory(module, bonjourManagerProvider);
  }
}
