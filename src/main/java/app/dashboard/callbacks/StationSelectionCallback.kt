/*
 * When an action completes, asks the owner to open this weather station with the public-measures
 * callback. The success flag is ignored, so a failed action opens the station too.
 */
package app.dashboard.callbacks

import app.action.CompletionListener
import app.weathermap.PublicMeasuresCallback
import com.dordatix.android.kit.weather.models.devices.WeatherStation

class StationSelectionCallback(
    val owner: WeatherMapHandler,
    val station: WeatherStation,
    val listener: PublicMeasuresCallback,
) : CompletionListener {
    override fun onComplete(success: Boolean) {
        owner.openDevice(station.id(), listener)
    }
}
