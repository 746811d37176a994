/*
 * Dagger factory that wraps the registration supplied by its provider in a new FCMProvider through
 * FCMModule.createProvider, on every get call. A null result makes checkNotNull throw.
 */
package com.dordatix.android.push;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FCMModule_ProviderFCMProviderFactory implements Factory<FCMProvider> {
  private final FCMModule module;

  private final Provider<FCMRegistration> registrationProvider;

  private FCMModule_ProviderFCMProviderFactory(
      FCMModule module, Provider<FCMRegistration> registrationProvider) {
    this.module = module;
    this.registrationProvider = registrationProvider;
  }

  @Override
  public FCMProvider get() {
    return Preconditions.checkNotNull(
        FCMModule.createProvider(registrationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that stands in for the private constructor.
   */
  public static FCMModule_ProviderFCMProviderFactory create(
      FCMModule module, Provider<FCMRegistration> registrationProvider) {
    return new FCMModule_ProviderFCMProviderFactory(module, registrationProvider);
  }
}
