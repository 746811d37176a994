/*
 * Supplies the WidgetInteractor from an Android Context, WSGlobalDispatcher, the station, user and
 * forecast notifiers, TimeServer and AuthManager. get() resolves all seven providers and passes
 * the values to the static provide method. That method calls
 * WSInteractorsModule.createWidgetInteractor and rejects a null result with NullPointerException.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import android.content.Context;

import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.appwidget.WidgetInteractor;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_ProvideWidgetUpdateServiceInteractorFactory implements Factory<WidgetInteractor> {
    /**
     * Fields are alphabetical. The call order in get() is what has to match the static provide
     * method.
     */
    private Provider<AuthManager> authManagerProvider;
    private Provider<Context> contextProvider;
    private Provider<ForecastsNotifier> forecastsNotifierProvider;
    private Provider<TimeServer> timeServerProvider;
    private Provider<UserNotifier> userNotifierProvider;
    private Provider<WSGlobalDispatcher> wsGlobalDispatcherProvider;
    private Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;

    public static WidgetInteractor provideWidgetUpdateServiceInteractor(Context context, WSGlobalDispatcher wsGlobalDispatcher, WeatherStationsNotifier weatherStationsNotifier, UserNotifier userNotifier, ForecastsNotifier forecastsNotifier, TimeServer timeServer, AuthManager authManager) {
        return Preconditions.checkNotNull(WSInteractorsModule.createWidgetInteractor(context, wsGlobalDispatcher, weatherStationsNotifier, userNotifier, forecastsNotifier, timeServer, authManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final WidgetInteractor get() {
        // The order is Context, dispatcher, station, user and forecast notifiers, TimeServer, then
        // AuthManager. Each provider is asked once per get(), so whether an instance is fresh or
        // shared depends on its own binding.
        return provideWidgetUpdateServiceInteractor(this.contextProvider.get(), this.wsGlobalDispatcherProvider.get(), this.weatherStationsNotifierProvider.get(), this.userNotifierProvider.get(), this.forecastsNotifierProvider.get(), this.timeServerProvider.get(), this.authManagerProvider.get());
    }
}
