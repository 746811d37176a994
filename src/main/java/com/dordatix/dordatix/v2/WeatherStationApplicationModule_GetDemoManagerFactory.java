/*
 * Builds a DemoManager around the StorageManager obtained from its provider, once per get.
 */
package com.dordatix.dordatix.v2;

import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.storage.StorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherStationApplicationModule_GetDemoManagerFactory implements Factory<DemoManager> {
    private final WeatherStationApplicationModule module;
    /**
     * Asked again on each get; managers built over the same StorageManager read and write the same
     * is_demo_mode entry.
     */
    private final Provider<StorageManager> storageManagerProvider;

    private WeatherStationApplicationModule_GetDemoManagerFactory(WeatherStationApplicationModule module2, Provider<StorageManager> storageManagerProvider2) {
        this.module = module2;
        this.storageManagerProvider = storageManagerProvider2;
    }

    public static WeatherStationApplicationModule_GetDemoManagerFactory create(WeatherStationApplicationModule module2, Provider<StorageManager> storageManagerProvider2) {
        return new WeatherStationApplicationModule_GetDemoManagerFactory(module2, storageManagerProvider2);
    }

    @Override
    public final DemoManager get() {
        // provideDemoManager always constructs a new object, so the null check here never fires,
        // and each call gives a separate manager.
        return Preconditions.checkNotNull(WeatherStationApplicationModule.provideDemoManager(this.storageManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
