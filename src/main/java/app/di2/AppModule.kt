/*
 * Supplies the application-wide settings and hooks that BaseApplicationConfig exposes: app name,
 * server URL, cookie pairs, error formatter, timeout policy, and the registration of three widget
 * handlers with the data and module dispatchers. The name and URL are read once in init, so the
 * getters never see later changes in resources or urlProvider. clearTutorialState is the only
 * method that resets state, and every lifecycle callback is empty.
 */
package app.di2

import android.content.Context
import android.util.Pair
import appbase.BaseComponent
import appconfig.BaseApplicationConfig
import com.dordatix.dordatix.R
import dispatch.DataDispatcher
import dispatch.ModuleDispatcher
import errorformat.WeatherErrorFormatter
import app.errors2.ErrorFormatter
import marketing.MarketingMessagingInbox
import timeout.TimeoutPolicy
import tutorial.TutorialManager
import app.ui.UrlProvider
import widget.UpdateWidgetDataHandler
import widget.UpdateWidgetHandler
import widget.UpdateWidgetStatusHandler
import widgetevents.UpdateWidgetDataEvent
import widgetevents.UpdateWidgetEvent
import widgetevents.UpdateWidgetStatusEvent
import wmaptutorial.WmapTutorialManager

class AppModule(context: Context, urlProvider: UrlProvider, tutorialManager: TutorialManager, wmapTutorialManager: WmapTutorialManager, marketingMessagingInbox: xx.a_2<MarketingMessagingInbox>, updateWidgetHandler: UpdateWidgetHandler, updateWidgetDataHandler: UpdateWidgetDataHandler, updateWidgetStatusHandler: UpdateWidgetStatusHandler) :
    BaseApplicationConfig<BaseComponent>() {
    private val appName: String
    /**
     * NetworkModule.provideApiUrls builds both API endpoints from this value.
     */
    private val apiUrl: String
    private val context: Context
    private val tutorialManager: TutorialManager
    private val wmapTutorialManager: WmapTutorialManager
    private val marketingMessagingInbox: xx.a_2<MarketingMessagingInbox>
    private val updateWidgetHandler: UpdateWidgetHandler
    private val updateWidgetDataHandler: UpdateWidgetDataHandler
    private val updateWidgetStatusHandler: UpdateWidgetStatusHandler
    override fun getAppName(): String {
        return appName
    }

    override fun getApiUrl(): String {
        return apiUrl
    }

    override fun clearTutorialState() {
        // Forget the stored progress and mark every tutorial as pending again.
        tutorialManager.preferences.sharedPreferences.edit().clear().apply()
        val pendingTutorials = tutorialManager.pendingTutorials
        // Clearing first makes the pending list end with exactly the entries of allTutorials,
        // whatever it held before. The map tutorial manager below gets the same reset.
        pendingTutorials.clear()
        pendingTutorials.addAll(tutorialManager.allTutorials)
        wmapTutorialManager.preferences.sharedPreferences.edit().clear().apply()
        val pendingWmapTutorials = wmapTutorialManager.pendingTutorials
        pendingWmapTutorials.clear()
        pendingWmapTutorials.addAll(wmapTutorialManager.allTutorials)
        // This is the only place the inbox is reached through get(), and it happens after both
        // tutorial resets.
        marketingMessagingInbox.get().clearMessages()
    }

    /**
     * Returns three fixed pairs, two of which share one domain; a new mutable list is built on
     * each call.
     */
    override fun getCookieDomains(): List<Pair<String, String>> {
        return mutableListOf(
            Pair(".weather.example", "netatmocomaccess_token"),
            Pair(".weather.example", "betanetatmocomaccess_token"),
            Pair(".inte.weather.example", "intenetatmocomaccess_token")
        )
    }

    /**
     * Handlers are keyed by event class; the status event goes to the module dispatcher instead,
     * in registerModuleHandlers.
     */
    override fun registerDataHandlers(dataDispatcher: DataDispatcher) {
        dataDispatcher.register(
            UpdateWidgetEvent::class.java,
            updateWidgetHandler
        )
        dataDispatcher.register(
            UpdateWidgetDataEvent::class.java,
            updateWidgetDataHandler
        )
    }

    override fun registerModuleHandlers(moduleDispatcher: ModuleDispatcher) {
        moduleDispatcher.register(
            UpdateWidgetStatusEvent::class.java,
            updateWidgetStatusHandler
        )
    }

    override fun createErrorFormatterFactory(): ErrorFormatter {
        return WeatherErrorFormatter(context)
    }

    override fun createTimeoutPolicy(): TimeoutPolicy {
        return TimeoutPolicy()
    }

    override fun onCreate() {}

    override fun onUserLoggedIn() {}

    override fun onAppForeground() {}

    override fun onAppBackground() {}

    override fun onNetworkAvailable() {}

    override fun onNetworkLost() {}

    override fun onLowMemory() {}

    override fun onTerminate() {}

    /**
     * A missing app_name resource or an exception from urlProvider.getServerUrl() propagates out
     * of the constructor.
     */
    init {
        this.context = context
        this.tutorialManager = tutorialManager
        this.wmapTutorialManager = wmapTutorialManager
        this.marketingMessagingInbox = marketingMessagingInbox
        this.updateWidgetHandler = updateWidgetHandler
        this.updateWidgetDataHandler = updateWidgetDataHandler
        this.updateWidgetStatusHandler = updateWidgetStatusHandler
        appName = context.getString(R.string.app_name)
        apiUrl = urlProvider.getServerUrl()
    }
}
