/*
 * Builds the device URL builder: each get asks the DomainUrl provider for a value and passes it to
 * provideDeviceUrlBuilder, which appends "/" to its URL.
 */
package com.dordatix.dordatix.v2;

import com.dordatix.device.DeviceUrlBuilder;
import com.dordatix.dordatix.v2.config.DomainUrl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherStationApplicationModule_DeviceUrlBuilderFactory implements Factory<DeviceUrlBuilder> {
    private final WeatherStationApplicationModule module;
    /**
     * Queried on every get, so whether the same DomainUrl is reused depends on this provider.
     */
    private final Provider<DomainUrl> domainUrlProvider;

    private WeatherStationApplicationModule_DeviceUrlBuilderFactory(WeatherStationApplicationModule module2, Provider<DomainUrl> domainUrlProvider2) {
        this.module = module2;
        this.domainUrlProvider = domainUrlProvider2;
    }

    public static WeatherStationApplicationModule_DeviceUrlBuilderFactory create(WeatherStationApplicationModule module2, Provider<DomainUrl> domainUrlProvider2) {
        return new WeatherStationApplicationModule_DeviceUrlBuilderFactory(module2, domainUrlProvider2);
    }

    @Override
    public final DeviceUrlBuilder get() {
        // Checked for null with the standard message; the builder itself is new on every call.
        return Preconditions.checkNotNull(WeatherStationApplicationModule.provideDeviceUrlBuilder(this.domainUrlProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
