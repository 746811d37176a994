/*
 * Refreshes the presenter's station details whenever the home data reports an update. A single
 * home being changed or removed triggers nothing by itself.
 */
package app.dashboard2

import com.dordatix.android.kit.weather.models.WeatherHome
import weatherlisteners.HomeCallback

class WeatherHomeListener(@JvmField val dashboard: DashboardPresenter): HomeCallback {

    override fun onUpdated() {
        dashboard.showStationDetails()
    }


    override fun onHomeChanged(homeId: String, home: WeatherHome) {}

    override fun onHomeRemoved(homeId: String, home: WeatherHome) {}

}
