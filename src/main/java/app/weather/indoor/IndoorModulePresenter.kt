/*
 * Presenter for an indoor module management screen. It tracks one module key and one attached
 * view, and turns settings clicks into settings URIs. startObserving stores the key and registers
 * ProductNotifierListener with the ModuleAdapter; that listener reads this presenter's key, view
 * and handler to refresh the screen. Each settings call loads the module for the current key,
 * builds a path for one channel and posts an OpenSettingsPageTask to the handler. attachView
 * replaces any earlier view, and stopObserving clears the key only when it matches.
 */
package app.weather.indoor

import android.app.Activity
import android.content.Context
import android.os.Handler
import app.module.intents.ModuleIntentFactory
import app.weather.ModuleAdapter
import app.weather.WeatherStationEventAdapter
import app.weather.install.UriBuilderHelper
import com.google.firebase.messaging.OpenSettingsPageTask
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.android.kit.weather.models.modules.IndoorModule
import com.dordatix.base.netflux.notifier.ModuleKey
import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementContract.View as GraphView2
import app.weather.indoor.IndoorActivityWrapper as ChannelSelectionBridge

public class IndoorModulePresenter(
    context: Activity,
    private val weatherSettingsUrlBuilder: UriBuilderHelper,
    public val productNotifier: ModuleAdapter,
    public val weatherStationsNotifier: WeatherStationEventAdapter,
    private val kitIntentHelper: ModuleIntentFactory
) : ChannelsViewBridge {
    /**
     * One instance per presenter is passed to both register and notifyListener, so the same
     * listener object is used for every key.
     */
    private val productListener = ProductNotifierListener(this)

    /**
     * Handler to be able to post code on the UI Thread
     */
    val handler = Handler()
    public val context: Context
    public var view: GraphView2? = null
    /**
     * Null until startObserving; while it is null, refresh does nothing.
     */
    var moduleKey: ModuleKey? = null

    init {
        this.context = context
    }

    /**
     * The previous view is detached first, so at most one view is held. Re-attaching the current
     * view still leaves it attached.
     */
    override fun attachView(view: ChannelSelectionBridge) {
        val currentView = this.view
        if (currentView != null) {
            detachView(currentView)
        }
        this.view = view
    }

    /**
     * This function is called by the View when the
     * user clicks on the settings Button for the Internal Temperature channel
     */
    override fun openTemperatureSettings() {
        // A null lookup skips the action silently. Only WeatherModule members are used here, so
        // any module type works.
        val indoorModule = productNotifier.loadValue(moduleKey) as WeatherModule?
        indoorModule?.let {
            // The path is the module id, home id, room id and the channel name "temperature". The
            // humidity call differs only in that last part, and the CO₂ call also in the first
            // part.
            val uriBuilder =
                weatherSettingsUrlBuilder.buildPath(
                    indoorModule.id(),
                    indoorModule.getHomeId(),
                    indoorModule.getRoomId(),
                    "temperature"
                )
            val uriString = uriBuilder.build().toString()
            // Opening is posted to the handler instead of running inside the click callback.
            handler.post(OpenSettingsPageTask(1, this, uriString))
        }
    }

    override fun openHumiditySettings() {
        val indoorModule = productNotifier.loadValue(moduleKey) as WeatherModule?
        indoorModule?.let {
            val uriBuilder =
                weatherSettingsUrlBuilder.buildPath(
                    indoorModule.id(),
                    indoorModule.getHomeId(),
                    indoorModule.getRoomId(),
                    "humidity_offset"
                )
            val uriString = uriBuilder.build().toString()
            handler.post(OpenSettingsPageTask(1, this, uriString))
        }
    }

    /**
     * This function is called by the View when the
     * user clicks on the settings Button for the Indoor CO₂ channel
     */
    override fun openCo2Settings() {
        val indoorModule = productNotifier.loadValue(moduleKey) as WeatherModule?
        indoorModule?.let {
            // Uses the indoor module's station id as the first path part instead of the module id.
            // A module that is not an IndoorModule throws ClassCastException here.
            val uriBuilder =
                weatherSettingsUrlBuilder.buildPath(
                    (it as IndoorModule).stationId,
                    it.getHomeId(),
                    it.getRoomId(),
                    "CO2"
                )
            val uriString = uriBuilder.build().toString()
            handler.post(OpenSettingsPageTask(1, this, uriString))
        }
    }

    override fun stopObserving(moduleKey: ModuleKey) {
        // A stop for a key other than the observed one is ignored, so it cannot clear a newer
        // observation.
        if (this.moduleKey == moduleKey) {
            productNotifier.notifyListener(productListener, moduleKey)
            this.moduleKey = null
        }
    }

    override fun detachView(view: GraphView2) {
        // Identity check: detaching a view that is no longer current leaves the newer one in
        // place.
        if (this.view === view) {
            this.view = null
        }
    }

    override fun startObserving(moduleKey: ModuleKey) {
        // The key is stored before registering, so if registration triggers a refresh, the
        // listener already finds it.
        this.moduleKey = moduleKey
        productNotifier.register(productListener, moduleKey)
    }
}
