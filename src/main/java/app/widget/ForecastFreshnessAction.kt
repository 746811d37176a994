/*
 * Decides whether a widget needs a ForecastDetails request. For widget types that depend on the
 * forecast, it measures the age of that station's forecast in the model. When the forecast is two
 * hours old or more, it returns the model with a request; otherwise the model passes through with
 * no request.
 */
package app.widget

import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.dispatch2.ModelDispatcher
import app.time.clock.Clock
import com.dordatix.android.forecast.model.Forecast
import com.dordatix.dordatix.widget.CommonWidgetProvider
import com.google.common.collect.ImmutableList
import forecast5.ForecastDetails
import widget.StationWidgetItem

class ForecastFreshnessAction(private val timeServer: Clock) : RequestFactory<ImmutableList<Forecast>, StationWidgetItem> {
    override fun create(sourceDispatcher: ModelDispatcher<*>, model: ImmutableList<Forecast>, parameters: StationWidgetItem, action: TrackedValue<*>): LoadResult<ImmutableList<Forecast>> {
        val widgetItem = parameters.widget
        val widgetType = CommonWidgetProvider.WidgetType.fromValue(widgetItem.widgetType)
        if (widgetType.dependsOnForecast) {
            // With no forecast for the station, the timestamp falls back to 0, so the age is the
            // whole epoch time and a request always follows.
            val forecastLastUpdate = model.find { forecast -> forecast.deviceId == parameters.station.id() }?.timestamp ?: 0L

            val currentDate = timeServer.getEpochSeconds()
            // 7200 seconds is two hours. A forecast updated 3600 s ago returns no request; one
            // updated 7200 s ago triggers a request.
            if (currentDate - forecastLastUpdate < 7200L) {
                return LoadResult(model)
            }
            // These !! calls throw if the widget lacks a station or module id.
            val stationId = widgetItem.stationId!!
            val moduleId = widgetItem.moduleId!!

            val request = ForecastDetails(stationId, moduleId, false)
            return LoadResult(model, request)
        }
        return LoadResult(model)
    }
}
