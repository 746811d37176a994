/*
 * Lets Dagger obtain a GCMPushClient by delegating to BaseModuleDefault.createGcmPushClient. The
 * four providers given to create are stored unchanged. Each get resolves the HTTP client, mapper,
 * URL builder and auth manager in that order, then builds the client from them.
 */
package com.dordatix.base;

import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.gcm.api.GCMPushClient;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseModuleDefault_GcmPushClientFactory implements Factory<GCMPushClient> {

    @Override
    public final GCMPushClient get() {
        // The AuthManager is fetched from its provider at get time, so the push client depends on
        // the auth chain being available whenever this runs. Nothing is cached, so each call
        // returns a new GCMPushClientImpl, and a null from the module method is turned into a
        // NullPointerException.
        return (GCMPushClient) Preconditions.checkNotNull(BaseModuleDefault.createGcmPushClient(this.httpClientProvider.get(), this.mapperProvider.get(), this.urlBuilderProvider.get(), this.authManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * A null provider passes silently unless assertions are enabled, and then fails at its first
     * use in get.
     */
    private BaseModuleDefault_GcmPushClientFactory(BaseModuleDefault module, Provider<HttpClient> httpClientProvider, Provider<Mapper> mapperProvider, Provider<UrlBuilder> urlBuilderProvider, Provider<AuthManager> authManagerProvider) {
        assert module != null;
        this.module = module;
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
        assert mapperProvider != null;
        this.mapperProvider = mapperProvider;
        assert urlBuilderProvider != null;
        this.urlBuilderProvider = urlBuilderProvider;
        assert authManagerProvider != null;
        this.authManagerProvider = authManagerProvider;
    }

    /**
     * The only public way to build the factory, since the constructor is private.
     */
    public static Factory<GCMPushClient> create(BaseModuleDefault module, Provider<HttpClient> httpClientProvider, Provider<Mapper> mapperProvider, Provider<UrlBuilder> urlBuilderProvider, Provider<AuthManager> authManagerProvider) {
        return new BaseModuleDefault_GcmPushClientFactory(module, httpClientProvider, mapperProvider, urlBuilderProvider, authManagerProvider);
    }

    private final BaseModuleDefault module;
    private final Provider<HttpClient> httpClientProvider;

    private final Provider<Mapper> mapperProvider;

    private final Provider<UrlBuilder> urlBuilderProvider;

    private final Provider<AuthManager> authManagerProvider;
}
