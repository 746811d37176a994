/*
 * Provides WSDashFragmentInteractor through Dagger's Factory. get() pulls an AuthManager, the
 * global dispatcher, the station notifier, the routing notifier and the FCM registration from
 * their providers and passes them through the static proxy to
 * WSInteractorsModule.createDashFragmentInteractor. A null result makes checkNotNull throw;
 * otherwise the new interactor is returned without being cached.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.android.push.FCMRegistration;
import com.dordatix.auth.AuthManager;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.main.WeatherStationClient.interactors.WSDashFragmentInteractor;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.netflux.notifiers.RoutingUniNoCacheNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_DashFragmentInteractorFactory implements Factory<WSDashFragmentInteractor> {
    private Provider<AuthManager> authManagerProvider;
    private Provider<WSGlobalDispatcher> wsGlobalDispatcherProvider;
    private Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;
    private Provider<RoutingUniNoCacheNotifier> routingUniNoCacheNotifierProvider;
    private Provider<FCMRegistration> fcmRegistrationProvider;

    /**
     * Argument order here must match createDashFragmentInteractor; all five types differ, so a
     * mismatch fails to compile.
     */
    public static WSDashFragmentInteractor proxyDashFragmentInteractor(AuthManager authManager, WSGlobalDispatcher wsGlobalDispatcher, WeatherStationsNotifier weatherStationsNotifier, RoutingUniNoCacheNotifier routingUniNoCacheNotifier, FCMRegistration fcmRegistration) {
        return Preconditions.checkNotNull(WSInteractorsModule.createDashFragmentInteractor(authManager, wsGlobalDispatcher, weatherStationsNotifier, routingUniNoCacheNotifier, fcmRegistration), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final WSDashFragmentInteractor get() {
        // Each call asks every provider again, so a new interactor is built on each get().
        return proxyDashFragmentInteractor(this.authManagerProvider.get(), this.wsGlobalDispatcherProvider.get(), this.weatherStationsNotifierProvider.get(), this.routingUniNoCacheNotifierProvider.get(), this.fcmRegistrationProvider.get());
    }
}
