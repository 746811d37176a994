/*
 * Picks a sky gradient preset from where the current time sits relative to two twilight windows
 * from SolarCalculator, dims it by a brightness level, and turns any gradient into a vertically
 * shaded drawable. getSkyGradient first asks for the CIVIL window. Only when that window's limit
 * is 1 does it also ask for the ASTRONOMICAL window. It then splits the spans between the two
 * windows' edges into equal parts with scaleProgress and maps each part to one preset. The chosen
 * preset's colors are written into a new array before dimming, so this method leaves the preset
 * arrays unchanged.
 */
package app.ui

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import app.solar.SolarCalculator
import java.util.Date

object SkyColorUtils {
    /**
     * Returns the dayBlue preset as is, with no time or brightness adjustment.
     */
    fun getDayGradient(): SkyGradientColor {
        return dayBlue
    }

    fun getSkyGradient(latitude: Double, longitude: Double, brightnessLevel: Int, currentTime: Date): SkyGradientColor {
        val time = SolarCalculator.calculateTwilight(currentTime.time, longitude, latitude, SolarCalculator.SolarCalculationType.CIVIL)
        // Limits 2 and 3 map straight to fixed presets. A null CIVIL window or any other limit
        // falls to dayBlue.
        val result = when (time?.limit) {
            1 -> {
                val time1 = SolarCalculator.calculateTwilight(currentTime.time, longitude, latitude, SolarCalculator.SolarCalculationType.ASTRONOMICAL)
                // If the ASTRONOMICAL window is null, let yields null and the elvis below
                // substitutes dayBlue, which is then dimmed like any other preset.
                time1?.let {
                    when {
                        currentTime.time < time1.startMillis -> {
                            nightDark
                        }
                        // time is non-null here because its limit matched 1. This branch covers
                        // the span from the ASTRONOMICAL start to the CIVIL start.
                        currentTime.time < time!!.startMillis -> {
                            // Example: in a 600000 ms span, a currentTime 250000 ms in gives
                            // 250000/600000*6 = 2.5, truncated to 2, which is sunrisePink. The
                            // first sixth yields 0 and takes the else branch, dusk.
                            when (scaleProgress(time1.startMillis, time.startMillis, currentTime.time, 6)) {
                                1 -> dawnPurple
                                2 -> sunrisePink
                                3 -> twilightPink
                                4 -> morningPeach
                                5 -> morningBlue
                                else -> dusk
                            }
                        }
                        currentTime.time < time.endMillis -> {
                            // Between the CIVIL start and end the span is split in thirds, so only
                            // indices 0 to 2 occur for times inside it.
                            when (scaleProgress(time.startMillis, time.endMillis, currentTime.time, 3)) {
                                0 -> dayLightBlue
                                1 -> dayBrightBlue
                                2 -> afternoonTeal
                                else -> dusk
                            }
                        }
                        currentTime.time < time1.endMillis -> {
                            // This is the span from the CIVIL end to the ASTRONOMICAL end. Here
                            // the first sixth, index 0, gives eveningGreen.
                            when (scaleProgress(time.endMillis, time1.endMillis, currentTime.time, 6)) {
                                1 -> goldenHour
                                2 -> sunsetGold
                                3 -> sunsetOrange
                                4 -> duskOrange
                                5 -> deepDusk
                                else -> eveningGreen
                            }
                        }
                        time1.endMillis < currentTime.time -> {
                            nightBlue
                        }
                        else -> {
                            // This branch is reached only when currentTime equals time1.endMillis
                            // exactly, since every earlier test failed and the test above is
                            // strict.
                            dayBlue
                        }
                    }
                }
            }
            2 -> {
                dayBrightBlue
            }
            3 -> {
                nightDark
            }
            else -> {
                dayBlue
            }
        } ?: dayBlue
        // Higher brightness levels dim the gradient by lowering saturation and value
        val gradientColors = IntArray(result.colors.size)
        // This array is reused for every color because colorToHSV overwrites all three entries
        // each time.
        val hsv = FloatArray(3)
        for (i in result.colors.indices) {
            Color.colorToHSV(result.colors[i], hsv)
            // Example: level 3 halves saturation and scales value to 75%. Levels outside 1 to 3,
            // including 0, leave the color unchanged.
            hsv[1] *= when (brightnessLevel) {
                3 -> 0.5f
                2 -> 0.7f
                1 -> 0.9f
                else -> 1.0f
            }
            hsv[2] *= when (brightnessLevel) {
                3 -> 0.75f
                2 -> 0.85f
                1 -> 0.95f
                else -> 1.0f
            }
            gradientColors[i] = Color.HSVToColor(hsv)
        }
        // The positions array is shared with the chosen preset, not copied.
        return SkyGradientColor(result.positions, gradientColors)
    }

    // Index of the part of [fromTime, toTime] split into partsCount parts that currentTime falls in
    fun scaleProgress(fromTime: Long, toTime: Long, currentTime: Long, partsCount: Int): Int {
        // Returns 0 when currentTime equals fromTime. Float division followed by truncation toward
        // zero means a time slightly before fromTime also gives 0, and a time at or past toTime
        // gives partsCount or more. The callers above only pass times inside the span, so they get
        // 0 to partsCount-1.
        var progress = 0
        val step = (currentTime - fromTime).toFloat()
        if (step != 0.0f) {
            progress = (step / (toTime - fromTime) * partsCount).toInt()
        }

        return progress
    }

    /**
     * The shader factory rebuilds a top-to-bottom LinearGradient from the given stops each time
     * the drawable is resized, so the gradient always spans the current height. LinearGradient
     * needs positions and colors of equal length, and every preset here pairs them that way.
     */
    fun createSkyDrawable(skyGradientColor: SkyGradientColor): PaintDrawable {
        val drawable = PaintDrawable()
        drawable.shape = RectShape()
        drawable.setShaderFactory(object : ShapeDrawable.ShaderFactory() {
            override fun resize(width: Int, height: Int): Shader? {
                return LinearGradient(0.0f, 0.0f, 0.0f, height.toFloat(),
                    skyGradientColor.colors,
                    skyGradientColor.positions,
                    Shader.TileMode.REPEAT)
            }
        })
        return drawable
    }

    /**
     * In each preset, positions run from 0 to 1 and have the same count as colors.
     */
    val dayBlue = SkyGradientColor(floatArrayOf(0.0f, 1.0f),
            intArrayOf(Color.rgb(0x62, 0xC8, 0xEE), Color.rgb(0x29, 0x7A, 0xB1)))

    val nightDark = SkyGradientColor(floatArrayOf(0.0f, 1.0f),
            intArrayOf(Color.rgb(0x02, 0x01, 0x0F), Color.rgb(0x42, 0x42, 0x5C)))

    val nightBlue = SkyGradientColor(floatArrayOf(0.0f, 1.0f),
            intArrayOf(Color.rgb(0x01, 0x0A, 0x10), Color.rgb(0x34, 0x4A, 0x64)))

    val dusk = SkyGradientColor(floatArrayOf(0.0f, 1.0f),
            intArrayOf(Color.rgb(0x20, 0x20, 0x2C), Color.rgb(0x51, 0x51, 0x75)))

    val dawnPurple = SkyGradientColor(floatArrayOf(0.0f, 0.80f, 1.0f),
            intArrayOf(Color.rgb(0x40, 0x40, 0x5C), Color.rgb(0x6F, 0x71, 0xAA), Color.rgb(0x8A, 0x76, 0xAB)))

    val sunrisePink = SkyGradientColor(floatArrayOf(0.0f, 0.50f, 1.0f),
            intArrayOf(Color.rgb(0x4A, 0x49, 0x69), Color.rgb(0x70, 0x72, 0xAB), Color.rgb(0xCD, 0x82, 0xA0)))

    val twilightPink = SkyGradientColor(floatArrayOf(0.0f, 0.70f, 1.0f),
            intArrayOf(Color.rgb(0x75, 0x7A, 0xBF), Color.rgb(0x85, 0x83, 0xBE), Color.rgb(0xEA, 0xB0, 0xD1)))

    val morningPeach = SkyGradientColor(floatArrayOf(0.0f, 1.0f),
            intArrayOf(Color.rgb(0x82, 0xAD, 0xDB), Color.rgb(0xEB, 0xB2, 0xB1)))

    val morningBlue = SkyGradientColor(floatArrayOf(0.0f, 0.70f, 1.0f),
            intArrayOf(Color.rgb(0x7E, 0xA9, 0xD6), Color.rgb(0x8F, 0xC6, 0xDD), Color.rgb(0x99, 0x9D, 0xCF)))

    val dayLightBlue = SkyGradientColor(floatArrayOf(0.0f, 1.0f),
            intArrayOf(Color.rgb(0x84, 0xCD, 0xEA), Color.rgb(0x33, 0x96, 0xC0)))

    val dayBrightBlue = SkyGradientColor(floatArrayOf(0.0f, 1.0f),
            intArrayOf(Color.rgb(0x57, 0xC1, 0xEB), Color.rgb(0x24, 0x6F, 0xA8)))

    val afternoonTeal = SkyGradientColor(floatArrayOf(0.0f, 1.0f),
            intArrayOf(Color.rgb(0x2D, 0x91, 0xC2), Color.rgb(0x1E, 0x52, 0x8E)))

    val eveningGreen = SkyGradientColor(floatArrayOf(0.0f, 0.50f, 1.0f),
            intArrayOf(Color.rgb(0x1E, 0x52, 0x8E), Color.rgb(0x26, 0x58, 0x89), Color.rgb(0x9D, 0xA6, 0x85)))

    val goldenHour = SkyGradientColor(floatArrayOf(0.0f, 0.60f, 1.0f),
            intArrayOf(Color.rgb(0x1E, 0x52, 0x8E), Color.rgb(0x72, 0x8A, 0x7C), Color.rgb(0xE9, 0xCE, 0x5D)))

    val sunsetGold = SkyGradientColor(floatArrayOf(0.0f, 0.30f, 0.80f, 1.0f),
            intArrayOf(Color.rgb(0x15, 0x42, 0x77), Color.rgb(0x57, 0x6E, 0x71), Color.rgb(0xE1, 0xC4, 0x5E), Color.rgb(0xE1, 0xC4, 0x5E)))

    val sunsetOrange = SkyGradientColor(floatArrayOf(0.0f, 0.45f, 0.80f, 1.0f),
            intArrayOf(Color.rgb(0x0B, 0x1B, 0x2F), Color.rgb(0x34, 0x4A, 0x64), Color.rgb(0x8A, 0x3B, 0x12), Color.rgb(0xA1, 0x48, 0x25)))

    val duskOrange = SkyGradientColor(floatArrayOf(0.0f, 0.50f, 0.75f, 0.90f, 1.0f),
            intArrayOf(Color.rgb(0x0B, 0x1B, 0x2F), Color.rgb(0x34, 0x4A, 0x64), Color.rgb(0x71, 0x80, 0x84), Color.rgb(0xA8, 0x70, 0x4B), Color.rgb(0xA1, 0x48, 0x25)))

    val deepDusk = SkyGradientColor(floatArrayOf(0.0f, 0.70f, 0.90f, 1.0f),
            intArrayOf(Color.rgb(0x0B, 0x1B, 0x2F), Color.rgb(0x29, 0x3E, 0x57), Color.rgb(0x71, 0x80, 0x84), Color.rgb(0xA3, 0x8B, 0x79)))

    /**
     * Equality and hashing compare array contents. The generated data-class versions would compare
     * array references, so two presets with identical stops would count as different.
     */
    data class SkyGradientColor(val positions: FloatArray, val colors: IntArray) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as SkyGradientColor

            if (!positions.contentEquals(other.positions)) return false
            if (!colors.contentEquals(other.colors)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = positions.contentHashCode()
            result = 31 * result + colors.contentHashCode()
            return result
        }
    }
}
