/*
 * Drives home-screen weather widgets. It loads or builds a widget's configuration, makes sure the
 * station data and the forecast for that station are fresh enough, and then either redraws the
 * widget through AppWidgetManager or hands the data to an attached presenter. Fetches go through
 * the dispatcher as promises, and their completion callbacks start the next step, so in both
 * chains the station is checked before the forecast. Station, forecast and user data are read back
 * from the shared notifiers after each fetch rather than passed along. Presenter callbacks are
 * skipped while no presenter is attached.
 */
package com.dordatix.dordatix.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.models.modules.Module;
import com.dordatix.legacy.base.models.modules.ModuleType;
import com.dordatix.legacy.base.models.user.User;
import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationIndoor;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataIndoorModule;
import com.dordatix.legacy.base.weatherstation.netflux.action.forecast.actions.GetForecastAction;
import com.dordatix.legacy.base.weatherstation.netflux.action.stations.actions.GetStationDataAction;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.WSDashboardActivity;
import com.dordatix.dordatix.appwidget.CommonWidgetProvider.WidgetType;
import com.dordatix.dordatix.appwidget.helpers.WgtCache;
import com.dordatix.dordatix.appwidget.ui.ErrorWidgetView;
import com.dordatix.dordatix.appwidget.ui.WeatherStationWidgetView;
import com.dordatix.dordatix.appwidget.ui.WidgetViewFactory;
import com.dordatix.dordatix.appwidget.utils.WgtLog;
import com.dordatix.dordatix.appwidget.utils.WidgetUtils;
import com.dordatix.dordatix.framework.types.WidgetMeasures;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.netflux.actions.ActionCompletion;
import com.dordatix.netflux.actions.ActionError;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Locale;

public class WidgetInteractorImpl implements WidgetInteractor {
    private final Context context;
    private final AuthManager authManager;
    private final WidgetViewFactory viewFactory;
    private final AppWidgetManager appWidgetManager;
    private final WidgetPersistor persistor;

    private WSGlobalDispatcher dispatcher;
    /**
     * Set by attachPresenter and may stay null, so every callback checks it at the moment it runs.
     */
    WidgetPresenter presenter;
    WeatherStationsNotifier stationsNotifier;
    private UserNotifier userNotifier;
    ForecastsNotifier forecastsNotifier;
    /**
     * Supplies the server clock in seconds, which is used to judge whether cached station data and
     * forecasts are still fresh.
     */
    TimeServer timeServer;

    /**
     * The configuration most recently loaded or built by loadWidget.
     */
    WidgetConfiguration pendingConfiguration;

    public WidgetInteractorImpl(final Context context, final WSGlobalDispatcher dispatcher, final WeatherStationsNotifier stationsNotifier,
                                final UserNotifier userNotifier, final ForecastsNotifier forecastsNotifier, final TimeServer timeServer,
                                final AuthManager authManager) {

        this.context = context;
        this.dispatcher = dispatcher;
        this.stationsNotifier = stationsNotifier;
        this.userNotifier = userNotifier;
        this.forecastsNotifier = forecastsNotifier;
        this.timeServer = timeServer;
        this.authManager = authManager;

        // Helpers built from the given context; the persistor switches to the application context
        // itself.
        persistor = new WidgetPersistor(context);
        viewFactory = new WidgetViewFactory(context);
        appWidgetManager = AppWidgetManager.getInstance(context);
    }

    @Override
    public final void attachPresenter(final WidgetPresenter presenter) {
        WgtLog.mfunc("presenter:".concat(String.valueOf(presenter)));

        this.presenter = presenter;
    }

    /**
     * Redraws one widget after making its data fresh. The stored configuration is used if present;
     * otherwise one is assembled from per-widget preference entries keyed by the widget id plus a
     * suffix, e.g. widget 7 reads "7_station_name". The assembled configuration is not written
     * back here. The widget is redrawn only if neither the station step nor the forecast step was
     * abandoned.
     */
    @Override
    public final void saveWidget(final int widgetId, final WidgetType widgetType, final boolean updateView) {

        WidgetConfiguration configuration = persistor.loadConfiguration(widgetId, widgetType);
        if (configuration == null) {
            final WgtCache cache = new WgtCache(widgetId);

            String stationName = NABaseApp.getInstance().services.preferences().getString(cache.widgetId + "_station_name");
            String stationMark = NABaseApp.getInstance().services.preferences().getString(cache.widgetId + "_module_name");
            String stationMacAddress = NABaseApp.getInstance().services.preferences().getString(cache.widgetId + "_station_mac_address");
            String moduleMacAddress = NABaseApp.getInstance().services.preferences().getString(cache.widgetId + "_module_mac_address");

            configuration = new WidgetConfiguration(widgetId, stationName, stationMark, stationMacAddress, moduleMacAddress, widgetType.value);
        }

        final WidgetConfiguration widgetConfiguration = configuration;
        // One handler serves both fetches. When the user is signed out it shows a not-logged-in
        // error; otherwise it shows the updating views if updateView is set.
        final ActionError companionLoginError = createLoginHandler(widgetConfiguration, updateView);

        fetchStationIfNeeded(widgetConfiguration, companionLoginError, new ActionCompletion() {
            @Override
            public void onFinished(final boolean abandoned) {
                if (abandoned) {
                    return;
                }

                fetchForecastIfNeeded(widgetConfiguration, companionLoginError, new ActionCompletion() {
                    @Override
                    public void onFinished(final boolean abandoned) {
                        if (abandoned) {
                            return;
                        }

                        pushWidgetUpdate(widgetConfiguration);
                    }
                });
            }
        });
    }

    /**
     * Stores the configuration under the same "<widgetId>_<typeValue>" key that
     * WidgetPersistor.loadConfiguration reads, e.g. widget 12 of type value 2 goes to "12_2". It
     * then redraws the widget at once without fetching; apply writes in the background, so the
     * redraw does not wait for it.
     */
    @Override
    public final void saveWidget(final WidgetConfiguration configuration) {
        String configurationKey = String.format(Locale.getDefault(), "%1$s_%2$d", configuration.widgetId, configuration.widgetType);
        persistor.preferences.edit().putString(configurationKey, configuration.toString()).apply();
        pushWidgetUpdate(configuration);
    }

    /**
     * Prepares data for the presenter. An existing stored configuration goes straight into the
     * station-then-forecast chain, while a missing one is first filled in from the first suitable
     * station. The result reaches the presenter as onDataLoaded, with stations filtered for the
     * widget's module kind, or as onNoStationFound. The configuration is not persisted here.
     */
    @Override
    public final void loadWidget(int widgetId, final WidgetType widgetType) {
        final ActionError companionLoginError = createErrorHandler();
        // A one-slot array lets the completion below, created before the configuration is known,
        // read the configuration chosen later.
        final WidgetConfiguration[] chainConfiguration = new WidgetConfiguration[1];

        final ActionCompletion forecastFetchCompletion = new ActionCompletion() {
            @Override
            public void onFinished(final boolean abandoned) {
                if (abandoned) {
                    return;
                }

                // Uses the configuration of this loadWidget call, so a later loadWidget that
                // replaces pendingConfiguration does not change what this chain works on.
                final WidgetConfiguration configuration = chainConfiguration[0];
                // A fresh error handler for this chain; like the first one, it reports failures to
                // the presenter as onNoConnection.
                final ActionError companionError = createErrorHandler();

                fetchStationIfNeeded(configuration, companionError, new ActionCompletion() {
                    @Override
                    public void onFinished(final boolean abandoned) {
                        if (abandoned) {
                            return;
                        }

                        fetchForecastIfNeeded(configuration, companionError, new ActionCompletion() {
                            @Override
                            public void onFinished(final boolean abandoned) {
                                if (abandoned) {
                                    return;
                                }

                                // Built after both fetches so the filter sees the newest stations
                                // held by the notifier.
                                final ImmutableList<WeatherStationMain> stations = buildStationsForWidget(configuration);

                                Dispatch.mainQueue.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (presenter != null) {
                                            presenter.onDataLoaded(configuration, stations);
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        };

        // Set before any call into forecastFetchCompletion, which reads chainConfiguration.
        pendingConfiguration = persistor.loadConfiguration(widgetId, widgetType);
        chainConfiguration[0] = pendingConfiguration;
        if (pendingConfiguration == null) {
            // No stored configuration: start an empty one carrying only the id and the type, and
            // fill the station fields from the fetched data below.
            pendingConfiguration = new WidgetConfiguration();
            pendingConfiguration.widgetId = widgetId;
            pendingConfiguration.widgetType = widgetType.value;

            final WidgetConfiguration configuration = pendingConfiguration;
            chainConfiguration[0] = configuration;
            // With no station MAC set yet, fetchStationIfNeeded judges freshness by the first
            // cached station.
            fetchStationIfNeeded(configuration, companionLoginError, new ActionCompletion() {
                @Override
                public void onFinished(final boolean abandoned) {
                    if (abandoned) {
                        return;
                    }

                    // Snapshot of the notifier's stations, null when nothing is cached.
                    ImmutableList<WeatherStation> stations = stationsNotifier.get() != null ? ImmutableList.copyOf(stationsNotifier.get()) : null;
                    ModuleType expectedModuleType = moduleTypeOf(WidgetType.fromValue(configuration.widgetType));

                    WeatherStation weatherStationMain = null;
                    Module stationModule = null;

                    // Pick the first main station that carries a module of the widget's kind
                    if (stations != null) {
                        for (Iterator i = stations.listIterator(0); i.hasNext(); ) {
                            WeatherStation station = (WeatherStation) i.next();
                            if (station instanceof WeatherStationMain) {
                                // An indoor widget needs no extra module, so the first main
                                // station wins; other kinds search that station's modules.
                                if (expectedModuleType.equals(ModuleType.WeatherStationIndoor)) {
                                    weatherStationMain = station;
                                    break;
                                } else {
                                    ImmutableList<Module> modules = station.modules();
                                    if (modules != null) {
                                        for (Iterator iterator = modules.listIterator(0); iterator.hasNext(); ) {
                                            Module module = (Module) iterator.next();
                                            if (module.type().equals(expectedModuleType)) {
                                                weatherStationMain = station;
                                                stationModule = module;
                                                break;
                                            }
                                        }

                                        // Leave the outer loop too once a matching module has been
                                        // found; otherwise try the next station.
                                        if (stationModule != null)
                                            break;
                                    }
                                }
                            }
                        }
                    }

                    if (weatherStationMain != null) {
                        configuration.stationMacAddress = weatherStationMain.id();
                        configuration.stationName = weatherStationMain.stationName();

                        if (stationModule != null) {
                            configuration.moduleMacAddress = stationModule.id();
                            configuration.moduleName = stationModule.name();
                        } else {
                            // Indoor case: the main station stands in as the module, so the module
                            // fields carry the station's own id and name.
                            configuration.moduleMacAddress = weatherStationMain.id();
                            configuration.moduleName = weatherStationMain.name();
                        }

                        // Runs the shared chain with the now-filled configuration. The station
                        // check now looks the station up by its MAC and refetches only if its data
                        // is stale.
                        forecastFetchCompletion.onFinished(false);
                        return;
                    }

                    // No main station carries the wanted module kind, or no stations were loaded.
                    // This is called directly, not posted to the main queue.
                    if (presenter != null)
                        presenter.onNoStationFound();
                }
            });
        } else {
            // Stored configuration: go straight into the chain.
            forecastFetchCompletion.onFinished(false);
        }
    }

    /**
     * Replaces the widget's content with placeholder views through a partial update.
     */
    @Override
    public final void deleteWidget(final int widgetId, WidgetType widgetType) {
        WeatherStationWidgetView view = viewFactory.createView(widgetType);

        appWidgetManager.partiallyUpdateAppWidget(widgetId, view.createPlaceholderViews(widgetId));
    }

    /**
     * Builds measures from cached data only, without fetching. Stations are narrowed to
     * non-favorite weather stations suited to the widget's module kind, or an empty list when none
     * are cached. The forecast is the one stored for the configured station MAC.
     */
    @Override
    public final WidgetUpdateData buildUpdateData(WidgetConfiguration configuration) {
        ImmutableList<WeatherStation> stations = stationsNotifier.get() != null ? ImmutableList.copyOf(stationsNotifier.get()) : null;
        Collection<WeatherStationMain> filteredStations = Collections.emptyList();

        if (stations != null) {
            filteredStations = filterStations(stations, moduleTypeOf(WidgetType.fromValue(configuration.widgetType)));
        }

        User user = (User) userNotifier.get();
        Forecast forecast = forecastsNotifier.get(configuration.stationMacAddress);

        WidgetMeasures measures = WidgetUtils.buildWidgetMeasures(context, filteredStations, user, forecast, configuration.stationMacAddress, configuration.moduleMacAddress);
        return new WidgetUpdateData(configuration, measures, context);
    }

    /**
     * Reports the widget as configured whenever the user is logged in, whatever is stored per
     * widget.
     */
    @Override
    public final boolean isConfigured() {
        return authManager.isLogged();
    }

    /**
     * Returns the stored update interval in minutes, or 30 when none was saved.
     */
    @Override
    public final int getWidgetId() {

        return persistor.getUpdateInterval();
    }

    /**
     * Stores the given minutes under the update_interval key that getUpdateInterval reads.
     */
    @Override
    public final void setWidgetId(final int minutes) {
        persistor.preferences.edit().putInt("update_interval", minutes).apply();
    }

    /**
     * Fully redraws a widget from cached data for its configured station. The station and forecast
     * are looked up by the station MAC, and measures are built from them and the user. The view
     * for the widget's type renders them, and the presenter is told afterwards on the main queue.
     */
    final void pushWidgetUpdate(final WidgetConfiguration configuration) {
        WidgetType widgetType = WidgetType.fromValue(configuration.widgetType);
        String stationMacAddress = configuration.stationMacAddress;
        WeatherStationMain station = (WeatherStationMain) stationsNotifier.get(stationMacAddress);
        Forecast forecast = forecastsNotifier.get(stationMacAddress);
        User user = (User) userNotifier.get();

        WidgetMeasures measures = WidgetUtils.buildWidgetMeasures(context, Collections.singleton(station), user, forecast, configuration.stationMacAddress, configuration.moduleMacAddress);
        WidgetUpdateData data = new WidgetUpdateData(configuration, measures, context);

        WeatherStationWidgetView view = viewFactory.createView(widgetType);
        view.setData(data);

        int widgetId = configuration.widgetId;
        appWidgetManager.updateAppWidget(widgetId, view.createRemoteViews(widgetId));

        Dispatch.mainQueue.post(new Runnable() {
            @Override
            public void run() {
                if (presenter != null) {
                    presenter.onWidgetUpdated();
                }
            }
        });
    }

    /**
     * Reports fetch failures to the presenter as onNoConnection in every case. Only a
     * no-connection request error is returned as handled; anything else is logged first and
     * returned as not handled.
     */
    final ActionError createErrorHandler() {
        return new ActionError() {
            @Override
            public boolean onError(Object sender, Error error, boolean isAuthError) {
                boolean handled = false;

                if (error instanceof RequestError) {
                    if (RequestError.getHighLevelError((RequestError) error) == RequestError.eHighLevelError.eNoConnection) {

                        handled = true;
                        if (presenter != null) {
                            presenter.onNoConnection();
                        }
                    }
                }

                if (!handled) {
                    Logger.instance.error(error, "widget: onError not handled right");

                    if (presenter != null) {
                        presenter.onNoConnection();
                    }
                }

                return handled;
            }
        };
    }

    /**
     * Dispatches a station-data request limited to weather-station devices; the given callbacks
     * receive its failure or completion.
     */
    private void fetchStationData(final ActionError actionError, final ActionCompletion actionCompletion) {
        dispatcher
                .promise()
                .onError(actionError)
                .onCompletion(actionCompletion)
                .dispatch(new GetStationDataAction(null, EnumSet.of(DeviceType.WeatherStation)));
    }

    /**
     * Calls the completion at once, on the calling thread, when the station's data is fresh;
     * otherwise it shows the base views and fetches station data. Without a station MAC the first
     * cached station is checked; with one, that station is looked up.
     */
    private void fetchStationIfNeeded(final WidgetConfiguration configuration, final ActionError actionError, final ActionCompletion actionCompletion) {

        WeatherStation station;

        if (configuration.stationMacAddress == null) {
            final ImmutableList<WeatherStation> stations = stationsNotifier.get() != null ? ImmutableList.copyOf(stationsNotifier.get()) : null;
            if (stations != null && !stations.isEmpty()) {
                station = stations.get(0);
            } else {
                station = null;
            }
        } else {
            station = stationsNotifier.get(configuration.stationMacAddress);
        }

        if (station == null) {
            showErrorWidget(configuration);
            fetchStationData(actionError, actionCompletion);
            return;
        }

        // Station data stored less than ten minutes ago is reused
        Long lastStoreDate = station.lastStatusStoreAt();
        // Compared in seconds against the server clock. Stored at 9,500 with a server time of
        // 10,000 gives 500 < 600, so the data is reused; stored at 9,300 gives 700 and triggers a
        // refetch. A null store time also refetches.
        if (lastStoreDate != null && (timeServer.timeServerSec() - lastStoreDate) < 600L) {
            actionCompletion.onFinished(false);
            return;
        }

        // The base views stand in while the request runs.
        showErrorWidget(configuration);
        fetchStationData(actionError, actionCompletion);
    }

    final void fetchForecast(final WidgetConfiguration configuration, final ActionError actionError, final ActionCompletion actionCompletion) {
        // Air-quality data is refreshed only while the dashboard activity is running.
        boolean refreshAirQuality = WSDashboardActivity.isStarted();

        dispatcher
                .promise()
                .onError(actionError)
                .onCompletion(actionCompletion)
                .dispatch(new GetForecastAction(configuration.stationMacAddress, configuration.moduleMacAddress, refreshAirQuality));
    }

    /**
     * Same pattern as fetchStationIfNeeded but with a two-hour window and no view change. A
     * missing forecast, or one without an ask time, is fetched.
     */
    final void fetchForecastIfNeeded(final WidgetConfiguration configuration, final ActionError actionError, final ActionCompletion actionCompletion) {
        final Forecast forecast = forecastsNotifier.get(configuration.stationMacAddress);

        if (forecast == null) {
            fetchForecast(configuration, actionError, actionCompletion);
            return;
        }

        // A forecast asked for less than two hours ago is reused
        Long lastAskDate = forecast.lastAskAt();
        // E.g. asked at 3,000 with a server time of 9,000 gives 6,000 < 7,200, so it is reused; at
        // a server time of 10,300 the gap is 7,300 and the forecast is fetched again.
        if (lastAskDate != null && (timeServer.timeServerSec() - lastAskDate) < 7200L) {
            actionCompletion.onFinished(false);
            return;
        }

        fetchForecast(configuration, actionError, actionCompletion);
    }

    /**
     * Fully replaces the widget with its type's base views.
     */
    private void showErrorWidget(final WidgetConfiguration configuration) {
        int widgetType = configuration.widgetType;
        int widgetId = configuration.widgetId;

        WeatherStationWidgetView view = viewFactory.createView(WidgetType.fromValue(widgetType));
        appWidgetManager.updateAppWidget(widgetId, view.createBaseViews(widgetId));

    }

    /**
     * Always returns true, so errors in the saveWidget chain count as handled and are not logged
     * here.
     */
    private ActionError createLoginHandler(final WidgetConfiguration configuration, final boolean updateView) {
        return new ActionError() {
            @Override
            public boolean onError(Object sender, Error error, boolean isAuthError) {
                final int widgetId = configuration.widgetId;
                final WidgetType widgetType = WidgetType.fromValue(configuration.widgetType);

                if (authManager.isLogged()) {
                    if (updateView) {
                        WeatherStationWidgetView view = viewFactory.createView(widgetType);
                        // Partial update: only the updating views are applied over the current
                        // widget.
                        appWidgetManager.partiallyUpdateAppWidget(widgetId, view.createUpdatingViews(widgetId));
                    }
                } else {
                    ErrorWidgetView errorView = new ErrorWidgetView(context);
                    errorView.setNotLoggedInError(configuration);
                    // Full update with the not-logged-in error view.
                    appWidgetManager.updateAppWidget(widgetId, errorView.createRemoteViews(widgetId));
                }

                return true;
            }
        };
    }

    /**
     * Returns lazy Guava views over allStations that are re-evaluated on each iteration. A station
     * passes when its device type is WeatherStation, it is not marked favorite, and either the
     * widget is indoor or one of its modules has the wanted type. E.g. for a rain-gauge widget, a
     * station whose only modules are outdoor ones is dropped.
     */
    private Collection<WeatherStationMain> filterStations(ImmutableList<WeatherStation> allStations, final ModuleType moduleType) {

        return Collections2.transform(Collections2.filter(allStations, new Predicate<WeatherStation>() {
            @Override
            public boolean apply(final WeatherStation station) {
                if (station.type() != DeviceType.WeatherStation) {
                    return false;
                }

                // The cast relies on every device of type WeatherStation being a
                // WeatherStationMain.
                Boolean isFavorite = ((WeatherStationMain) station).favorite();
                if (isFavorite != null && isFavorite) {
                    return false;
                }

                boolean foundModule = false;
                ImmutableList<Module> modules = station.modules();
                if (modules != null) {
                    for (Iterator i = modules.listIterator(0); i.hasNext(); ) {
                        Module module = (Module) i.next();
                        if (moduleType == module.type()) {
                            foundModule = true;
                            break;
                        }
                    }
                }

                // Equivalent to: moduleType is indoor, or foundModule is true.
                return !(!moduleType.equals(ModuleType.WeatherStationIndoor) && !foundModule);
            }
        }), new Function<WeatherStation, WeatherStationMain>() {
            @Override
            public WeatherStationMain apply(WeatherStation input) {
                return (WeatherStationMain) input;
            }
        });
    }

    /**
     * Returns copies of the filtered stations whose module list holds only modules of the widget's
     * kind. Stations left with no such module are dropped; this never happens to indoor widgets,
     * since each station gets a synthetic indoor module. E.g. for an outdoor widget, a station
     * with outdoor and rain-gauge modules comes back with just the outdoor one.
     */
    ImmutableList<WeatherStationMain> buildStationsForWidget(final WidgetConfiguration configuration) {
        ImmutableList.Builder<WeatherStationMain> builder = new ImmutableList.Builder<>();

        WidgetType widgetType = WidgetType.fromValue(configuration.widgetType);
        final ImmutableList<WeatherStation> stations = stationsNotifier.get() != null ? ImmutableList.copyOf(stationsNotifier.get()) : null;
        if (stations != null) {
            Collection<WeatherStationMain> filteredStations = filterStations(stations, moduleTypeOf(widgetType));

            for (WeatherStationMain station : filteredStations) {

                ImmutableList<WeatherStationModule> weatherStationModules = station.weatherStationModules();
                ImmutableList.Builder<WeatherStationModule> moduleBuilder = null;

                // Indoor widgets show the main station itself as a module
                if (WidgetType.APPWIDGET_TYPE_INDOOR.equals(widgetType)) {

                    moduleBuilder = new ImmutableList.Builder<>();

                    // Synthetic module built from the main station: its module name, its id and
                    // empty indoor dashboard data.
                    WeatherStationIndoor module = WeatherStationIndoor.builder()
                            .name(station.moduleName())
                            .id(station.id())
                            .dashboardData(DashboardDataIndoorModule.builder().build())
                            .build();

                    moduleBuilder.add(module);
                }

                if (weatherStationModules != null) {
                    for (Iterator i = weatherStationModules.listIterator(0); i.hasNext(); ) {
                        WeatherStationModule module = (WeatherStationModule) i.next();
                        if (module.type().equals(moduleTypeOf(widgetType))) {
                            if (moduleBuilder == null) {
                                moduleBuilder = new ImmutableList.Builder<>();
                            }

                            moduleBuilder.add(module);
                        }
                    }
                }

                if (moduleBuilder != null) {
                    // toBuilder keeps the station's other fields and replaces only its module
                    // list.
                    station = station.toBuilder().weatherStationModules(moduleBuilder.build()).build();
                    builder.add(station);
                }
            }
        }

        return builder.build();
    }

    /**
     * Maps each widget type to the module kind it shows. Any other type gives Unknown, which
     * matches only modules of that type.
     */
    private static ModuleType moduleTypeOf(WidgetType widgetType) {
        switch (widgetType) {
            case APPWIDGET_TYPE_INDOOR:
                return ModuleType.WeatherStationIndoor;

            case APPWIDGET_TYPE_OUTDOOR:
                return ModuleType.WeatherStationOutdoor;

            case APPWIDGET_TYPE_RENMEREN:
                return ModuleType.WeatherStationRenmeren;

            case APPWIDGET_TYPE_RAINGAUGE:
                return ModuleType.WeatherStationRainGauge;

            default:
                return ModuleType.Unknown;
        }
    }

    /**
     * True only when a configuration is stored for this id and type and it passes isValid.
     */
    @Override
    public final boolean hasWidget(final int widgetId, final WidgetType widgetType) {
        WidgetConfiguration configuration = persistor.loadConfiguration(widgetId, widgetType);

        return configuration != null && configuration.isValid();
    }

    /**
     * Fetches data for weather stations and, on completion whether abandoned or not, calls
     * WidgetUtils.updateWidgets. No error handler is attached.
     */
    @Override
    public final void start() {
        dispatcher
                .promise()
                .onCompletion(new ActionCompletion() {
                    @Override
                    public void onFinished(final boolean abandoned) {
                        WidgetUtils.updateWidgets(context);
                    }
                })
                .dispatch(new GetStationDataAction(null, EnumSet.of(DeviceType.WeatherStation), false));
    }

}
