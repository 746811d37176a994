package com.dordatix.base.kit.core;

import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.mapper.GetHomesDataMapper;
import com.dordatix.base.mapper.GetStatusDataMapper;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.cache.ApiCache;
import com.dordatix.base.request.queue.QueueApi;
import com.dordatix.http.HttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the HomeApi from nine collaborators. The data mappers, the cache and the queue all come
 * through providers, so each get() may pull new instances of them unless their own providers share
 * one.
 */
public final class KitModule_HomeApiFactory implements Factory<HomeApi> {
  private final KitModule module;

  private final Provider<UrlBuilder> urlBuilderProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<GetHomesDataMapper> getHomesDataMapperProvider;

  private final Provider<GetStatusDataMapper> getStatusDataMapperProvider;

  private final Provider<ApplicationParameters> applicationParametersProvider;

  private final Provider<ParametersMapper> parametersMapperProvider;

  private final Provider<ApiCache> apiCacheProvider;

  private final Provider<QueueApi> queueApiProvider;

  public KitModule_HomeApiFactory(KitModule module, Provider<UrlBuilder> urlBuilderProvider,
      Provider<AuthManager> authManagerProvider, Provider<HttpClient> httpClientProvider,
      Provider<GetHomesDataMapper> getHomesDataMapperProvider,
      Provider<GetStatusDataMapper> getStatusDataMapperProvider,
      Provider<ApplicationParameters> applicationParametersProvider,
      Provider<ParametersMapper> parametersMapperProvider, Provider<ApiCache> apiCacheProvider,
      Provider<QueueApi> queueApiProvider) {
    this.module = module;
    this.urlBuilderProvider = urlBuilderProvider;
    this.authManagerProvider = authManagerProvider;
    this.httpClientProvider = httpClientProvider;
    this.getHomesDataMapperProvider = getHomesDataMapperProvider;
    this.getStatusDataMapperProvider = getStatusDataMapperProvider;
    this.applicationParametersProvider = applicationParametersProvider;
    this.parametersMapperProvider = parametersMapperProvider;
    this.apiCacheProvider = apiCacheProvider;
    this.queueApiProvider = queueApiProvider;
  }

  @Override
  public HomeApi get() {
    // All nine providers are called in parameter order before homeApi runs. An exception from any
    // of them aborts the call, and no HomeApi is built.
    return proxyHomeApi(module, urlBuilderProvider.get(), authManagerProvider.get(), httpClientProvider.get(), getHomesDataMapperProvider.get(), getStatusDataMapperProvider.get(), applicationParametersProvider.get(), parametersMapperProvider.get(), apiCacheProvider.get(), queueApiProvider.get());
  }

  /**
   * Equivalent to the constructor. The providers are stored as given, and none is called until
   * get().
   */
  public static KitModule_HomeApiFactory create(KitModule module,
      Provider<UrlBuilder> urlBuilderProvider, Provider<AuthManager> authManagerProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<GetHomesDataMapper> getHomesDataMapperProvider,
      Provider<GetStatusDataMapper> getStatusDataMapperProvider,
      Provider<ApplicationParameters> applicationParametersProvider,
      Provider<ParametersMapper> parametersMapperProvider, Provider<ApiCache> apiCacheProvider,
      Provider<QueueApi> queueApiProvider) {
    return new KitModule_HomeApiFactory(module, urlBuilderProvider, authManagerProvider, httpClientProvider, getHomesDataMapperProvider, getStatusDataMapperProvider, applicationParametersProvider, parametersMapperProvider, apiCacheProvider, queueApiProvider);
  }

  /**
   * Static so a HomeApi can be built from ready objects without a factory instance. It forwards
   * the arguments positionally to homeApi.
   */
  public static HomeApi proxyHomeApi(KitModule instance, UrlBuilder urlBuilder,
      AuthManager authManager, HttpClient httpClient, GetHomesDataMapper getHomesDataMapper,
      GetStatusDataMapper getStatusDataMapper, ApplicationParameters applicationParameters,
      ParametersMapper parametersMapper, ApiCache apiCache, QueueApi queueApi) {
    // Non-null is enforced here: a null HomeApi throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.homeApi(urlBuilder, authManager, httpClient, getHomesDataMapper, getStatusDataMapper, applicationParameters, parametersMapper, apiCache, queueApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
