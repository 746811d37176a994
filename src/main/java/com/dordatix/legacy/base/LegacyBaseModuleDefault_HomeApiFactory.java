/*
 * Adapts LegacyBaseModuleDefault.homeApi to Dagger's Factory contract so a HomeApi can be produced
 * on demand. The constructor, or the static create(), stores the module plus one javax.inject
 * Provider per homeApi argument. get() pulls a value from each provider and hands them to
 * proxyHomeApi, which calls the module and rejects a null result. Nothing is cached here, so each
 * get() asks every provider again and returns whatever the module builds for that call.
 */
package com.dordatix.legacy.base;

import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.mapper.GetHomesDataMapper;
import com.dordatix.base.mapper.GetStatusDataMapper;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.cache.ApiCache;
import com.dordatix.http.HttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyBaseModuleDefault_HomeApiFactory implements Factory<HomeApi>
{
  /**
   * Module whose homeApi method does the actual construction; it is called once per get().
   */
  private final LegacyBaseModuleDefault module;

  /**
   * Each provider below feeds the homeApi argument of the same type. None is checked for null when
   * stored, so a null provider only fails once get() is called.
   */
  private final Provider<UrlBuilder> urlBuilderProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<ApplicationParameters> applicationParametersProvider;

  private final Provider<GetHomesDataMapper> getHomesDataMapperProvider;

  private final Provider<ParametersMapper> parametersMapperProvider;

  private final Provider<GetStatusDataMapper> getStatusDataMapperProvider;

  private final Provider<ApiCache> apiCacheProvider;

  public LegacyBaseModuleDefault_HomeApiFactory(LegacyBaseModuleDefault module,
                                                Provider<UrlBuilder> urlBuilderProvider,
                                                Provider<AuthManager> authManagerProvider,
                                                Provider<HttpClient> httpClientProvider,
                                                Provider<ApplicationParameters> applicationParametersProvider,
                                                Provider<GetHomesDataMapper> getHomesDataMapperProvider,
                                                Provider<ParametersMapper> parametersMapperProvider,
                                                Provider<GetStatusDataMapper> getStatusDataMapperProvider,
                                                Provider<ApiCache> apiCacheProvider)
  {
    // Stores the references as given, without null checks. No provider is invoked until get().
    this.module = module;
    this.urlBuilderProvider = urlBuilderProvider;
    this.authManagerProvider = authManagerProvider;
    this.httpClientProvider = httpClientProvider;
    this.applicationParametersProvider = applicationParametersProvider;
    this.getHomesDataMapperProvider = getHomesDataMapperProvider;
    this.parametersMapperProvider = parametersMapperProvider;
    this.getStatusDataMapperProvider = getStatusDataMapperProvider;
    this.apiCacheProvider = apiCacheProvider;
  }

  @Override
  public HomeApi get()
  {
    // Each provider is queried once per call, in the order of homeApi's parameters. With
    // LegacyBaseModuleDefault's own homeApi, each call yields a new HomeApiImpl rather than a
    // shared instance.
    return proxyHomeApi(module,
                        urlBuilderProvider.get(),
                        authManagerProvider.get(),
                        httpClientProvider.get(),
                        applicationParametersProvider.get(),
                        getHomesDataMapperProvider.get(),
                        parametersMapperProvider.get(),
                        getStatusDataMapperProvider.get(),
                        apiCacheProvider.get());
  }

  /**
   * Static entry point that only calls the constructor with the same nine arguments in the same
   * order.
   */
  public static LegacyBaseModuleDefault_HomeApiFactory create(LegacyBaseModuleDefault module,
                                        Provider<UrlBuilder> urlBuilderProvider,
                                        Provider<AuthManager> authManagerProvider,
                                        Provider<HttpClient> httpClientProvider,
                                        Provider<ApplicationParameters> applicationParametersProvider,
                                        Provider<GetHomesDataMapper> getHomesDataMapperProvider,
                                        Provider<ParametersMapper> parametersMapperProvider,
                                        Provider<GetStatusDataMapper> getStatusDataMapperProvider,
                                        Provider<ApiCache> apiCacheProvider)
  {
    return new LegacyBaseModuleDefault_HomeApiFactory(module,
                                                      urlBuilderProvider,
                                                      authManagerProvider,
                                                      httpClientProvider,
                                                      applicationParametersProvider,
                                                      getHomesDataMapperProvider,
                                                      parametersMapperProvider,
                                                      getStatusDataMapperProvider,
                                                      apiCacheProvider);
  }

  /**
   * Calls homeApi with values already in hand, for callers that hold instances rather than
   * providers. The argument order mirrors homeApi's signature, not HomeApiImpl's constructor.
   */
  public static HomeApi proxyHomeApi(LegacyBaseModuleDefault instance,
                                     UrlBuilder urlBuilder,
                                     AuthManager authManager,
                                     HttpClient httpClient,
                                     ApplicationParameters applicationParameters,
                                     GetHomesDataMapper getHomesDataMapper,
                                     ParametersMapper parametersMapper,
                                     GetStatusDataMapper getStatusDataMapper,
                                     ApiCache apiCache)
  {
    // Dagger's Preconditions.checkNotNull throws a NullPointerException carrying this message if
    // homeApi returns null. Otherwise it returns the same reference unchanged.
    return Preconditions.checkNotNull(instance.homeApi(urlBuilder,
                                                    authManager,
                                                    httpClient,
                                                    applicationParameters,
                                                    getHomesDataMapper,
                                                    parametersMapper,
                                                    getStatusDataMapper,
                                                    apiCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
