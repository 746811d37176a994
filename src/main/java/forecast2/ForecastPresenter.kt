/*
 * Links weather-station and forecast stores to a forecast view. requestLocation subscribes
 * ForecastCallback to one station's forecast, and requestForecast unsubscribes it. createRequest
 * builds a sky gradient from the station's coordinates and the first character of its weather
 * symbol. A single view listener is held and replaced on each registration. The companion function
 * places forecast measures onto a fixed row of three-hour slots.
 */
package forecast2

import android.os.Handler
import androidx.appcompat.app.ClockDate
import app.time.clock.Clock
import com.dordatix.android.forecast.model.AutoValue_ForecastMeasure
import com.dordatix.android.forecast.model.Forecast
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.forecast.model.ForecastMeasure
import com.dordatix.logger.Logger
import com.google.common.collect.ImmutableList
import app.events2.LocationAction
import app.forecast3.ForecastEventHandler
import app.ui.SkyColorUtils
import app.weather.WeatherStationEventAdapter

internal class ForecastPresenter(val forecastsNotifier: ForecastEventHandler,
                                 val userNotifier: LocationAction,
                                 val weatherStationsNotifier: WeatherStationEventAdapter,
                                 val timeServer: Clock): ForecastController {

    val handler = Handler()
    val poller = ForecastCallback(this)

    var viewListener: TimeZoneForecastListener? = null

    var lastStationId: String? = null

    override fun requestForecast(stationId: String) {
        // Unsubscribing the callback from this station's key also clears the remembered station.
        forecastsNotifier.removeKeyedCollectionListener(poller, stationId)
        lastStationId = null
    }

    override fun requestLocation(stationId: String) {
        // Unsubscribing first means a repeated request for the same station does not leave the
        // callback registered twice.
        requestForecast(stationId)
        lastStationId = stationId
        forecastsNotifier.addKeyedCollectionListener(poller, stationId)
    }

    override fun createRequest(stationId: String): SkyColorUtils.SkyGradientColor {
        // Both lookups cast nullable store values, so a missing station or forecast simply leads
        // to the default gradient.
        val station = weatherStationsNotifier.getValue(stationId) as WeatherStation?

        val coordinates = station?.coordinates
        if (coordinates != null) {
            val forecast = forecastsNotifier.getValue(stationId) as Forecast?
            val weatherSymbol = forecast?.weatherSymbol
            if (weatherSymbol != null) {
                // Character.getNumericValue turns the symbol's first character into a number, so a
                // symbol "3a" gives 3.
                val weather = Character.getNumericValue(weatherSymbol[0])
                // The first two coordinates are passed in their stored order, along with the
                // current time from the injected clock.
                return SkyColorUtils.getSkyGradient(
                    coordinates[0].toDouble(),
                    coordinates[1].toDouble(),
                    weather,
                    ClockDate.now(timeServer)
                )
            }
        }
        // This fallback is reached whenever the coordinates or the weather symbol are missing.
        Logger.log("No coordinates for this station, can't custom forecast background")
        return SkyColorUtils.getDayGradient()
    }

    override fun setTimeZoneListener(view: TimeZoneForecastListener) {
        // Acts as an unregister: the listener is cleared only when the given view is the current
        // one, so a stale view cannot clear a newer listener.
        if (this.viewListener === view) {
            this.viewListener = null
        }
    }

    override fun setForecastListener(view: ForecastViewDataListener) {
        val viewListener = viewListener
        if (viewListener != null) {
            // The old listener is detached through setTimeZoneListener before the new one takes
            // its place.
            setTimeZoneListener(viewListener)
        }
        this.viewListener = view
    }

    companion object {
        // Places the measures into 3-hour slots starting at base_timestamp; a missing slot
        // between two known slots gets their mean, -1000 marks a slot without value
        fun interpolateMeasures(measures: ImmutableList<ForecastMeasure>, expected_size: Int,
                                base_timestamp: Long): ImmutableList<ForecastMeasure> {

            val result: ImmutableList.Builder<ForecastMeasure> = ImmutableList.Builder<ForecastMeasure>()
            val valuesArray = FloatArray(expected_size){ -1000.0f }
            val timestampsArray = LongArray(expected_size){ 0 }

            for (measure in measures) {
                val v = measure.value()
                if (v != null) {
                    val timestamp: Long = measure.timestamp()
                    // 10800 seconds per slot with truncating division: with base 0, a timestamp of
                    // 25200 lands in slot 2, and a timestamp up to three hours before base
                    // truncates to slot 0.
                    val index = ((timestamp - base_timestamp) / 60 / 60 / 3).toInt()
                    if (index in 0 until expected_size) {
                        // A later measure for the same slot overwrites an earlier one, and null
                        // values never reach the grid.
                        valuesArray[index] = v
                        timestampsArray[index] = timestamp
                    }
                }
            }
            for (index in 0 until expected_size) {
                if (valuesArray[index] == -1000.0f) {
                    // Only single gaps are filled. [4, gap, 6] makes the middle slot 5, but [2,
                    // gap, gap, 8] stays unfilled, because each gap has a missing neighbour.
                    if (index > 0 && index + 1 < expected_size && valuesArray[index + 1] != -1000.0f
                        && valuesArray[index - 1] != -1000.0f) {
                        valuesArray[index] = (valuesArray[index - 1] + valuesArray[index + 1]) / 2
                        // A filled slot gets its slot-start time, while known slots keep their
                        // measure's own timestamp.
                        timestampsArray[index] = base_timestamp + index * 60L * 60 * 3
                    }
                }
                // Slots that are still empty are skipped, so the result can be shorter than
                // expected_size.
                if (valuesArray[index] != -1000.0f) {
                    val measureBuilder = AutoValue_ForecastMeasure.AutoValueForecastMeasureBuilder()
                    measureBuilder.value = valuesArray[index]
                    val timestamp: Long? = timestampsArray[index]
                    if (timestamp == null) {
                        throw NullPointerException("Null timestamp")
                    }
                    measureBuilder.timestamp = timestamp
                    result.add(measureBuilder.build())
                }
            }
            return result.build()
        }
    }
}
