/*
 * Builds one composite weather icon from a six-character code string. WeatherCodes parses the
 * code, and the parsed symbol, precipitation with intensity, lightning flag and road-warning flag
 * are each mapped to a drawable resource. The chosen pieces are then layered onto one bitmap.
 * Mapping goes by enum ordinals, so the declaration order of the parsed types decides which
 * resource is picked. A rejected code, an unmapped symbol or a failed resource load yields null
 * rather than a partial icon.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import app.weather4.WeatherCodes
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import androidx.core.graphics.drawable.toBitmap
import androidx.appcompat.content.res.AppCompatResources

object WeatherIcons {

    /**
     * Returns null or a bitmap drawable the size of the symbol icon, with any precipitation and
     * lightning or road-warning layers drawn over it.
     */
    @JvmStatic
    fun createWeatherDrawable(context: Context, code: String?): BitmapDrawable? {
        // Only codes that pass every check here reach the parser: non-null, non-empty, unequal to
        // both resource placeholder strings, and exactly six characters long.
        if (code == null || code.isEmpty() || code == context.getString(R.string.forecast_currentsymbol_null) ||
            code == context.getString(com.dordatix.dordatix.R.string.forecast_currentsymbol_nan) || code.length != 6
        ) {
            return null
        }

        // Parse the weather code
        val weatherCode = WeatherCodes.parse(code)

        // Determine which drawables to use based on the parsed code
        var symbolDrawable: Int? = null
        // Stays null when the precipitation or intensity ordinal is outside the mapped range, so
        // no precipitation layer is drawn.
        var rainDrawable: Int? = null
        // Shared slot for either the lightning overlay or the road-warning overlay, so at most one
        // of the two is drawn.
        var lightningDrawable: Int? = null

        // Map symbol to drawable; symbols, precipitations and intensities are matched by declaration order
        when (weatherCode.symbol?.ordinal) {
            0 -> {
                symbolDrawable = R.drawable.ic_weather_sun
            }

            1 -> {
                symbolDrawable = R.drawable.ic_weather_suncloud
            }

            2 -> {
                symbolDrawable = R.drawable.ic_weather_sunclouds
            }

            3 -> {
                symbolDrawable = R.drawable.ic_weather_moon
            }

            4 -> {
                symbolDrawable = R.drawable.ic_weather_mooncloud
            }

            5 -> {
                symbolDrawable = R.drawable.ic_weather_moonclouds
            }

            6 -> {
                symbolDrawable = R.drawable.ic_weather_cloud
            }

            7 -> {
                symbolDrawable = R.drawable.ic_weather_clouds
            }

            8 -> {
                symbolDrawable = R.drawable.ic_weather_cloudy
            }

            9 -> {
                symbolDrawable = R.drawable.ic_weather_fog
            }

            10 -> {
                symbolDrawable = R.drawable.ic_weather_flood
            }

            11 -> {
                symbolDrawable = R.drawable.ic_weather_wind
            }

            // A null symbol or an ordinal above 12 leaves symbolDrawable null, which later aborts
            // with a log entry.
            12 -> {
                symbolDrawable = R.drawable.ic_weather_blizzard
            }
        }

        // Extract detailed weather info
        val detail = weatherCode.detail
        val precipitation = detail?.precipitation
        val intensity = detail?.intensity
        // Missing detail counts as no lightning.
        val hasLightning = detail?.lightning ?: false
        val roadWarning = weatherCode.roadWarning

        // Map precipitation and intensity to drawables
        when (precipitation?.ordinal) {
            0 -> {
                // Intensity ordinals 0, 1 and 2 pick the one-, two- and three-level variants; for
                // example, precipitation ordinal 1 with intensity ordinal 2 gives
                // ic_weather_snowthree.
                rainDrawable = when (intensity?.ordinal) {
                    0 -> R.drawable.ic_weather_rainone
                    1 -> R.drawable.ic_weather_raintwo
                    2 -> R.drawable.ic_weather_rainthree
                    else -> null
                }
            }

            1 -> {
                rainDrawable = when (intensity?.ordinal) {
                    0 -> R.drawable.ic_weather_snowone
                    1 -> R.drawable.ic_weather_snowtwo
                    2 -> R.drawable.ic_weather_snowthree
                    else -> null
                }
            }

            2 -> {
                rainDrawable = when (intensity?.ordinal) {
                    0 -> R.drawable.ic_weather_hailone
                    1 -> R.drawable.ic_weather_hailtwo
                    2 -> R.drawable.ic_weather_hailthree
                    else -> null
                }
            }

            3 -> {
                rainDrawable = when (intensity?.ordinal) {
                    0 -> R.drawable.ic_weather_sleetone
                    1 -> R.drawable.ic_weather_sleettwo
                    2 -> R.drawable.ic_weather_sleetthree
                    else -> null
                }
            }
        }

        // Lightning overlay if present
        if (hasLightning) {
            lightningDrawable = R.drawable.ic_weather_weatherlight
        }

        // Add road warning if needed
        if (roadWarning && lightningDrawable == null) {
            lightningDrawable = R.drawable.ic_weather_roadwarning
        }

        // If symbol drawable not found, log it
        if (symbolDrawable == null) {
            Logger.log("Weather icon not found for this code type")
            return null
        }

        // Load and compose images
        val weatherIconSmall = AppCompatResources.getDrawable(context, symbolDrawable) ?: return null
        val iconBitmap = weatherIconSmall.toBitmap() ?: return null

        // With any overlay present, the base symbol is drawn 16 pixels higher to leave room below
        // it; for example, a symbol with rain is drawn at y = -16 and the rain layer at y = 0.
        val offset = if (rainDrawable != null || lightningDrawable != null) -16f else 0f
        // The canvas takes the base icon's size and config, so overlay content beyond those edges
        // is clipped.
        val result = Bitmap.createBitmap(iconBitmap.width, iconBitmap.height, iconBitmap.config)
        val canvas = Canvas(result)
        canvas.drawBitmap(iconBitmap, 0f, offset, null)

        // Precipitation is drawn before the lightning slot, so the lightning or road-warning layer
        // sits on top where they overlap.
        rainDrawable?.let {
            val overlay = AppCompatResources.getDrawable(context, it) ?: return null
            val bm = overlay.toBitmap() ?: return null
            canvas.drawBitmap(bm, 0f, 0f, null)
        }

        lightningDrawable?.let {
            val overlay = AppCompatResources.getDrawable(context, it) ?: return null
            val bm = overlay.toBitmap() ?: return null
            canvas.drawBitmap(bm, 0f, 0f, null)
        }

        // Passing the context's resources ties the drawable's density to that context's display.
        return BitmapDrawable(context.resources, result)
    }


}
