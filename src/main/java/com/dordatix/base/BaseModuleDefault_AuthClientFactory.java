/*
 * Adapts BaseModuleDefault.createAuthClient to Dagger's Factory interface so the injector can hand
 * out an AuthClient. The factory is set up through create with one Provider for each dependency.
 * Each get call pulls one value from every provider, passes them to the static method and rejects
 * a null result.
 */
package com.dordatix.base;

import com.dordatix.base.request.auth.AuthClient;
import com.dordatix.base.request.auth.AuthConfiguration;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseModuleDefault_AuthClientFactory implements Factory<AuthClient> {

    @Override
    public final AuthClient get() {
        // Providers are queried left to right (HTTP client, mapper, configuration, parameters) on
        // every call, and this class caches nothing, so each get builds a new OAuthClient. A null
        // from the module method makes Preconditions throw a NullPointerException carrying the
        // quoted message.
        return (AuthClient) Preconditions.checkNotNull(BaseModuleDefault.createAuthClient(this.httpClientProvider.get(), this.mapperProvider.get(), this.authConfigurationProvider.get(), this.applicationParametersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The assert checks run only when the JVM has assertions enabled; otherwise a null provider is
     * stored here and fails at the first get.
     */
    private BaseModuleDefault_AuthClientFactory(BaseModuleDefault module, Provider<HttpClient> httpClientProvider, Provider<Mapper> mapperProvider, Provider<AuthConfiguration> authConfigurationProvider, Provider<ApplicationParameters> applicationParametersProvider) {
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
    }

    /**
     * The constructor is private, so this is the only way to obtain the factory.
     */
    public static Factory<AuthClient> create(BaseModuleDefault module, Provider<HttpClient> httpClientProvider, Provider<Mapper> mapperProvider, Provider<AuthConfiguration> authConfigurationProvider, Provider<ApplicationParameters> applicationParametersProvider) {
        return new BaseModuleDefault_AuthClientFactory(module, httpClientProvider, mapperProvider, authConfigurationProvider, applicationParametersProvider);
    }

    private final BaseModuleDefault module;
    private final Provider<HttpClient> httpClientProvider;

    private final Provider<Mapper> mapperProvider;

    private final Provider<AuthConfiguration> authConfigurationProvider;

    private final Provider<ApplicationParameters> applicationParametersProvider;
}
