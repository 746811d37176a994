package com.dordatix.dordatix.widget;

import android.content.Context;

import dagger.internal.Preconditions;

import app.weather.WeatherStationEventAdapter;
import app.weather.RoomAdapter;

import com.dordatix.dordatix.widget.utils.WidgetViewFactory;

import app.inject.Provider;

import app.dispatch.CreatorDispatcher;

import provider.ValueProvider;

import app.network2.NetworkMonitor;
import app.network2.NetworkChangeCallback;

import app.events2.LocationAction;

import app.forecast3.ForecastEventHandler;

import app.time.clock.Clock;

import app.ui4.HomeController;
import com.dordatix.dordatix.appwidget.WidgetPersistor;

/**
 * Builds the widget interactor through WidgetModule from twelve dependencies. Each get() resolves
 * every provider again and calls the module again. Any single-instance behaviour must therefore
 * come from how this factory is bound, not from the factory itself.
 */
public final class WidgetModule_ProvideWidgetInteractorFactory implements Provider {
  private final WidgetModule module;

  private final ValueProvider<Context> contextProvider;

  private final ValueProvider<CreatorDispatcher> globalDispatcherProvider;

  private final ValueProvider<WeatherStationEventAdapter> weatherStationsNotifierProvider;

  private final ValueProvider<RoomAdapter> weatherRoomNotifierProvider;

  private final ValueProvider<LocationAction> userNotifierProvider;

  private final ValueProvider<ForecastEventHandler> forecastsNotifierProvider;

  private final ValueProvider<Clock> timeServerProvider;

  private final ValueProvider<HomeController> authManagerProvider;

  private final ValueProvider<WidgetPersistor> widgetPersistorProvider;

  private final ValueProvider<WidgetViewFactory> widgetViewFactoryProvider;

  private final ValueProvider<NetworkMonitor> networkStateProvider;

  private final ValueProvider<NetworkChangeCallback> networkCallbackProvider;

  public WidgetModule_ProvideWidgetInteractorFactory(WidgetModule module,
      ValueProvider<Context> contextProvider,
      ValueProvider<CreatorDispatcher> globalDispatcherProvider,
      ValueProvider<WeatherStationEventAdapter> weatherStationsNotifierProvider,
      ValueProvider<RoomAdapter> weatherRoomNotifierProvider,
      ValueProvider<LocationAction> userNotifierProvider,
      ValueProvider<ForecastEventHandler> forecastsNotifierProvider,
      ValueProvider<Clock> timeServerProvider,
      ValueProvider<HomeController> authManagerProvider,
      ValueProvider<WidgetPersistor> widgetPersistorProvider,
      ValueProvider<WidgetViewFactory> widgetViewFactoryProvider,
      ValueProvider<NetworkMonitor> networkStateProvider,
      ValueProvider<NetworkChangeCallback> networkCallbackProvider) {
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
    // Providers are resolved in parameter order before the module runs. If one throws, the build
    // stops and no interactor is created.
    return provideWidgetInteractor(module, contextProvider.get(), globalDispatcherProvider.get(), weatherStationsNotifierProvider.get(), weatherRoomNotifierProvider.get(), userNotifierProvider.get(), forecastsNotifierProvider.get(), timeServerProvider.get(), authManagerProvider.get(), widgetPersistorProvider.get(), widgetViewFactoryProvider.get(), networkStateProvider.get(), networkCallbackProvider.get());
  }

  public static WidgetModule_ProvideWidgetInteractorFactory create(WidgetModule module,
      ValueProvider<Context> contextProvider,
      ValueProvider<CreatorDispatcher> globalDispatcherProvider,
      ValueProvider<WeatherStationEventAdapter> weatherStationsNotifierProvider,
      ValueProvider<RoomAdapter> weatherRoomNotifierProvider,
      ValueProvider<LocationAction> userNotifierProvider,
      ValueProvider<ForecastEventHandler> forecastsNotifierProvider,
      ValueProvider<Clock> timeServerProvider,
      ValueProvider<HomeController> authManagerProvider,
      ValueProvider<WidgetPersistor> widgetPersistorProvider,
      ValueProvider<WidgetViewFactory> widgetViewFactoryProvider,
      ValueProvider<NetworkMonitor> networkStateProvider,
      ValueProvider<NetworkChangeCallback> networkCallbackProvider) {
    // Arguments are not checked here. A null provider only surfaces when get() runs.
    return new WidgetModule_ProvideWidgetInteractorFactory(module, contextProvider, globalDispatcherProvider, weatherStationsNotifierProvider, weatherRoomNotifierProvider, userNotifierProvider, forecastsNotifierProvider, timeServerProvider, authManagerProvider, widgetPersistorProvider, widgetViewFactoryProvider, networkStateProvider, networkCallbackProvider);
  }

  /**
   * This static entry point builds the interactor without a factory instance. It applies the same
   * step after the module call as get() does.
   */
  public static WidgetContract.Interactor provideWidgetInteractor(WidgetModule instance,
      Context context, CreatorDispatcher globalDispatcher,
      WeatherStationEventAdapter weatherStationsNotifier, RoomAdapter weatherRoomNotifier,
      LocationAction userNotifier, ForecastEventHandler forecastsNotifier, Clock timeServer,
      HomeController authManager, WidgetPersistor widgetPersistor,
      WidgetViewFactory widgetViewFactory, NetworkMonitor networkState,
      NetworkChangeCallback networkCallback) {
    // The module receives resolved values, not providers, so it cannot defer or repeat their
    // lookup.
    WidgetContract.Interactor provided = instance.provideWidgetInteractor(context, globalDispatcher, weatherStationsNotifier, weatherRoomNotifier, userNotifier, forecastsNotifier, timeServer, authManager, widgetPersistor, widgetViewFactory, networkState, networkCallback);
    // Applied to every interactor before it is returned, on both the get() path and the static
    // path.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
