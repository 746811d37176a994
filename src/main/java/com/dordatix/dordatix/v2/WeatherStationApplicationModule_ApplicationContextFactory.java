/*
 * Hands out the application Context by calling WeatherStationApplicationModule.provideContext on
 * every get.
 */
package com.dordatix.dordatix.v2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherStationApplicationModule_ApplicationContextFactory implements Factory<Context> {
    private final WeatherStationApplicationModule module;

    private WeatherStationApplicationModule_ApplicationContextFactory(WeatherStationApplicationModule module2) {
        this.module = module2;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static WeatherStationApplicationModule_ApplicationContextFactory create(WeatherStationApplicationModule module2) {
        return new WeatherStationApplicationModule_ApplicationContextFactory(module2);
    }

    @Override
    public final Context get() {
        // Preconditions.checkNotNull throws NullPointerException with this message if
        // provideContext returns null; otherwise that same value is returned.
        return Preconditions.checkNotNull(WeatherStationApplicationModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
