package app.injection

/**
 * Which wind the weather map shows (preference "preferences_wind_measurement"): mean wind or gusts.
 */
enum class WindMeasurement {
    WIND,
    GUST
}
