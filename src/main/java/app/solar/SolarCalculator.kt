package app.solar

import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin

/**
 * Twilight times of the local solar day that contains a moment, from the sunrise equation: the
 * sun's mean anomaly, equation of centre and ecliptic longitude give the declination and the solar
 * transit; the hour angle at which the sun crosses the twilight's altitude gives start and end.
 */
object SolarCalculator {

    enum class SolarCalculationType(val sunAltitude: Double) {
        /** Sun 6 degrees below the horizon. */
        CIVIL(-6.0),

        /** Sun 18 degrees below the horizon. */
        ASTRONOMICAL(-18.0),
    }

    /**
     * limit 1: the twilight starts at startMillis and ends at endMillis. limit 2: the sun stays above
     * the twilight altitude all day (both times are the solar transit). limit 3: it stays below all
     * day (both times are the solar transit).
     */
    class Twilight(val limit: Int, val startMillis: Long, val endMillis: Long)

    private const val MILLIS_PER_DAY = 86_400_000.0
    private const val JULIAN_UNIX_EPOCH = 2_440_587.5
    private const val JULIAN_2000 = 2_451_545.0
    private const val EARTH_TILT = 23.4397

    /** Longitude is east-positive, latitude north-positive, both in degrees. */
    @JvmStatic
    fun calculateTwilight(timeMillis: Long, longitude: Double, latitude: Double, type: SolarCalculationType): Twilight {
        // Days since J2000, then the local solar day whose noon is nearest the moment.
        val days = timeMillis / MILLIS_PER_DAY + JULIAN_UNIX_EPOCH - JULIAN_2000
        val day = Math.round(days + longitude / 360.0)
        val meanSolarNoon = day - longitude / 360.0

        val meanAnomaly = Math.toRadians((357.5291 + 0.98560028 * meanSolarNoon).mod(360.0))
        val centre = 1.9148 * sin(meanAnomaly) + 0.0200 * sin(2 * meanAnomaly) + 0.0003 * sin(3 * meanAnomaly)
        val eclipticLongitude = Math.toRadians((Math.toDegrees(meanAnomaly) + centre + 180.0 + 102.9372).mod(360.0))
        val transit = JULIAN_2000 + meanSolarNoon + 0.0053 * sin(meanAnomaly) - 0.0069 * sin(2 * eclipticLongitude)
        val declination = asin(sin(eclipticLongitude) * sin(Math.toRadians(EARTH_TILT)))

        val phi = Math.toRadians(latitude)
        val cosHourAngle = (sin(Math.toRadians(type.sunAltitude)) - sin(phi) * sin(declination)) / (cos(phi) * cos(declination))
        val transitMillis = toMillis(transit)
        return when {
            cosHourAngle < -1.0 -> Twilight(2, transitMillis, transitMillis)
            cosHourAngle > 1.0 -> Twilight(3, transitMillis, transitMillis)
            else -> {
                val halfDay = Math.toDegrees(acos(cosHourAngle)) / 360.0
                Twilight(1, toMillis(transit - halfDay), toMillis(transit + halfDay))
            }
        }
    }

    private fun toMillis(julianDay: Double): Long = ((julianDay - JULIAN_UNIX_EPOCH) * MILLIS_PER_DAY).roundToLong()
}
