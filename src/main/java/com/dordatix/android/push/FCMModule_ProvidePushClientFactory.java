/*
 * Dagger factory that builds an FCMPushClient on every get call. It reads the auth manager, the
 * HTTP client, the application parameters and the URL builder from their providers, in that order,
 * and passes them to FCMModule.createPushClient. A null result makes checkNotNull throw with the
 * message for non-nullable provides methods.
 */
package com.dordatix.android.push;

import com.dordatix.android.push.api.FCMPushClient;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.auth.AuthManager;
import com.dordatix.http.HttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FCMModule_ProvidePushClientFactory implements Factory<FCMPushClient> {
  private final FCMModule module;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<ApplicationParameters> applicationParametersProvider;

  private final Provider<FCMUrlBuilder> fcmUrlBuilderProvider;

  private FCMModule_ProvidePushClientFactory(
      FCMModule module,
      Provider<AuthManager> authManagerProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<ApplicationParameters> applicationParametersProvider,
      Provider<FCMUrlBuilder> fcmUrlBuilderProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
    this.httpClientProvider = httpClientProvider;
    this.applicationParametersProvider = applicationParametersProvider;
    this.fcmUrlBuilderProvider = fcmUrlBuilderProvider;
  }

  /**
   * The four providers are queried again on each call, so this factory caches no client of its
   * own. Any sharing of instances depends on the providers that are passed in.
   */
  @Override
  public FCMPushClient get() {
    return Preconditions.checkNotNull(
        FCMModule.createPushClient(
            authManagerProvider.get(),
            httpClientProvider.get(),
            applicationParametersProvider.get(),
            fcmUrlBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that stands in for the private constructor; it only stores the module and
   * the four providers.
   */
  public static FCMModule_ProvidePushClientFactory create(
      FCMModule module,
      Provider<AuthManager> authManagerProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<ApplicationParameters> applicationParametersProvider,
      Provider<FCMUrlBuilder> fcmUrlBuilderProvider) {
    return new FCMModule_ProvidePushClientFactory(
        module,
        authManagerProvider,
        httpClientProvider,
        applicationParametersProvider,
        fcmUrlBuilderProvider);
  }
}
