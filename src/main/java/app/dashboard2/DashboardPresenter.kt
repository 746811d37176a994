/*
 * Presents the dashboard screen to one attached view, mostly through a main-thread handler, so
 * that posted work reads whichever view is attached when it runs. onResume either consumes the
 * isRefreshRequired flag and calls refreshDashboard, or hands the activity's intent to the routing
 * controller, whose listener turns each route outcome into view calls. onStart and onStop pair up
 * the observer registrations, the delayed auto-refresh task and the pulling request. Menu,
 * navigation, favorite and station actions log analytics events, open web views or sheets, or
 * dispatch actions with callbacks through the global dispatcher. Private extensions at the end
 * give library members the names the presenter uses.
 */
package app.dashboard2

import android.content.pm.PackageManager
import app.home.models.KeyValueItem as AddFavoriteStationAction
import app.home.action.HomeOptionsAction as LoadHomesAction
import app.home.action.HomeOptionsAction as LoadStationsAction
import app.home.models.StationIdItem as RemoveFavoriteStationAction
import app.home.models.HomeStationKey as SelectStationAction
import analytics.AnalyticsEvent
import app.analytics.EventTracker as AnalyticsLogger
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import app.deeplink.DeepLinkHandlers as AppLinkResult
import app.ui4.HomeController as AuthManager
import app.action.CallbackTracker as ActionCallback
import app.action.CompletionListener
import app.action.ResultFilter
import app.dashboard2.StationRefreshCallback as DeleteStationActionListener
import app.dashboard2.StationRefreshCallback as AddFavoriteActionListener
import app.dashboard2.PostRefreshCallback as SelectStationActionListener
import app.dashboard2.ErrorHandler as DeleteStationFailureListener
import app.dashboard2.ErrorHandler as SelectStationFailureListener
import app.dashboard2.ErrorDialogHandler as AddFavoriteFailureListener
import app.dashboard2.UnitChangeListener as HomesObserverImpl
import app.dashboard2.StationSelectionListener as CurrentStationObserver
import app.dashboard2.StationForecastListener as ForecastsObserver
import app.dashboard2.WeatherHomeListener as WeatherStationsObserver
import app.dashboard2.UrlClickListenerOne as MeasureDetailsUrlListener
import app.dashboard2.UrlClickListenerTwo as MeasureSheetListener
import app.dashboard2.UrlClickListenerThree as TemperatureSheetListener
import app.dashboard.sheet.ViewStackSheet
import com.dordatix.android.feedbackcenter.ProductTypes as Product
import com.dordatix.android.feedbackcenter.ProductType
import com.dordatix.android.feedbackcenter.ProductInfo as RatableProduct
import com.dordatix.android.feedbackcenter.RatingDialogFragment
import com.dordatix.android.feedbackcenter.RatingRequest
import com.dordatix.android.feedbackcenter.RatingManager as RatingScheduler
import com.dordatix.android.forecast.model.Forecast
import com.dordatix.android.kit.weather.models.CurrentUser
import com.dordatix.android.kit.weather.models.ModuleRole
import com.dordatix.android.kit.weather.models.WeatherHome
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.kit.weather.models.sensors.Temperature
import com.dordatix.base.kit.MultiKitApplication
import com.dordatix.api.AppType
import com.dordatix.base.kit.error.action.OpenHostAppAction
import raldalia.marketing.MarketingRoute
import com.dordatix.base.kit.routing.AppLinkRoute
import com.dordatix.base.kit.routing.CustomRoute
import com.dordatix.base.kit.routing.RoutingController
import com.dordatix.base.kit.webview.WebViewConfig
import com.dordatix.base.model.error.FormattedError
import com.dordatix.base.model.error.FormattedErrorAction
import com.dordatix.base.netflux.notifier.ModuleKey
import com.dordatix.logger.Logger
import com.dordatix.legals.LegalsConfig
import com.dordatix.dordatix.R
import com.dordatix.dordatix.dashboard.DashboardActivity
import com.dordatix.dordatix.dashboard.bottomsheet.TemperatureSheetController as MeasureBottomSheet
import com.dordatix.dordatix.dashboard.bottomsheet.WeatherBottomSheetController as TemperatureBottomSheet
import com.dordatix.dordatix.dashboard.bottomsheet.TemperatureConfigView as TemperatureWidget
import com.dordatix.dordatix.dashboard.routing.StationRoute
import com.dordatix.dordatix.dashboard.routing.WeathermapRoute
import tracking.measure.MeasureAnalytics as Tracker
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import app.dispatch.CreatorDispatcher
import app.errors2.ErrorFormatter as ErrorManager
import widget.LoadingEvent as StationLoadingEvent
import app.forecast3.ForecastEventHandler as ForecastsNotifier
import helpcenter.HelpCenterArticle
import com.dordatix.base.kit.intent.KitIntentHelper
import com.dordatix.base.kit.install.KitInstaller
import app.debug.DebugListRoute as ExternalAppLink
import app.debug.ExternalLinkManager
import logout.LogOutInterface
import app.actions.MarketingInbox as MarketingManager
import dashboard.DashboardController as MeasureDetailBottomSheet
import dashboard.SensorCard as MeasureDetails
import app.temperature.BottomSheetDependencies as MeasureDetailsBuilder
import app.installer.ui.MeasureDetailsView as NextSupportActionConf
import home.menu.MenuEntry
import app.sync.ModuleType
// The module notifier's modules: their sync state (DeviceMapper's module model).
import app.sync.SyncState as WeatherModule
import app.events2.ModuleEventBinder as ModuleNotifier
import persistence.WeatherPersistor
import units.DefaultUser as DefaultUserPreferences
import app.graph.units.User as UserPreferences
import behavior.FixedDelay
import behavior.PullingScheduler as PullingManager
import behavior.PullingRequest
import app.behavior.DeviceAction as HomesRefreshAction
import app.behavior.HomeSelectionAction as StationsRefreshAction
import kotlin.Any as HomeRequest
import app.home.action.GetHomeStatusAction as HomeStatusRequest
import app.home.action.HomeOptionsAction as HomesDataRequest
import app.share.ImageSharer
import app.time.clock.Clock as TimeServer
import app.tutorial.TutorialManager
import app.ui.AppEnvironment as AuthEnvironment
import app.ui.UrlHelper
import app.ui.UrlProvider
import app.weather.StationValidator as CurrentStationObserverCallback
import app.weather.HomeEventAdapter as WeatherHomesNotifierCallback
import app.weather.WeatherStationEventAdapter as WeatherStationsNotifierCallback
import app.weather.StationDataAdapter as WeatherUserObserverCallback
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Presenter of the dashboard screen.
 *
 * Handles the routing when the screen resumes, the menu entries, the measure bottom sheets,
 * favorites, sharing and the periodic refresh of the weather data.
 */
class DashboardPresenter(
    val application: Application,
    val globalDispatcher: CreatorDispatcher,
    val routingManager: RoutingController,
    val context: Context,
    val logOutManager: LogOutInterface,
    val moduleNotifier: ModuleNotifier,
    val weatherHomesNotifier: WeatherHomesNotifierCallback,
    val weatherUserNotifier: WeatherUserObserverCallback,
    val weatherStationsNotifier: WeatherStationsNotifierCallback,
    val currentStationNotifier: CurrentStationObserverCallback,
    val forecastsNotifier: ForecastsNotifier,
    val kitIntentHelper: KitIntentHelper,
    val sharingHelper: ImageSharer,
    val urlProvider: UrlProvider,
    val marketingMessagingInbox: MarketingManager,
    val timeServer: TimeServer,
    val tutorialManager: TutorialManager,
    val authManager: AuthManager,
    val pullingManager: PullingManager,
    val weatherPersistor: WeatherPersistor,
    val errorManager: ErrorManager,
    val measureDetailsBuilder: MeasureDetailsBuilder,
    val externalLinkManager: ExternalLinkManager
) : DashboardCallbacks {

    // ==================== Constants ====================

    companion object {
        /**
         * Tag identifying the auto-refresh pulling request.
         */
        @JvmField
        val AUTO_REFRESH_TAG: String = DashboardPresenter::class.java.name + "_AUTO_REFRESH"

        /**
         * Auto-refresh interval in milliseconds (9 minutes).
         */
        @JvmField
        val AUTO_REFRESH_INTERVAL: Int = TimeUnit.MINUTES.toMillis(9L).toInt()

        /**
         * Delay before the auto-refresh task runs (1 minute).
         */
        @JvmField
        val REFRESH_DELAY: Long = TimeUnit.MINUTES.toMillis(1L)
    }

    // ==================== State ====================

    /**
     * Attached view, null when the view is detached.
     */
    var view: DashboardViewContract? = null

    /**
     * ID of the station whose forecast is observed.
     */
    var selectedStationId: String? = null

    /**
     * Set when the weather map is opened without an account.
     */
    var weatherMapMode = false

    /**
     * When set, the next onResume() refreshes the dashboard instead of routing.
     * Set before leaving for the graph, the forecast or the weather map.
     */
    var isRefreshRequired = false

    /**
     * Main thread handler for UI operations.
     */
    val handler = Handler(Looper.getMainLooper())

    // ==================== Observer Delegates ====================

    val homesObserver by lazy { HomesObserverImpl(this) }

    /**
     * Lazy, like homesObserver, so the instance onStart adds to currentStationNotifier is the same
     * one onStop removes; a second instance would never be unregistered.
     */
    val stationObserver by lazy { CurrentStationObserver(this) }

    /**
     * onStop removes this instance as the keyed listener for selectedStationId, so the same lazy
     * instance must be the one used for that key.
     */
    val forecastsObserver by lazy { ForecastsObserver(this) }

    val stationsObserver by lazy { WeatherStationsObserver(this) }

    // ==================== Pulling Manager Configuration ====================

    /**
     * Periodic refresh of the data while the dashboard is visible.
     */
    val pullingConfig by lazy {
        // The tag is the class name plus a fixed suffix, so every presenter instance builds a
        // request with the same tag.
        val request = PullingRequest(AUTO_REFRESH_TAG)
        // The request carries the two refresh action classes; the pulling manager receives them
        // together with the delay set below.
        request.addActions(StationsRefreshAction::class.java, HomesRefreshAction::class.java)
        // The interval is 9 minutes, or 540000 ms, which fits in an Int. Because the config is
        // lazy, the same instance is passed to start in refreshDashboard and to stop in onStop and
        // logOut.
        request.delay = FixedDelay(AUTO_REFRESH_INTERVAL)
        // The lazy block's value is the configured request itself.
        request
    }

    // ==================== Tasks ====================

    val autoRefreshTask by lazy { LastSeenUpdateTask(this) }

    // ==================== Error and Forecast Helpers ====================

    /**
     * Builds the error to display, adding a retry action when the error has no way to reopen the host app.
     */
    fun buildFormattedError(error: Error?): FormattedError {
        // A null error, as onNetworkError passes, skips straight to the connection-issue error at
        // the end.
        if (error != null) {
            // The formatter may return several errors; only the first is shown.
            val errors = errorManager.formatErrors(error)
            // An empty formatted list also falls through to the connection-issue error.
            if (errors.isNotEmpty()) {
                val formattedError: FormattedError = errors[0]
                // An error that already offers an OpenHostAppAction is returned unchanged; any
                // other error is rebuilt with a retry action added.
                if (formattedError.actions.firstOrNull { it is OpenHostAppAction } == null) {
                    // The fields are copied out first because a new FormattedError is built and
                    // then filled from them.
                    val code = formattedError.iconResId
                    val title = formattedError.title
                    // A new list is built so that the original error's action list is not changed.
                    val actions = ArrayList<FormattedErrorAction>()
                    val category = formattedError.imageResId
                    val level = formattedError.severity
                    val message = formattedError.description
                    val currentActions = formattedError.actions
                    // Null actions count as none, so the rebuilt error then holds only the retry
                    // action.
                    if (currentActions != null) {
                        actions.addAll(currentActions)
                    }
                    // The retry action goes last: an error with actions [A, B] becomes [A, B,
                    // Retry].
                    actions.add(OpenHostAppAction(context.getText(R.string.KIT__RETRY)))
                    // The builder needs a title, so an untitled error throws here instead of being
                    // shown.
                    if (title == null) {
                        throw IllegalStateException("Error title is null.")
                    }
                    // The builder takes only the icon and the title; the other fields are set on
                    // the built instance.
                    val retryError = FormattedError.Builder(code, title).build()
                    retryError.iconResId = code
                    retryError.imageResId = category
                    retryError.severity = level
                    retryError.title = title
                    retryError.description = message
                    retryError.actions = actions
                    return retryError
                }
                return formattedError
            }
        }
        // The fallback for a null error or an empty formatted list.
        return errorManager.createConnectionIssueError()
    }

    /**
     * Shows the forecast of the selected station for the logged in user.
     */
    fun refreshForecast() {
        // Copied to a local so that the null check holds for the rest of the method.
        val stationId = selectedStationId
        if (stationId == null) {
            // There is no id after onStop clears it, so nothing reaches the view until a station
            // is selected again.
            Logger.error("No selected station id.")
            return
        }
        // The user supplies the unit for the forecast, so without a user nothing is shown.
        val user = weatherUserNotifier.currentModel as CurrentUser?
        if (user == null) {
            Logger.error("Failed to retrieve currently logged in user.")
            return
        }
        // Forecasts are looked up by station id; null means none is held for this station yet.
        val forecast = forecastsNotifier.getValue(stationId) as Forecast?
        if (forecast != null) {
            // The posted block reads view when it runs, so a view detached in between gets no
            // calls.
            handler.post {
                // Null days are shown as an empty list, with the user's unit.
                view?.showForecasts(forecast.days ?: emptyList(), user.unit())
                // The value named timezone is the forecast's weatherSymbol; the background is
                // applied only when it is set.
                val timezone = forecast.weatherSymbol
                if (timezone != null) {
                    // Without coordinates for the current station, only the background step is
                    // skipped; the forecast list is already shown.
                    val location = currentStationNotifier.validStation?.coordinates
                    if (location != null) {
                        // Element 1 of the coordinates is passed before element 0: coordinates [a,
                        // b] reach the view as (b, a), with the time server's current time.
                        view?.applyWeatherBackground(
                            timezone,
                            location[1],
                            location[0],
                            timeServer.calendar.time
                        )
                    }
                }
            }
        } else {
            // Only the generic message is logged at error level; the station id goes to the debug
            // log.
            Logger.error("Failed to retrieve forecast for station.")
            Logger.debug("Failed to retrieve forecast for station $stationId.")
        }
    }

    // ==================== Lifecycle Methods ====================

    override fun attachView(view: DashboardViewContract) {
        // Attaching a new view first detaches the old one, which also drops the handler's pending
        // posts.
        val currentView = this.view
        if (currentView != null) {
            detachView(currentView)
        }
        this.view = view
    }

    override fun detachView(view: DashboardViewContract) {
        // The identity check keeps a stale view from clearing a newer one that was attached since.
        if (this.view === view) {
            // A null token removes every pending runnable and message on this handler, including
            // the delayed autoRefreshTask that onStart posted.
            handler.removeCallbacksAndMessages(null)
            this.view = null
        }
    }

    /**
     * Refreshes the dashboard if requested, otherwise routes the intent of the activity.
     *
     * @param activity The activity context
     */
    override fun onResume(activity: AppCompatActivity) {
        // The flag is consumed once, so only the first resume after leaving for the graph,
        // forecast or weather map refreshes instead of routing.
        if (isRefreshRequired) {
            isRefreshRequired = false
            refreshDashboard(activity)
            return
        }

        // Loading is shown until an outcome hides it; refreshDashboard and the legals branch set
        // it back to false.
        view?.setLoading(true)
        // Each open of the dashboard by routing logs a VIEW event with a fixed item, action and
        // source.
        val event = AnalyticsEvent("VIEW", 1)
        val params = event.params
        params.putString("item_name", "dashboard")
        params.putString("action_name", "open")
        params.putString("from", "unknown")
        // The tracker singleton is created on first use, here and in the other analytics blocks.
        if (Tracker.instance == null) {
            Tracker.instance = Tracker()
        }
        params.putString("demo", false.toString())
        AnalyticsLogger.track(event)

        // Every callback that touches the view either posts to the handler or reads view at call
        // time, so a detached view is skipped.
        val routingListener = object : androidx.datastore.preferences.protobuf.RoutingOutcomeListener {
            override fun onError(error: Error) {
                // The error is formatted on the calling thread and only the display is posted.
                val formattedError = buildFormattedError(error)
                handler.post { view?.showError(formattedError) }
            }

            override fun onNetworkError() {
                // Null selects the connection-issue error in buildFormattedError.
                val formattedError = buildFormattedError(null)
                handler.post { view?.showError(formattedError) }
            }

            // The loading task is posted before the link is resolved. A link that the router does
            // not match is not handled: routing goes on to the dashboard.
            override fun onRouteToAppLink(appLinkRoute: AppLinkRoute): Boolean {
                handler.post(AppLinkLoadingTask(this@DashboardPresenter, activity))
                val uri = appLinkRoute.uri
                // The manager matches the link's uri to a known link kind; null means the link is
                // not handled here.
                val link = externalLinkManager.findRoute(uri)
                if (link != null) {
                    // For this link kind a web view is opened, built from the link's parameters,
                    // but only if a view is attached at this moment.
                    if (link is AppLinkResult.AlexaLinkResult) {
                        val currentView = view
                        if (currentView != null) {
                            val parameters = link.params
                            val intent: Intent
                            // An error parameter selects the end page on the web base URL;
                            // otherwise the authorization page on the auth URL is opened.
                            if (parameters.containsKey("error")) {
                                val builder = Uri.Builder()
                                // The base URL and the path go in as one encoded path, so the
                                // builder does not re-encode them.
                                builder.encodedPath(urlProvider.webBaseUrl() + "/partners-apps/thirdapp-link-alexa-end")
                                // Every link parameter is copied as a query parameter: {error=x,
                                // state=y} gives ?error=x&state=y.
                                for (key in parameters.keys) {
                                    builder.appendQueryParameter(key, parameters[key])
                                }
                                // One more parameter tells whether UrlProvider reports the related
                                // app as installed, as the string true or false.
                                builder.appendQueryParameter(
                                    "alexa_app",
                                    UrlProvider.isAlexaAppInstalled(urlProvider.context).toString()
                                )
                                val url = builder.build().toString()
                                // Both branches use the account settings title and let UrlHelper
                                // configure the builder before it is built.
                                val title = context.getString(R.string.__COM_SETTINGS_MY_ACCOUNT)
                                val configBuilder = WebViewConfig.Builder(url, title)
                                UrlHelper.configure(configBuilder, context)
                                val config = configBuilder.build()
                                intent = kitIntentHelper.getWebviewIntent(context, config)
                            } else {
                                val builder = Uri.Builder()
                                // The runtime environment's ordinal picks the auth URL: 0 is prod,
                                // 1 beta, 2 inte; any other ordinal throws.
                                val authUrlRes = when (urlProvider.environmentManager.getEnvironment(AuthEnvironment.KEY).ordinal) {
                                    0 -> R.string.auth_url_prod
                                    1 -> R.string.auth_url_beta
                                    2 -> R.string.auth_url_inte
                                    else -> throw NoWhenBranchMatchedException()
                                }
                                val authUrl = urlProvider.context.getString(authUrlRes)
                                // The path is appended to the auth URL with no separator added, so
                                // the resource has to end where the path can follow.
                                builder.encodedPath(authUrl + "alexaaccess/authorizenetatmo")
                                for (key in parameters.keys) {
                                    builder.appendQueryParameter(key, parameters[key])
                                }
                                val url = builder.build().toString()
                                val title = context.getString(R.string.__COM_SETTINGS_MY_ACCOUNT)
                                val configBuilder = WebViewConfig.Builder(url, title)
                                UrlHelper.configure(configBuilder, context)
                                val config = configBuilder.build()
                                intent = kitIntentHelper.getWebviewIntent(context, config)
                            }
                            // The intent is started directly rather than posted, using the view
                            // captured above.
                            currentView.startActivityFromIntent(intent)
                        }
                    } else if (link is AppLinkResult.CommunicationPreferenceResult) {
                        // This kind opens the link's own uri in a web view titled with the
                        // settings string.
                        val url = link.uri.toString()
                        val title = context.getString(R.string.KIT__COM_SETTINGS)
                        val currentView = view
                        if (currentView != null) {
                            currentView.launchExternalIntent(kitIntentHelper.getWebviewIntent(context, title, url))
                        } else {
                            // The log keeps the url so that the dropped request can be traced.
                            Logger.error("Can't open the requested webview section - dashboard view null - " + url)
                        }
                    } else if (link is ExternalAppLink) {
                        // This kind opens through the link manager, which gets only the context,
                        // not the uri.
                        externalLinkManager.openExternalLinks(context)
                    }
                }
                // True whenever a link kind matched, even when no view was attached and nothing
                // was opened.
                return link != null
            }

            // Only a marketing route returns true; station and weather map routes act and then
            // return false, so routing goes on.
            override fun onRouteToCustomRoute(route: CustomRoute): Boolean {
                if (route is MarketingRoute) {
                    handler.post { view?.openMarketingMessage(route.code) }
                    return true
                }
                if (route is StationRoute) {
                    // The station has to be known to the stations notifier; an unknown id is
                    // skipped without a log.
                    val station = weatherStationsNotifier.getValue(route.stationId) as WeatherStation?
                    if (station != null) {
                        // selectStation looks the station up again by its id and dispatches the
                        // selection.
                        selectStation(station.id())
                    }
                    return false
                }
                if (route is WeathermapRoute) {
                    // These view calls run directly, not posted; setting weatherMapMode keeps
                    // refreshDashboard in this presenter from logging out while the mode is
                    // stored.
                    view?.prepareWeatherMapWithoutAccount()
                    weatherMapMode = true
                    // The mode is stored as the string true under its key in the persistor's
                    // storage.
                    weatherPersistor.storageManager.thirdComponent.putDefault("WEATHERMAP_WITHOUT_ACCOUNT_MODE", true.toString())
                    view?.openWeathermap()
                }
                return false
            }

            override fun onRouteToDashboard() {
                // Posted, so the refresh runs on the main thread against the view attached then.
                handler.post { refreshDashboard(activity) }
            }

            override fun onRouteToInstaller(list: ArrayList<*>) {
                // Only KitInstaller elements of the list are passed on; other elements are
                // dropped.
                handler.post { view?.openWeatherStationInstall(list.filterIsInstance<KitInstaller>()) }
            }

            override fun onRouteToLogIn() {
                // A route to log in closes the dashboard.
                handler.post { view?.closeScreen() }
            }

            override fun onRouteToUserLegalsConsent() {
                handler.post {
                    // Loading is hidden before the legals screen opens, because refreshDashboard
                    // does not run on this path.
                    view?.setLoading(false)
                    // The legals screen collects the pending consent, as the legacy dashboard opens it.
                    view?.openLegals(LegalsConfig(AppType.WeatherStation.value(), activity.getString(R.string.legals_url), null, null))
                }
            }
        }

        // The request carries the listener and the activity's current intent.
        val request = RoutingController.RouteRequest(routingListener, activity.intent, false)
        // Routing runs through the global dispatcher; the outcome arrives on one of the listener's
        // callbacks above.
        routingManager.start(globalDispatcher, request)
    }

    override fun onStart() {
        // Both observers are lazy, so these calls and the removals in onStop use the same
        // instances.
        weatherUserNotifier.addListener(homesObserver)
        currentStationNotifier.addListener(stationObserver)
        // Signals the start of loading; logOut sends the matching false event.
        globalDispatcher.dispatch(StationLoadingEvent(true))
        // Removing before posting keeps repeated onStart calls from queuing the task twice; it
        // runs REFRESH_DELAY later, which is 60000 ms.
        handler.removeCallbacks(autoRefreshTask)
        handler.postDelayed(autoRefreshTask, REFRESH_DELAY)
    }

    override fun onStop() {
        currentStationNotifier.removeListener(stationObserver)
        weatherUserNotifier.removeListener(homesObserver)
        // The forecast listener is removed for the stored id before the id is cleared, since it
        // was keyed by that id.
        val stationId = selectedStationId
        if (stationId != null) {
            forecastsNotifier.removeKeyedCollectionListener(forecastsObserver, stationId)
        }
        // After this, refreshForecast logs and returns until a station id is set again.
        selectedStationId = null
        handler.removeCallbacks(autoRefreshTask)
        // Pulling is started only in refreshDashboard; stopping it here uses the same lazy
        // request.
        pullingManager.stop(pullingConfig)
    }

    // ==================== Menu Actions ====================

    override fun logOut(activity: AppCompatActivity) {
        val app = application
        // The lowercase literal never equals "demo", so the branch turns on the application being
        // a MultiKitApplication in simulation mode.
        if (app is MultiKitApplication && app.isDemoInitialized &&
            !"netfluxApi".lowercase(Locale.ROOT).equals("demo", ignoreCase = true)
        ) {
            // In simulation mode only that mode is left; no loading event and no log out are sent.
            app.setDemoAppState(false)
        } else {
            // The false loading event is dispatched before the log-out manager runs.
            globalDispatcher.dispatch(StationLoadingEvent(false))
            logOutManager.logOut(activity)
        }
        // Pulling stops in both branches.
        pullingManager.stop(pullingConfig)
    }

    override fun onMenuEntryClicked(entry: MenuEntry, activity: DashboardActivity) {
        val event = AnalyticsEvent("VIEW", 1)
        val entryType = entry.type
        // The entry id gives the analytics item name; ids with no name give ENTRY_UNKNOWN_ and the
        // id, so id 15 is logged as ENTRY_UNKNOWN_15 yet still opens the news below.
        val itemName = when (entryType) {
            0 -> "ENTRY_DIVIDER"
            1 -> "ENTRY_HOME_MANAGEMENT"
            2 -> "graph"
            3 -> "ENTRY_NOTIFICATIONS"
            4 -> "ENTRY_GUEST_MANAGEMENT"
            5 -> "ENTRY_COMMUNITY"
            6 -> "weather_map"
            7 -> "ENTRY_INSTALL"
            8 -> "ENTRY_ACCOUNT"
            9 -> "helpcenter"
            10 -> "store"
            11 -> "ENTRY_RATING"
            12 -> "ENTRY_LOGOUT"
            13 -> "ENTRY_NEW_PRODUCTS"
            14 -> "ENTRY_THEME"
            else -> "ENTRY_UNKNOWN_$entryType"
        }
        val params = event.params
        params.putString("item_name", itemName)
        params.putString("action_name", "open")
        // The source is menu here, against dashboard for the same graph event in openGraph.
        params.putString("from", "menu")
        if (Tracker.instance == null) {
            Tracker.instance = Tracker()
        }
        params.putString("demo", false.toString())
        AnalyticsLogger.track(event)

        // A second match on the same id picks the action; id 0 (the divider) and unlisted ids do
        // nothing.
        when (entryType) {
            1 -> view?.openHomeManagement()
            2 -> {
                // The flag makes the next onResume refresh the dashboard instead of routing again.
                isRefreshRequired = true
                // With no valid station the graph is opened with a null id.
                view?.openGraph(currentStationNotifier.validStation?.id())
            }
            3 -> {
                // Each web-settings entry needs a valid station; without one the click does
                // nothing.
                val station = currentStationNotifier.validStation
                if (station != null) {
                    // The settings URL is followed by a path resource formatted with the station's
                    // home id.
                    openWebview(
                        urlProvider.webSettingsUrl() + context.getString(R.string.path_websettings_notifications, station.homeId()),
                        context.getString(R.string.__WS_MENU_ALERT_SETTINGS_BUTTON)
                    )
                }
            }
            4 -> {
                val station = currentStationNotifier.validStation
                if (station != null) {
                    val baseUrl = urlProvider.webSettingsUrl()
                    // An admin gets the users page keyed by home id; any other role gets the guest
                    // page keyed by station id.
                    val guestPath = if (station.role() == ModuleRole.ADMIN) {
                        context.getString(R.string.path_websettings_users, station.homeId())
                    } else {
                        context.getString(R.string.path_websettings_guest, station.id())
                    }
                    openWebview(baseUrl + guestPath, context.getString(R.string.__MANAGE_GUEST))
                }
            }
            5 -> {
                val station = currentStationNotifier.validStation
                if (station != null) {
                    openWebview(
                        urlProvider.webSettingsUrl() + context.getString(R.string.path_websettings_community, station.homeId()),
                        context.getString(R.string.__SETTINGS_COMMUNITY)
                    )
                }
            }
            // openWeatherMap also sets the refresh flag.
            6 -> openWeatherMap()
            7 -> view?.openAddProduct()
            8 -> openWebview(urlProvider.accountUrl, context.getString(R.string.__COM_SETTINGS_MY_ACCOUNT))
            9 -> {
                val fallbackArticle = HelpCenterArticle.HELP_CENTER_UNREACHABLE_ARTICLE
                // The help center opens at this category path.
                openHelpCenterPath("/categories/360000950712")
            }
            // No module type and no shield give the general store URL.
            10 -> openStore(null, false)
            // Forced, so the rating skips the scheduler and the launch-intent checks.
            11 -> requestRating(activity, true)
            // Log out runs as on the logOut path, stopping pulling too.
            12 -> logOut(activity)
            13 -> view?.openNewProducts()
            14 -> view?.openThemeSettings()
            15 -> view?.openNews()
            else -> {}
        }
    }

    // ==================== Measure Actions ====================

    override fun showMeasureDetails(measureDetails: MeasureDetails, context: DashboardActivity) {
        // The preferences come from the user notifier's state flow and may be null.
        val preferences = measureDetailsBuilder.preferencesNotifier.value as UserPreferences?
        val bottomSheet = MeasureDetailBottomSheet(context, preferences)
        // The sheet keeps this listener, and the content's navigation listener below is set to it.
        bottomSheet.listener = MeasureDetailsUrlListener(this)
        // A sheet without preferences builds the card with default user preferences.
        val unitPreferences = bottomSheet.preferences ?: DefaultUserPreferences.Builder().build()
        // The card is built for the activity with the unit preferences chosen above.
        val content = measureDetails.buildCard(context, unitPreferences)
        // No icons are passed here, unlike in the measure sheet.
        val conf = NextSupportActionConf(content, context = context)
        conf.setNavigationListener(bottomSheet.listener)
        bottomSheet.setContent(conf)
        // The content has to be set before the sheet is shown.
        bottomSheet.show()

        // The same details instance that was shown is tracked.
        Tracker.MeasureEvents.trackMeasureOpened(measureDetails)
    }

    override fun showMeasureBottomSheet(temperature: Temperature, dewPoint: Boolean, context: DashboardActivity) {
        val preferences = measureDetailsBuilder.preferencesNotifier.value as UserPreferences?
        val bottomSheet = MeasureBottomSheet(
            preferences,
            measureDetailsBuilder.weatherUserNotifier,
            measureDetailsBuilder.dispatcher,
            context
        )
        // The sheet's own listener; navigation inside the content goes to the sheet's callbacks
        // below.
        bottomSheet.listener = MeasureSheetListener(this)
        // The flag picks the dew point card or the outdoor temperature card for the same
        // temperature.
        val measureDetails: MeasureDetails = if (dewPoint) {
            MeasureDetails.DewPointCard(temperature)
        } else {
            MeasureDetails.OutdoorTemperatureCard(temperature)
        }
        // The sheet keeps the chosen details.
        bottomSheet.measureDetails = measureDetails
        val unitPreferences = bottomSheet.preferences ?: DefaultUserPreferences.Builder().build()
        val content = measureDetails.buildCard(context, unitPreferences)
        // One icon drawable is passed with the card content.
        val icons = listOf(R.drawable.nui_ic_sensitivity)
        val conf = NextSupportActionConf(content, icons, context)
        // The navigation listener is the sheet's callbacks, not the listener set above.
        conf.setNavigationListener(bottomSheet.navigationListener)
        bottomSheet.setContent(conf)
        bottomSheet.show()

        // Tracking builds a new card of the same kind from the same temperature.
        Tracker.MeasureEvents.trackMeasureOpened(
            if (dewPoint) MeasureDetails.DewPointCard(temperature) else MeasureDetails.OutdoorTemperatureCard(temperature)
        )
    }

    override fun showTemperatureBottomSheet(temperature: Temperature, context: DashboardActivity) {
        val bottomSheet = TemperatureBottomSheet(
            measureDetailsBuilder.weatherUserNotifier,
            measureDetailsBuilder.dispatcher,
            context
        )
        // The sheet keeps this listener; the widget gets the sheet's callbacks.
        bottomSheet.listener = TemperatureSheetListener(this)

        val feelsLikeMeasure = MeasureDetails.FeelsLikeCard(temperature)
        // The user comes from the sheet's user notifier's state flow and may be null.
        val user = bottomSheet.userNotifier.value as CurrentUser?
        val isLimited = user != null && !user.hasFullAccess()
        // Limited only when a user is known and lacks full access; with no user the widget is not
        // limited.
        val temperatureWidget = TemperatureWidget(context, isLimited, true, feelsLikeMeasure)
        // The widget's config events go to the sheet's callbacks.
        temperatureWidget.setListener(bottomSheet.widgetListener)
        // Full width, with height fitted to the content.
        temperatureWidget.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Content is set before the sheet is shown.
        bottomSheet.setContent(temperatureWidget)
        bottomSheet.show()

        // Tracks a new feels-like card for the same temperature.
        Tracker.MeasureEvents.trackMeasureOpened(MeasureDetails.FeelsLikeCard(temperature))
    }

    // ==================== Navigation Actions ====================

    override fun openGraph() {
        // Logs the graph open with the dashboard as its source.
        val event = AnalyticsEvent("VIEW", 1)
        val params = event.params
        params.putString("item_name", "graph")
        params.putString("action_name", "open")
        params.putString("from", "dashboard")
        if (Tracker.instance == null) {
            Tracker.instance = Tracker()
        }
        params.putString("demo", false.toString())
        AnalyticsLogger.track(event)
        // The next onResume refreshes the dashboard instead of routing.
        isRefreshRequired = true
        // A null id is passed when there is no valid station.
        view?.openGraph(currentStationNotifier.validStation?.id())
    }

    override fun openForecast() {
        // The flag is set even when no station is selected, so the next resume refreshes although
        // nothing was opened.
        isRefreshRequired = true
        val station = currentStationNotifier.validStation
        if (station != null) {
            // The event is logged only when a station exists.
            val event = AnalyticsEvent("VIEW", 1)
            val params = event.params
            params.putString("item_name", "forecast")
            params.putString("action_name", "open")
            params.putString("from", "dashboard")
            if (Tracker.instance == null) {
                Tracker.instance = Tracker()
            }
            params.putString("demo", false.toString())
            AnalyticsLogger.track(event)
            view?.openForecast(station.id())
        }
    }

    override fun openWeatherMap() {
        // The next onResume refreshes rather than routing.
        isRefreshRequired = true
        view?.openWeathermap()
    }

    override fun openPollutionHelpArticle() {
        val fallbackArticle = HelpCenterArticle.HELP_CENTER_UNREACHABLE_ARTICLE
        // Opens this article path through openHelpCenterPath.
        openHelpCenterPath("/articles/17131523667602")
    }

    override fun openMoonPhaseHelpArticle() {
        val fallbackArticle = HelpCenterArticle.HELP_CENTER_UNREACHABLE_ARTICLE
        // Opens this article path through openHelpCenterPath.
        openHelpCenterPath("/articles/360021158651")
    }

    override fun openHelpCenterLink(url: String) {
        // The url is passed on unchanged as the help center path.
        openHelpCenterPath(url)
    }

    override fun openModuleStore(moduleType: ModuleType, shield: Boolean) {
        // Delegates with a module type that is never null, to openStore.
        openStore(moduleType, shield)
    }

    fun openHelpCenterPath(path: String) {
        // Without an attached view nothing opens.
        view?.showHelpCenter(authManager, path)
    }

    fun openStore(moduleType: ModuleType?, shield: Boolean) {
        // The shield flag wins over the module type: openStore(WeatherStationOutdoor, true) opens
        // the shield URL.
        if (shield) {
            view?.showWebViewDialog(authManager, context.getString(R.string.store_url_module_shield))
        } else {
            // Four module types have their own store URL; null or any other type gets the general
            // store URL.
            val storeUrlRes = when (moduleType) {
                ModuleType.WeatherStationIndoor -> R.string.store_url_module_indoor
                ModuleType.WeatherStationRenmeren -> R.string.store_url_module_renmeren
                ModuleType.WeatherStationRainGauge -> R.string.store_url_module_rain_gauge
                ModuleType.WeatherStationOutdoor -> R.string.store_url_module_outdoor
                else -> R.string.store_url
            }
            view?.showWebViewDialog(authManager, context.getString(storeUrlRes))
        }
    }

    fun openWebview(url: String?, title: String?) {
        // Returns before the null checks, so a null url or title throws only while a view is
        // attached.
        val currentView = view ?: return
        // The web view is configured with an empty callback list.
        val cookies = ArrayList<com.dordatix.base.kit.webview.WebviewCustomCallback>()
        // One allowed host is added to the config.
        val allowedHosts = ArrayList<String>()
        allowedHosts.add("amazon.com")
        // Null url and title are rejected, since WebViewConfig takes them non-null.
        if (url == null) {
            throw IllegalArgumentException("Url to load can't be null.")
        }
        if (title == null) {
            throw IllegalArgumentException("Title for the webview activity can't be null.")
        }
        val config = WebViewConfig(url, title, cookies, allowedHosts, true, true)
        // The config becomes an intent through the kit intent helper and is launched by the view.
        currentView.launchExternalIntent(kitIntentHelper.getWebviewIntent(context, config))
    }

    // ==================== Favorites ====================

    override fun removeCurrentStationFromFavorites() {
        // The event is logged before the station check, so it is logged even when nothing is
        // dispatched.
        val event = AnalyticsEvent("FAVORITE", 1)
        event.params.putString("action_name", "remove")
        AnalyticsLogger.track(event)
        val station = currentStationNotifier.validStation
        if (station == null) {
            Logger.error("removeCurrentStationFromFavorites failed -> no current station")
            return
        }
        // The action needs the station's name; a station without a name is logged and nothing is
        // dispatched.
        val stationName = station.name()
        if (stationName != null) {
            // The callback carries a success listener and a failure listener, both built on this
            // presenter.
            val callback = ActionCallback()
            callback.addSuccessListener(DeleteStationActionListener(this))
            callback.failureListener = DeleteStationFailureListener(this)
            // One action in a singleton batch, built from the name and the station.
            globalDispatcher.dispatchBatch(Collections.singleton(RemoveFavoriteStationAction(stationName, station)), callback)
        } else {
            Logger.error("removeCurrentStationFromFavorites failed -> no station name")
        }
    }

    override fun addCurrentStationToFavorites() {
        // The event is logged before the station check, so it is logged even when nothing is
        // dispatched.
        val event = AnalyticsEvent("FAVORITE", 1)
        event.params.putString("action_name", "add")
        AnalyticsLogger.track(event)
        val station = currentStationNotifier.validStation
        if (station == null) {
            Logger.error("removeCurrentStationFromFavorites failed -> no current station")
            return
        }
        // The action needs the station's name; a nameless station dispatches nothing.
        val stationName = station.name()
        if (stationName != null) {
            val callback = ActionCallback()
            callback.failureListener = AddFavoriteFailureListener(this)
            callback.addSuccessListener(AddFavoriteActionListener(this))
            // One action in a singleton batch, built from the station id and then the name.
            globalDispatcher.dispatchBatch(Collections.singleton(AddFavoriteStationAction(station.id(), stationName)), callback)
        } else {
            Logger.error("removeCurrentStationFromFavorites failed -> no station name")
        }
    }

    // ==================== Sharing and Toolbar ====================

    override fun shareBitmap(bitmap: Bitmap) {
        // The event is logged before the bitmap is saved, whatever the outcome.
        val event = AnalyticsEvent("SHARE", 1)
        event.params.putString("from", "dashboard")
        AnalyticsLogger.track(event)
        // The helper saves the bitmap and returns its uri, or null.
        val uri = sharingHelper.saveBitmap(bitmap)
        // Loading is hidden whether or not the save worked.
        view?.setLoading(false)
        // Without a uri or a valid station nothing is shared.
        if (uri != null) {
            val station = currentStationNotifier.validStation
            if (station != null) {
                val currentView = view
                if (currentView != null) {
                    // A LinkedHashMap keeps the order stationid, type, zoom in the built share
                    // URL.
                    val shareParams = LinkedHashMap<String, String>()
                    shareParams["stationid"] = station.id()
                    shareParams["type"] = "temp"
                    shareParams["zoom"] = "13"
                    // The share intent joins the saved image and the built link, and the view
                    // opens the chooser.
                    currentView.openShareChooser(sharingHelper.createShareIntent(uri, ImageSharer.buildShareUrl(shareParams)))
                }
            }
        }
    }

    override fun setupMarketingInbox(drawerLayout: DrawerLayout, toolbar: Toolbar) {
        val marketingManager = marketingMessagingInbox
        // The drawer is attached and the toolbar bound before the inbox is refreshed.
        marketingManager.attachDrawer(drawerLayout)
        marketingManager.bindToolbar(toolbar)
        marketingManager.refresh()
    }

    override fun setToolbar(toolbar: Toolbar) {
        // Only unbinds the given toolbar from the inbox.
        marketingMessagingInbox.unbindToolbar(toolbar)
    }

    // ==================== Station Selection ====================

    override fun selectStation(stationId: String) {
        // The station has to be known to the stations notifier.
        val station = weatherStationsNotifier.getValue(stationId) as WeatherStation?
        if (station == null) {
            // An unknown id is logged and nothing is dispatched.
            Logger.error("unknown station id to select")
            return
        }
        // Stations the user owns or follows get their home data reloaded
        if (station.role() != ModuleRole.PUBLIC) {
            // Loading is shown only for stations that get the reload below.
            handler.post { view?.setLoading(true) }
            val callback = ActionCallback()
            callback.addSuccessListener(SelectStationActionListener(this))
            callback.failureListener = SelectStationFailureListener(this)
            // The batch asks for the home options and for the status of the station's home, with
            // one callback.
            val requests = listOf<HomeRequest>(
                HomesDataRequest(),
                HomeStatusRequest(station.homeId())
            )
            globalDispatcher.dispatchBatch(requests, callback)
        }
        // The selection is dispatched for every known station, public ones too, without waiting
        // for the batch.
        globalDispatcher.dispatch(SelectStationAction(station.homeId(), station.id()))
    }

    // ==================== Dashboard Refresh ====================

    /**
     * Asks for a rating of the products of the stations the user administers.
     *
     * @param activity The activity hosting the rating dialog
     * @param forced If true, builds the request directly; otherwise asks the rating scheduler
     */
    fun requestRating(activity: AppCompatActivity, forced: Boolean) {
        // The module map comes from the module notifier; without it no rating is built.
        val userModules = moduleNotifier.value as ImmutableMap<ModuleKey, WeatherModule>?
        if (userModules == null) {
            Logger.error("Couldn't retrieve user modules.")
            return
        }
        System.currentTimeMillis()
        val modules = userModules.values
        // With no stations the id list is empty, so no module matches and the method returns
        // below.
        val stations = weatherStationsNotifier.currentModel as ImmutableList<WeatherStation>?
        val adminStationIds: List<String> = if (stations != null) {
            stations.filter { it.role() == ModuleRole.ADMIN }.map { it.id() }
        } else {
            emptyList()
        }

        val products = ArrayList<RatableProduct>()
        // A module is kept when its own id or its bridge is the id of a station the user
        // administers.
        val ownedModules = modules.filter {
            adminStationIds.contains(it.id()) || adminStationIds.contains(it.bridge())
        }
        for (module in ownedModules) {
            // Four module types map to rated products; any other is logged and skipped.
            val productType: ProductType? = when (module.type()) {
                ModuleType.WeatherStation -> ProductType.WeatherStation
                ModuleType.WeatherStationRenmeren -> ProductType.WeatherStationWindGauge
                ModuleType.WeatherStationRainGauge -> ProductType.WeatherStationRainGauge
                ModuleType.WeatherStationIndoor -> ProductType.WeatherStationIndoor
                else -> {
                    Logger.warn("No weather feedback center product type for module type: %s.", module.type())
                    null
                }
            }
            if (productType != null) {
                // Each product keeps the module's setup date.
                products.add(RatableProduct(productType, module.setupDate()))
            }
        }

        // Epoch seconds become milliseconds: 100 s gives 100000 ms.
        val now = timeServer.epochSeconds * 1000L
        val ignoredTypes = HashSet<ProductType>()
        // Products of the Unknown type are never offered for rating.
        ignoredTypes.add(ProductType.Unknown)
        val ratableProducts = products.filter { !ignoredTypes.contains(it.productTypes.productType) }.toMutableList()
        // Returns when no product is left, so both branches below get a non-empty list.
        if (ratableProducts.isEmpty()) {
            Logger.info("Can't display the rating, products ignored.")
            return
        }

        // The signed-in user's e-mail, which the rating's feedback and dismiss links carry.
        val userEmail = (measureDetailsBuilder.preferencesNotifier.value as UserPreferences?)?.email ?: ""
        val request: RatingRequest?
        if (forced) {
            val productSet = HashSet<Product>()
            for (product in ratableProducts) {
                productSet.add(product.productTypes)
            }
            val requestedProducts = ArrayList(productSet)
            // Cannot fail here, as the list was checked non-empty above.
            check(requestedProducts.isNotEmpty()) { "You have to provide at least one handled product type." }
            val forcedRequest = RatingRequest()
            forcedRequest.productTypes = requestedProducts
            forcedRequest.userEmail = userEmail
            forcedRequest.showNewsletterCheckbox = false
            // Marked as asked for by the user, with no newsletter checkbox, stamped with the
            // current time.
            forcedRequest.fromUser = true
            forcedRequest.timestamp = now
            request = forcedRequest
        } else {
            // Not forced: the scheduler decides whether a rating is due and for which products.
            val scheduler = RatingScheduler(activity)
            val intent: Intent? = activity.intent
            val categories = intent?.categories
            // Only launches from the launcher, or intents that allow it, may show the rating
            val nextRating = if (intent != null) {
                // && binds tighter than ||, so a MAIN intent with the LAUNCHER category or an
                // intent with extra_allow_rating set qualifies; a null intent goes to the
                // scheduler directly.
                if (ratableProducts.isNotEmpty() &&
                    ("android.intent.action.MAIN" == intent.action &&
                        categories != null && categories.contains("android.intent.category.LAUNCHER") ||
                        intent.getBooleanExtra("extra_allow_rating", false))
                ) {
                    scheduler.createRatingRequest(now, ratableProducts)
                } else {
                    null
                }
            } else {
                scheduler.createRatingRequest(now, ratableProducts)
            }
            // No due rating means no dialog.
            if (nextRating == null) {
                Logger.info("No product to rate at the given time.")
                request = null
            } else {
                // The scheduler's types, newsletter flag and timestamp are copied into a request
                // not marked as from the user.
                val scheduledRequest = RatingRequest()
                scheduledRequest.productTypes = nextRating.productTypes ?: emptyList()
                scheduledRequest.userEmail = userEmail
                scheduledRequest.showNewsletterCheckbox = nextRating.showNewsletterCheckbox
                scheduledRequest.fromUser = false
                scheduledRequest.timestamp = nextRating.timestamp
                request = scheduledRequest
            }
        }

        // The literals never match, so the dialog is added whenever a request was built.
        if (!"prod".equals("newui", ignoreCase = true) && request != null) {
            val fragment: Fragment = RatingDialogFragment()
            val arguments = Bundle()
            // The request reaches the dialog as a parcelable argument.
            arguments.putParcelable("arg_rating_request", request)
            fragment.arguments = arguments
            val manager = activity.supportFragmentManager
            // The tag check keeps a second rating dialog from being added while one exists.
            if (manager.findFragmentByTag("w") == null) {
                // commitAllowingStateLoss does not throw when the activity's state is already
                // saved.
                manager.beginTransaction().add(fragment, "w").commitAllowingStateLoss()
            }
        }
    }

    /**
     * Reloads the data and shows the next step of the dashboard: logout, tutorial,
     * notification permission, home setup or rating.
     *
     * @param activity The activity context
     */
    override fun refreshDashboard(activity: AppCompatActivity) {
        // Homes are reloaded only when more than one home is known: two homes dispatch the load,
        // one or none do not.
        val homes = weatherHomesNotifier.currentModel as ImmutableList<*>?
        if (homes != null && homes.size > 1) {
            globalDispatcher.dispatch(LoadHomesAction())
        }
        // Stations are always reloaded, before the view check.
        globalDispatcher.dispatch(LoadStationsAction())
        // Without a view, only the two loads above run.
        val currentView = view ?: return
        currentView.setLoading(false)
        val withoutAccount = weatherPersistor.isWeatherMapWithoutAccountMode()
        // Without-account mode that this presenter did not enter through the weather map route
        // leads to log out.
        if (withoutAccount && !weatherMapMode) {
            logOut(activity)
            return
        }

        // The tutorial is shown until it was seen for one of the stations
        if (!withoutAccount && tutorialManager.incompleteTutorials.isNotEmpty()) {
            // The tutorial check reads the tutorial manager's own stations notifier.
            val tutorialStations = tutorialManager.weatherStationsNotifier.currentModel as ImmutableList<WeatherStation>?
            val tutorialSeen = tutorialStations != null && tutorialStations.any { station ->
                val seen = tutorialManager.storageManager.thirdComponent
                    .getString2("ViewTutoPager__TUTO_TITLE_1" + station.id(), "dordatix_telephone_storage_key")
                // The stored value counts only when it parses as true, case ignored; null or any
                // other text is unseen.
                seen != null && seen.toBoolean()
            }
            // While no station has seen it, the tutorial opens and pulling does not start.
            if (!tutorialSeen) {
                view?.openTutorial()
                return
            }
        }

        // Pulling starts only once the logout and tutorial checks pass, with the same request that
        // onStop and logOut stop.
        pullingManager.start(pullingConfig)
        // The view's refresh runs before the permission, home setup and rating steps.
        currentView.refreshDashboard()
        // On API 33 and above a missing notification permission is asked for, and the home setup
        // and rating steps are skipped on that pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_DENIED
        ) {
            view?.requestNotificationPermission()
        } else {
            // The first administered station whose known home has no coordinates opens the
            // software install and ends the pass without a rating.
            val stations = weatherStationsNotifier.currentModel as ImmutableList<WeatherStation>?
            if (stations != null) {
                for (station in stations) {
                    // A station whose home is unknown is skipped.
                    val home = weatherHomesNotifier.getValue(station.homeId()) as WeatherHome?
                    if (home != null && station.role() == ModuleRole.ADMIN && home.place() == null) {
                        view?.openSoftwareInstall(station.id())
                        return
                    }
                }
            }
            // Reached only when no home setup is pending.
            requestRating(activity, false)
        }
    }

    fun updateStationHeader() {
        // Without a valid station, or a known home for it, the header is left as is.
        val station = currentStationNotifier.validStation ?: return
        val home = weatherHomesNotifier.getValue(station.homeId()) as WeatherHome? ?: return
        // An admin's header is updated with the home too; any other role updates the station name
        // only.
        if (station.role() == ModuleRole.ADMIN) {
            handler.post(StationUpdateRunnable(this, station, home))
        } else {
            handler.post(StationNameRunnable(this, station))
        }
    }

    fun updateLastSeen(lastSeen: Long?) {
        // A null or non-positive time clears the last seen text.
        if (lastSeen != null && lastSeen > 0L) {
            // Seconds become milliseconds and are formatted against the time server's now with
            // one-second resolution: a time 120 seconds back reads like 2 minutes ago.
            val lastSeenText = DateUtils.getRelativeTimeSpanString(
                lastSeen * 1000L,
                timeServer.epochSeconds * 1000L,
                1000L
            ).toString()
            // The task carries the formatted text to the view on the main thread.
            handler.post(LastSeenUpdateTask(this, lastSeenText))
            return
        }
        handler.post(ClearLastSeenTask(this))
    }
}

// The presenter's names of the dispatch calls and of a tracker's listeners: a success listener is the
// tracker's completion listener, a failure listener its result filter.
private fun CreatorDispatcher.dispatch(action: kotlin.Any) = dispatch(action, null)
/**
 * A batch hands the whole collection and one callback to dispatchAll; the single dispatch above
 * passes no callback.
 */
private fun CreatorDispatcher.dispatchBatch(actions: Collection<kotlin.Any>, callback: ActionCallback) = dispatchAll(actions, callback)
private fun ActionCallback.addSuccessListener(listener: CompletionListener) {
    setCompletionListener(listener)
}
/**
 * The failure listener reads and writes the tracker's result filter.
 */
private var ActionCallback.failureListener: ResultFilter?
    get() = resultFilter
    set(value) {
        resultFilter = value
    }

// The names its listeners and tasks (this package) call on the presenter.
fun DashboardPresenter.showStationDetails() = updateStationHeader()
/**
 * Its listeners and tasks reach updateLastSeen through this name.
 */
fun DashboardPresenter.showLastUpdate(lastSeen: Long?) = updateLastSeen(lastSeen)
/**
 * Declared on the companion, so the presenter is passed in explicitly.
 */
fun DashboardPresenter.Companion.loadForecast(presenter: DashboardPresenter) = presenter.refreshForecast()

// The presenter's names of the measure sheets' members: the user preferences a sheet was built with,
// the listeners the sheets hand to their content, and the dependencies' preference notifier (the
// user notifier's latest user).
private val MeasureDetailsBuilder.preferencesNotifier get() = userNotifier.stateFlow
private val MeasureDetailBottomSheet.preferences get() = dataSource
private val MeasureBottomSheet.preferences get() = sheetPresenter
private val MeasureBottomSheet.navigationListener get() = callbacks
private val TemperatureBottomSheet.userNotifier get() = weatherUserNotifier.stateFlow
private val TemperatureBottomSheet.widgetListener get() = callbacks
private fun TemperatureWidget.setListener(configListener: TemperatureWidget.ConfigListener) {
    listener = configListener
}
private fun NextSupportActionConf.setNavigationListener(listener: NextSupportActionConf.NavigationListener?) {
    navigationListener = listener
}
/**
 * Showing content pushes the view through showView; show opens the sheet as a dialog.
 */
private fun ViewStackSheet.setContent(content: ViewGroup) = showView(content)
private fun ViewStackSheet.show() {
    showDialog()
}
/**
 * Passes the url on unchanged as a help center path.
 */
fun DashboardPresenter.openHelpPage(url: String) = openHelpCenterLink(url)
/**
 * The station's role, which most of the presenter's admin and public checks read.
 */
private fun WeatherStation.role() = getRole()
// The module notifier's current modules, and a module's station ("bridge"), type and setup time
// (seconds) under the names DeviceMapper gives them in the module's sync state.
private val ModuleNotifier.value get() = model
private fun WeatherModule.bridge() = title()
private fun WeatherModule.type() = priority()
private fun WeatherModule.setupDate() = timestamp()
// A home whose place (coordinates) is not set yet.
private fun WeatherHome.place() = getCoordinates()
// Demo mode is the kit application's simulation mode.
private val MultiKitApplication.isDemoInitialized get() = simulationMode
/**
 * logOut passes false here to leave simulation mode.
 */
private fun MultiKitApplication.setDemoAppState(demo: Boolean) = setSimulationMode(demo)
// A menu entry's type is its id.
private val MenuEntry.type get() = entryId

// The presenter's names of the URL provider's settings and base URLs and of its runtime environment.
private fun UrlProvider.webSettingsUrl() = url
/**
 * The base uri as a string, which onRouteToAppLink extends with a page path.
 */
private fun UrlProvider.webBaseUrl() = baseUri.toString()
/**
 * Its runtime config, from which the auth environment is read.
 */
private val UrlProvider.environmentManager get() = runtimeConfig
/**
 * Reads the option's value from the runtime config; the auth branch then uses the value's ordinal.
 */
private fun <T> app.config3.RuntimeConfigVisitor.getEnvironment(option: app.config3.Option<T>): T = readValue(option)
// The share link of the dashboard's picture is the weather map link of the station.
private fun ImageSharer.Companion.buildShareUrl(params: LinkedHashMap<String, String>) = buildWeatherUrl(params)
