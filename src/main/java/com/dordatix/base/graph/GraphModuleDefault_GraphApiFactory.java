/*
 * Dagger Factory that produces a GraphApi by resolving each dependency from its Provider and
 * handing them to GraphModuleDefault.graphApi. create and the constructor only store the module
 * and providers, so nothing is resolved until get is called. proxyGraphApi is the static entry
 * that makes the actual call and turns a null result into an error.
 */
package com.dordatix.base.graph;

import com.dordatix.auth.AuthManager;
import com.dordatix.base.graph.api.GraphApi;
import com.dordatix.base.graph.api.GraphUrlBuilder;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.http.HttpClient;
import com.dordatix.legacy.base.tools.ApplicationParameters;
import com.dordatix.utils.mapper.Mapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GraphModuleDefault_GraphApiFactory
        implements Factory<GraphApi> {
    /**
     * The module whose graphApi method does the construction; with GraphModuleDefault, each get
     * yields a new GraphApiImpl.
     */
    private final GraphModuleDefault module;

    private final Provider<UrlBuilder> urlBuilderProvider;

    private final Provider<GraphUrlBuilder> graphUrlBuilderProvider;

    private final Provider<AuthManager> authManagerProvider;

    private final Provider<HttpClient> httpClientProvider;

    private final Provider<Mapper> mapperProvider;

    private final Provider<ApplicationParameters> applicationParametersProvider;

    public GraphModuleDefault_GraphApiFactory(GraphModuleDefault module,
                                              Provider<UrlBuilder> urlBuilderProvider,
                                              Provider<GraphUrlBuilder> graphUrlBuilderProvider,
                                              Provider<AuthManager> authManagerProvider,
                                              Provider<HttpClient> httpClientProvider,
                                              Provider<Mapper> mapperProvider,
                                              Provider<ApplicationParameters> applicationParametersProvider) {
        this.module = module;
        this.urlBuilderProvider = urlBuilderProvider;
        this.graphUrlBuilderProvider = graphUrlBuilderProvider;
        this.authManagerProvider = authManagerProvider;
        this.httpClientProvider = httpClientProvider;
        this.mapperProvider = mapperProvider;
        this.applicationParametersProvider = applicationParametersProvider;
    }

    @Override
    public GraphApi get() {
        // Every call asks each of the six providers again and builds another GraphApi. Arguments
        // are evaluated left to right, so a provider that throws stops the later ones from being
        // queried.
        return proxyGraphApi(module, urlBuilderProvider.get(), graphUrlBuilderProvider.get(), authManagerProvider.get(), httpClientProvider.get(), mapperProvider.get(), applicationParametersProvider.get());
    }

    /**
     * Static counterpart of the constructor with the same parameter order. It stores the arguments
     * without checking them.
     */
    public static GraphModuleDefault_GraphApiFactory create(
            GraphModuleDefault module,
            Provider<UrlBuilder> urlBuilderProvider,
            Provider<GraphUrlBuilder> graphUrlBuilderProvider,
            Provider<AuthManager> authManagerProvider,
            Provider<HttpClient> httpClientProvider,
            Provider<Mapper> mapperProvider,
            Provider<ApplicationParameters> applicationParametersProvider) {
        return new GraphModuleDefault_GraphApiFactory(module, urlBuilderProvider, graphUrlBuilderProvider, authManagerProvider, httpClientProvider, mapperProvider, applicationParametersProvider);
    }

    /**
     * Callable without a factory instance, for example by code that already holds the resolved
     * dependencies.
     */
    public static GraphApi proxyGraphApi(GraphModuleDefault instance,
                                         UrlBuilder urlBuilder,
                                         GraphUrlBuilder graphUrlBuilder,
                                         AuthManager authManager,
                                         HttpClient httpClient,
                                         Mapper mapper,
                                         ApplicationParameters appParams) {
        // Preconditions.checkNotNull throws a NullPointerException with this message if graphApi
        // returns null, so get never returns null.
        return Preconditions.checkNotNull(instance.graphApi(urlBuilder, graphUrlBuilder, authManager, httpClient, mapper, appParams), "Cannot return null from a non-@Nullable @Provides method");
    }
}
