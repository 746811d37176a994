/*
 * Supplies BaseApi instances to the dependency graph. The static create method wraps the module
 * and five providers in a factory. Each get call pulls one value from every provider and passes
 * them to the module's static baseApi method. Nothing is cached here, so whether callers share one
 * BaseApi depends on the providers and the component that uses this factory. A null result from
 * baseApi is rejected with a NullPointerException carrying the message shown, rather than being
 * handed on.
 */
package com.dordatix.base.netflux;

import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.BaseApi;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseNetfluxModuleDefault_BaseApiFactory implements Factory<BaseApi> {
  private final BaseNetfluxModuleDefault module;

  private final Provider<UrlBuilder> urlBuilderProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<Mapper> mapperProvider;

  private final Provider<ApplicationParameters> applicationParametersProvider;

  private BaseNetfluxModuleDefault_BaseApiFactory(
      BaseNetfluxModuleDefault module,
      Provider<UrlBuilder> urlBuilderProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<Mapper> mapperProvider,
      Provider<ApplicationParameters> applicationParametersProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise a null argument is stored
    // as is and fails later, when get calls that provider.
    assert module != null;
    this.module = module;
    assert urlBuilderProvider != null;
    this.urlBuilderProvider = urlBuilderProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert applicationParametersProvider != null;
    this.applicationParametersProvider = applicationParametersProvider;
  }

  @Override
  public BaseApi get() {  
    // The provider values must be passed in baseApi's parameter order: url builder, auth manager,
    // http client, mapper, application parameters. A fresh get on each provider is made per call.
    return Preconditions.checkNotNull(BaseNetfluxModuleDefault.baseApi(
        urlBuilderProvider.get(), authManagerProvider.get(), httpClientProvider.get(), mapperProvider.get(), applicationParametersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseApi> create(
      BaseNetfluxModuleDefault module,
      Provider<UrlBuilder> urlBuilderProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<Mapper> mapperProvider,
      Provider<ApplicationParameters> applicationParametersProvider) {  
    // The constructor is private, so this is the only way to obtain the factory.
    return new BaseNetfluxModuleDefault_BaseApiFactory(module, urlBuilderProvider, authManagerProvider, httpClientProvider, mapperProvider, applicationParametersProvider);
  }
}
