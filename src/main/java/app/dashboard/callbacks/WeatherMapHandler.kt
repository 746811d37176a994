/*
 * Answers a weather map selection by loading a station the user administers through its home
 * status, or else by requesting the station's public measures from the API. The handler also
 * starts the path that builds a public station: registerStation dispatches the forecast,
 * StationMeasuresCallback builds the station from the measures, and OpenStationCallback tracks the
 * open and calls openDevice, which dispatches the station's NameItem. Each step uses the shared
 * globalDispatcher and passes the same PublicMeasuresCallback along. copyWithModuleTypes supplies
 * the module types that the selection and build steps branch on.
 */
package app.dashboard.callbacks

import android.content.Context
import app.action.CallbackTracker
import app.dispatch.CreatorDispatcher
import app.forecast3.ForecastEventHandler
import app.home.action.GetHomeStatusAction
import app.home.models.NameItem
import app.json.ImmutableListAdapter
import app.json2.WeatherMapRequest
import app.sync.ModuleType
import persistence.WeatherPersistor
import app.weather.WeatherStationEventAdapter
import app.weathermap.PublicMeasuresCallback
import app.weathermap.WeatherMapSelectionSource
import com.dordatix.android.kit.weather.models.ModuleRole
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.base.kit.routing.BooleanResultCallback
import com.dordatix.dordatix.weathermap.api.PublicMeasures
import com.dordatix.dordatix.weathermap.api.PublicModuleMeasures
import com.google.common.collect.ImmutableList
import forecast5.ForecastDetails
import json.mapping.RequestParams
import java.util.ArrayList
import java.util.Collections

/**
 * Holds the context, dispatcher and notifiers shared with the callbacks it creates;
 * globalDispatcher and forecastsNotifier are public so StationMeasuresCallback can read them.
 */
class WeatherMapHandler(val context: Context, val globalDispatcher: CreatorDispatcher, val forecastsNotifier: ForecastEventHandler,
                        private val publicMeasuresApi: WeatherMapRequest, private val weatherPersistor: WeatherPersistor,
                        private val weatherStationsNotifier: WeatherStationEventAdapter) : WeatherMapSelectionSource {

    override fun handleSelection(publicMeasures: PublicMeasures, weathermapSelectionListener: PublicMeasuresCallback) {
        // A selection whose stationId is null does nothing here, and the listener is not called.
        publicMeasures.stationId?.let { stationId ->
            var stationModuleId: String? = null
            // This picks the id of the first outdoor, renmeren or rain gauge entry. Entries with
            // a null type never match, so stationModuleId stays null unless types were set, for
            // example by copyWithModuleTypes.
            for (publicModuleMeasure in publicMeasures.publicModuleMeasures) {
                val moduleType = publicModuleMeasure.moduleType
                // For entries typed WeatherStation, then Outdoor, then Renmeren, stationModuleId
                // becomes the Outdoor entry's id.
                if (moduleType == ModuleType.WeatherStationOutdoor ||
                        moduleType == ModuleType.WeatherStationRenmeren ||
                        moduleType == ModuleType.WeatherStationRainGauge) {
                    stationModuleId = publicModuleMeasure.id
                    break
                }
            }
            // A station found in the local notifier with role ADMIN goes the home status way; any
            // other case, including no station found, goes to the public measures endpoint.
            val station: WeatherStation? = weatherStationsNotifier.getValue(stationId) as WeatherStation?
            if (station != null && station.getRole() == ModuleRole.ADMIN) {
                val callbackTracker = CallbackTracker()
                callbackTracker.completionListener = StationSelectionCallback(this, station, weathermapSelectionListener)
                // StationSelectionCallback, holding the station and the listener, is the
                // completion listener of the home status dispatch for the station's homeId.
                globalDispatcher.dispatchAll(Collections.singleton(GetHomeStatusAction(station.homeId())), callbackTracker)

            } else {
                // MeasuresCallback gets stationModuleId, which may still be null, along with the
                // station id.
                val callback = MeasuresCallback(weathermapSelectionListener, this, stationId, stationModuleId)
                val params = RequestParams()
                params.put(stationId, "device_id")
                // The path is appended as already encoded to the API's base URI.
                val url = publicMeasuresApi.urlProvider.baseUri.buildUpon().appendEncodedPath("api/getpublicmeasure").toString()
                // The response is parsed as a list of public measures through ImmutableListAdapter
                // wrapped around the API's mapper.
                publicMeasuresApi.executeRequest(url, publicMeasuresApi.headers, publicMeasuresApi.parametersMapper, params,
                        ImmutableListAdapter(publicMeasuresApi.publicMeasuresMapper), callback)
            }
        }
    }

    /**
     * Dispatch the forecast action for a station, then on success build the station
     * from its public measures and open it.
     *
     * @param publicMeasures public measures of the station
     */
    fun registerStation(listener: PublicMeasuresCallback, deviceId: String, forecastCode: String?,
                        publicMeasures: PublicMeasures) {
        // forecastCode may be null and is passed on unchanged.
        val forecast = ForecastDetails(deviceId, forecastCode, true)

        val callbackTracker = CallbackTracker().apply {
            // StationMeasuresCallback later reads the Forecast for deviceId from forecastsNotifier
            // and builds and opens nothing unless that lookup finds one.
            completionListener = StationMeasuresCallback(this@WeatherMapHandler, deviceId, listener, publicMeasures)
        }
        globalDispatcher.dispatchAll(Collections.singleton(forecast), callbackTracker)
    }

    fun openDevice(stationId: String?, selectionListener: PublicMeasuresCallback) {
        val nameItem = NameItem(stationId)
        val callbackTracker = CallbackTracker()
        callbackTracker.completionListener = BooleanResultCallback(1, this, selectionListener)
        // Dispatching the NameItem for stationId is the last step of the open path reached through
        // OpenStationCallback.
        globalDispatcher.dispatchAll(Collections.singleton(nameItem), callbackTracker)
    }

    companion object {

        /**
         * Public measures do not carry module types: infer each module's type from the measures it provides.
         *
         * @param publicMeasures input parameter
         * @return public measures with module types set
         */
        fun copyWithModuleTypes(handler: WeatherMapHandler, publicMeasures: PublicMeasures): PublicMeasures {
            // The copy keeps the input's entry order and count; only moduleType is recomputed, and
            // every other field is passed through.
            val publicModuleMeasuresList = ArrayList<PublicModuleMeasures>()
            for (publicModuleMeasure in publicMeasures.publicModuleMeasures) {
                var moduleType: ModuleType? = null
                val id = publicModuleMeasure.id
                val trend = publicModuleMeasure.trend
                val minTemp = publicModuleMeasure.minTemperature
                val maxTemp = publicModuleMeasure.maxTemperature
                val temp = publicModuleMeasure.temperature
                val humidity = publicModuleMeasure.humidity
                val pressureTrend = publicModuleMeasure.pressureTrend
                val pressure = publicModuleMeasure.pressure
                val lastSeen = publicModuleMeasure.lastSeen
                val rainSum24h = publicModuleMeasure.rainSum24h
                val rainSum1h = publicModuleMeasure.rainSum1h
                val rain = publicModuleMeasure.rain
                val lastStatus = publicModuleMeasure.lastStatus
                val windGustSpeed = publicModuleMeasure.windGustSpeed
                val windGustAngle = publicModuleMeasure.windGustAngle
                val windMaxSpeed = publicModuleMeasure.windMaxSpeed
                val windSpeed = publicModuleMeasure.windSpeed
                val windMaxAngle = publicModuleMeasure.windMaxAngle
                val windAngle = publicModuleMeasure.windAngle
                val lastMeasure = publicModuleMeasure.lastMeasure

                // Checks run in priority order: an entry with temperature 21.5 and pressure 1013
                // becomes Outdoor, one with only pressure 1013 becomes WeatherStation, and one
                // with only windMaxSpeed set stays null, since max wind values are not tested.
                if (temp != null || humidity != null) {
                    moduleType = ModuleType.WeatherStationOutdoor
                } else if (pressure != null) {
                    moduleType = ModuleType.WeatherStation
                } else if (rain != null || rainSum24h != null || rainSum1h != null) {
                    moduleType = ModuleType.WeatherStationRainGauge

                } else if (windSpeed != null || windAngle != null || windGustAngle != null || windGustSpeed != null) {
                    moduleType = ModuleType.WeatherStationRenmeren
                }

                // An entry that matched no check is rebuilt with a null type, which
                // handleSelection and StationMeasuresCallback both pass over.
                val publicModuleMeasures =
                        PublicModuleMeasures(id, moduleType, trend, minTemp, maxTemp, temp, humidity,
                                pressureTrend, pressure, lastSeen, rainSum24h, rainSum1h, rain, lastStatus,
                                windGustSpeed, windGustAngle, windMaxSpeed, windSpeed, windMaxAngle, windAngle, lastMeasure)
                publicModuleMeasuresList.add(publicModuleMeasures)
            }

            // Station-level fields are copied unchanged, and the list is frozen with
            // ImmutableList.copyOf.
            return PublicMeasures(publicMeasures.stationId, publicMeasures.timeZone, publicMeasures.city,
                    publicMeasures.longitude, publicMeasures.latitude,
                    ImmutableList.copyOf(publicModuleMeasuresList))
        }
    }
}
