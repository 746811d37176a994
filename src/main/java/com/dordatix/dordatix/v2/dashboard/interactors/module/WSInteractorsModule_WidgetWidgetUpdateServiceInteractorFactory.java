/*
 * Dagger factory that supplies the WidgetUpdateServiceInteractor. It holds five providers, for the
 * global dispatcher, weather station notifier, forecasts notifier, user notifier and time server.
 * On each get call it asks every one of them for an instance and passes the five, in that order,
 * to WSInteractorsModule's static widgetUpdateServiceInteractor. The result is checked for null
 * before it is returned, and create is the only way to build the factory.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.base.netflux.notifier.UserNotifier;
import com.dordatix.base.tools.TimeServer;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.appwidget.interactor.WidgetUpdateServiceInteractor;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_WidgetWidgetUpdateServiceInteractorFactory implements Factory<WidgetUpdateServiceInteractor> {
  private final WSInteractorsModule module;

  private final Provider<WSGlobalDispatcher> globalDispatcherProvider;

  private final Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;

  private final Provider<ForecastsNotifier> forecastsNotifierProvider;

  private final Provider<UserNotifier> userNotifierProvider;

  private final Provider<TimeServer> timeServerProvider;

  /**
   * Each parameter is asserted non-null, but asserts run only with assertions enabled, so
   * otherwise a null provider may be stored and fail on the first get.
   */
  private WSInteractorsModule_WidgetWidgetUpdateServiceInteractorFactory(WSInteractorsModule module, Provider<WSGlobalDispatcher> globalDispatcherProvider, Provider<WeatherStationsNotifier> weatherStationsNotifierProvider, Provider<ForecastsNotifier> forecastsNotifierProvider, Provider<UserNotifier> userNotifierProvider, Provider<TimeServer> timeServerProvider) {
    assert module != null;
    this.module = module;
    assert globalDispatcherProvider != null;
    this.globalDispatcherProvider = globalDispatcherProvider;
    assert weatherStationsNotifierProvider != null;
    this.weatherStationsNotifierProvider = weatherStationsNotifierProvider;
    assert forecastsNotifierProvider != null;
    this.forecastsNotifierProvider = forecastsNotifierProvider;
    assert userNotifierProvider != null;
    this.userNotifierProvider = userNotifierProvider;
    assert timeServerProvider != null;
    this.timeServerProvider = timeServerProvider;
  }

  /**
   * Arguments are evaluated left to right, so the dispatcher is requested first and the time
   * server last; a null interactor throws NullPointerException with the message.
   */
  @Override public WidgetUpdateServiceInteractor get() {
    return Preconditions.checkNotNull(
        WSInteractorsModule.widgetUpdateServiceInteractor(globalDispatcherProvider.get(), weatherStationsNotifierProvider.get(), forecastsNotifierProvider.get(), userNotifierProvider.get(), timeServerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory without requesting anything from the providers.
   */
  public static Factory<WidgetUpdateServiceInteractor> create(WSInteractorsModule module, Provider<WSGlobalDispatcher> globalDispatcherProvider, Provider<WeatherStationsNotifier> weatherStationsNotifierProvider, Provider<ForecastsNotifier> forecastsNotifierProvider, Provider<UserNotifier> userNotifierProvider, Provider<TimeServer> timeServerProvider) {
    return new WSInteractorsModule_WidgetWidgetUpdateServiceInteractorFactory(module, globalDispatcherProvider, weatherStationsNotifierProvider, forecastsNotifierProvider, userNotifierProvider, timeServerProvider);
  }
}
