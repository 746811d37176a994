/*
 * Assembles the top-level weather station dispatcher. It fetches the combined notifier, the API
 * and the request manager, then builds three SimpleDispatchers that each map action classes to
 * handlers, and attaches them to a BaseWeatherStationDispatcher built around the notifier.
 * Handlers that fetch station or forecast data hold the request manager, while the Home Coach
 * profile handler gets the API directly. Each get() call builds a whole new set of dispatchers and
 * handlers, but within one call the same request manager instance is shared by both fetch
 * handlers.
 */
package com.dordatix.base.weatherstation.netflux;

import com.dordatix.base.weatherstation.api.WeatherStationApi;
import com.dordatix.base.weatherstation.netflux.action.WeatherStationBaseAction;
import com.dordatix.base.weatherstation.netflux.action.forecast.actions.GetForecastAction;
import com.dordatix.base.weatherstation.netflux.action.forecast.actions.GetForecastReceivedAction;
import com.dordatix.base.weatherstation.netflux.action.forecast.handlers.GetForecastActionHandler;
import com.dordatix.base.weatherstation.netflux.action.forecast.handlers.GetForecastReceivedActionHandler;
import com.dordatix.base.weatherstation.netflux.action.homecoach.HomeCoachBaseAction;
import com.dordatix.base.weatherstation.netflux.action.homecoach.actions.SetHomeCoachProfileAction;
import com.dordatix.base.weatherstation.netflux.action.homecoach.handlers.SetHomeCoachProfileActionHandler;
import com.dordatix.base.weatherstation.netflux.action.stations.actions.GetStationDataAction;
import com.dordatix.base.weatherstation.netflux.action.stations.actions.GetStationDataReceivedAction;
import com.dordatix.base.weatherstation.netflux.action.stations.handlers.GetStationDataActionHandler;
import com.dordatix.base.weatherstation.netflux.action.stations.handlers.GetStationDataReceivedActionHandler;
import com.dordatix.base.weatherstation.netflux.dispatchers.BaseWeatherStationDispatcher;
import com.dordatix.base.weatherstation.netflux.managers.WeatherStationRequestManager;
import com.dordatix.base.weatherstation.netflux.notifiers.BaseWeatherStationNotifier;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherStationNetfluxDefault_GetWeatherstationDispatcherFactory implements Factory<BaseWeatherStationDispatcher> {
  private final WeatherStationNetfluxDefault netflux;

  private final Provider<BaseWeatherStationNotifier> globalNotifierProvider;

  private final Provider<WeatherStationApi> apiProvider;

  private final Provider<WeatherStationRequestManager> requestManagerProvider;

  @Override
  public BaseWeatherStationDispatcher get() {
    BaseWeatherStationNotifier globalNotifier = globalNotifierProvider.get();
    WeatherStationApi api = apiProvider.get();
    WeatherStationRequestManager requestManager = requestManagerProvider.get();
    // The top-level dispatcher is created around the global notifier first, because the
    // sub-dispatchers below are attached to it afterwards.
    BaseWeatherStationDispatcher dispatcher = new BaseWeatherStationDispatcher(globalNotifier);

    // Station data actions
    SimpleDispatcher stationsDispatcher = new SimpleDispatcher<>();
    // Only the request handler gets the request manager; the received-action handler is built with
    // no arguments.
    stationsDispatcher.addHandler(GetStationDataAction.class, new GetStationDataActionHandler(requestManager));
    stationsDispatcher.addHandler(GetStationDataReceivedAction.class, new GetStationDataReceivedActionHandler());
    // Registered under WeatherStationBaseAction.class with the objects $3 and $4 built from the
    // module instance; the forecast block below registers under the same class with $5 and $6.
    dispatcher.addDispatcher(WeatherStationBaseAction.class, stationsDispatcher,
        new WeatherStationNetfluxDefault$3(netflux), new WeatherStationNetfluxDefault$4(netflux));

    // Forecast actions
    SimpleDispatcher forecastsDispatcher = new SimpleDispatcher<>();
    // Same shape as the station block: GetForecastActionHandler issues the fetch through the
    // request manager and, on a non-null body, dispatches a GetForecastReceivedAction, which
    // GetForecastReceivedActionHandler stores in state keyed by station id.
    forecastsDispatcher.addHandler(GetForecastAction.class, new GetForecastActionHandler(requestManager));
    forecastsDispatcher.addHandler(GetForecastReceivedAction.class, new GetForecastReceivedActionHandler());
    dispatcher.addDispatcher(WeatherStationBaseAction.class, forecastsDispatcher,
        new WeatherStationNetfluxDefault$5(netflux), new WeatherStationNetfluxDefault$6(netflux));

    // Home Coach actions
    SimpleDispatcher homeCoachDispatcher = new SimpleDispatcher<>();
    // This handler takes the API itself rather than the request manager, and this sub-dispatcher
    // handles a single action class.
    homeCoachDispatcher.addHandler(SetHomeCoachProfileAction.class, new SetHomeCoachProfileActionHandler(api));
    // Keyed by HomeCoachBaseAction.class rather than WeatherStationBaseAction.class, and paired
    // with $7 and $8.
    dispatcher.addDispatcher(HomeCoachBaseAction.class, homeCoachDispatcher,
        new WeatherStationNetfluxDefault$7(netflux), new WeatherStationNetfluxDefault$8(netflux));

    return Preconditions.checkNotNull(
        dispatcher,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private WeatherStationNetfluxDefault_GetWeatherstationDispatcherFactory(
      WeatherStationNetfluxDefault netflux,
      Provider<BaseWeatherStationNotifier> globalNotifierProvider,
      Provider<WeatherStationApi> apiProvider,
      Provider<WeatherStationRequestManager> requestManagerProvider) {
    // As in the other factories, these asserts take effect only with JVM assertions enabled.
    assert netflux != null;
    this.netflux = netflux;
    assert globalNotifierProvider != null;
    this.globalNotifierProvider = globalNotifierProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert requestManagerProvider != null;
    this.requestManagerProvider = requestManagerProvider;
  }

  public static Factory<BaseWeatherStationDispatcher> create(
      WeatherStationNetfluxDefault netflux,
      Provider<BaseWeatherStationNotifier> globalNotifierProvider,
      Provider<WeatherStationApi> apiProvider,
      Provider<WeatherStationRequestManager> requestManagerProvider) {
    return new WeatherStationNetfluxDefault_GetWeatherstationDispatcherFactory(
        netflux, globalNotifierProvider, apiProvider, requestManagerProvider);
  }
}
