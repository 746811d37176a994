/*
 * Resolves the station a widget belongs to and picks the next request. A widget whose
 * configuration is invalid is treated as under creation: it loads with no request if any station
 * is known, or requests HomeOptionsAction otherwise. A valid widget gets a StationWidgetConfigItem
 * when a station resolves. If no station resolves, it gets a WidgetConfigItem, which is the input
 * type of WidgetAccessCheckAction.
 */
package app.widget

import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.dispatch2.ModelDispatcher
import app.home.action.HomeOptionsAction
import app.home.model2.AccountSource
import app.weather.WeatherStationEventAdapter
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.logger.Logger
import widget.StationWidgetConfigItem
import widget.WidgetConfigItem
import widget.WidgetItem

class WidgetStationResolveAction(private val weatherStationsNotifier: WeatherStationEventAdapter) : RequestFactory<AccountSource, WidgetItem> {

    override fun create(sourceDispatcher: ModelDispatcher<*>, model: AccountSource, parameters: WidgetItem, action: TrackedValue<*>): LoadResult<AccountSource> {
        val widget = parameters.widget
        if (!widget.isConfigurationValid()) {
            Logger.info("Widget under creation detected $widget")
            val stations = weatherStationsNotifier.currentModel
            if (!stations.isNullOrEmpty()) {
                //User possess at least one device - Widget can load currently
                return LoadResult(model)
            }
            //Wait for /gethomesdata to check user access to the device.
            return LoadResult(model, HomeOptionsAction())
        }

        // A null station id falls back to the first station in the model, so stations [A, B] give
        // A. An id whose lookup yields null leads to WidgetConfigItem.
        val station = when (val stationId = widget.stationId) {
            null -> {
                val stations = weatherStationsNotifier.currentModel
                if (stations.isNullOrEmpty()) {
                    Logger.info("getStation -> no station found")
                    null
                } else stations.first() as WeatherStation
            }
            else -> weatherStationsNotifier.getValue(stationId) as WeatherStation?
        }
        if (station == null) {
            return LoadResult(model, WidgetConfigItem(widget))
        }
        return LoadResult(model, StationWidgetConfigItem(station, widget))
    }
}
