/*
 * Implements Dagger's MembersInjector for DeprecatedBaseApiImpl. It holds one Provider per
 * injectable field, and on injectMembers it takes a value from each and writes it straight into
 * the instance's protected fields. The static inject methods let each field be set on its own.
 * Member injection replaces the values the constructor stored, but the RequestSender built in the
 * constructor keeps the HttpClient that was passed to the constructor.
 */
package com.dordatix.legacy.base.request.api.impl;

import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.http.HttpClient;
import com.dordatix.legacy.base.tools.ApplicationParameters;
import com.dordatix.utils.mapper.Mapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeprecatedBaseApiImpl_MembersInjector implements MembersInjector<DeprecatedBaseApiImpl> {
  private final Provider<UrlBuilder> urlBuilderProvider;

  private final Provider<Mapper> mapperProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<ApplicationParameters> applicationParametersProvider;

  public DeprecatedBaseApiImpl_MembersInjector(Provider<UrlBuilder> urlBuilderProvider,
      Provider<Mapper> mapperProvider, Provider<AuthManager> authManagerProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<ApplicationParameters> applicationParametersProvider) {
    this.urlBuilderProvider = urlBuilderProvider;
    this.mapperProvider = mapperProvider;
    this.authManagerProvider = authManagerProvider;
    this.httpClientProvider = httpClientProvider;
    this.applicationParametersProvider = applicationParametersProvider;
  }

  /**
   * Takes the providers in the same order as this class's constructor: urlBuilder, mapper,
   * authManager, httpClient, applicationParameters. That order differs from
   * DeprecatedBaseApiImpl's constructor, so arguments must be matched by type.
   */
  public static MembersInjector<DeprecatedBaseApiImpl> create(Provider<UrlBuilder> urlBuilderProvider,
      Provider<Mapper> mapperProvider, Provider<AuthManager> authManagerProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<ApplicationParameters> applicationParametersProvider) {
    return new DeprecatedBaseApiImpl_MembersInjector(urlBuilderProvider, mapperProvider, authManagerProvider, httpClientProvider, applicationParametersProvider);
  }

  @Override
  public final void injectMembers(DeprecatedBaseApiImpl instance) {
    // Fields are set one at a time, so if a Provider.get throws, the fields before it are already
    // replaced and those after it keep their constructor values.
    injectUrlBuilder(instance, urlBuilderProvider.get());
    injectMapper(instance, mapperProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectHttpClient(instance, httpClientProvider.get());
    injectApplicationParameters(instance, applicationParametersProvider.get());
  }

  public static void injectUrlBuilder(DeprecatedBaseApiImpl instance, UrlBuilder urlBuilder) {
    // A direct write works because the field is protected and this class is in the same package.
    instance.urlBuilder = urlBuilder;
  }

  public static void injectMapper(DeprecatedBaseApiImpl instance, Mapper mapper) {
    instance.mapper = mapper;
  }

  public static void injectAuthManager(DeprecatedBaseApiImpl instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectHttpClient(DeprecatedBaseApiImpl instance, HttpClient httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectApplicationParameters(DeprecatedBaseApiImpl instance,
      ApplicationParameters applicationParameters) {
    instance.applicationParameters = applicationParameters;
  }
}
