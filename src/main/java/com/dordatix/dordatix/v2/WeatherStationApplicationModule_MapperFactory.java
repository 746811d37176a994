/*
 * Returns a new JacksonMapper from provideMapper on every get, so mappers are not shared unless
 * callers keep one.
 */
package com.dordatix.dordatix.v2;

import com.dordatix.utils.mapper.Mapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherStationApplicationModule_MapperFactory implements Factory<Mapper> {
    private final WeatherStationApplicationModule module;

    private WeatherStationApplicationModule_MapperFactory(WeatherStationApplicationModule module2) {
        this.module = module2;
    }

    public static WeatherStationApplicationModule_MapperFactory create(WeatherStationApplicationModule module2) {
        return new WeatherStationApplicationModule_MapperFactory(module2);
    }

    @Override
    public final Mapper get() {
        // checkNotNull cannot fail here, because the module method always constructs a new object.
        return Preconditions.checkNotNull(WeatherStationApplicationModule.provideMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
