/*
 * Supplies the WeatherMapViewInteractor from a WmapApi, a UserNotifier and a
 * WeatherStationsNotifier. get() resolves the three providers, and the static provide method
 * forwards them to WSInteractorsModule.createWeatherMapViewInteractor, throwing
 * NullPointerException if it returns null.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.WmapApi;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.v2.wmap.background.WeatherMapViewInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_WeatherMapViewInteractorFactory implements Factory<WeatherMapViewInteractor> {
    private Provider<UserNotifier> userNotifierProvider;
    private Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;
    private Provider<WmapApi> wmapApiProvider;

    public static WeatherMapViewInteractor provideWeatherMapViewInteractor(WmapApi wmapApi, UserNotifier userNotifier, WeatherStationsNotifier weatherStationsNotifier) {
        return Preconditions.checkNotNull(WSInteractorsModule.createWeatherMapViewInteractor(wmapApi, userNotifier, weatherStationsNotifier), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final WeatherMapViewInteractor get() {
        // WmapApi comes first, then the user and station notifiers, in the static method's
        // parameter order. The three types are distinct, so a swap fails to compile.
        return provideWeatherMapViewInteractor(this.wmapApiProvider.get(), this.userNotifierProvider.get(), this.weatherStationsNotifierProvider.get());
    }
}
