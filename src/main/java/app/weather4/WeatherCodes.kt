package app.weather4

/**
 * Reads the forecast's six-digit weather symbol (current_symbol, weather_symbol_day/_night; the
 * legacy WeatherImageView parses it as a number): 1 day (1) or night (2), as WeatherImageView's
 * empty day/night icons read it; 2 cloud level 0-4 (the sky gradient reads it too); 3 precipitation
 * intensity 0 none, 1 light, 2 moderate, 3 heavy; 4 precipitation kind 0 rain, 1 snow, 2 hail,
 * 3 sleet; 5 lightning 0/1; 6 special weather 0 none, 1 fog, 2 flood, 3 wind, 4 blizzard, 5 road
 * warning. The enums' order is the order their callers match ordinals in.
 */
object WeatherCodes {

    enum class Symbol { SUN, SUN_CLOUD, SUN_CLOUDS, MOON, MOON_CLOUD, MOON_CLOUDS, CLOUD, CLOUDS, CLOUDY, FOG, FLOOD, WIND, BLIZZARD }

    enum class Precipitation { RAIN, SNOW, HAIL, SLEET, NONE }

    enum class Intensity { LIGHT, MODERATE, HEAVY }

    data class Detail(val precipitation: Precipitation, val intensity: Intensity?, val lightning: Boolean) {
        val precipitationType: Precipitation get() = precipitation
        val thunder: Boolean get() = lightning
    }

    data class WeatherCode(val symbol: Symbol?, val detail: Detail?, val roadWarning: Boolean) {
        val symbolType: Symbol? get() = symbol
    }

    /** A code that is not six characters, or has a character out of range, gives no symbol and no detail. */
    @JvmStatic
    fun parse(code: String): WeatherCode {
        if (code.length != 6) return WeatherCode(null, null, false)
        val night = code[0] == '2'
        val cloud = code[1].digitToIntOrNull()
        val intensity = code[2].digitToIntOrNull()
        val kind = code[3].digitToIntOrNull()
        val special = code[5].digitToIntOrNull()
        val symbol = when (special) {
            1 -> Symbol.FOG
            2 -> Symbol.FLOOD
            3 -> Symbol.WIND
            4 -> Symbol.BLIZZARD
            else -> when (cloud) {
                0 -> if (night) Symbol.MOON else Symbol.SUN
                1 -> if (night) Symbol.MOON_CLOUD else Symbol.SUN_CLOUD
                2 -> if (night) Symbol.MOON_CLOUDS else Symbol.SUN_CLOUDS
                3 -> Symbol.CLOUDS
                4 -> Symbol.CLOUDY
                else -> null
            }
        }
        val detail = if (intensity == null || kind == null || kind !in 0..3) null else Detail(
            if (intensity == 0) Precipitation.NONE else Precipitation.values()[kind],
            Intensity.values().getOrNull(intensity - 1),
            code[4] == '1'
        )
        return WeatherCode(symbol, detail, special == 5)
    }
}
