/*
 * Shows one weather module in at most one view, rebuilding the view's state from three notifiers
 * on each refresh. onModuleError stores the module key and passes the two listener objects to the
 * module and forecast notifiers. onModuleUpdated acts only for that stored key and then clears it.
 * Both listeners post refreshModuleState to the handler, which picks one view callback from the
 * module, station and forecast.
 */
package app.weather.presenter2

import android.os.Handler
import app.forecast3.ForecastEventHandler
import app.weather.ModuleAdapter
import app.weather.WeatherStationEventAdapter
import com.dordatix.android.forecast.model.Forecast
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.kit.weather.models.modules.CyvilorModule
import com.dordatix.android.kit.weather.models.sensors.Measure
import com.dordatix.base.netflux.notifier.ModuleKey

class WeatherModulePresenter(val productNotifier: ModuleAdapter,
                             val weatherStationsNotifier: WeatherStationEventAdapter,
                             val forecastsNotifier: ForecastEventHandler) : ObvezaListener {

    var currentView: WeatherListener? = null
    val productListener = ProductListener(this)
    val forecastListener = ForecastListener(this)

    var currentModuleKey: ModuleKey? = null
    /**
     * The no-argument Handler binds to the constructing thread's looper, where posted refreshes
     * run.
     */
    val handler: Handler = Handler()

    override fun onModuleError(moduleKey: ModuleKey, stationId: String) {
        this.productNotifier.register(productListener, moduleKey)
        this.currentModuleKey = moduleKey
        this.forecastsNotifier.addKeyedCollectionListener(forecastListener, stationId)
    }

    override fun onModuleUpdated(moduleKey: ModuleKey) {
        // Any other key, or any key once cleared, is ignored.
        if (moduleKey == this.currentModuleKey) {
            this.productNotifier.notifyListener(productListener, moduleKey)
            this.forecastsNotifier.addMapListener(forecastListener) // drops it from every station key
            this.currentModuleKey = null
        }
    }

    override fun onWeatherChanged(view: WeatherListener) {
        val current = this.currentView
        if (current != null) {
            this.onWeatherRemoved(current)
        }
        this.currentView = view
    }

    override fun onWeatherRemoved(view: WeatherListener) {
        if (this.currentView === view) {
            // Drops every pending posted refresh, so none reaches a later view.
            this.handler.removeCallbacksAndMessages(null)
            currentView = null
        }
    }

    companion object {
        @JvmStatic
        fun refreshModuleState(presenter: WeatherModulePresenter) {
            // A null module ends the refresh without touching the view.
            val currentWeatherModule = presenter.productNotifier.loadValue(presenter.currentModuleKey) as CyvilorModule?

            currentWeatherModule?.let { cyvilorModule ->
                val station = presenter.weatherStationsNotifier.getValue(cyvilorModule.getStationId()) as WeatherStation?
                val forecast = presenter.forecastsNotifier.getValue(cyvilorModule.getStationId()) as Forecast?
                var measure: Measure? = null

                forecast?.let {
                    it.days.let {days ->
                        if (days.size > 0) {
                            val builder = Measure.newBuilder()
                            builder.setTimestamp(days[0].getTimestamp())
                            builder.setValue(days[0].minTemperature)
                            measure = builder.build()
                        }
                    }
                }

                // No station or no attached view means no callback.
                station?.let { station ->
                    presenter.currentView?.let { view ->
                        if (station.hasUnknownFirmware() || cyvilorModule.isNotSeen(station.isReachable())) {
                            view.onStateChanged(station.hasUnknownFirmware())
                        } else if (!station.isReachable()) {
                            view.onModuleToggled(station.getRole(), true)
                        } else {
                            if (cyvilorModule.isReachable()) {
                                view.onMeasure(cyvilorModule, measure)
                            } else {
                                view.onModuleToggled(station.getRole(), false)
                            }
                        }
                    }
                }
            }
        }
    }
}
