/*
 * Turns a weather code string into a drawable resource id, or null when parsing gives no symbol
 * type or no detail. Checks run in a fixed order. Symbol-type ordinals 9 to 12 pick their icon
 * outright. Otherwise thunder wins, then the precipitation-type ordinal. Only when that ordinal is
 * outside 0 to 3 does the symbol type pick a sky icon.
 */
package app.weather4

import com.dordatix.dordatix.R

// The branches follow the declaration order of the symbol type, precipitation type and intensity enums.
fun String.mapIcon(): Int?
{
    val parsedCode = WeatherCodes.parse(this)
    val symbolType = parsedCode.symbolType ?: return null
    val detail = parsedCode.detail ?: return null

    // Example: symbol ordinal 10 always gives heavy rain, even when detail shows thunder.
    return when (symbolType.ordinal)
    {
        9 -> R.drawable.nui_ic_weather_fog
        10 -> R.drawable.nui_ic_weather_heavy_rain
        11 -> R.drawable.nui_ic_weather_wind
        12 -> R.drawable.nui_ic_weather_blizzard

        else ->
        {
            when
            {
                detail.thunder -> R.drawable.nui_ic_weather_thunder

                else ->
                {
                    when (detail.precipitationType.ordinal)
                    {
                        1 -> R.drawable.nui_ic_weather_snow
                        2 -> R.drawable.nui_ic_weather_hail
                        // Example: precipitation ordinal 3 with intensity ordinal 2 gives heavy
                        // rain. A null intensity gives plain rain.
                        0, 3 -> when (detail.intensity?.ordinal)
                        {
                            2 -> R.drawable.nui_ic_weather_heavy_rain
                            else -> R.drawable.nui_ic_weather_rain
                        }

                        // Other precipitation is shown by the weather type instead.
                        else -> when (symbolType.ordinal)
                        {
                            // Symbol ordinal 2, and ordinals 5 to 8, reach the else branch and get
                            // the cloud icon.
                            0 -> R.drawable.nui_ic_weather_sun
                            1 -> R.drawable.nui_ic_weather_sun_cloud
                            3 -> R.drawable.nui_ic_weather_moon
                            4 -> R.drawable.nui_ic_weather_moon_cloud

                            else -> R.drawable.nui_ic_weather_cloud
                        }
                    }
                }
            }
        }
    }
}
