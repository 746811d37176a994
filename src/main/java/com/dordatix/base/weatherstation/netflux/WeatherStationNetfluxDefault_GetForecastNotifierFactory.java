/*
 * Supplies a ForecastsNotifier on demand by calling
 * WeatherStationNetfluxDefault.createForecastsNotifier(), so each get() yields a new notifier.
 */
package com.dordatix.base.weatherstation.netflux;

import com.dordatix.base.weatherstation.netflux.notifiers.ForecastsNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherStationNetfluxDefault_GetForecastNotifierFactory
        implements Factory<ForecastsNotifier> {
    private final WeatherStationNetfluxDefault module;

    private WeatherStationNetfluxDefault_GetForecastNotifierFactory(
            WeatherStationNetfluxDefault module) {
        // The assert runs only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public ForecastsNotifier get() {
        // The module field is not read here because the creator method is static. A null result
        // throws with the message shown.
        return Preconditions.checkNotNull(
                WeatherStationNetfluxDefault.createForecastsNotifier(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ForecastsNotifier> create(WeatherStationNetfluxDefault module) {
        return new WeatherStationNetfluxDefault_GetForecastNotifierFactory(module);
    }
}
