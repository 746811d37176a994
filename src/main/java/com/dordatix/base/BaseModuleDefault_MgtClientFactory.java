/*
 * Turns BaseModuleDefault.createMgtClient into a Dagger Factory for MgtClient. It keeps five
 * providers from create: HTTP client, mapper, configuration, parameters and the management URL
 * builder. Every get pulls one value from each and builds a fresh client, which AuthManagerFactory
 * can in turn consume through its own MgtClient provider.
 */
package com.dordatix.base;

import com.dordatix.base.request.auth.AuthConfiguration;
import com.dordatix.base.request.mgt.MgtClient;
import com.dordatix.base.request.mgt.MgtUrlBuilder;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseModuleDefault_MgtClientFactory implements Factory<MgtClient> {

    @Override
    public final MgtClient get() {
        // Same shape as the device client factory except for the URL builder type, so both clients
        // share the first four dependencies in identical order. The checkNotNull call turns a null
        // client into a NullPointerException with the quoted message, so a null never reaches the
        // injector.
        return (MgtClient) Preconditions.checkNotNull(BaseModuleDefault.createMgtClient(this.httpClientProvider.get(), this.mapperProvider.get(), this.authConfigurationProvider.get(), this.applicationParametersProvider.get(), this.mgtUrlBuilderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Runtime assertions, when enabled, reject null providers here instead of at the first get.
     */
    private BaseModuleDefault_MgtClientFactory(BaseModuleDefault module, Provider<HttpClient> httpClientProvider, Provider<Mapper> mapperProvider, Provider<AuthConfiguration> authConfigurationProvider, Provider<ApplicationParameters> applicationParametersProvider, Provider<MgtUrlBuilder> mgtUrlBuilderProvider) {
        assert module != null;
        this.module = module;
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
        assert mapperProvider != null;
        this.mapperProvider = mapperProvider;
        assert authConfigurationProvider != null;
        this.authConfigurationProvider = authConfigurationProvider;
        assert applicationParametersProvider != null;
        this.applicationParametersProvider = applicationParametersProvider;
        assert mgtUrlBuilderProvider != null;
        this.mgtUrlBuilderProvider = mgtUrlBuilderProvider;
    }

    /**
     * The constructor is private, so every instance is made through this method.
     */
    public static Factory<MgtClient> create(BaseModuleDefault module, Provider<HttpClient> httpClientProvider, Provider<Mapper> mapperProvider, Provider<AuthConfiguration> authConfigurationProvider, Provider<ApplicationParameters> applicationParametersProvider, Provider<MgtUrlBuilder> mgtUrlBuilderProvider) {
        return new BaseModuleDefault_MgtClientFactory(module, httpClientProvider, mapperProvider, authConfigurationProvider, applicationParametersProvider, mgtUrlBuilderProvider);
    }

    private final BaseModuleDefault module;
    private final Provider<HttpClient> httpClientProvider;
    private final Provider<Mapper> mapperProvider;

    private final Provider<AuthConfiguration> authConfigurationProvider;

    private final Provider<ApplicationParameters> applicationParametersProvider;

    /**
     * The only dependency that differs from the device client factory; it is resolved last in get.
     */
    private final Provider<MgtUrlBuilder> mgtUrlBuilderProvider;
}
