/*
 * Turns cached station, forecast and user data into Android home-screen widget views, and drives
 * the network dispatches that refresh that data. Each entry point either reads the widget's
 * persisted WidgetConfiguration, dispatches a WidgetItem or HomeOptionsAction through
 * globalDispatcher, or does both. Success callbacks build views from the notifiers' current
 * models; failure callbacks build error views. getWidgetError picks the error, and getWidgetView
 * decides between a data widget, an error widget or no update, using how old the last update is.
 * View callbacks are posted to the main thread executor, and they read the one attached view only
 * when they run.
 */
package com.dordatix.dordatix.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.appcompat.app.ClockDate
import app.action.CallbackTracker
import app.action.CompletionListener
import app.action.LatchTracker
import app.action.ResultFilter
import app.dispatch.CreatorDispatcher
import app.events2.LocationAction
import app.forecast3.ForecastEventHandler
import app.home.action.HomeOptionsAction
import app.network2.NetworkChangeCallback
import app.network2.NetworkMonitor
import app.status.Priority
import app.sync.ModuleType
import app.threading.MainThreadExecutorHolder
import app.time.clock.Clock
import app.ui4.HomeController
import app.weather.RoomAdapter
import app.weather.WeatherStationEventAdapter
import api.error.ApiError
import widget.WidgetItem
import com.dordatix.android.forecast.model.Forecast
import com.dordatix.android.kit.weather.models.ModuleRole
import com.dordatix.android.kit.weather.models.RadioLevel
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.kit.weather.models.modules.IndoorModule
import com.dordatix.dordatix.widget.WidgetError.INTERNET_UNAVAILABLE
import com.dordatix.dordatix.widget.WidgetError.LOGGED_OUT
import com.dordatix.dordatix.widget.WidgetError.MODULE_UNREACHABLE
import com.dordatix.dordatix.widget.WidgetError.NO_ERROR
import com.dordatix.dordatix.widget.WidgetError.NO_MEASURES
import com.dordatix.dordatix.widget.WidgetError.REQUEST_ERROR
import com.dordatix.dordatix.widget.WidgetError.STATION_UNREACHABLE
import com.dordatix.dordatix.widget.WidgetError.UNKNOWN
import com.dordatix.dordatix.widget.model.WidgetConfiguration
import com.dordatix.dordatix.widget.model.WidgetUpdateData
import com.dordatix.dordatix.widget.module.WeatherStationWidgetView
import com.dordatix.dordatix.widget.utils.WidgetUtils
import com.dordatix.dordatix.widget.utils.WidgetViewFactory
import com.google.common.collect.ImmutableList
import com.dordatix.widget.ui.WidgetView
import com.dordatix.logger.Logger
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Every collaborator is injected. The only state it holds itself is the attached view and the
 * AppWidgetManager; everything else is read from the notifiers or from widgetPersistor at the
 * moment it is needed.
 */
class WidgetInteractorImpl(
    private val context: Context,
    private val globalDispatcher: CreatorDispatcher,
    private val weatherStationsNotifier: WeatherStationEventAdapter,
    private val userNotifier: LocationAction,
    private val forecastsNotifier: ForecastEventHandler,
    private val timeServer: Clock,
    private val authManager: HomeController,
    private val widgetPersistor: WidgetPersistor,
    private val widgetViewFactory: WidgetViewFactory,
    private val weatherRoomNotifier: RoomAdapter,
    private val networkState: NetworkMonitor,
    private val networkCallback: NetworkChangeCallback
) : WidgetContract.Interactor {

    /**
     * At most one view is attached at a time. Posted callbacks read this field when they execute,
     * so a view that was detached in the meantime receives nothing.
     */
    private var view: WidgetContract.View? = null
    /**
     * Obtained once from the constructor's context and reused for every full and partial widget
     * update below.
     */
    private val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)

    /**
     * Builds the result filter that requestWidgetConfiguration installs for a failed dispatch. It
     * ignores all three arguments and only asks the view to show the no-connection error.
     */
    private fun onRequestedConfigurationUnavailable(): ResultFilter {
        return ResultFilter { _, _, _ ->
            MainThreadExecutorHolder.mainThreadExecutor.execute {
                view?.showNoConnectionError()
            }
            true
        }
    }

    /**
     * Builds the success side of the LatchTracker in requestWidgetUpdate: once the dispatch
     * completes without error, the widget is rendered from the freshly cached model.
     */
    private fun updateWidgetWithLastData(
        widgetConfiguration: WidgetConfiguration,
        fromUser: Boolean
    ): CompletionListener {
        return object : CompletionListener {
            override fun onComplete(hasError: Boolean) {
                // Errors are not handled here. The updateWidgetWithErrorView filter installed
                // beside this listener covers them.
                if (!hasError) {
                    updateWidget(widgetConfiguration, fromUser)
                }
            }
        }
    }

    /**
     * Builds the failure side of requestWidgetUpdate. It maps the reported error to a WidgetError
     * and renders whatever view getWidgetView chooses for it.
     */
    private fun updateWidgetWithErrorView(
        widgetConfiguration: WidgetConfiguration,
        fromUser: Boolean
    ): ResultFilter {
        return ResultFilter { _, error, _ ->
            Logger.debug("updateWidgetWithErrorView")
            val widgetId = widgetConfiguration.widgetId
            // forceErrorView is false, so getWidgetView may still show cached data with an error
            // marker instead of a full error screen.
            val widgetView = getWidgetView(widgetConfiguration, getWidgetError(widgetConfiguration, error), false, fromUser)
            if (widgetView != null) {
                // getWidgetView returns null when neither cached data nor an error screen should
                // replace the current widget, so nothing is pushed.
                appWidgetManager.updateAppWidget(widgetId, widgetView.toRemoteViews(widgetId))
            }
            true
        }
    }

    /**
     * The station's lastStatusTime takes priority over anything else. The persisted date, written
     * by the NO_ERROR branch of getWidgetView, is used only when the station is missing from the
     * model or has no status time.
     */
    private fun getLastUpdateDate(configuration: WidgetConfiguration): Long? {
        val weatherStation = getStation(configuration)
        val lastStatusTime = weatherStation?.lastStatusTime
        if (lastStatusTime != null) {
            return lastStatusTime
        }
        // This reads the stored configuration again instead of using the argument's
        // lastUpdateDate, so only a persisted date counts.
        val config =
            widgetPersistor.getConfig(
                configuration.widgetId,
                CommonWidgetProvider.WidgetType.fromValue(configuration.widgetType)
            )
        return config?.lastUpdateDate
    }

    /**
     * With a stationId, the lookup is by id and may return null. Without one, the first station of
     * the current model is used. The result is null when that model is null or empty.
     */
    private fun getStation(configuration: WidgetConfiguration): WeatherStation? {
        val stationId = configuration.stationId
        return if (stationId != null) {
            weatherStationsNotifier.getValue(stationId) as WeatherStation?
        } else {
            // Every model entry is cast to WeatherStation, so the model is expected to hold only
            // stations.
            val weatherStations = weatherStationsNotifier.currentModel?.map { it as WeatherStation }
            if (weatherStations != null && !weatherStations.isEmpty()) {
                weatherStations.first()
            } else {
                Logger.debug("getStation -> no station found")
                null
            }
        }
    }

    /**
     * Keeps the stations the user is ADMIN or GUEST of that can serve typeToMatch, preserving
     * model order. Each kept station is a copy with its own main module prepended by
     * addIndoorMainModule.
     */
    private fun filterWeatherStations(
        weatherStations: List<WeatherStation>,
        typeToMatch: ModuleType
    ): List<WeatherStation> {
        val filteredWeatherStations = ArrayList<WeatherStation>()
        for (weatherStation in weatherStations) {
            // For an indoor type every station matches. For the other types a station matches only
            // if it holds the corresponding module, and ModuleType.Unknown matches nothing.
            if ((weatherStation.role == ModuleRole.ADMIN || weatherStation.role == ModuleRole.GUEST) && isWeatherStationMatchType(
                    weatherStation,
                    typeToMatch
                )
            ) {
                // The copy is stored, not the model's station, so the prepended indoor module
                // never reaches the notifiers' cache.
                filteredWeatherStations.add(addIndoorMainModule(weatherStation))
            }
        }
        return filteredWeatherStations
    }

    /*
     * Copies the weather station and adds the station itself as an *IndoorModule*
     * at the head of its indoor modules list.
     */
    private fun addIndoorMainModule(weatherStation: WeatherStation): WeatherStation {
        val indoorModule =
            IndoorModule.newBuilder().apply {
                id = weatherStation.id()
                moduleType = ModuleType.WeatherStation
                name = weatherStation.name()
                homeId = weatherStation.homeId()
                roomId = weatherStation.roomId()
                isReachable = weatherStation.isReachable(); setBits = (setBits.toInt() or 1).toByte()
                lastSetupTime = weatherStation.lastSetupTime()
                lastSeenTime = weatherStation.lastSeenTime()
                firmwareRevision = weatherStation.firmwareRevision
                radioLevel = RadioLevel.UNKNOWN
                batteryState = Priority.UNKNOWN
                stationId = weatherStation.id()
                sensorData = weatherStation.sensorData()
            }.build()

        // Result order: the synthetic main-station module first, then the station's existing
        // indoor modules in their original order.
        return weatherStation.toBuilder()
            .setIndoorModules(
                ImmutableList.builder<IndoorModule>()
                    .add(indoorModule)
                    .addAll(weatherStation.indoorModules)
                    .build()
            )
            .build()
    }

    /**
     * Produces the candidate list offered to the user when configuring a widget. The result is
     * null only when there is no station model; otherwise it may be an empty list.
     */
    private fun getAlternativeModules(widgetConfiguration: WidgetConfiguration): List<WeatherStation>? {
        val widgetType = CommonWidgetProvider.WidgetType.fromValue(widgetConfiguration.widgetType)
        // Each station is first narrowed by role and type, then stripped below so that only
        // modules of the widget's kind remain on it.
        val weatherStations = weatherStationsNotifier.currentModel?.map { it as WeatherStation }
        var alternativeWeatherStations: List<WeatherStation>? = null
        if (weatherStations != null) {
            alternativeWeatherStations =
                filterWeatherStations(weatherStations, getModuleType(widgetType))
            // keeps only the modules matching the widget type
            val tmpList = ArrayList<WeatherStation>()
            // Each branch copies the station and clears the module kinds the widget type cannot
            // display. For example, an OUTDOOR widget keeps only outdoorModule, with the indoor
            // list emptied and renmeren and cyvilor nulled.
            for (weatherStation in alternativeWeatherStations) {
                when (widgetType) {
                    // Indoor widgets keep the indoor list, including the prepended main-station
                    // module, and drop every other module kind.
                    CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR -> {
                        val tempStation: WeatherStation =
                            weatherStation.toBuilder().apply { renmeren = null; cyvilor = null
                                outdoorModule = null }.build()
                        tmpList.add(tempStation)
                    }
                    CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_OUTDOOR -> {
                        val tempStation: WeatherStation =
                            weatherStation.toBuilder().setIndoorModules(ImmutableList.of())
                                .apply { renmeren = null; cyvilor = null }.build()
                        tmpList.add(tempStation)
                    }
                    CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_RENMEREN -> {
                        val tempStation: WeatherStation =
                            weatherStation.toBuilder().setIndoorModules(ImmutableList.of())
                                .apply { outdoorModule = null; cyvilor = null }.build()
                        tmpList.add(tempStation)
                    }
                    CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_CYVILOR -> {
                        val tempStation: WeatherStation =
                            weatherStation.toBuilder().setIndoorModules(ImmutableList.of())
                                .apply { outdoorModule = null; renmeren = null }.build()
                        tmpList.add(tempStation)
                    }
                    else -> {}
                }
            }

            // Any other widget type adds nothing. It has also already been filtered out above,
            // because getModuleType maps it to Unknown.
            alternativeWeatherStations = tmpList
        }
        return alternativeWeatherStations
    }

    /**
     * Maps a widget type to the module type used for filtering and default selection. A null or
     * unrecognised type gives ModuleType.Unknown, which later matches no station.
     */
    private fun getModuleType(type: CommonWidgetProvider.WidgetType?): ModuleType {
        return when (type) {
            CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR -> ModuleType.WeatherStationIndoor
            CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_OUTDOOR -> ModuleType.WeatherStationOutdoor
            CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_RENMEREN -> ModuleType.WeatherStationRenmeren
            CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_CYVILOR -> ModuleType.WeatherStationRainGauge
            else -> ModuleType.Unknown
        }
    }

    /**
     * Wraps onCompletion for a widget with no stored configuration. After a successful dispatch it
     * fills in the first available station and module of the widget's type, then forwards whether
     * that failed as hasError.
     */
    private fun fillDefaultConfiguration(
        requestedConfiguration: WidgetConfiguration,
        onCompletion: CompletionListener
    ): CompletionListener {
        return object : CompletionListener {
            override fun onComplete(hasError: Boolean) {
                if (!hasError) {
                    // The model is read only after the dispatch, so the search sees stations
                    // loaded by that request.
                    val weatherStations = weatherStationsNotifier.currentModel?.map { it as WeatherStation }
                    var isConfigurationNull = true
                    val moduleType =
                        getModuleType(CommonWidgetProvider.WidgetType.fromValue(requestedConfiguration.widgetType))
                    if (weatherStations != null) {
                        for (weatherStation: WeatherStation in weatherStations) {
                            // The first station in model order with a matching module wins. For
                            // indoor, getWeatherProductMatchType never returns null, so any
                            // station is enough.
                            val defaultModule =
                                getWeatherProductMatchType(weatherStation, moduleType)
                            if (defaultModule != null) {
                                // The configuration is mutated in place. It is the same object
                                // captured by propagateConfiguration, so the next listener sees
                                // these ids.
                                requestedConfiguration.stationId = weatherStation.id()
                                requestedConfiguration.stationName = weatherStation.name()
                                requestedConfiguration.moduleId = defaultModule.id()
                                requestedConfiguration.moduleName = defaultModule.name()

                                isConfigurationNull = false
                                break
                            }
                        }
                    }
                    // No station offers the widget's module kind, so the view is told the account
                    // lacks that widget type.
                    if (isConfigurationNull) {
                        MainThreadExecutorHolder.mainThreadExecutor.execute { notifyNoWidgetTypeError() }
                    }
                    // A true value here makes propagateConfiguration skip showing the
                    // configuration. When the dispatch itself failed, onCompletion is never called
                    // at all.
                    onCompletion.onComplete(isConfigurationNull)
                }
            }
        }
    }

    /**
     * On success, hands the view the configuration together with the stripped candidate stations
     * from getAlternativeModules. When there is no station model, the view is not called.
     */
    private fun propagateConfiguration(widgetConfiguration: WidgetConfiguration): CompletionListener {
        return object : CompletionListener {
            override fun onComplete(hasError: Boolean) {
                if (!hasError) {
                    val alternativeModules = getAlternativeModules(widgetConfiguration)
                    if (alternativeModules != null) {
                        MainThreadExecutorHolder.mainThreadExecutor.execute {
                            view?.showWidgetConfiguration(
                                widgetConfiguration,
                                alternativeModules
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the module a new widget of typeToMatch should show by default, or null if the
     * station has none.
     */
    private fun getWeatherProductMatchType(
        weatherStation: WeatherStation,
        typeToMatch: ModuleType
    ): WeatherModule? {
        return when (typeToMatch) {
            // Indoor falls back to the station itself when it has no indoor modules, so this case
            // never yields null.
            ModuleType.WeatherStationIndoor -> {
                if (weatherStation.indoorModules.size > 0) {
                    weatherStation.indoorModules[0]
                } else weatherStation
            }
            ModuleType.WeatherStationOutdoor -> {
                if (weatherStation.outdoorModule != null) {
                    weatherStation.outdoorModule
                } else null
            }
            ModuleType.WeatherStationRenmeren -> {
                if (weatherStation.renmeren != null) {
                    weatherStation.renmeren
                } else null
            }
            ModuleType.WeatherStationRainGauge -> {
                if (weatherStation.cyvilor != null) {
                    weatherStation.cyvilor
                } else null
            }
            else -> null
        }
    }

    /**
     * Type test used by filterWeatherStations. It must agree with getWeatherProductMatchType,
     * which is why indoor is always true here.
     */
    private fun isWeatherStationMatchType(
        weatherStation: WeatherStation,
        typeToMatch: ModuleType
    ): Boolean {
        return when (typeToMatch) {
            ModuleType.WeatherStationIndoor -> true
            ModuleType.WeatherStationOutdoor -> weatherStation.outdoorModule != null
            ModuleType.WeatherStationRenmeren -> weatherStation.renmeren != null
            ModuleType.WeatherStationRainGauge -> weatherStation.cyvilor != null
            else -> false
        }
    }

    /**
     * Returns null when the configuration lacks a stationId or moduleId. A station missing from
     * the model becomes an empty list rather than stopping the build.
     */
    private fun buildWidgetUpdateData(widgetConfiguration: WidgetConfiguration): WidgetUpdateData? {
        val weatherStationId = widgetConfiguration.stationId
        if (weatherStationId != null) {
            // The forecast is looked up under the station id, the same key used for the station.
            val weatherStation = weatherStationsNotifier.getValue(weatherStationId) as WeatherStation?
            val forecast = forecastsNotifier.getValue(weatherStationId) as Forecast?
            val user = userNotifier.currentModel
            val moduleId = widgetConfiguration.moduleId
            if (moduleId != null) {
                val measures = WidgetUtils.parseWidgetMeasuresForCurrentWidget(
                    context,
                    listOfNotNull(weatherStation), // listOfNotNull returns an empty list if weatherStation is null
                    user,
                    forecast,
                    weatherStationId,
                    moduleId,
                    forecastsNotifier,
                    weatherRoomNotifier,
                    ClockDate.now(timeServer)
                )
                return WidgetUpdateData(widgetConfiguration, measures, context)
            }
        }
        return null
    }

    // The main-thread task (WeatherHomeTask's widget kind) that tells the view the account has no
    // module of the widget's type.
    fun notifyNoWidgetTypeError() {
        view?.showNoWidgetTypeInAccountError()
    }

    /**
     * Replacing an attached view detaches the old one first. Since that view equals this.view,
     * detachView clears the field before the new view is set.
     */
    override fun attachView(view: WidgetContract.View) {
        if (this.view != null) {
            detachView(this.view!!)
        }
        this.view = view
    }

    /**
     * Only the currently attached view can clear the field, so a stale view detaching late does
     * not remove a newer one.
     */
    override fun detachView(view: WidgetContract.View) {
        if (view == this.view) {
            this.view = null
        }
    }

    /**
     * Refreshes the data behind a widget's configuration screen. A stored configuration is shown
     * as is; a missing one is created empty and then filled with defaults before being shown.
     */
    override fun requestWidgetConfiguration(widgetId: Int, type: CommonWidgetProvider.WidgetType) {
        val widgetConfiguration = widgetPersistor.getConfig(widgetId, type)
        // A new configuration carries only the widget id and type value; the station and module
        // fields are set later by fillDefaultConfiguration.
        val configuration = widgetConfiguration ?: WidgetConfiguration(widgetId, type.value)
        // The if yields null when nothing is stored, so the elvis picks fillDefaultConfiguration
        // chained to propagateConfiguration. A stored configuration goes straight to
        // propagateConfiguration.
        val call: CompletionListener =
            (if (widgetConfiguration == null) null else propagateConfiguration(configuration))
                ?: fillDefaultConfiguration(
                    configuration,
                    propagateConfiguration(configuration)
                )
        // On a failed dispatch the result filter shows the no-connection error. On completion the
        // listener chain chosen above runs.
        val callbackTracker = CallbackTracker()
        callbackTracker.resultFilter = onRequestedConfigurationUnavailable()
        callbackTracker.setCompletionListener(call)
        globalDispatcher.dispatchAll(Collections.singleton(WidgetItem(configuration)), callbackTracker)
    }

    /**
     * A partial update changes only the refreshing state and keeps the rest of the widget's
     * current layout.
     */
    override fun updateRefreshingVisualFeedback(
        widgetId: Int,
        type: CommonWidgetProvider.WidgetType
    ) {
        appWidgetManager.partiallyUpdateAppWidget(widgetId, widgetViewFactory.createWidget(type).toRefreshingView(widgetId))
    }

    /**
     * Used by periodic or user-triggered refreshes. Only a stored configuration is refreshed; an
     * unknown widget is only logged.
     */
    override fun requestWidgetUpdate(
        widgetId: Int,
        type: CommonWidgetProvider.WidgetType,
        fromUser: Boolean
    ) {
        // update with local widget configuration only
        val config = widgetPersistor.getConfig(widgetId, type)
        if (config != null) {
            // The tracker's result filter renders error views on failure, and its listener renders
            // fresh data on success. The latch lets this call block on the outcome.
            val latchTracker = LatchTracker()
            latchTracker.resultFilter = updateWidgetWithErrorView(config, fromUser)
            latchTracker.listener = updateWidgetWithLastData(config, fromUser)
            // This call blocks the calling thread on the latch below, and the boolean returned by
            // await is not checked.
            globalDispatcher.dispatch(WidgetItem(config), latchTracker)
            // waits at most 10 seconds for the dispatch to finish
            latchTracker.readyLatch.await(10, TimeUnit.SECONDS)
        } else {
            Logger.debug("config null")
        }
    }

    /**
     * Persists first so later getConfig reads, such as getLastUpdateDate's fallback, see this
     * configuration. It then renders from the cached model without any network dispatch.
     */
    override fun requestWidgetUpdate(configuration: WidgetConfiguration) {
        widgetPersistor.setConfig(configuration)
        updateWidget(configuration, false)

    }

    /**
     * Shows a caller-chosen error. forceErrorView is true, so cached data never masks it, but
     * NO_ERROR would still render a normal data widget.
     */
    override fun requestWidgetErrorView(
        widgetId: Int,
        type: CommonWidgetProvider.WidgetType,
        widgetError: WidgetError
    ) {
        val config =
            widgetPersistor.getConfig(widgetId, type)
        if (config != null) {
            val errorView = getWidgetView(config, widgetError, true, false)
            if (errorView != null) {
                appWidgetManager.updateAppWidget(config.widgetId, errorView.toRemoteViews(widgetId))
            }
        }
    }

    /**
     * Re-renders from the stored configuration and cached data without dispatching, for example
     * after a size or layout change.
     */
    override fun requestWidgetLayoutUpdate(
        widgetId: Int,
        type: CommonWidgetProvider.WidgetType
    ) {
        // update with local widget configuration only
        val config = widgetPersistor.getConfig(widgetId, type)
        if (config != null) {
            updateWidget(config, false)
        }
    }

    /**
     * Dispatches a HomeOptionsAction. Only on success does it ask WidgetUtils to update widgets;
     * on error it only logs.
     */
    override fun forceUpdate() {
        Logger.debug("force update")
        val callbackTracker = CallbackTracker()
        callbackTracker.setCompletionListener(object : CompletionListener {
            override fun onComplete(hasError: Boolean) {
                Logger.debug("homeStatus -> $hasError")
                if (!hasError) {
                    WidgetUtils.updateWidgets(context)
                }
            }
        })

        globalDispatcher.dispatchAll(setOf(HomeOptionsAction()), callbackTracker)
    }

    override fun setWidgetUpdateInterval(intervalInMinutes: Int) {
        widgetPersistor.setUpdateInterval(intervalInMinutes)
    }

    override fun getWidgetUpdateInterval(): Int {
        return widgetPersistor.getTimeInterval()
    }

    /**
     * A widget without a stored configuration is invalid; otherwise the configuration's own check
     * decides.
     */
    override fun isConfigurationValid(
        widgetId: Int,
        widgetType: CommonWidgetProvider.WidgetType
    ): Boolean {
        val config = widgetPersistor.getConfig(widgetId, widgetType)
        Logger.debug(
            "isConfigurationValid: " + config?.isConfigurationValid()?.toString() + " and " + widgetId + " and " + widgetType
        )
        return config != null && config.isConfigurationValid()
    }

    /**
     * Login state is taken from the HomeController's readiness flag, the same flag getWidgetError
     * uses for LOGGED_OUT.
     */
    override fun isUserLogged(): Boolean {
        return authManager.isReady
    }

    /**
     * Unlike buildWidgetUpdateData, this passes every station that can serve the widget's type,
     * each with its main module prepended. Missing ids become empty strings, so the result is
     * never null.
     */
    override fun getWidgetData(widgetConfiguration: WidgetConfiguration): WidgetUpdateData {
        val weatherStations = weatherStationsNotifier.currentModel?.map { it as WeatherStation }
        val alternativeWeatherStations = if (weatherStations != null) {
            filterWeatherStations(
                weatherStations,
                getModuleType(CommonWidgetProvider.WidgetType.fromValue(widgetConfiguration.widgetType))
            )
        } else {
            emptyList()
        }
        val allWidgetsMeasures = WidgetUtils.parseWidgetMeasuresForCurrentWidget(
            context,
            alternativeWeatherStations,
            userNotifier.currentModel,
            forecastsNotifier.getValue(widgetConfiguration.stationId ?: "") as Forecast?,
            widgetConfiguration.stationId ?: "",
            widgetConfiguration.moduleId ?: "",
            forecastsNotifier,
            weatherRoomNotifier,
            ClockDate.now(timeServer)
        )
        return WidgetUpdateData(widgetConfiguration, allWidgetsMeasures, context)
    }

    /**
     * Cached data can be shown only if the current station has a status time. A station missing
     * from the model or lacking that time gives false.
     */
    private fun canUpdateViewWithOutdatedData(configuration: WidgetConfiguration) =
        getStation(configuration)?.lastStatusTime != null

    /**
     * Checks run in priority order and the first hit wins. For example, offline and logged out
     * gives INTERNET_UNAVAILABLE, and a reachable station with a null moduleId gives
     * MODULE_UNREACHABLE.
     */
    private fun getWidgetError(
        widgetConfiguration: WidgetConfiguration,
        error: Error? = null
    ): WidgetError {
        val weatherStationId = getStation(widgetConfiguration)

        return when {
            !networkState.isConnected -> INTERNET_UNAVAILABLE
            !authManager.isReady -> LOGGED_OUT
            error is ApiError -> REQUEST_ERROR
            weatherStationId?.hasUnknownFirmware() == true -> NO_MEASURES
            // Reaching this branch means the station exists and its firmware is known, so module
            // reachability decides between NO_ERROR and MODULE_UNREACHABLE.
            weatherStationId?.isReachable == true -> {
                val moduleId = widgetConfiguration.moduleId
                if (moduleId != null && WidgetUtils.isModuleReachable(
                        moduleId,
                        weatherStationId
                    )
                ) NO_ERROR else MODULE_UNREACHABLE
            }
            // A missing station falls through to UNKNOWN.
            weatherStationId?.isReachable == false -> STATION_UNREACHABLE
            else -> UNKNOWN
        }
    }

    /**
     * Get a widget view based on whether updating data has succeeded or failed.
     * @param widgetConfiguration widget configuration holding module id and station ID
     * @param forceErrorView is true if we should get an error view even if some valid cache can be displayed.
     * @return widget view
     */
    private fun getWidgetView(
        widgetConfiguration: WidgetConfiguration,
        widgetError: WidgetError,
        forceErrorView: Boolean = false,
        fromUser: Boolean = false
    ): WidgetView? {
        // The error screen is created up front. Every branch except the cached-data and NO_ERROR
        // paths uses it.
        Logger.error("widgetError is $widgetError")
        var widget: WeatherStationWidgetView? = null
        var errorView: ErrorWidgetView? = ErrorWidgetView(context)
        val type = CommonWidgetProvider.WidgetType.fromValue(widgetConfiguration.widgetType)

        when (widgetError) {
            REQUEST_ERROR, INTERNET_UNAVAILABLE, STATION_UNREACHABLE, UNKNOWN -> {
                if (widgetError == INTERNET_UNAVAILABLE) {
                    // While offline, a network change handler is registered that refreshes widgets
                    // when connectivity changes.
                    networkCallback.setChangeHandler { WidgetUtils.updateWidgets(context) }
                }
                val canUpdateViewWithCachedData = canUpdateViewWithOutdatedData(widgetConfiguration)
                val hasCachedData = hasOutdatedData(widgetConfiguration)
                // && binds tighter than ||. The error screen is shown when no update date is
                // known, when it is forced, or when no station status exists and either the user
                // asked or the data is outdated. Otherwise, with a station status, cached data is
                // shown. For example, fromUser false, a status 1000 s old and 1000 < 5400 gives
                // cached data without the error flag.
                if (hasCachedData == null || forceErrorView || !canUpdateViewWithCachedData && fromUser || !canUpdateViewWithCachedData && !fromUser && hasCachedData) {
                    when (widgetError) {
                        REQUEST_ERROR -> errorView?.showRequestError(widgetConfiguration)
                        INTERNET_UNAVAILABLE -> errorView?.showNoInternetAvailableError(
                            widgetConfiguration
                        )
                        STATION_UNREACHABLE -> errorView?.showStationDisconnectedError(
                            widgetConfiguration
                        )
                        else -> errorView!!.showUnhandledError(widgetConfiguration)
                    }
                } else {
                    if (canUpdateViewWithCachedData) {
                        widget = widgetViewFactory.createWidget(type)
                        errorView = null
                        // The error is flagged on the cached view only when the data is at least
                        // the cache age old or the user asked. Fresh data shown by a background
                        // refresh carries no flag.
                        if (hasCachedData || fromUser) {
                            widget.setError(widgetError)
                        }
                        widget.setData(buildWidgetUpdateData(widgetConfiguration))
                    } else {
                        // No station status, no user request and data not outdated: returning null
                        // leaves the widget exactly as it was.
                        return null
                    }
                }
            }
            LOGGED_OUT -> {
                //In this case you need to be logged
                errorView!!.showNotLoggedInError(widgetConfiguration)
            }
            NO_MEASURES -> {
                errorView!!.showNoDataError(widgetConfiguration)
            }
            MODULE_UNREACHABLE -> {
                errorView!!.showModuleUnreachableError(widgetConfiguration)
            }
            NO_ERROR -> {
                // Stores the station's status time as the persisted fallback for
                // getLastUpdateDate, used on later renders when the station is missing from the
                // model.
                widgetConfiguration.lastUpdateDate = getStation(widgetConfiguration)?.lastStatusTime
                widgetPersistor.setConfig(widgetConfiguration)
                widget = widgetViewFactory.createWidget(type)
                errorView = null
                widget.setError(widgetError)
                widget.setData(buildWidgetUpdateData(widgetConfiguration))
            }
        }
        // At most one of the two is non-null here, because every branch that creates widget clears
        // errorView.
        return widget ?: errorView
    }


    /**
     * Tells whether the last update is at least NECESSARY_DATA_UPDATE_CACHE_TIME_IN_SEC old,
     * or null if no last update date is known.
     */
    private fun hasOutdatedData(configuration: WidgetConfiguration): Boolean? {

        // Null when neither the station nor the stored configuration has a date. getWidgetView
        // then treats this as having no cache and shows the error screen.
        val lastUpdateDate = getLastUpdateDate(configuration) ?: return null
        // Ages are compared in seconds. For example, now 10000 and last update 4000 give 6000 ≥
        // 5400, so the data counts as outdated.
        return ((timeServer.getEpochSeconds() - lastUpdateDate).toDouble() >= NECESSARY_DATA_UPDATE_CACHE_TIME_IN_SEC)
    }

    /**
     * Renders from the cached model alone, with the error computed without an API error. It
     * underlies the success listener, the layout update and the configuration update.
     */
    private fun updateWidget(widgetConfiguration: WidgetConfiguration, fromUser: Boolean = false) {
        Logger.debug("updateWidget")
        val widgetId = widgetConfiguration.widgetId
        val widgetView = getWidgetView(widgetConfiguration, getWidgetError(widgetConfiguration, null), false, fromUser)
        if (widgetView != null) {
            appWidgetManager.updateAppWidget(widgetId, widgetView.toRemoteViews(widgetId))
        }
        // The view is told the widget was updated even when getWidgetView returned null and
        // nothing was pushed.
        MainThreadExecutorHolder.mainThreadExecutor.execute {
            view?.showWidgetUpdated(widgetId)
        }
    }

    companion object {

        /**
         * 45 * 60 * 2.0 gives 5400 seconds, the age at or beyond which hasOutdatedData reports the
         * data as outdated.
         */
        private const val NECESSARY_DATA_UPDATE_CACHE_TIME_IN_SEC: Double = 45 * 60 * 2.0

    }

}
