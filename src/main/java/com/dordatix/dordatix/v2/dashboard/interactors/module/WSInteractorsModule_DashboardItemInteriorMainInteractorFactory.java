/*
 * Supplies the indoor model main interactor: get() takes the station notifier and the user
 * notifier from their providers. It forwards them through the static provide method to
 * WSInteractorsModule.createIndoorModelMainInteractor, which fails with NullPointerException if
 * that returns null.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashIndoorModelMainInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_DashboardItemInteriorMainInteractorFactory implements Factory<WSDashIndoorModelMainInteractor> {
    private Provider<UserNotifier> userNotifierProvider;
    private Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;

    public static WSDashIndoorModelMainInteractor provideDashboardItemInteriorMainInteractor(WeatherStationsNotifier weatherStationsNotifier, UserNotifier userNotifier) {
        return Preconditions.checkNotNull(WSInteractorsModule.createIndoorModelMainInteractor(weatherStationsNotifier, userNotifier), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final WSDashIndoorModelMainInteractor get() {
        // Arguments go station notifier then user notifier, the reverse of the field declarations,
        // and nothing is cached between calls.
        return provideDashboardItemInteriorMainInteractor(this.weatherStationsNotifierProvider.get(), this.userNotifierProvider.get());
    }
}
