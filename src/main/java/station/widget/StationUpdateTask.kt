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
                val device: WeatherModule? = presenter.selectedKey?.let { presenter.productNotifier.loadValue(it) } as WeatherModule?
                if (device == null) {
                    return
                }
                // This cast throws ClassCastException if the selected product is not an
                // RenmerenModule.
                device as RenmerenModule
                val station: WeatherStation = presenter.weatherStationsNotifier.getValue(device.getStationId()) as WeatherStation? ?: return
                val view = presenter.view ?: return
                when {
                    // Unknown firmware or a never-seen device reports a state change. Otherwise a
                    // non-simulation station gets onMeasureUpdate(true), and a simulation station
                    // gets either renmeren data or onMeasureUpdate(false).
                    !station.hasUnknownFirmware() && !device.isNeverSeen(station.isReachable()) -> when {
                        !station.isReachable() -> view.onMeasureUpdate(station.getRole(), true)
                        device.isReachable() -> view.onRenmerenUpdate(device)
                        else -> view.onMeasureUpdate(station.getRole(), false)
                    }
                    else -> view.onStateChanged(station.hasUnknownFirmware())
                }
            }
            else -> {
                (target as WeatherStationWidgetView).let { it.widgetSubtitle?.text = it.currentModel?.widgetMeasures?.lastSyncTime }
            }
        }
    }
}
