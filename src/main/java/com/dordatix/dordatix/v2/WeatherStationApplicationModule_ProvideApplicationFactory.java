/*
 * Supplies the Android Application object by calling the module's static provideApplication, which
 * takes no dependencies, and rejects a null result.
 */
package com.dordatix.dordatix.v2;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherStationApplicationModule_ProvideApplicationFactory implements Factory<Application> {
    private final WeatherStationApplicationModule module;

    private WeatherStationApplicationModule_ProvideApplicationFactory(WeatherStationApplicationModule module) {
        this.module = module;
    }

    public static WeatherStationApplicationModule_ProvideApplicationFactory create(WeatherStationApplicationModule module) {
        return new WeatherStationApplicationModule_ProvideApplicationFactory(module);
    }

    @Override
    public final Application get() {
        // This factory caches nothing, so every get calls provideApplication again. Whether the
        // same Application comes back depends on that method. A null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(WeatherStationApplicationModule.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
