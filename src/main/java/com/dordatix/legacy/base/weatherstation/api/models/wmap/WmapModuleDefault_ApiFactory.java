/*
 * Dagger factory that produces a WmapApi by fetching each of the six dependencies from its
 * Provider and handing them to WmapModuleDefault.api(). get() repeats this on every call, so with
 * WmapModuleDefault each call yields a new WmapApiImpl. proxyApi makes the module call directly
 * for callers that already hold the dependencies, and it rejects a null result.
 */
package com.dordatix.legacy.base.weatherstation.api.models.wmap;

import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.http.HttpClient;
import com.dordatix.legacy.base.tools.ApplicationParameters;
import com.dordatix.legacy.base.weatherstation.api.WeatherUrlBuilder;
import com.dordatix.utils.mapper.Mapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WmapModuleDefault_ApiFactory implements Factory<WmapApi> {
    private final WmapModuleDefault module;
    private final Provider<UrlBuilder> urlBuilder;
    private final Provider<WeatherUrlBuilder> weatherUrlBuilder;
    private final Provider<AuthManager> authManager;
    private final Provider<HttpClient> httpClient;
    private final Provider<Mapper> mapper;
    private final Provider<ApplicationParameters> applicationParameters;

    public WmapModuleDefault_ApiFactory(WmapModuleDefault module, Provider<UrlBuilder> urlBuilder, Provider<WeatherUrlBuilder> weatherUrlBuilder, Provider<AuthManager> authManager, Provider<HttpClient> httpClient, Provider<Mapper> mapper, Provider<ApplicationParameters> applicationParameters) {
        this.module = module;
        this.urlBuilder = urlBuilder;
        this.weatherUrlBuilder = weatherUrlBuilder;
        this.authManager = authManager;
        this.httpClient = httpClient;
        this.mapper = mapper;
        this.applicationParameters = applicationParameters;
    }

    @Override
    public final WmapApi get() {
        // Providers are resolved here, at each get() call, rather than when the factory is
        // created, so dependencies are obtained only when a WmapApi is requested.
        return proxyApi(this.module, this.urlBuilder.get(), this.weatherUrlBuilder.get(), this.authManager.get(), this.httpClient.get(), this.mapper.get(), this.applicationParameters.get());
    }

    /**
     * Static creator equivalent to calling the constructor with the same arguments.
     */
    public static WmapModuleDefault_ApiFactory create(WmapModuleDefault module, Provider<UrlBuilder> urlBuilder, Provider<WeatherUrlBuilder> weatherUrlBuilder, Provider<AuthManager> authManager, Provider<HttpClient> httpClient, Provider<Mapper> mapper, Provider<ApplicationParameters> applicationParameters) {
        return new WmapModuleDefault_ApiFactory(module, urlBuilder, weatherUrlBuilder, authManager, httpClient, mapper, applicationParameters);
    }

    public static WmapApi proxyApi(WmapModuleDefault instance, UrlBuilder urlBuilder, WeatherUrlBuilder weatherUrlBuilder, AuthManager authManager, HttpClient httpClient, Mapper mapper, ApplicationParameters applicationParameters) {
        // checkNotNull throws with the given message if the module returns null, because the
        // provider method is not marked Nullable.
        return Preconditions.checkNotNull(instance.api(urlBuilder, weatherUrlBuilder, authManager, httpClient, mapper, applicationParameters), "Cannot return null from a non-@Nullable @Provides method");
    }
}
