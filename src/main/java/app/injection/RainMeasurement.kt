package app.injection

/**
 * Which rain the weather map shows (preference "preferences_rain_measurement"): the last 24 hours,
 * the last hour, or the live value.
 */
enum class RainMeasurement {
    DAY,
    HOUR,
    LIVE
}
