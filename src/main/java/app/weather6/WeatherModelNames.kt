package app.weather6

import com.dordatix.android.kit.weather.models.ModuleRole
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.kit.weather.models.sensors.Co2
import com.dordatix.android.kit.weather.models.sensors.Humidity
import com.dordatix.android.kit.weather.models.sensors.Measure
import com.dordatix.android.kit.weather.models.sensors.Pressure
import com.dordatix.android.kit.weather.models.sensors.Rain
import com.dordatix.android.kit.weather.models.sensors.Temperature
import com.dordatix.android.kit.weather.models.sensors.Wind
import com.dordatix.android.kit.weather.models.sensors.WindMeasure

/*
 * The names PublicWeatherMapper reads the kit's weather models by, for the models' own accessors:
 * a measure's current reading is its latest measure, min/max the latest minimum/maximum, a
 * measure's time its timestamp; the wind's gust and max are the latest gust and the maximum.
 */

internal val Measure.time: Long? get() = timestamp

internal val Temperature.current: Measure? get() = latestMeasure
internal val Temperature.min: Measure? get() = latestMeasureMinimum
internal val Temperature.max: Measure? get() = latestMeasureMaximum

internal val Humidity.current: Measure? get() = latestMeasure
internal val Co2.current: Measure? get() = latestMeasure

internal val Pressure.current: Measure? get() = latestMeasure
internal val Pressure.absolute: Measure? get() = latestAbsoluteMeasure

internal val Rain.current: Measure? get() = latestMeasure
internal val Rain.sum1: Measure? get() = sumMeasures1h
internal val Rain.sum24: Measure? get() = sumMeasures24h

internal val Wind.current: WindMeasure? get() = latestMeasure
internal val Wind.gust: WindMeasure? get() = latestGustMeasure
internal val Wind.max: WindMeasure? get() = measureMax

/** The module's last setup and last seen times. */
internal fun WeatherModule.getLastSetup(): Long? = lastSetupTime
internal fun WeatherModule.getLastSeen(): Long? = lastSeenTime

/** The station's role (admin, guest, public ...), stored as its mode. */
internal fun WeatherStation.getMode(): ModuleRole = role
