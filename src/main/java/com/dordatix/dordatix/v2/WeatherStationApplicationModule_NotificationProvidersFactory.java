/*
 * Supplies the push provider list to the dependency graph. get asks the injected FCMProvider
 * provider for an instance, passes it to the module's static providePushProviders, and rejects a
 * null result.
 */
package com.dordatix.dordatix.v2;

import com.dordatix.android.push.FCMProvider;
import com.dordatix.android.push.PushProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class WeatherStationApplicationModule_NotificationProvidersFactory implements Factory<List<PushProvider>> {
    private final WeatherStationApplicationModule module;
    /**
     * This provider is held unresolved, so the FCMProvider is fetched only when get runs. Building
     * this factory with create does not construct it.
     */
    private final Provider<FCMProvider> fcmProviderProvider;

    private WeatherStationApplicationModule_NotificationProvidersFactory(WeatherStationApplicationModule module, Provider<FCMProvider> fcmProviderProvider) {
        this.module = module;
        this.fcmProviderProvider = fcmProviderProvider;
    }

    public static WeatherStationApplicationModule_NotificationProvidersFactory create(WeatherStationApplicationModule module, Provider<FCMProvider> fcmProviderProvider) {
        return new WeatherStationApplicationModule_NotificationProvidersFactory(module, fcmProviderProvider);
    }

    @Override
    public final List<PushProvider> get() {
        // If providePushProviders returns null, this throws NullPointerException with the message
        // below instead of injecting null.
        return Preconditions.checkNotNull(WeatherStationApplicationModule.providePushProviders(this.fcmProviderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
