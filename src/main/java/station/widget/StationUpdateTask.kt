package station.widget

import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.kit.weather.models.modules.RenmerenModule
import com.dordatix.dordatix.widget.module.WeatherStationWidgetView

/**
 * A type of 0 treats target as a StationPresenter; any other value treats it as a
 * WeatherStationWidgetView.
 */
class StationUpdateTask(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when(type) {
            0 -> {
                val presenter: StationPresenter = target as StationPresenter
                val device: WeatherModule? = presenter.productNotifier.getProduct(presenter.selectedKey)
                if (device == null) {
                    return
                }
                // This cast throws ClassCastException if the selected product is not an
                // RenmerenModule.
                device as RenmerenModule
                val station: WeatherStation = presenter.weatherStationsNotifier.getStation(device.stationId()) as WeatherStation? ?: return
                val view = presenter.view ?: return
                when {
                    // Unknown firmware or a never-seen device reports a state change. Otherwise a
                    // non-simulation station gets onMeasureUpdate(true), and a simulation station
                    // gets either renmeren data or onMeasureUpdate(false).
                    !station.hasUnknownFirmware() && !device.isNeverSeen(station.isSimulationSession) -> when {
                        !station.isSimulationSession -> view.onMeasureUpdate(station.role(), true)
                        device.hasMeasures() -> view.onRenmerenUpdate(device)
                        else -> view.onMeasureUpdate(station.role(), false)
                    }
                    else -> view.onStateChanged(station.hasUnknownFirmware())
                }
            }
            else -> {
                WeatherStationWidgetView.refreshSubtitle(target as WeatherStationWidgetView)
            }
        }
    }
}
