package app.dashboard2

import com.dordatix.android.kit.weather.models.devices.WeatherStation

/**
 * Shows the station's name for the station.
 */
class StationNameRunnable(
        private val owner: DashboardPresenter,
        private val station: WeatherStation
) : Runnable {
    override fun run() {
        // Does nothing when no view is attached. Uses the station's own name.
        owner.view?.updateStation(station.name(), station)
    }
}
