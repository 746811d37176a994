/*
 * Supplies the WeatherUrlBuilder. get reads the DomainUrl provider, passes the value to the
 * module's static provideWeatherUrlBuilder, and rejects a null builder.
 */
package com.dordatix.dordatix.v2;

import com.dordatix.legacy.base.weatherstation.api.WeatherUrlBuilder;
import com.dordatix.dordatix.v2.config.DomainUrl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherStationApplicationModule_ProvideWeatherUrlBuilderFactory implements Factory<WeatherUrlBuilder> {
    private final WeatherStationApplicationModule module;
    /**
     * This is the same DomainUrl binding type the graph URL builder factory depends on. Here it is
     * resolved only inside get.
     */
    private final Provider<DomainUrl> domainUrlProvider;

    private WeatherStationApplicationModule_ProvideWeatherUrlBuilderFactory(WeatherStationApplicationModule module, Provider<DomainUrl> domainUrlProvider) {
        this.module = module;
        this.domainUrlProvider = domainUrlProvider;
    }

    public static WeatherStationApplicationModule_ProvideWeatherUrlBuilderFactory create(WeatherStationApplicationModule module, Provider<DomainUrl> domainUrlProvider) {
        return new WeatherStationApplicationModule_ProvideWeatherUrlBuilderFactory(module, domainUrlProvider);
    }

    @Override
    public final WeatherUrlBuilder get() {
        // A null from provideWeatherUrlBuilder becomes a NullPointerException with this message.
        // Nothing is cached, so each get builds through the module again.
        return Preconditions.checkNotNull(WeatherStationApplicationModule.provideWeatherUrlBuilder(this.domainUrlProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
