/*
 * Station event listener for a presenter; only refresh acts, by looking up the station for the
 * presenter's module and posting UI work to its handler.
 */
package app.weather5

import app.weather.WeatherStationListener as WeatherStationEventListener
import com.dordatix.android.kit.weather.models.devices.WeatherStation

class WeatherStationListener(val presenter: WeatherStationPresenter) : WeatherStationEventListener {
    /**
     * Update and removal events are ignored.
     */
    override fun onStationUpdated(station: WeatherStation) {}

    override fun onStationRemoved(station: WeatherStation) {}

    override fun refresh() {
        val weatherStationPresenter = presenter
        val moduleKey = weatherStationPresenter.moduleKey
        if (moduleKey != null) {
            val station = weatherStationPresenter.weatherStationsNotifier.getValue(moduleKey.moduleId) as WeatherStation?
            val handler = weatherStationPresenter.handler
            // A found station is shown in the view; a missing one posts a CloseStationScreenTask
            // instead.
            if (station != null) {
                handler.post(PostRunnable(0, weatherStationPresenter, station))
            } else {
                handler.post(com.google.firebase.perf.metrics.CloseStationScreenTask(weatherStationPresenter, 2))
            }
        }
    }
}
