/*
 * Loads and holds the weather map's color scales, numeric step arrays, cluster radii and
 * drawables, once per construction. The drawables are fetched through DrawableLoader in init, and
 * each gets its bounds set there, so callers can draw them without sizing them first. Any drawable
 * that fails to load stops construction with IllegalStateException. The pin must load before the
 * raindrop, because the raindrop's size and position come from the pin's intrinsic dimensions.
 */
package app.weathermap

import android.content.Context
import android.graphics.Color.parseColor
import android.graphics.drawable.Drawable
import drawable.DrawableLoader
import com.dordatix.dordatix.R

/**
 * Every property is set during construction and never reassigned. The drawables are still mutable
 * objects, so a caller that changes their bounds changes them for every user of this instance.
 */
class WeathermapResources(context: Context) {

    // --------------------------------------------
    // region Members

    /** Discrete color scale used for temperature */
    val temperatureColors = intArrayOf(
            parseColor("#00DDB3"),
            parseColor("#6D8CB2"), parseColor("#6D8CB2"), parseColor("#6D8CB2"), parseColor("#6D8CB2"), parseColor("#6D8CB2"),
            parseColor("#102A6A"), parseColor("#102A6A"), parseColor("#102A6A"), parseColor("#102A6A"), parseColor("#102A6A"), parseColor("#102A6A"), parseColor("#102A6A"), parseColor("#102A6A"), parseColor("#102A6A"),
            parseColor("#062759"), parseColor("#062563"), parseColor("#062563"), parseColor("#062563"), parseColor("#062563"),
            parseColor("#102A6A"),
            parseColor("#14327C"), parseColor("#1B398D"), parseColor("#2E4598"), parseColor("#2E4BB4"), parseColor("#275BAC"), parseColor("#2F6AB5"), parseColor("#2F6DCB"), parseColor("#3174D0"), parseColor("#3881D6"), parseColor("#3D8BE2"), parseColor("#4295E0"), parseColor("#469ED8"), parseColor("#4EACDD"), parseColor("#52B5D9"), parseColor("#55BAE1"), parseColor("#58C2E7"), parseColor("#5ECCE9"), parseColor("#62D6EA"), parseColor("#64D9DB"),
            parseColor("#06EFB2"), parseColor("#03E59A"), parseColor("#03DD7F"), parseColor("#00D373"), parseColor("#02CC68"), parseColor("#05CC42"), parseColor("#05D118"), parseColor("#66D900"), parseColor("#77E205"), parseColor("#86E203"), parseColor("#FDD915"), parseColor("#FFD515"), parseColor("#F7BE1E"), parseColor("#FF9700"), parseColor("#F98E00"), parseColor("#FF7900"), parseColor("#FF6700"), parseColor("#FF5B00"), parseColor("#FC5603"), parseColor("#F94A06"), parseColor("#FF4200"), parseColor("#FF3600"), parseColor("#F92919"), parseColor("#F92015"),
            parseColor("#F71128"), parseColor("#F91233"), parseColor("#FC1515"), parseColor("#F20606"), parseColor("#ED0303"), parseColor("#E50303"), parseColor("#E00000"), parseColor("#D30C25"), parseColor("#C40A2A"), parseColor("#B80000"), parseColor("#A80202"), parseColor("#990404"), parseColor("#990404"), parseColor("#990404"), parseColor("#990404"), parseColor("#8D0202"), parseColor("#8D0202"), parseColor("#8E0202"), parseColor("#8E0202"), parseColor("#8E0202"), parseColor("#820303"), parseColor("#820303"), parseColor("#820303"), parseColor("#820303"), parseColor("#820303"), parseColor("#720303"), parseColor("#640202")
    )

    /** Discrete color scale used for precipitation */
    val rainColors = intArrayOf(
            parseColor("#C0C0C0"),
            parseColor("#97D4DC"),
            parseColor("#5CC8DB"),
            parseColor("#04ACC7"),
            parseColor("#0097C6"),
            parseColor("#00799F"),
            parseColor("#03425B")
    )

    /** Discrete color scale used for wind speed */
    val windColors = intArrayOf(
            parseColor("#C0C0C0"),
            parseColor("#83D6E0"),
            parseColor("#5CC8DB"),
            parseColor("#20B9D2"),
            parseColor("#7FADBC"),
            parseColor("#0BD794"),
            parseColor("#77E205"),
            parseColor("#F7BE1E"),
            parseColor("#FF891F"),
            parseColor("#FC5603"),
            parseColor("#F92919"),
            parseColor("#A11E1E")
    )

    /** Steps of precipitation amount. */
    val rainAmountSteps = floatArrayOf(0f, 2f, 5f, 10f, 50f, 100f)

    /** Steps of precipitation rate. */
    val rainRateSteps = floatArrayOf(0f, 1f, 2.5f, 5f, 10f, 50f)

    /** Steps of wind speed. */
    val windSpeedSteps = floatArrayOf(0f, 0.2f, 0.4f, 0.8f, 2f, 4f)

    /** Radii used for map clustering */
    val clusterRadii = intArrayOf(5, 11, 19, 28, 38, 49, 61, 74, 88, 102, 117)

    /**
     * These five have no initializers; init assigns each one or throws, so a constructed instance
     * always has all five non-null with bounds already set.
     */
    val pinDrawable: Drawable
    val pinShadowDrawable: Drawable
    val raindropDrawable: Drawable
    val calmWindDrawable: Drawable
    val windDrawable: Drawable

    // endregion
    // --------------------------------------------
    // region Initialization

    init {
        // Initialize pin drawable
        pinDrawable = DrawableLoader.load(context, R.drawable.ic_weathermap_pin)
                ?: throw IllegalStateException("Failed to get pin drawable.")
        // Anchoring the bounds at the origin with intrinsic size means the pin draws with its
        // top-left corner at the canvas's current origin.
        pinDrawable.setBounds(0, 0, pinDrawable.intrinsicWidth, pinDrawable.intrinsicHeight)

        // Initialize pin shadow drawable
        pinShadowDrawable = DrawableLoader.load(context, R.drawable.ic_weathermap_pin_shadow)
                ?: throw IllegalStateException("Failed to get pin shadow drawable.")
        // The shadow shares the pin's origin but keeps its own intrinsic size.
        pinShadowDrawable.setBounds(0, 0, pinShadowDrawable.intrinsicWidth, pinShadowDrawable.intrinsicHeight)

        // Initialize raindrop drawable
        // Drawable is smaller than the pin to fit inside it properly
        raindropDrawable = DrawableLoader.load(context, R.drawable.ic_weathermap_raindrop)
                ?: throw IllegalStateException("Failed to get rain drop drawable.")
        // The drop is 30% of the pin on each axis, truncated: a 100 x 130 pin gives a 30 x 39
        // drop.
        val raindropWidth = (pinDrawable.intrinsicWidth * 0.30f).toInt()
        val raindropHeight = (pinDrawable.intrinsicHeight * 0.30f).toInt()
        // This centers the drop horizontally; in the example, (100 - 30) / 2 = 35.
        val raindropLeft = (pinDrawable.intrinsicWidth - raindropWidth) / 2
        // The top offset uses the pin's width, so the drop is centered inside the width-by-width
        // square at the top of the pin; in the example, (100 - 39) / 2 = 30.
        val raindropTop = (pinDrawable.intrinsicWidth - raindropHeight) / 2
        // The example gives the rectangle 35,30 to 65,69 in pin coordinates, so the drop lands
        // inside the pin only when both are drawn from the same canvas origin.
        raindropDrawable.setBounds(raindropLeft, raindropTop,
                raindropLeft + raindropWidth, raindropTop + raindropHeight)

        // Initialize calm wind drawable
        calmWindDrawable = DrawableLoader.load(context, R.drawable.ic_weathermap_wind_calm)
                ?: throw IllegalStateException("Failed to get calm wind pin drawable.")
        // Like the pin, the calm wind icon sits at the origin at its own intrinsic size,
        // independent of the pin's dimensions.
        calmWindDrawable.setBounds(0, 0, calmWindDrawable.intrinsicWidth, calmWindDrawable.intrinsicHeight)

        // Initialize wind drawable
        windDrawable = DrawableLoader.load(context, R.drawable.ic_weathermap_wind)
                ?: throw IllegalStateException("Failed to get wind pin drawable.")
        // The wind icon follows the same origin-anchored, intrinsic-size rule.
        windDrawable.setBounds(0, 0, windDrawable.intrinsicWidth, windDrawable.intrinsicHeight)
    }

    // endregion
    // --------------------------------------------
}
