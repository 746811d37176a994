/*
 * Presenter that links a weather station screen to station data and to settings pages.
 * showDeleteDialog stores a module key and subscribes the listener for that module, while
 * showMoveDialog unsubscribes and clears it for the same key. Four click handlers each look up the
 * station for the current key, build a settings path for one field and post an OpenLinkRunnable;
 * without a key or a station they do nothing. All view work goes through the handler, which runs
 * on the looper of the thread that created it.
 */
package app.weather5

import android.app.Activity
import android.content.Context
import android.os.Handler
import app.module.intents.ModuleIntentFactory
import app.weather.WeatherStationEventAdapter
import app.weather.install.UriBuilderHelper
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.base.netflux.notifier.ModuleKey
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementContract.View as ManagementListener

class WeatherStationPresenter(
    context: Activity,
    val kitIntentHelper: ModuleIntentFactory,
    val weatherSettingsUrlBuilder: UriBuilderHelper,
    val weatherStationsNotifier: WeatherStationEventAdapter,
) : ManagementActions {
    val context: Context = context
    /**
     * The no-argument Handler binds to the creating thread's looper, so construction on a thread
     * without a Looper throws.
     */
    val handler: Handler = Handler()
    /**
     * A single listener instance is kept so the same object can be removed later.
     */
    val listener = WeatherStationListener(this)
    var moduleKey: ModuleKey? = null
    var view: ManagementListener? = null

    override fun onMoveClicked() {
        val moduleKey = moduleKey
        if (moduleKey != null) {
            val station = weatherStationsNotifier.getValue(moduleKey.moduleId) as WeatherStation?
            if (station != null) {
                val deviceId = station.id()
                val homeId = station.homeId()
                val moduleId = station.roomId()
                // The last path argument selects the page: here it is pressure, while the other
                // handlers use CO2, temperature and humidity_offset.
                val string = weatherSettingsUrlBuilder.buildPath(deviceId, homeId, moduleId, "pressure").build().toString()
                handler.post(OpenLinkRunnable(this, string))
            }
        }
    }

    override fun onDeleteClicked() {
        val moduleKey = moduleKey
        if (moduleKey != null) {
            val station = weatherStationsNotifier.getValue(moduleKey.moduleId) as WeatherStation?
            if (station != null) {
                val deviceId = station.id()
                val homeId = station.homeId()
                val moduleId = station.roomId()
                val string = weatherSettingsUrlBuilder.buildPath(deviceId, homeId, moduleId, "CO2").build().toString()
                handler.post(OpenLinkRunnable(this, string))
            }
        }
    }

    override fun registerListener(view: ManagementListener) {
        // Detaches the view only if it is the one currently held; any other view leaves the field
        // unchanged.
        if (this.view === view) {
            this.view = null
        }
    }

    override fun onRenameClicked() {
        val moduleKey = moduleKey
        if (moduleKey != null) {
            val station = weatherStationsNotifier.getValue(moduleKey.moduleId) as WeatherStation?
            if (station != null) {
                val deviceId = station.id()
                val homeId = station.homeId()
                val moduleId = station.roomId()
                val string = weatherSettingsUrlBuilder.buildPath(deviceId, homeId, moduleId, "temperature").build().toString()
                handler.post(OpenLinkRunnable(this, string))
            }
        }
    }

    override fun showDeleteDialog(moduleKey: ModuleKey) {
        // The key must be set before the clicks and refresh can find a station.
        this.moduleKey = moduleKey
        weatherStationsNotifier.addKeyedCollectionListener(listener, moduleKey.moduleId)
    }

    override fun onPcInstallerClicked() {
        val moduleKey = moduleKey
        if (moduleKey != null) {
            val station = weatherStationsNotifier.getValue(moduleKey.moduleId) as WeatherStation?
            if (station != null) {
                val deviceId = station.id()
                val homeId = station.homeId()
                val moduleId = station.roomId()
                val string = weatherSettingsUrlBuilder.buildPath(deviceId, homeId, moduleId, "humidity_offset").build().toString()
                handler.post(OpenLinkRunnable(this, string))
            }
        }
    }

    override fun showMoveDialog(moduleKey: ModuleKey) {
        // A key other than the current one is ignored, so a stale call cannot unsubscribe a newer
        // module.
        if (this.moduleKey == moduleKey) {
            weatherStationsNotifier.removeKeyedCollectionListener(listener, moduleKey.moduleId)
            this.moduleKey = null
        }
    }

    override fun setListener(view: WeatherStationActivityModule) {
        val oldListener = this.view
        if (oldListener != null) {
            // The previous view is detached first through registerListener, which clears it
            // because it matches.
            registerListener(oldListener)
        }
        this.view = view
    }
}
