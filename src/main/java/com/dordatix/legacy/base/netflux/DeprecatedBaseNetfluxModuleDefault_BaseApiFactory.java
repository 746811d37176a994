package com.dordatix.legacy.base.netflux;

import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.http.HttpClient;
import com.dordatix.legacy.base.request.api.BaseApi;
import com.dordatix.legacy.base.tools.ApplicationParameters;
import com.dordatix.utils.mapper.Mapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
@SuppressWarnings("all")
public final class DeprecatedBaseNetfluxModuleDefault_BaseApiFactory implements Factory<BaseApi> {
    private final DeprecatedBaseNetfluxModuleDefault module;

    private final Provider<UrlBuilder> urlBuilderProvider;

    private final Provider<AuthManager> authManagerProvider;

    private final Provider<HttpClient> httpClientProvider;

    private final Provider<Mapper> mapperProvider;

    private final Provider<ApplicationParameters> applicationParametersProvider;

    public DeprecatedBaseNetfluxModuleDefault_BaseApiFactory(
            DeprecatedBaseNetfluxModuleDefault module,
            Provider<UrlBuilder> urlBuilderProvider,
            Provider<AuthManager> authManagerProvider,
            Provider<HttpClient> httpClientProvider,
            Provider<Mapper> mapperProvider,
            Provider<ApplicationParameters> applicationParametersProvider) {
        this.module = module;
        this.urlBuilderProvider = urlBuilderProvider;
        this.authManagerProvider = authManagerProvider;
        this.httpClientProvider = httpClientProvider;
        this.mapperProvider = mapperProvider;
        this.applicationParametersProvider = applicationParametersProvider;
    }

    @Override
    public final BaseApi get() {
        return proxyBaseApi(module, urlBuilderProvider.get(), authManagerProvider.get(), httpClientProvider.get(), mapperProvider.get(), applicationParametersProvider.get());
    }

    public static DeprecatedBaseNetfluxModuleDefault_BaseApiFactory create(
            DeprecatedBaseNetfluxModuleDefault module,
            Provider<UrlBuilder> urlBuilderProvider,
            Provider<AuthManager> authManagerProvider,
            Provider<HttpClient> httpClientProvider,
            Provider<Mapper> mapperProvider,
            Provider<ApplicationParameters> applicationParametersProvider) {
        return new DeprecatedBaseNetfluxModuleDefault_BaseApiFactory(module, urlBuilderProvider, authManagerProvider, httpClientProvider, mapperProvider, applicationParametersProvider);
    }

    public static BaseApi proxyBaseApi(
            DeprecatedBaseNetfluxModuleDefault instance,
            UrlBuilder urlBuilder,
            AuthManager authManager,
            HttpClient httpClient,
            Mapper mapper,
            ApplicationParameters applicationParameters) {
        return Preconditions.checkNotNull(instance.baseApi(urlBuilder, authManager, httpClient, mapper, applicationParameters), "Cannot return null from a non-@Nullable @Provides method");
    }
}
