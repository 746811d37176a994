package app.dashboard.callbacks

import app.action.CompletionListener
import analytics.AnalyticsEvent
import app.analytics.EventTracker
import app.weathermap.PublicMeasuresCallback
import com.dordatix.android.kit.weather.models.devices.WeatherStation

/**
 * On failure it reports onComplete(true, true). On success it tracks a VIEW event and then opens
 * the station by id.
 */
class OpenStationCallback(private val owner: WeatherMapHandler, private val station: WeatherStation,
                          private val selectionListener: PublicMeasuresCallback) : CompletionListener {

    override fun onComplete(failed: Boolean) {
        if (failed) {
            selectionListener.onComplete(true, true)
        } else {
            val _event = AnalyticsEvent("VIEW", 1)
            val _params = _event.getBundle()
            _params.putString("item_name", "dashboard")
            _params.putString("action_name", "open")
            _params.putString("from", "weather_map")
            // The demo flag is sent as the string "true" or "false"; the current MeasureAnalytics
            // has no demo mode, so it is "false", as the dashboard's own VIEW event sends it.
            _params.putString("demo", false.toString())
            EventTracker.track(_event)
            // The event is tracked before the open request is dispatched.
            owner.openDevice(station.id(), selectionListener)
        }
    }
}
