/*
 * Dagger factory that builds a new FCMTokenProvider on every get call. It reads the application
 * parameters and the context from their providers and passes them to
 * FCMModule.createTokenProvider. A null result makes checkNotNull throw with the given message.
 */
package com.dordatix.android.push;

import android.content.Context;

import com.dordatix.api.ApplicationParameters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FCMModule_ProvideGcmTokenProviderFactory implements Factory<FCMTokenProvider> {
  private final FCMModule module;

  private final Provider<ApplicationParameters> applicationParametersProvider;

  private final Provider<Context> contextProvider;

  private FCMModule_ProvideGcmTokenProviderFactory(
      FCMModule module,
      Provider<ApplicationParameters> applicationParametersProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.applicationParametersProvider = applicationParametersProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FCMTokenProvider get() {
    // Both providers are queried again on each call, and nothing is cached in this factory.
    return Preconditions.checkNotNull(
        FCMModule.createTokenProvider(applicationParametersProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that stands in for the private constructor.
   */
  public static FCMModule_ProvideGcmTokenProviderFactory create(
      FCMModule module,
      Provider<ApplicationParameters> applicationParametersProvider,
      Provider<Context> contextProvider) {
    return new FCMModule_ProvideGcmTokenProviderFactory(
        module, applicationParametersProvider, contextProvider);
  }
}
