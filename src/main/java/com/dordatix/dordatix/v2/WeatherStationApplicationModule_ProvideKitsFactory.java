/*
 * Supplies the list of kits. get obtains a WeatherKit from its provider, passes it to the module's
 * static provideKits, and rejects a null list.
 */
package com.dordatix.dordatix.v2;

import com.dordatix.android.kit.weather.WeatherKit;
import com.dordatix.base.kit.Kit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class WeatherStationApplicationModule_ProvideKitsFactory implements Factory<List<Kit<?>>> {
    private final WeatherStationApplicationModule module;
    /**
     * The WeatherKit is resolved only inside get, so creating the factory does not build the kit.
     */
    private final Provider<WeatherKit> weatherKitProvider;

    private WeatherStationApplicationModule_ProvideKitsFactory(WeatherStationApplicationModule module, Provider<WeatherKit> weatherKitProvider) {
        this.module = module;
        this.weatherKitProvider = weatherKitProvider;
    }

    public static WeatherStationApplicationModule_ProvideKitsFactory create(WeatherStationApplicationModule module, Provider<WeatherKit> weatherKitProvider) {
        return new WeatherStationApplicationModule_ProvideKitsFactory(module, weatherKitProvider);
    }

    @Override
    public final List<Kit<?>> get() {
        // The raw List cast adapts the list from provideKits to the List<Kit<?>> this factory
        // returns. Generics are erased, so no element is checked at runtime. A null list throws
        // NullPointerException with the message.
        return (List) Preconditions.checkNotNull(WeatherStationApplicationModule.provideKits(this.weatherKitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
