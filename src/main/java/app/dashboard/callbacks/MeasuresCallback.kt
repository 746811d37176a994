package app.dashboard.callbacks

import api.error.ApiError
import app.api.callback.ResultCallback
import app.melrelix.ZonesHolder
import app.weathermap.PublicMeasuresCallback
import com.dordatix.dordatix.weathermap.api.PublicMeasures
import com.google.common.collect.ImmutableList

/**
 * Answer of getpublicmeasure for a station picked on the weather map (WeatherMapHandler): its
 * public measures are registered under the station id, with the picked module's forecast.
 * A failed request, or an answer without the station, reports an error without closing the map.
 */
class MeasuresCallback(private val listener: PublicMeasuresCallback, private val handler: WeatherMapHandler,
                       private val stationId: String, private val stationModuleId: String?) :
        ResultCallback<ZonesHolder<ImmutableList<PublicMeasures>>> {

    override fun onSuccess(response: ZonesHolder<ImmutableList<PublicMeasures>>?) {
        val publicMeasures = response?.value?.firstOrNull()
        if (publicMeasures == null) {
            listener.onComplete(true, false)
        } else {
            handler.registerStation(listener, stationId, stationModuleId,
                    WeatherMapHandler.copyWithModuleTypes(handler, publicMeasures))
        }
    }

    override fun onError(error: ApiError, retryRequested: Boolean): Boolean {
        listener.onComplete(true, false)
        return false
    }
}
