/*
 * Supplies a GraphUrlBuilder built from the configured DomainUrl. get resolves the DomainUrl
 * provider, hands the value to the module's static provideGraphUrlBuilder, and throws if the
 * result is null.
 */
package com.dordatix.dordatix.v2;

import com.dordatix.base.graph.api.GraphUrlBuilder;
import com.dordatix.dordatix.v2.config.DomainUrl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherStationApplicationModule_ProvideGraphUrlBuilderFactory implements Factory<GraphUrlBuilder> {
    private final WeatherStationApplicationModule module;
    /**
     * This provider is read on each get, so the builder is made from whatever DomainUrl the graph
     * yields at that moment, not at create time.
     */
    private final Provider<DomainUrl> domainUrlProvider;

    private WeatherStationApplicationModule_ProvideGraphUrlBuilderFactory(WeatherStationApplicationModule module, Provider<DomainUrl> domainUrlProvider) {
        this.module = module;
        this.domainUrlProvider = domainUrlProvider;
    }

    public static WeatherStationApplicationModule_ProvideGraphUrlBuilderFactory create(WeatherStationApplicationModule module, Provider<DomainUrl> domainUrlProvider) {
        return new WeatherStationApplicationModule_ProvideGraphUrlBuilderFactory(module, domainUrlProvider);
    }

    @Override
    public final GraphUrlBuilder get() {
        // A null builder from provideGraphUrlBuilder becomes a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(WeatherStationApplicationModule.provideGraphUrlBuilder(this.domainUrlProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
