/*
 * Builds the navigation URL builder from the DomainUrl supplied by its provider, on every get.
 */
package com.dordatix.dordatix.v2;

import com.dordatix.dordatix.v2.config.DomainUrl;
import com.dordatix.dordatix.v2.dashboard.configuration.NavigationUrlBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherStationApplicationModule_GetNavigationUrlBuilderFactory implements Factory<NavigationUrlBuilder> {
    private final WeatherStationApplicationModule module;
    /**
     * provideNavigationUrlBuilder uses only this DomainUrl's context, reading the base from a
     * string resource rather than from getUrl.
     */
    private final Provider<DomainUrl> domainUrlProvider;

    private WeatherStationApplicationModule_GetNavigationUrlBuilderFactory(WeatherStationApplicationModule module2, Provider<DomainUrl> domainUrlProvider2) {
        this.module = module2;
        this.domainUrlProvider = domainUrlProvider2;
    }

    public static WeatherStationApplicationModule_GetNavigationUrlBuilderFactory create(WeatherStationApplicationModule module2, Provider<DomainUrl> domainUrlProvider2) {
        return new WeatherStationApplicationModule_GetNavigationUrlBuilderFactory(module2, domainUrlProvider2);
    }

    @Override
    public final NavigationUrlBuilder get() {
        // A null result throws NullPointerException with this message; otherwise a new builder is
        // returned on each call.
        return Preconditions.checkNotNull(WeatherStationApplicationModule.provideNavigationUrlBuilder(this.domainUrlProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
