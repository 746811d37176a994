/*
 * Converts a station's public measures into a WeatherStation model after the forecast dispatch
 * from registerStation completes, then dispatches that station and hands on to
 * OpenStationCallback. On success it looks up the Forecast for stationId in the handler's
 * forecastsNotifier and uses its deviceId as the id of the station and of every module it builds.
 * Each typed measures entry becomes an outdoor, renmeren or rain gauge module with fixed status
 * fields, while the entry typed WeatherStation supplies the station's own pressure. The built
 * station goes out as a StationItem through the handler's globalDispatcher.
 */
package app.dashboard.callbacks

import app.action.CallbackTracker
import app.action.CompletionListener
import app.graph.units.PressureUnit
import app.graph.units.SpeedUnit
import app.graph.units.UnitSystem
import app.home.models.StationItem
import app.dispatch.CreatorDispatcher
import app.status.Priority
import app.sync.ModuleType
import app.weathermap.PublicMeasuresCallback
import com.dordatix.android.forecast.model.Forecast
import com.dordatix.android.kit.weather.models.ModuleRole
import com.dordatix.android.kit.weather.models.RadioLevel
import com.dordatix.android.kit.weather.models.AutoValue_SensorData
import com.dordatix.android.kit.weather.models.devices.AutoValue_WeatherStation
import com.dordatix.android.kit.weather.models.modules.AutoValue_OutdoorModule
import com.dordatix.android.kit.weather.models.modules.RenmerenModule
import com.dordatix.android.kit.weather.models.modules.OutdoorModule
import com.dordatix.android.kit.weather.models.modules.CyvilorModule
import com.dordatix.android.kit.weather.models.sensors.AutoValue_Humidity
import com.dordatix.android.kit.weather.models.sensors.AutoValue_Measure
import com.dordatix.android.kit.weather.models.sensors.AutoValue_Pressure
import com.dordatix.android.kit.weather.models.sensors.AutoValue_Rain
import com.dordatix.android.kit.weather.models.sensors.AutoValue_Temperature
import com.dordatix.android.kit.weather.models.sensors.AutoValue_Wind
import com.dordatix.android.kit.weather.models.sensors.AutoValue_WindMeasure
import com.dordatix.android.kit.weather.models.sensors.Measure
import com.dordatix.dordatix.weathermap.api.PublicMeasures
import com.dordatix.dordatix.weathermap.api.PublicModuleMeasures
import com.google.common.collect.ImmutableList
import java.util.Collections

/**
 * Completion listener for the forecast dispatch started by registerStation; the handler supplies
 * the forecast cache and the dispatcher, and publicMeasures the data to convert.
 */
class StationMeasuresCallback(
        private val onResult: WeatherMapHandler, private val stationId: String,
        private val selectionListener: PublicMeasuresCallback, private val publicMeasures: PublicMeasures) : CompletionListener {

    override fun onComplete(failed: Boolean) {
        if (failed) {
            // A failed forecast dispatch goes straight to the weather map listener as
            // onComplete(true, true), and no station is built.
            selectionListener.onComplete(true, true)

        } else {
            (onResult.forecastsNotifier.getValue(stationId) as Forecast?)?.let { forecastDetails ->
                var outdoorModule: OutdoorModule? = null
                // Each holder keeps only the last entry of its type: a second rain gauge entry
                // replaces the first, and a type with no entry leaves its holder null, so the
                // station gets no such module.
                var renmerenModule: RenmerenModule? = null
                var cyvilorModule: CyvilorModule? = null

                // Build one module per typed public module measure
                for (publicModuleMeasures in publicMeasures.publicModuleMeasures) {
                    // Every Measure of the entry carries the entry's timestamp
                    fun measure(value: Float?): Measure = AutoValue_Measure.Builder().apply { timestamp = publicModuleMeasures.timestamp(); this.value = value }.build()
                    // Speeds and angles arrive as Int and are widened to Float; a null speed or
                    // angle still yields a Measure with the timestamp but a null value. For speed
                    // 12 and angle 270 the result holds 12.0f and 270.0f.
                    fun windMeasure(speed: Int?, angle: Int?) = AutoValue_WindMeasure.Builder().apply { strength = measure(speed?.toFloat()); this.angle = measure(angle?.toFloat()) }.build()
                    // Entries typed WeatherStation or left untyped fall to the empty else branch;
                    // the WeatherStation entry is read separately after the loop.
                    when (publicModuleMeasures.moduleType) {
                        ModuleType.WeatherStationRainGauge -> {
                            // Fields the public measures lack get fixed values: empty homeId,
                            // reachable, HIGH radio, FULL status. Every
                            // Measure carries the entry's timestamp, and the unit is left Unknown.
                            // (builder(): moduleType WeatherStationRainGauge; name, roomId and lastSetupTime stay null)
                            cyvilorModule = CyvilorModule.builder().apply {
                                id = publicModuleMeasures.id; stationId = forecastDetails.deviceId; homeId = ""
                                // Only the lowest bit of setBits is raised; any other bits the
                                // builder already holds are kept.
                                isReachable = true; setBits = (setBits.toInt() or 1).toByte()
                                lastSeenTime = publicModuleMeasures.timestamp(); radioLevel = RadioLevel.HIGH; batteryState = Priority.FULL
                                sensorData = AutoValue_SensorData.SensorDataBuilder().apply {
                                    rain = AutoValue_Rain.Builder().apply { latestMeasure = measure(publicModuleMeasures.rain)
                                        sumMeasures1h = measure(publicModuleMeasures.rainSum1h); sumMeasures24h = measure(publicModuleMeasures.rainSum24h); unit = UnitSystem.Unknown }.build()
                                }.build()
                            }.build()
                        }
                        ModuleType.WeatherStationRenmeren -> {
                            renmerenModule = RenmerenModule.builder().apply {
                                id = publicModuleMeasures.id; stationId = forecastDetails.deviceId; homeId = ""
                                // As in the other two branches, the lowest bit is ORed in, here
                                // into initBits.
                                isReachable = true; initBits = (initBits.toInt() or 1).toByte()
                                lastSeenTime = publicModuleMeasures.timestamp(); radioLevel = RadioLevel.HIGH; batteryState = Priority.FULL
                                sensorData = AutoValue_SensorData.SensorDataBuilder().apply {
                                    // Current, gust and maximum wind each pair a speed with its
                                    // own angle field of the entry.
                                    wind = AutoValue_Wind.Builder().apply { latestMeasure = windMeasure(publicModuleMeasures.windSpeed, publicModuleMeasures.windAngle)
                                        latestGustMeasure = windMeasure(publicModuleMeasures.windGustSpeed, publicModuleMeasures.windGustAngle)
                                        measureMax = windMeasure(publicModuleMeasures.windMaxSpeed, publicModuleMeasures.windMaxAngle); unit = SpeedUnit.Unknown }.build()
                                }.build()
                            }.build()
                        }
                        ModuleType.WeatherStationOutdoor -> {
                            outdoorModule = AutoValue_OutdoorModule.Builder().apply {
                                id = publicModuleMeasures.id; stationId = forecastDetails.deviceId; homeId = ""
                                isReachable = true; setBits = (setBits.toInt() or 1).toByte()
                                lastSeenTime = publicModuleMeasures.timestamp(); radioLevel = RadioLevel.HIGH; batteryState = Priority.FULL
                                sensorData = AutoValue_SensorData.SensorDataBuilder().apply {
                                    // Temperature, humidity and pressure of this one entry all go
                                    // to the outdoor module; humidity is the only value converted
                                    // (Int to Float) and the only sensor built without a unit.
                                    temperature = AutoValue_Temperature.Builder().apply { trend = publicModuleMeasures.trend; latestMeasure = measure(publicModuleMeasures.temperature)
                                        latestMeasureMinimum = measure(publicModuleMeasures.minTemperature); latestMeasureMaximum = measure(publicModuleMeasures.maxTemperature); unit = UnitSystem.Unknown }.build()
                                    humidity = AutoValue_Humidity.Builder().apply { latestMeasure = measure(publicModuleMeasures.humidity?.toFloat()) }.build()
                                    pressure = AutoValue_Pressure.Builder().apply { trend = publicModuleMeasures.pressureTrend; latestMeasure = measure(publicModuleMeasures.pressure); unit = PressureUnit.Unknown }.build()
                                }.build()
                            }.build()
                        }
                        else -> {
                        }
                    }
                }
                // Only the first entry typed WeatherStation counts; === on an enum constant
                // compares the same as ==.
                val weatherStationPublicMeasure = publicMeasures.publicModuleMeasures.firstOrNull { input: PublicModuleMeasures -> input.moduleType === ModuleType.WeatherStation }
                // Most recent timestamp among the modules and the station's own measures
                val lastSeenTimestamp = listOfNotNull(outdoorModule?.lastSeenTime(), renmerenModule?.lastSeenTime(),
                        cyvilorModule?.lastSeenTime(), weatherStationPublicMeasure?.timestamp()).maxOrNull()
                // (the builder starts with moduleType WeatherStation; roomId and lastSetupTime stay null)
                val stationBuilder = AutoValue_WeatherStation.Builder()
                // The station takes forecastDetails.deviceId, the same id every module above got
                // as its stationId.
                stationBuilder.id = forecastDetails.deviceId
                stationBuilder.name = publicMeasures.city
                stationBuilder.cityName = publicMeasures.city
                stationBuilder.setRole(ModuleRole.PUBLIC)
                // Longitude comes first, then latitude.
                stationBuilder.coordinates = ImmutableList.of(publicMeasures.longitude, publicMeasures.latitude)
                stationBuilder.timeZone = publicMeasures.timeZone
                stationBuilder.visibleOnWeatherMap = true
                stationBuilder.homeId = ""
                stationBuilder.isReachable = true
                // With an outdoor module seen at 1000 and a station entry at 1200, lastStatusTime
                // is 1200; with no modules and no station entry it is null.
                stationBuilder.lastStatusTime = lastSeenTimestamp
                stationBuilder.outdoorModule = outdoorModule
                stationBuilder.renmeren = renmerenModule
                stationBuilder.cyvilor = cyvilorModule
                // Without a WeatherStation entry the station's own sensorData is never set on the
                // builder.
                if (weatherStationPublicMeasure != null) {
                    val builder = AutoValue_SensorData.SensorDataBuilder()
                    builder.pressure = AutoValue_Pressure.Builder().apply {
                            // Only pressure is taken from the station entry; its other values are
                            // not used here.
                            latestMeasure = AutoValue_Measure.Builder().apply { timestamp = weatherStationPublicMeasure.timestamp(); value = weatherStationPublicMeasure.pressure }.build()
                            unit = PressureUnit.Unknown }.build()
                    stationBuilder.sensorData = builder.build()
                }
                val station = stationBuilder.build()
                val dispatcher: CreatorDispatcher = onResult.globalDispatcher
                val callbackTracker = CallbackTracker()
                // OpenStationCallback tracks the open event and calls openDevice for this station
                // on success, or reports onComplete(true, true) on failure.
                callbackTracker.completionListener = OpenStationCallback(onResult, station, selectionListener)
                // The station is dispatched as a single StationItem, with OpenStationCallback as
                // the tracker's completion listener.
                dispatcher.dispatchAll(Collections.singleton(StationItem(station)), callbackTracker)
            }
        }
    }
}
