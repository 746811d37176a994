/*
 * Supplies the navigation device list interactor from WSGlobalDispatcher, the station and user
 * notifiers, and PreviewDataManager. This factory has a constructor and a static create method, so
 * its four providers are fixed when the factory is built and read on every get(). The static
 * provide method forwards the four values to
 * WSInteractorsModule.createNavigationDeviceListInteractor and rejects a null result.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSNavigationDeviceListInteractor;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_NavigationDeviceListInteractorFactory implements Factory<WSNavigationDeviceListInteractor> {
    private Provider<PreviewDataManager> previewDataManagerProvider;
    private Provider<UserNotifier> userNotifierProvider;
    private Provider<WSGlobalDispatcher> wsGlobalDispatcherProvider;
    private Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;

    /**
     * The constructor only stores the providers without calling them, so building the factory
     * builds none of the dependencies.
     */
    public WSInteractorsModule_NavigationDeviceListInteractorFactory(Provider<WSGlobalDispatcher> wsGlobalDispatcherProvider, Provider<WeatherStationsNotifier> weatherStationsNotifierProvider, Provider<UserNotifier> userNotifierProvider, Provider<PreviewDataManager> previewDataManagerProvider) {
        this.wsGlobalDispatcherProvider = wsGlobalDispatcherProvider;
        this.weatherStationsNotifierProvider = weatherStationsNotifierProvider;
        this.userNotifierProvider = userNotifierProvider;
        this.previewDataManagerProvider = previewDataManagerProvider;
    }

    /**
     * A static alternative to the constructor with the same parameter order; it only wraps new.
     */
    public static WSInteractorsModule_NavigationDeviceListInteractorFactory create(Provider<WSGlobalDispatcher> wsGlobalDispatcherProvider, Provider<WeatherStationsNotifier> weatherStationsNotifierProvider, Provider<UserNotifier> userNotifierProvider, Provider<PreviewDataManager> previewDataManagerProvider) {
        return new WSInteractorsModule_NavigationDeviceListInteractorFactory(wsGlobalDispatcherProvider, weatherStationsNotifierProvider, userNotifierProvider, previewDataManagerProvider);
    }

    public static WSNavigationDeviceListInteractor provideNavigationDeviceListInteractor(WSGlobalDispatcher wsGlobalDispatcher, WeatherStationsNotifier weatherStationsNotifier, UserNotifier userNotifier, PreviewDataManager previewDataManager) {
        // A null from the module method becomes a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(WSInteractorsModule.createNavigationDeviceListInteractor(wsGlobalDispatcher, weatherStationsNotifier, userNotifier, previewDataManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final WSNavigationDeviceListInteractor get() {
        // Arguments go dispatcher, station notifier, user notifier, then PreviewDataManager. This
        // is the constructor's order, so each field feeds the matching parameter.
        return provideNavigationDeviceListInteractor(this.wsGlobalDispatcherProvider.get(), this.weatherStationsNotifierProvider.get(), this.userNotifierProvider.get(), this.previewDataManagerProvider.get());
    }
}
