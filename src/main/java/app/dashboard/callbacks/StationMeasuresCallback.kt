package app.dashboard.callbacks

import app.action.CallbackTracker
import app.action.CompletionListener
import app.graph.units.PressureUnit
import app.graph.units.SpeedUnit
import app.graph.units.UnitSystem
import app.home.models.StationItem
import app.status.Status
import app.sync.ModuleType
import app.weathermap.PublicMeasuresCallback
import com.dordatix.android.forecast.model.Forecast
import com.dordatix.android.kit.weather.models.ModuleRole
import com.dordatix.android.kit.weather.models.RadioLevel
import com.dordatix.android.kit.weather.models.SensorData
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.kit.weather.models.modules.RenmerenModule
import com.dordatix.android.kit.weather.models.modules.OutdoorModule
import com.dordatix.android.kit.weather.models.modules.CyvilorModule
import com.dordatix.android.kit.weather.models.sensors.Humidity
import com.dordatix.android.kit.weather.models.sensors.Measure
import com.dordatix.android.kit.weather.models.sensors.Pressure
import com.dordatix.android.kit.weather.models.sensors.Rain
import com.dordatix.android.kit.weather.models.sensors.Temperature
import com.dordatix.android.kit.weather.models.sensors.Wind
import com.dordatix.android.kit.weather.models.sensors.WindMeasure
import com.dordatix.dordatix.weathermap.api.PublicMeasures
import com.dordatix.dordatix.weathermap.api.PublicModuleMeasures
import com.google.common.collect.ImmutableList
import java.util.Collections

/**
 * Runs when the forecast dispatch finishes. On success it rebuilds a public WeatherStation from
 * the public measures, dispatches it as a StationItem, and opens it through OpenStationCallback.
 */
class StationMeasuresCallback(
        private val onResult: WeatherMapHandler, private val stationId: String,
        private val selectionListener: PublicMeasuresCallback, private val publicMeasures: PublicMeasures) : CompletionListener {

    /**
     * On failure the listener gets onComplete(true, true) and nothing is built. If no forecast is
     * stored for stationId, nothing is built and the listener is not called at all.
     */
    override fun onComplete(failed: Boolean) {
        if (failed) {
            selectionListener.onComplete(true, true)

        } else {
            (onResult.forecastsNotifier.getForecast(stationId) as Forecast?)?.let { forecastDetails ->
                var outdoorModule: OutdoorModule? = null
                var renmerenModule: RenmerenModule? = null
                var cyvilorModule: CyvilorModule? = null

                // Build one module per typed public module measure
                for (publicModuleMeasures in publicMeasures.publicModuleMeasures) {
                    when (publicModuleMeasures.moduleType) {
                        ModuleType.WeatherStationRainGauge -> {
                            // Fields the public measures lack get fixed values: empty homeId,
                            // reachable, HIGH radio, FULL status and lastStatusTime 0. Every
                            // Measure carries the entry's timestamp, and the unit is left Unknown.
                            cyvilorModule = CyvilorModule.builder()
                                    .id(publicModuleMeasures.id)
                                    .stationId(forecastDetails.deviceId())
                                    .moduleType(ModuleType.WeatherStationRainGauge)
                                    .name(null)
                                    .homeId("")
                                    .roomId(null)
                                    .reachable(true)
                                    .lastSetupTime(null)
                                    .lastSeenTime(publicModuleMeasures.timestamp())
                                    .lastStatusTime(0L)
                                    .radioLevel(RadioLevel.HIGH)
                                    .status(Status.FULL)
                                    .sensorData(SensorData.builder()
                                            .rain(Rain.builder()
                                                    .latestMeasure(Measure.builder<Float?>().timestamp(publicModuleMeasures.timestamp()).value(publicModuleMeasures.rain).build())
                                                    .sumMeasures1h(Measure.builder<Float?>().timestamp(publicModuleMeasures.timestamp()).value(publicModuleMeasures.rainSum1h).build())
                                                    .sumMeasures24h(Measure.builder<Float?>().timestamp(publicModuleMeasures.timestamp()).value(publicModuleMeasures.rainSum24h).build())
                                                    .unit(UnitSystem.Unknown).build())
                                            .build())
                                    .build()
                        }
                        ModuleType.WeatherStationRenmeren -> {
                            // Wind values are converted with toFloat(), and a null value stays
                            // null. Current, gust and max readings each carry the entry's
                            // timestamp. The speed unit is left Unknown.
                            renmerenModule = RenmerenModule.builder()
                                    .id(publicModuleMeasures.id)
                                    .stationId(forecastDetails.deviceId())
                                    .moduleType(ModuleType.WeatherStationRenmeren)
                                    .name(null)
                                    .homeId("")
                                    .roomId(null)
                                    .reachable(true)
                                    .lastSetupTime(null)
                                    .lastSeenTime(publicModuleMeasures.timestamp())
                                    .lastStatusTime(0L)
                                    .radioLevel(RadioLevel.HIGH)
                                    .status(Status.FULL)
                                    .sensorData(SensorData.builder()
                                            .wind(Wind.builder().latestMeasure(WindMeasure.builder().speed(Measure.builder<Float?>().timestamp(publicModuleMeasures.timestamp()).value(publicModuleMeasures.windSpeed?.toFloat()).build()).angle(Measure.builder<Float?>().timestamp(publicModuleMeasures.timestamp()).value(publicModuleMeasures.windAngle?.toFloat()).build()).build()).latestGustMeasure(WindMeasure.builder().speed(Measure.builder<Float?>().timestamp(publicModuleMeasures.timestamp()).value(publicModuleMeasures.windGustSpeed?.toFloat()).build()).angle(Measure.builder<Float?>().timestamp(publicModuleMeasures.timestamp()).value(publicModuleMeasures.windGustAngle?.toFloat()).build()).build()).measureMax(WindMeasure.builder().speed(Measure.builder<Float?>().timestamp(publicModuleMeasures.timestamp()).value(publicModuleMeasures.windMaxSpeed?.toFloat()).build()).angle(Measure.builder<Float?>().timestamp(publicModuleMeasures.timestamp()).value(publicModuleMeasures.windMaxAngle?.toFloat()).build()).build()).unit(SpeedUnit.Unknown).build())
                                            .build())
                                    .build()
                        }
                        ModuleType.WeatherStationOutdoor -> {
                            // The outdoor module also carries the entry's pressure and
                            // pressureTrend, separate from the station's own pressure set further
                            // down.
                            outdoorModule = OutdoorModule.builder()
                                    .id(publicModuleMeasures.id)
                                    .stationId(forecastDetails.deviceId())
                                    .moduleType(ModuleType.WeatherStationOutdoor)
                                    .name(null)
                                    .homeId("")
                                    .roomId(null)
                                    .reachable(true)
                                    .lastSetupTime(null)
                                    .lastSeenTime(publicModuleMeasures.timestamp())
                                    .lastStatusTime(0L)
                                    .radioLevel(RadioLevel.HIGH)
                                    .status(Status.FULL)
                                    .sensorData(SensorData.builder()
                                            .temperature(Temperature.builder().trend(publicModuleMeasures.trend).latestMeasure(Measure.builder<Float?>().timestamp(publicModuleMeasures.timestamp()).value(publicModuleMeasures.temperature).build()).latestMeasureMinimum(Measure.builder<Float?>().timestamp(publicModuleMeasures.timestamp()).value(publicModuleMeasures.minTemperature).build()).latestMeasureMaximum(Measure.builder<Float?>().timestamp(publicModuleMeasures.timestamp()).value(publicModuleMeasures.maxTemperature).build()).unit(UnitSystem.Unknown).build())
                                            .humidity(Humidity.builder().latestMeasure(Measure.builder<Float?>().timestamp(publicModuleMeasures.timestamp()).value(publicModuleMeasures.humidity?.toFloat()).build()).build())
                                            .pressure(Pressure.builder().trend(publicModuleMeasures.pressureTrend).latestMeasure(Measure.builder<Float?>().timestamp(publicModuleMeasures.timestamp()).value(publicModuleMeasures.pressure).build()).unit(PressureUnit.Unknown).build())
                                            .build())
                                    .build()
                        }
                        else -> {
                        }
                    }
                }
                // Only the first WeatherStation-typed entry is used. On an enum, === gives the
                // same result as ==.
                val weatherStationPublicMeasure = publicMeasures.publicModuleMeasures.firstOrNull { input: PublicModuleMeasures -> input.moduleType === ModuleType.WeatherStation }
                // Most recent timestamp among the modules and the station's own measures
                val lastSeenTimestamp = listOfNotNull(outdoorModule?.lastSeenTime(), renmerenModule?.lastSeenTime(),
                        cyvilorModule?.lastSeenTime(), weatherStationPublicMeasure?.timestamp()).maxOrNull()
                val stationBuilder = WeatherStation.builder()
                stationBuilder.id(forecastDetails.deviceId())
                // The city is used both as the display name and as cityName.
                stationBuilder.name(publicMeasures.city)
                stationBuilder.cityName(publicMeasures.city)
                stationBuilder.role(ModuleRole.PUBLIC)
                // Longitude comes first, then latitude.
                stationBuilder.coordinates(ImmutableList.of(publicMeasures.longitude, publicMeasures.latitude))
                stationBuilder.timeZone(publicMeasures.timeZone)
                stationBuilder.visibleOnWeatherMap(true)
                stationBuilder.moduleType(ModuleType.WeatherStation)
                stationBuilder.homeId("")
                stationBuilder.roomId(null)
                stationBuilder.reachable(true)
                stationBuilder.lastSetupTime(null)
                // This takes the newest seen time of any module or of the station entry, and may
                // be null.
                stationBuilder.lastStatusTime(lastSeenTimestamp)
                stationBuilder.outdoorModule(outdoorModule)
                stationBuilder.renmeren(renmerenModule)
                stationBuilder.cyvilor(cyvilorModule)
                // Without a WeatherStation entry, sensorData is never set on the station.
                if (weatherStationPublicMeasure != null) {
                    val builder = SensorData.builder()
                    builder.pressure(Pressure.builder()
                            .latestMeasure(Measure.builder<Float?>().timestamp(weatherStationPublicMeasure.timestamp()).value(weatherStationPublicMeasure.pressure).build())
                            .unit(PressureUnit.Unknown).build())
                    stationBuilder.sensorData(builder.build())
                }
                val station = stationBuilder.build()
                val dispatcher: CreatorDispatcher = onResult.globalDispatcher
                val callbackTracker = CallbackTracker()
                // Opening waits until the StationItem dispatch completes, so the station exists
                // before openDevice runs.
                callbackTracker.completionListener = OpenStationCallback(onResult, station, selectionListener)
                dispatcher.dispatchAll(Collections.singleton(StationItem(station)), callbackTracker)
            }
        }
    }
}
