/*
 * Returns a fresh WeatherStationApplicationParameters from the module's
 * createApplicationParameters on every get.
 */
package com.dordatix.dordatix.v2;

import com.dordatix.legacy.base.tools.ApplicationParameters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherStationApplicationModule_ApplicationParametersFactory implements Factory<ApplicationParameters> {
    private final WeatherStationApplicationModule module;

    private WeatherStationApplicationModule_ApplicationParametersFactory(WeatherStationApplicationModule module2) {
        this.module = module2;
    }

    /**
     * The only way to build one from outside, since the constructor is private.
     */
    public static WeatherStationApplicationModule_ApplicationParametersFactory create(WeatherStationApplicationModule module2) {
        return new WeatherStationApplicationModule_ApplicationParametersFactory(module2);
    }

    @Override
    public final ApplicationParameters get() {
        // A null result would throw NullPointerException with this message; the module method
        // always constructs a new object, so each call yields a distinct instance.
        return Preconditions.checkNotNull(WeatherStationApplicationModule.createApplicationParameters(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
