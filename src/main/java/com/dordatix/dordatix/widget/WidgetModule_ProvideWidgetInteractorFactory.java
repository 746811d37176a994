/*
 * Supplies WidgetContract.Interactor instances by calling WidgetModule.provideWidgetInteractor
 * with twelve dependencies, each drawn from its own javax.inject.Provider. The constructor and the
 * static create only store the module and the providers, and nothing is resolved until get() runs.
 * The static provideWidgetInteractor can also be called directly with ready values, and it rejects
 * a null result from the module.
 */
package com.dordatix.dordatix.widget;

import android.content.Context;

import dagger.internal.Preconditions;

import app.weather.WeatherStationEventAdapter;
import app.weather.RoomAdapter;

import com.dordatix.dordatix.widget.utils.WidgetViewFactory;

import app.inject.Provider;

import app.dispatch.CreatorDispatcher;


import app.network2.NetworkMonitor;
import app.network2.NetworkChangeCallback;

import app.events2.LocationAction;

import app.forecast3.ForecastEventHandler;

import app.time.clock.Clock;

import app.ui4.HomeController;

public final class WidgetModule_ProvideWidgetInteractorFactory implements Provider {
  /**
   * The module instance that actually builds the interactor. It is passed as the receiver on every
   * call to the static provideWidgetInteractor.
   */
  private final WidgetModule module;

  /**
   * These provider fields are dereferenced only in get(), so constructing this factory resolves
   * none of the twelve dependencies.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<CreatorDispatcher> globalDispatcherProvider;

  private final javax.inject.Provider<WeatherStationEventAdapter> weatherStationsNotifierProvider;

  private final javax.inject.Provider<RoomAdapter> weatherRoomNotifierProvider;

  private final javax.inject.Provider<LocationAction> userNotifierProvider;

  private final javax.inject.Provider<ForecastEventHandler> forecastsNotifierProvider;

  private final javax.inject.Provider<Clock> timeServerProvider;

  private final javax.inject.Provider<HomeController> authManagerProvider;

  private final javax.inject.Provider<WidgetPersistor> widgetPersistorProvider;

  private final javax.inject.Provider<WidgetViewFactory> widgetViewFactoryProvider;

  private final javax.inject.Provider<NetworkMonitor> networkStateProvider;

  private final javax.inject.Provider<NetworkChangeCallback> networkCallbackProvider;

  /**
   * Each argument is stored in its matching field. get() later forwards the resolved values in
   * this same order, which must match the parameter order of provideWidgetInteractor.
   */
  public WidgetModule_ProvideWidgetInteractorFactory(WidgetModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CreatorDispatcher> globalDispatcherProvider,
      javax.inject.Provider<WeatherStationEventAdapter> weatherStationsNotifierProvider,
      javax.inject.Provider<RoomAdapter> weatherRoomNotifierProvider,
      javax.inject.Provider<LocationAction> userNotifierProvider,
      javax.inject.Provider<ForecastEventHandler> forecastsNotifierProvider,
      javax.inject.Provider<Clock> timeServerProvider,
      javax.inject.Provider<HomeController> authManagerProvider,
      javax.inject.Provider<WidgetPersistor> widgetPersistorProvider,
      javax.inject.Provider<WidgetViewFactory> widgetViewFactoryProvider,
      javax.inject.Provider<NetworkMonitor> networkStateProvider,
      javax.inject.Provider<NetworkChangeCallback> networkCallbackProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.globalDispatcherProvider = globalDispatcherProvider;
    this.weatherStationsNotifierProvider = weatherStationsNotifierProvider;
    this.weatherRoomNotifierProvider = weatherRoomNotifierProvider;
    this.userNotifierProvider = userNotifierProvider;
    this.forecastsNotifierProvider = forecastsNotifierProvider;
    this.timeServerProvider = timeServerProvider;
    this.authManagerProvider = authManagerProvider;
    this.widgetPersistorProvider = widgetPersistorProvider;
    this.widgetViewFactoryProvider = widgetViewFactoryProvider;
    this.networkStateProvider = networkStateProvider;
    this.networkCallbackProvider = networkCallbackProvider;
  }

  @Override
  public WidgetContract.Interactor get() {
    // Calls get() on all twelve providers, in declaration order, every time. Unless a provider is
    // scoped, each call therefore hands fresh dependencies to the module and invokes its method
    // again.
    return provideWidgetInteractor(module, contextProvider.get(), globalDispatcherProvider.get(), weatherStationsNotifierProvider.get(), weatherRoomNotifierProvider.get(), userNotifierProvider.get(), forecastsNotifierProvider.get(), timeServerProvider.get(), authManagerProvider.get(), widgetPersistorProvider.get(), widgetViewFactoryProvider.get(), networkStateProvider.get(), networkCallbackProvider.get());
  }

  /**
   * Equivalent to the constructor, taking the same thirteen arguments in the same order.
   */
  public static WidgetModule_ProvideWidgetInteractorFactory create(WidgetModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CreatorDispatcher> globalDispatcherProvider,
      javax.inject.Provider<WeatherStationEventAdapter> weatherStationsNotifierProvider,
      javax.inject.Provider<RoomAdapter> weatherRoomNotifierProvider,
      javax.inject.Provider<LocationAction> userNotifierProvider,
      javax.inject.Provider<ForecastEventHandler> forecastsNotifierProvider,
      javax.inject.Provider<Clock> timeServerProvider,
      javax.inject.Provider<HomeController> authManagerProvider,
      javax.inject.Provider<WidgetPersistor> widgetPersistorProvider,
      javax.inject.Provider<WidgetViewFactory> widgetViewFactoryProvider,
      javax.inject.Provider<NetworkMonitor> networkStateProvider,
      javax.inject.Provider<NetworkChangeCallback> networkCallbackProvider) {
    return new WidgetModule_ProvideWidgetInteractorFactory(module, contextProvider, globalDispatcherProvider, weatherStationsNotifierProvider, weatherRoomNotifierProvider, userNotifierProvider, forecastsNotifierProvider, timeServerProvider, authManagerProvider, widgetPersistorProvider, widgetViewFactoryProvider, networkStateProvider, networkCallbackProvider);
  }

  /**
   * Takes already resolved values, so it can be called without any providers. It forwards them
   * positionally to the module, whose parameter order must match.
   */
  public static WidgetContract.Interactor provideWidgetInteractor(WidgetModule instance,
      Context context, CreatorDispatcher globalDispatcher,
      WeatherStationEventAdapter weatherStationsNotifier, RoomAdapter weatherRoomNotifier,
      LocationAction userNotifier, ForecastEventHandler forecastsNotifier, Clock timeServer,
      HomeController authManager, WidgetPersistor widgetPersistor,
      WidgetViewFactory widgetViewFactory, NetworkMonitor networkState,
      NetworkChangeCallback networkCallback) {
    // The module receives the twelve values exactly in the order they arrive here; swapping two of
    // the same type would compile but wire the wrong dependency.
    WidgetContract.Interactor provided = instance.provideWidgetInteractor(context, globalDispatcher, weatherStationsNotifier, weatherRoomNotifier, userNotifier, forecastsNotifier, timeServer, authManager, widgetPersistor, widgetViewFactory, networkState, networkCallback);
    // Dagger's check throws NullPointerException if the module returned null, so this method never
    // returns a null interactor.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
