/*
 * Dagger factory that supplies a WeatherStationApi. It holds a provider for each dependency, and
 * on every get it pulls one value from each provider and passes them to
 * WeatherStationModuleDefault.createApi. Instances are obtained through the static create method
 * because the constructor is private. Nothing is resolved at construction, so the providers are
 * read only when get runs.
 */
package com.dordatix.base.weatherstation;

import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.base.weatherstation.api.WeatherStationApi;
import com.dordatix.base.weatherstation.utils.LoadingStateManager;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherStationModuleDefault_ApiFactory implements Factory<WeatherStationApi> {
    private final WeatherStationModuleDefault module;
    private final Provider<UrlBuilder> urlBuilderProvider;
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<HttpClient> httpClientProvider;
    private final Provider<Mapper> mapperProvider;
    private final Provider<ApplicationParameters> parametersProvider;
    private final Provider<LoadingStateManager> loadingStateManagerProvider;

    /**
     * The assertions check for null only when the JVM runs with assertions enabled. Otherwise
     * nulls are stored and surface later, when get dereferences a provider.
     */
    private WeatherStationModuleDefault_ApiFactory(WeatherStationModuleDefault module, Provider<UrlBuilder> urlBuilderProvider, Provider<AuthManager> authManagerProvider, Provider<HttpClient> httpClientProvider, Provider<Mapper> mapperProvider, Provider<ApplicationParameters> parametersProvider, Provider<LoadingStateManager> loadingStateManagerProvider) {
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
        assert parametersProvider != null;
        this.parametersProvider = parametersProvider;
        assert loadingStateManagerProvider != null;
        this.loadingStateManagerProvider = loadingStateManagerProvider;
    }

    @Override
    public WeatherStationApi get() {
        // Each call builds a new implementation and registers it with the LoadingStateManager from
        // its provider. A null result throws NullPointerException with the given message instead
        // of reaching the caller.
        return Preconditions.checkNotNull(
                WeatherStationModuleDefault.createApi(
                        urlBuilderProvider.get(),
                        authManagerProvider.get(),
                        httpClientProvider.get(),
                        mapperProvider.get(),
                        parametersProvider.get(),
                        loadingStateManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Arguments go straight to the private constructor, so the null assertions there apply here
     * too.
     */
    public static Factory<WeatherStationApi> create(WeatherStationModuleDefault module, Provider<UrlBuilder> urlBuilderProvider, Provider<AuthManager> authManagerProvider, Provider<HttpClient> httpClientProvider, Provider<Mapper> mapperProvider, Provider<ApplicationParameters> parametersProvider, Provider<LoadingStateManager> loadingStateManagerProvider) {
        return new WeatherStationModuleDefault_ApiFactory(module, urlBuilderProvider, authManagerProvider, httpClientProvider, mapperProvider, parametersProvider, loadingStateManagerProvider);
    }
}
