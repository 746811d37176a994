/*
 * Dagger factory that hands out a LoadingStateManager by calling
 * WeatherStationModuleDefault.createLoadingStateManager on each get, so every call yields a new
 * WSLoadingStateManager.
 */
package com.dordatix.base.weatherstation;

import com.dordatix.base.weatherstation.utils.LoadingStateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherStationModuleDefault_LoadingStateManagerFactory implements Factory<LoadingStateManager> {
    private final WeatherStationModuleDefault module;

    private WeatherStationModuleDefault_LoadingStateManagerFactory(WeatherStationModuleDefault module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LoadingStateManager get() {
        // The null check enforces the non-nullable provider contract. createLoadingStateManager as
        // shown always returns a new object, so it cannot throw here.
        return Preconditions.checkNotNull(WeatherStationModuleDefault.createLoadingStateManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoadingStateManager> create(WeatherStationModuleDefault module) {
        return new WeatherStationModuleDefault_LoadingStateManagerFactory(module);
    }
}
