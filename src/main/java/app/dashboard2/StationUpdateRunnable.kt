/*
 * When run, hands the home's name with the station to the presenter's view, doing nothing while
 * the view is null.
 */
package app.dashboard2

import com.dordatix.android.kit.weather.models.WeatherHome
import com.dordatix.android.kit.weather.models.devices.WeatherStation

/**
 * Shows the home's display name for the station.
 */
class StationUpdateRunnable(
        private val owner: DashboardPresenter,
        private val station: WeatherStation,
        private val home: WeatherHome
) : Runnable {
    override fun run() {
        owner.view?.updateStation(home.name(), station)
    }
}
