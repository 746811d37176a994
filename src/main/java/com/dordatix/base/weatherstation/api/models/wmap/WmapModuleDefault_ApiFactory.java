/*
 * Supplies WmapApi instances for injection by asking a WmapModuleDefault module to build one from
 * five providers: URL builder, auth manager, HTTP client, mapper and application parameters. The
 * constructor only stores the module and providers; every get() call calls get() on each provider
 * and module.api again, with no caching here, and rejects a null result. create is a static
 * shortcut for the constructor.
 */
package com.dordatix.base.weatherstation.api.models.wmap;

import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WmapModuleDefault_ApiFactory implements Factory<WmapApi> {
  private final WmapModuleDefault module;
  private final Provider<UrlBuilder> urlBuilderProvider;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<HttpClient> httpClientProvider;
  private final Provider<Mapper> mapperProvider;
  private final Provider<ApplicationParameters> applicationParametersProvider;

  public WmapModuleDefault_ApiFactory(
      WmapModuleDefault module,
      Provider<UrlBuilder> urlBuilderProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<Mapper> mapperProvider,
      Provider<ApplicationParameters> applicationParametersProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored as is and fails later with a NullPointerException in get().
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
  public WmapApi get() {
    // Preconditions.checkNotNull throws NullPointerException with this message if module.api
    // returns null, so callers never receive null.
    return Preconditions.checkNotNull(
        module.api(urlBuilderProvider.get(), authManagerProvider.get(), httpClientProvider.get(), mapperProvider.get(), applicationParametersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WmapApi> create(
      WmapModuleDefault module,
      Provider<UrlBuilder> urlBuilderProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<Mapper> mapperProvider,
      Provider<ApplicationParameters> applicationParametersProvider) {
    return new WmapModuleDefault_ApiFactory(module, urlBuilderProvider, authManagerProvider, httpClientProvider, mapperProvider, applicationParametersProvider);
  }
}
