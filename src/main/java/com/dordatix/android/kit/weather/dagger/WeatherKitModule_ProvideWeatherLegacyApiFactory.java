/*
 * Supplies the WeatherLegacyApi from four collaborators: an AuthManager, an HttpClient,
 * ApplicationParameters and a WeatherLegacyUrlBuilder. The URL builder comes from its own factory
 * in this package, which in turn needs the App. The resulting API is one of the inputs to the
 * hardware install workflow factory. create keeps the providers, and get() resolves all four in
 * parameter order and passes them to the static module method.
 */
package com.dordatix.android.kit.weather.dagger;

import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.android.kit.weather.WeatherLegacyUrlBuilder;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.auth.AuthManager;
import com.dordatix.http.HttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherKitModule_ProvideWeatherLegacyApiFactory
    implements Factory<WeatherLegacyApi> {

  private final WeatherKitModule module;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<ApplicationParameters> applicationParametersProvider;

  private final Provider<WeatherLegacyUrlBuilder> weatherLegacyUrlBuilderProvider;

  private WeatherKitModule_ProvideWeatherLegacyApiFactory(
      WeatherKitModule module,
      Provider<AuthManager> authManagerProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<ApplicationParameters> applicationParametersProvider,
      Provider<WeatherLegacyUrlBuilder> weatherLegacyUrlBuilderProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
    this.httpClientProvider = httpClientProvider;
    this.applicationParametersProvider = applicationParametersProvider;
    this.weatherLegacyUrlBuilderProvider = weatherLegacyUrlBuilderProvider;
  }

  /**
   * Public creation path, since the constructor is private; the providers stay unevaluated until
   * get() runs.
   */
  public static WeatherKitModule_ProvideWeatherLegacyApiFactory create(
      WeatherKitModule module,
      Provider<AuthManager> authManagerProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<ApplicationParameters> applicationParametersProvider,
      Provider<WeatherLegacyUrlBuilder> weatherLegacyUrlBuilderProvider) {
    return new WeatherKitModule_ProvideWeatherLegacyApiFactory(
        module,
        authManagerProvider,
        httpClientProvider,
        applicationParametersProvider,
        weatherLegacyUrlBuilderProvider);
  }

  @Override
  public final WeatherLegacyApi get() {
    // If the module method returns null, checkNotNull throws a NullPointerException with the
    // message below instead of handing null to the install workflow or other dependents.
    return Preconditions.checkNotNull(
        WeatherKitModule.createWeatherLegacyApi(
            authManagerProvider.get(),
            httpClientProvider.get(),
            applicationParametersProvider.get(),
            weatherLegacyUrlBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
