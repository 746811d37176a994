/*
 * get fetches one ObvezaKit from each of the two providers and passes them, first then second, to
 * the module's static provideObvezaKits. It returns that list after rejecting null.
 */
package com.dordatix.dordatix.v2;

import com.dordatix.obveza.ObvezaKit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Binding for the Obveza kit list, built from two providers of the same ObvezaKit type.
 */
public final class WeatherStationApplicationModule_ProvideObvezaKitsFactory implements Factory<List<ObvezaKit>> {
    private final WeatherStationApplicationModule module;
    /**
     * This kit is the first argument to provideObvezaKits. Swapping the two providers in create
     * changes which kit lands in which position.
     */
    private final Provider<ObvezaKit> obvezaKitProvider;
    /**
     * This is a separate provider of the same type. The factory never compares the two, so if both
     * yield the same instance it is passed twice.
     */
    private final Provider<ObvezaKit> otherObvezaKitProvider;

    private WeatherStationApplicationModule_ProvideObvezaKitsFactory(WeatherStationApplicationModule module, Provider<ObvezaKit> obvezaKitProvider, Provider<ObvezaKit> otherObvezaKitProvider) {
        this.module = module;
        this.obvezaKitProvider = obvezaKitProvider;
        this.otherObvezaKitProvider = otherObvezaKitProvider;
    }

    public static WeatherStationApplicationModule_ProvideObvezaKitsFactory create(WeatherStationApplicationModule module, Provider<ObvezaKit> obvezaKitProvider, Provider<ObvezaKit> otherObvezaKitProvider) {
        return new WeatherStationApplicationModule_ProvideObvezaKitsFactory(module, obvezaKitProvider, otherObvezaKitProvider);
    }

    @Override
    public final List<ObvezaKit> get() {
        // Both kits are resolved at this call, the first before the second. A null list throws
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(WeatherStationApplicationModule.provideObvezaKits(this.obvezaKitProvider.get(), this.otherObvezaKitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
