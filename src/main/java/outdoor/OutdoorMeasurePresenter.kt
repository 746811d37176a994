package outdoor

import android.os.Handler
import app.forecast3.ForecastEventHandler
import app.weather.ModuleAdapter
import app.weather.ModuleListener
import app.weather.WeatherStationEventAdapter
import app.weather.presenter.ModuleObserver
import app.weather.presenter.WeatherListener
import com.dordatix.android.forecast.model.Forecast
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.kit.weather.models.modules.OutdoorModule
import com.dordatix.base.netflux.notifier.ModuleKey

/**
 * Feeds the dashboard's outdoor card, like WeatherModulePresenter feeds the rain gauge card: it
 * follows one outdoor module, and on each refresh shows the module's
 * measures with the station's pressure, the module's state when it can't, and the current weather
 * symbol. The station user source is kept for the card's units.
 */
class OutdoorMeasurePresenter(
    val productNotifier: ModuleAdapter,
    val weatherStationsNotifier: WeatherStationEventAdapter,
    val forecastsNotifier: ForecastEventHandler,
    val stationUserNotifier: Any
) : ModuleObserver {

    var currentView: WeatherListener? = null
    var currentModuleKey: ModuleKey? = null
    var currentStationId: String? = null

    /** Handler() takes the constructing thread's looper, so refreshes run there. */
    val handler: Handler = Handler()

    val productListener = object : ModuleListener {
        override fun onModuleAdded(moduleKey: ModuleKey, weatherModule: WeatherModule) {}
        override fun onModuleRemoved(moduleKey: ModuleKey, weatherModule: WeatherModule) {}
        override fun onModuleUpdated(moduleKey: ModuleKey, weatherModule: WeatherModule) {}
        override fun refresh() {
            postRefresh()
        }
    }

    override fun onModuleAdded(moduleKey: ModuleKey) {
        productNotifier.register(productListener, moduleKey)
        currentModuleKey = moduleKey
    }

    override fun onModuleRemoved(moduleKey: ModuleKey) {
        // Only the followed module stops being followed.
        if (moduleKey == currentModuleKey) {
            // The store's notifyListener takes the listener off the key's set.
            productNotifier.notifyListener(productListener, moduleKey)
            currentModuleKey = null
        }
    }

    /** The card gives its station id on attach; its forecast is read on each refresh. */
    override fun onDescriptionChanged(newDescription: String) {
        currentStationId = newDescription
        postRefresh()
    }

    /** And again on detach. */
    override fun onNameChanged(newName: String) {
        if (newName == currentStationId) {
            currentStationId = null
        }
    }

    override fun addListener(listener: WeatherListener) {
        // One view at a time; the previous one is detached first.
        currentView?.let { removeListener(it) }
        currentView = listener
        listener.setLoading(true)
    }

    override fun removeListener(listener: WeatherListener) {
        if (currentView === listener) {
            // Pending refreshes must not reach a detached view.
            handler.removeCallbacksAndMessages(null)
            currentView = null
        }
    }

    fun postRefresh() {
        handler.post { refreshModuleState() }
    }

    fun refreshModuleState() {
        val view = currentView ?: return
        val module = productNotifier.loadValue(currentModuleKey ?: return) as OutdoorModule? ?: return
        val station = weatherStationsNotifier.getValue(module.getStationId()) as WeatherStation? ?: return
        val forecast = currentStationId?.let { forecastsNotifier.getValue(it) } as Forecast?
        forecast?.weatherSymbol?.let { view.onError(it) }
        when {
            module.isReachable() -> view.onPressureUpdated(module, station.sensorData()?.getPressure())
            else -> view.onModuleUpdated(station.getRole(), false)
        }
        view.onClear()
    }
}
