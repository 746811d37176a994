/*
 * Builds the dashboard additional-module interactor for Dagger: get() pulls a
 * WeatherStationsNotifier and a UserNotifier from its two providers and passes them to the static
 * provide method. That method delegates to
 * WSInteractorsModule.createIndoorModelAdditionalInteractor and rejects a null result.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashboardItemAdditionalModuleInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_DashboardItemAdditionalModuleInteractorFactory implements Factory<WSDashboardItemAdditionalModuleInteractor> {
    private Provider<UserNotifier> userNotifierProvider;
    private Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;

    public static WSDashboardItemAdditionalModuleInteractor provideDashboardItemAdditionalModuleInteractor(WeatherStationsNotifier weatherStationsNotifier, UserNotifier userNotifier) {
        // A null from the module method throws NullPointerException with the message below, so it
        // never reaches an injection site.
        return Preconditions.checkNotNull(WSInteractorsModule.createIndoorModelAdditionalInteractor(weatherStationsNotifier, userNotifier), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final WSDashboardItemAdditionalModuleInteractor get() {
        // Both providers are queried on each call, and nothing is cached in this factory.
        return provideDashboardItemAdditionalModuleInteractor(this.weatherStationsNotifierProvider.get(), this.userNotifierProvider.get());
    }
}
