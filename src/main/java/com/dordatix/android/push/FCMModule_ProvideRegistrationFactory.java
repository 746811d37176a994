/*
 * Dagger factory that builds an FCMRegistration on every get call. It reads the push client, the
 * storage manager, the application parameters and the token provider from their providers, and
 * passes them to FCMModule.createRegistration. A null result makes checkNotNull throw with the
 * message for non-nullable provides methods.
 */
package com.dordatix.android.push;

import com.dordatix.android.push.api.FCMPushClient;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.storage.StorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FCMModule_ProvideRegistrationFactory implements Factory<FCMRegistration> {
  private final FCMModule module;

  private final Provider<FCMPushClient> registerClientProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<ApplicationParameters> applicationParametersProvider;

  private final Provider<FCMTokenProvider> tokenProvider;

  private FCMModule_ProvideRegistrationFactory(
      FCMModule module,
      Provider<FCMPushClient> registerClientProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<ApplicationParameters> applicationParametersProvider,
      Provider<FCMTokenProvider> tokenProvider) {
    this.module = module;
    this.registerClientProvider = registerClientProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.applicationParametersProvider = applicationParametersProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public FCMRegistration get() {
    return Preconditions.checkNotNull(
        FCMModule.createRegistration(
            registerClientProvider.get(),
            storageManagerProvider.get(),
            applicationParametersProvider.get(),
            tokenProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that stands in for the private constructor; it only stores the module and
   * the providers.
   */
  public static FCMModule_ProvideRegistrationFactory create(
      FCMModule module,
      Provider<FCMPushClient> registerClientProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<ApplicationParameters> applicationParametersProvider,
      Provider<FCMTokenProvider> tokenProvider) {
    return new FCMModule_ProvideRegistrationFactory(
        module, registerClientProvider, storageManagerProvider, applicationParametersProvider, tokenProvider);
  }
}
