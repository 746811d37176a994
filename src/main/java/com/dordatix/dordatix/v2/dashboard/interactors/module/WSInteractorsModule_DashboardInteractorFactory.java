/*
 * Provides WSDashboardInteractor through Dagger's Factory. get() pulls the station notifier, user
 * notifier and Android Context from their providers and builds the interactor through
 * WSInteractorsModule.createDashboardInteractor, with checkNotNull rejecting a null result.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import android.content.Context;

import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashboardInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_DashboardInteractorFactory implements Factory<WSDashboardInteractor> {
    private Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;
    private Provider<UserNotifier> userNotifierProvider;
    private Provider<Context> contextProvider;

    /**
     * Whatever Context the provider or a direct caller supplies is passed unchanged to the module
     * method.
     */
    public static WSDashboardInteractor proxyDashboardInteractor(WeatherStationsNotifier weatherStationsNotifier, UserNotifier userNotifier, Context context) {
        return Preconditions.checkNotNull(WSInteractorsModule.createDashboardInteractor(weatherStationsNotifier, userNotifier, context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final WSDashboardInteractor get() {
        // A new interactor is built per call; none is cached.
        return proxyDashboardInteractor(this.weatherStationsNotifierProvider.get(), this.userNotifierProvider.get(), this.contextProvider.get());
    }
}
