/*
 * Rebuilds the forecast screen data for the presenter's last station. refresh reads the cached
 * forecast and the user, derives a day count and per-day view models, and resamples the graph
 * series. It then posts the filled ForecastData.Builder to the presenter's handler inside a
 * ForecastUpdateRunnable. The builder is handed over to that runnable, which reads it only later,
 * when the handler runs it. onForecast is empty, so new forecasts are shown only when refresh is
 * called.
 */
package forecast2

import androidx.preference.f_2
import app.forecast3.ForecastListener
import app.graph.units.SpeedUnit
import app.graph.units.UnitSystem
import app.graph.units.User
import com.dordatix.android.forecast.model.Forecast
import com.dordatix.android.forecast.model.ForecastDay
import com.dordatix.android.forecast.model.ForecastGraphs
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import feature.forecast.UnitFormatter
import java.util.TimeZone

internal class ForecastCallback(val presenter: ForecastPresenter) : ForecastListener {

  override fun refresh() {
    // Returns silently if there is no station id, no cached forecast for it, or no current user,
    // and nothing is posted then.
    val lastId: String = presenter.lastStationId ?: return
    val forecast = presenter.forecastsNotifier.getValue(lastId) as Forecast? ?: return
    val user = presenter.userNotifier.currentModel as User? ?: return
    var speedUnit: SpeedUnit? = user.speedUnit
    if (speedUnit == null) {
      speedUnit = SpeedUnit.KpH
    }

    val builder = ForecastData.Builder()
    builder.unitSystem = UnitSystem.Metric
    builder.points = ArrayList()
    builder.maxTemperatures = ArrayList()
    builder.minTemperatures = ArrayList()
    val graphsBuilder = ForecastGraphs.builder()

    val forecastDaysList: List<ForecastDay> = forecast.days ?: emptyList()
    // The unit system falls back to Metric when the user has none, just as the speed unit falls
    // back to KpH.
    var unitSystem: UnitSystem = UnitSystem.Metric
    val userUnitSystem: UnitSystem? = user.unitSystem
    if (userUnitSystem != null) {
      unitSystem = userUnitSystem
    }
    builder.unitSystem = unitSystem
    builder.time = forecast.timestamp

    // Both stay 0 when no day has a timestamp, which leaves the graphs and points empty.
    var firstTimestamp = 0L
    var daysCount = 0
    if (forecastDaysList.isNotEmpty()) {
      val firstDay: ForecastDay? = forecastDaysList.firstOrNull { it.timestamp() != null }
      if (firstDay != null) {
        firstTimestamp = firstDay.timestamp()!!
      }
      val lastDay: ForecastDay? = forecastDaysList.lastOrNull { it.timestamp() != null }
      if (lastDay != null) {
        // Timestamps are in seconds, and this counts the days from the first to the last
        // timestamped day, inclusive. Example: first 1000, last 519400 gives 518400/86400+1 = 7.
        daysCount = ((lastDay.timestamp()!! - firstTimestamp) / 60L / 60L / 24L + 1L).toInt()
      }
    }

    val forecastGraphs: ForecastGraphs = forecast.graphs ?: ForecastGraphs.builder().build()
    // Each series is resampled starting at the first day's timestamp, e.g. 7 days give 56 points
    // per series.
    if (daysCount > 0) {
      // eight measures per forecast day
      val pointsCount = daysCount * 8
      graphsBuilder.setTemperatures(
          ForecastPresenter.interpolateMeasures(forecastGraphs.temperatures(), pointsCount, firstTimestamp)
      )
      graphsBuilder.setRains(
          ForecastPresenter.interpolateMeasures(forecastGraphs.rains(), pointsCount, firstTimestamp)
      )
      graphsBuilder.setRainProbabilities(
          ForecastPresenter.interpolateMeasures(forecastGraphs.rainProbabilities(), pointsCount, firstTimestamp)
      )
    }

    for ((i, forecastDay) in forecastDaysList.withIndex()) {
      // Selection is by list position, not timestamp, so entries past index daysCount - 1 are
      // dropped.
      if (i < daysCount) {
        builder.maxTemperatures.add(f_2.b(forecastDay.maxTemperature(), builder.unitSystem))
        builder.minTemperatures.add(f_2.b(forecastDay.minTemperature(), builder.unitSystem))
        val format: String = UnitFormatter.formatTemperature(
            forecastDay.maxTemperature(),
            builder.unitSystem,
            false
        )
        val format2: String = UnitFormatter.formatTemperature(
            forecastDay.minTemperature(),
            builder.unitSystem,
            false
        )
        val l: Long? = forecastDay.timestamp()
        // The description falls back to the icon value when absent.
        var twoLetterString: String? = forecastDay.description()
        if (twoLetterString == null) {
          twoLetterString = forecastDay.icon()
        }
        val format3: String =
            if (forecastDay.rainProbability() != null) forecastDay.rainProbability().toString() else "--"
        val format4: String = UnitFormatter.formatWindSpeed(
            forecastDay.windStrength(),
            speedUnit
        )
        val width: String = f_2.g(speedUnit)
        val angle: Float? = forecastDay.windAngle()
        val d2: Float? = if (angle != null) f_2.d(angle) else null
        val pair = UnitFormatter.formatValueWithUnit(
            forecastDay.rain(),
            builder.unitSystem
        )
        val first: String = pair.first
        val second: String = pair.second
        // Humidity is truncated to a whole number, and a missing rain probability or humidity
        // shows as --.
        val format5: String =
            if (forecastDay.humidity() != null) forecastDay.humidity()?.toInt().toString() else "--"
        builder.points.add(
            ForecastDayViewModel(
                l,
                twoLetterString,
                format,
                format2,
                format4,
                d2,
                width,
                first,
                second,
                format3,
                format5
            )
        )
      }
    }
    // Built even when daysCount is 0, which gives empty graphs.
    builder.graphs = graphsBuilder.build()

    // Day times use the station's time zone, or the device default if the station is not cached.
    val weatherStation = presenter.weatherStationsNotifier.getValue(lastId) as WeatherStation?
    val timeZone: TimeZone = weatherStation?.timeZone ?: TimeZone.getDefault()
    presenter.handler.post(ForecastUpdateRunnable(presenter, timeZone, builder))
  }

  override fun onForecast(forecast: Forecast) {
  }
}
