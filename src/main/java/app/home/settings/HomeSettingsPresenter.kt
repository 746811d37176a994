/*
 * Presenter for home settings that watches the valid station and the home collection. When
 * notified, it looks up the station's home and posts a HomeFeed to the attached view through its
 * handler. finishScreen registers both listeners and refresh unregisters them. showDialog attaches
 * a view, and showMessage detaches it and cancels pending deliveries. It also builds intents for
 * managing a module and for a home's web settings pages.
 */
package app.home.settings

import android.content.Context
import android.content.Intent
import android.os.Handler
import app.module.intents.ModuleIntentFactory
import app.sync.ManageModuleIntent
import app.ui.UrlProvider
import strings.KeyFormatter
import app.observable.StateNotifier
import com.dordatix.android.kit.weather.models.WeatherHome
import app.weather.HomeEventAdapter
import app.weather.StationValidator
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.dordatix.R

class HomeSettingsPresenter(private val context: Context,
                            private val kitIntentHelper: ModuleIntentFactory,
                            private val currentStationNotifier: StationValidator,
                            private val weatherHomesNotifier: HomeEventAdapter, private val urlProvider: UrlProvider) : HomeManagementNavigator {

    private val stationListener = HomeLifecycleCallback(this)
    private val weatherHomesListener = WeatherHomesListener(this)

    private val handler = Handler()
    var view: HomeResultCallback? = null

    companion object {
        @JvmStatic
        fun notifyHomeFeed(controller: HomeSettingsPresenter) {
            // Each step stops silently on null: with no valid station, no home id or no home for
            // that id, nothing is posted. Posting instead of calling the view directly lets
            // showMessage cancel a delivery that has not run yet.
            controller.currentStationNotifier.getValidStation()?.let { station ->
                station.homeId()?.let { id ->
                    (controller.weatherHomesNotifier.getValue(id) as WeatherHome?)?.let { home ->
                        controller.handler.post(HomeFeedDeliveryTask(controller, home))
                    }
                }
            }
        }
    }

    override fun refresh() {
        // Removal of the homes listener is submitted to the shared notifier queue, so it may
        // complete after refresh returns; the station listener is removed at once.
        StateNotifier.notifierQueue.execute { weatherHomesNotifier.collectionListeners.remove(weatherHomesListener) }
        currentStationNotifier.removeListener(stationListener)
    }

    /**
     * Any previous view is detached through showMessage first, which also drops its queued
     * deliveries, before the new view is attached.
     */
    override fun showDialog(view: HomeNameUpdater) {
        this.view?.let { showMessage(it) }
        this.view = view
    }

    override fun showMessage(view: HomeResultCallback) {
        if (this.view === view) {
            // A null token removes every pending callback on this handler, so queued
            // HomeFeedDeliveryTasks never reach a detached view.
            handler.removeCallbacksAndMessages(null)
            this.view = null
        }
    }

    override fun finishScreen() {
        weatherHomesNotifier.addCollectionListener(weatherHomesListener)
        currentStationNotifier.addListener(stationListener)
    }

    /**
     * Packs the module's id, type and home id into a ManageModuleIntent and lets the factory turn
     * it into an Intent.
     */
    override fun createWeatherIntent(product: WeatherModule): Intent {
        val intentActivity = ManageModuleIntent.Builder()
        intentActivity.deviceId(product.id())
        intentActivity.priority(product.getType())
        intentActivity.deviceName(product.homeId()) // a module's home id is its deviceName (ModuleIntentFactory reads it so)
        val mangageModuleIntent = intentActivity.build()
        return kitIntentHelper.createManageIntent(mangageModuleIntent)
    }

    override fun createSettingsIntent(homeId: String): Intent {
        val settingsUrl = urlProvider.url
        val settingsPath = context.getString(R.string.path_websettings_home_location)
        // The path resource is a format string filled with the home id and joined to the base URL
        // by KeyFormatter. The result opens in a web view titled with the location settings
        // string.
        return ModuleIntentFactory.createWebViewIntent(context, KeyFormatter.format(settingsUrl, String.format(settingsPath, homeId)), context.getString(R.string.__COM_SETTINGS_LOCATION))
    }

    override fun createDetailIntent(homeId: String): Intent {
        val settingsUrl = urlProvider.url
        // Built the same way as createSettingsIntent, but with the timezone path and title.
        val settingsPath = context.getString(R.string.path_websettings_home_timezone)
        return ModuleIntentFactory.createWebViewIntent(context, KeyFormatter.format(settingsUrl, String.format(settingsPath, homeId)), context.getString(R.string.__COM_SETTINGS_TIMEZONE))
    }
}
