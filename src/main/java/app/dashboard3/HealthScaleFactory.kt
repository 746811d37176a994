/*
 * Builds the gauge model that the dashboard shows for a single integer reading, using a fixed,
 * ascending table of air quality steps. Each step pairs a float threshold with a label read from
 * string resources and a color resource id. The one method reads those labels and the icon through
 * the supplied context, then wraps the reading, the steps and fixed display settings in a
 * ProgressViewModel. No state is kept between calls, so callers may call it in any order and as
 * often as they like.
 */
package app.dashboard3

import android.content.Context

import com.dordatix.dordatix.R

import app.progress.MaxMinLabelsBehaviour
import app.progress.GaugeColorMode
import app.progress.ProgressViewModel
import app.progress.ScaleMode
import app.progress.Step
import androidx.appcompat.content.res.AppCompatResources

/**
 * Stateless singleton. Each call builds new step lists and reads the strings again, so labels
 * follow the context's current locale at call time rather than a cached one.
 */
object HealthScaleFactory {
    /**
     * The context must be able to resolve the app's string, color and drawable resources, because
     * every step label and the icon are looked up through it before the model exists. The integer
     * reading is used twice below: once as the gauge position and once as the displayed text.
     */
    fun buildScale(
        value: Int,
        context: Context,
    ): ProgressViewModel {
        // Only the air quality steps feed the returned gauge; the other scales are built and discarded.
        listOf(
            Step(14.0f, context.getString(R.string.KW__HC_TEMP_0), R.color.nui_red_alert),
            Step(14.49f, context.getString(R.string.KW__HC_TEMP_0), R.color.nui_red_alert),
            Step(15.49f, context.getString(R.string.KW__HC_TEMP_1), R.color.nui_orange),
            Step(16.49f, context.getString(R.string.KW__HC_TEMP_2), R.color.nui_yellow),
            Step(17.49f, context.getString(R.string.KW__HC_TEMP_3), R.color.nui_green_confirmation),
            Step(18.49f, context.getString(R.string.KW__HC_TEMP_4), R.color.nui_green_confirmation),
            Step(22.49f, context.getString(R.string.KW__HC_TEMP_4), R.color.nui_green_confirmation),
            Step(23.49f, context.getString(R.string.KW__HC_TEMP_3), R.color.nui_green_confirmation),
            Step(25.49f, context.getString(R.string.KW__HC_TEMP_3), R.color.nui_green_confirmation),
            Step(26.49f, context.getString(R.string.KW__HC_TEMP_5), R.color.nui_yellow),
            Step(27.49f, context.getString(R.string.KW__HC_TEMP_6), R.color.nui_orange),
            Step(28.49f, context.getString(R.string.KW__HC_TEMP_6), R.color.nui_orange),
            Step(29.49f, context.getString(R.string.KW__HC_TEMP_7), R.color.nui_red_alert),
            Step(30.0f, context.getString(R.string.KW__HC_TEMP_7), R.color.nui_red_alert),
        )

        listOf(
            Step(45.0f, context.getString(R.string.KW__HC_NOISE_0), R.color.nui_green_confirmation),
            Step(49.0f, context.getString(R.string.KW__HC_NOISE_0), R.color.nui_green_confirmation),
            Step(51.0f, context.getString(R.string.KW__HC_NOISE_1), R.color.nui_green_confirmation),
            Step(64.0f, context.getString(R.string.KW__HC_NOISE_1), R.color.nui_green_confirmation),
            Step(66.0f, context.getString(R.string.KW__HC_NOISE_2), R.color.nui_yellow),
            Step(69.0f, context.getString(R.string.KW__HC_NOISE_2), R.color.nui_yellow),
            Step(71.0f, context.getString(R.string.KW__HC_NOISE_3), R.color.nui_orange),
            Step(79.0f, context.getString(R.string.KW__HC_NOISE_3), R.color.nui_orange),
            Step(81.0f, context.getString(R.string.KW__HC_NOISE_4), R.color.nui_red_alert),
            Step(85.0f, context.getString(R.string.KW__HC_NOISE_4), R.color.nui_red_alert),
        )

        // Thresholds rise from 400 to 2000, and each label appears on two consecutive entries,
        // which marks the start and end of its band. For example, the 949.5 and 1099.5 entries
        // both carry AIR_QUALITY_1 in green, and a reading of 1000 lies between them. Only the
        // yellow, orange and red bands change color; the first two labels are both green. Keep the
        // entries in ascending order and paired by label when editing them.
        val airQualitySteps = listOf(
            Step(400.0f, context.getString(R.string.KW__HC_AIR_QUALITY_0), R.color.nui_green_confirmation),
            Step(849.5f, context.getString(R.string.KW__HC_AIR_QUALITY_0), R.color.nui_green_confirmation),
            Step(949.5f, context.getString(R.string.KW__HC_AIR_QUALITY_1), R.color.nui_green_confirmation),
            Step(1099.5f, context.getString(R.string.KW__HC_AIR_QUALITY_1), R.color.nui_green_confirmation),
            Step(1199.5f, context.getString(R.string.KW__HC_AIR_QUALITY_2), R.color.nui_yellow),
            Step(1349.0f, context.getString(R.string.KW__HC_AIR_QUALITY_2), R.color.nui_yellow),
            Step(1449.5f, context.getString(R.string.KW__HC_AIR_QUALITY_3), R.color.nui_orange),
            Step(1549.5f, context.getString(R.string.KW__HC_AIR_QUALITY_3), R.color.nui_orange),
            Step(1649.5f, context.getString(R.string.KW__HC_AIR_QUALITY_4), R.color.nui_red_alert),
            Step(2000.0f, context.getString(R.string.KW__HC_AIR_QUALITY_4), R.color.nui_red_alert),
        )

        listOf(
            Step(0.0f, context.getString(R.string.KW__HC_HUMIDITY_0), R.color.nui_red_alert),
            Step(12.49f, context.getString(R.string.KW__HC_HUMIDITY_0), R.color.nui_red_alert),
            Step(17.49f, context.getString(R.string.KW__HC_HUMIDITY_1), R.color.nui_orange),
            Step(22.49f, context.getString(R.string.KW__HC_HUMIDITY_2), R.color.nui_yellow),
            Step(27.49f, context.getString(R.string.KW__HC_HUMIDITY_2), R.color.nui_yellow),
            Step(32.49f, context.getString(R.string.KW__HC_HUMIDITY_3), R.color.nui_green_confirmation),
            Step(37.49f, context.getString(R.string.KW__HC_HUMIDITY_3), R.color.nui_green_confirmation),
            Step(42.49f, context.getString(R.string.KW__HC_HUMIDITY_4), R.color.nui_green_confirmation),
            Step(47.49f, context.getString(R.string.KW__HC_HUMIDITY_4), R.color.nui_green_confirmation),
            Step(52.49f, context.getString(R.string.KW__HC_HUMIDITY_3), R.color.nui_green_confirmation),
            Step(57.49f, context.getString(R.string.KW__HC_HUMIDITY_3), R.color.nui_green_confirmation),
            Step(62.49f, context.getString(R.string.KW__HC_HUMIDITY_5), R.color.nui_yellow),
            Step(67.49f, context.getString(R.string.KW__HC_HUMIDITY_5), R.color.nui_yellow),
            Step(72.49f, context.getString(R.string.KW__HC_HUMIDITY_6), R.color.nui_orange),
            Step(77.49f, context.getString(R.string.KW__HC_HUMIDITY_6), R.color.nui_orange),
            Step(82.49f, context.getString(R.string.KW__HC_HUMIDITY_7), R.color.nui_red_alert),
            Step(100f, context.getString(R.string.KW__HC_HUMIDITY_7), R.color.nui_red_alert),
        )

        listOf(
            Step(0f, context.getString(R.string.KW__GAUGE_AIRNOW_1), R.color.nui_green_confirmation),
            Step(25f, context.getString(R.string.KW__GAUGE_AIRNOW_1), R.color.nui_green_confirmation),
            Step(75f, context.getString(R.string.KW__GAUGE_AIRNOW_2), R.color.nui_yellow),
            Step(125f, context.getString(R.string.KW__GAUGE_AIRNOW_3), R.color.nui_orange),
            Step(175f, context.getString(R.string.KW__GAUGE_AIRNOW_4), R.color.nui_red_alert),
            Step(225f, context.getString(R.string.KW__GAUGE_AIRNOW_5), R.color.nui_red_alert),
            Step(275f, context.getString(R.string.KW__GAUGE_AIRNOW_5), R.color.nui_red_alert),
            Step(325f, context.getString(R.string.KW__GAUGE_AIRNOW_6), R.color.nui_red_alert),
            Step(500f, context.getString(R.string.KW__GAUGE_AIRNOW_6), R.color.nui_red_alert),
        )

        // The same reading goes in twice. For example, 1234 becomes the float 1234.0 for the gauge
        // position and the string "1234" for the text, so the label never shows a decimal part.
        // The steps list decides the bands, and the icon is always the filled air quality drawable
        // whatever the reading. Labels, chip coloring and scale mode are fixed here and do not
        // depend on the value.
        val scale = ProgressViewModel(
            value = value.toFloat(),
            steps = airQualitySteps,
            icon = AppCompatResources.getDrawable(context, R.drawable.nui_ic_air_quality_filled),
            maxMinLabelsBehaviour = MaxMinLabelsBehaviour.ShownLabels,
            chipStyle = GaugeColorMode.COLORED_WITH_CONTRAST_COLOR_TEXT,
            styleMode = ScaleMode.AUTO,
            valueString = value.toString(),
        )
        // The new model is handed straight to the caller. No reference to it is kept, so each call
        // returns a separate instance.
        return scale
    }
}
