/*
 * Shows rain-gauge readings in a home-screen widget, both in a live view tree and as RemoteViews.
 * Each value is read from currentModel's widgetMeasures, converted and formatted by the private
 * getters, then split by formatValue into a value part and a decimal part. onLayoutUpdated draws
 * the rain icon bitmap first, then posts updateWidgetConfigurationLayout to the main thread to
 * fill the views. toRemoteViews fills the same four measure slots by view id. The layout offered
 * depends on whether the device is a tablet and on its orientation.
 */
package com.dordatix.dordatix.widget.module

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import com.dordatix.dordatix.dashboard.cyvilor.CyvilorImageView
import com.dordatix.dordatix.widget.model.ParsedCyvilorMeasures
import com.dordatix.dordatix.widget.utils.WidgetLayoutHelper
import com.dordatix.widget.ui.WidgetLayout
import com.dordatix.widget.ui.WidgetLayoutFactory
import app.graph.units.UnitSystem
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

class CyvilorWidgetView(context: Context) : WeatherStationWidgetView(context) {

    /**
     * The three titles are resolved once, at construction, from the context's resources, so they
     * follow the locale in effect at that time.
     */
    private val rainDailySumTitle: String = context.getString(R.string.__RAIN_DASH_CUMUL)
    private val rainProbabilityTitle: String = context.getString(R.string.__WIDGET_RAIN_PROBABILITY)
    private val rainDailyForecastTitle: String = context.getString(R.string.__DASHBOARD_TITLE_FORECAST)

    /**
     * Formats the daily rain forecast. It yields "--" and null when either the user's rain unit or
     * the forecast is missing. Imperial values are divided by 25.4 and shown with three decimals:
     * 12.7 becomes "0.500". Other units keep the raw value with one decimal: 12.34 becomes "12.3".
     * The formatted string then goes through formatValue.
     */
    private fun getRainDailyForecast(): Array<String?> {
        val rainUnit = currentModel?.widgetMeasures?.userUnits?.mRainUnit
        return if (rainUnit == null) {
            arrayOf("--", null)
        } else {
            val value = currentModel?.widgetMeasures?.rainForecast?.toFloat() ?: return arrayOf("--", null)
            // Locale.US fixes the decimal separator to a dot whatever the device locale is.
            // HALF_EVEN rounds ties to the even digit, so 0.25 with one decimal gives "0.2".
            val nf = NumberFormat.getNumberInstance(Locale.US)

            nf.minimumIntegerDigits = 1
            nf.roundingMode = RoundingMode.HALF_EVEN
            if (rainUnit == UnitSystem.Imperial) {
                nf.maximumFractionDigits = 3
                nf.minimumFractionDigits = 3
            } else {
                nf.maximumFractionDigits = 1
                nf.minimumFractionDigits = 1
            }

            formatValue(
                value = when (rainUnit) {
                    UnitSystem.Imperial -> nf.format(value/25.4f)
                    else -> nf.format(value)
                }
            )
        }
    }

    /**
     * Uses the same formatting as the forecast, applied to the rain gauge's daily sum. When the
     * unit or the sum is missing, it returns two nulls instead of "--", so the widget text fields
     * are cleared.
     */
    private fun getRainDailySum(): Array<String?> {
        val rainUnit = currentModel?.widgetMeasures?.userUnits?.mRainUnit
        return if(rainUnit == null) {
            arrayOf(null,null)
        } else {
            val value = currentModel?.widgetMeasures?.rainGaugeMeasures?.daySumValue?.toFloat()
                ?: return arrayOf(null, null)
            val nf = NumberFormat.getNumberInstance(Locale.US)

            nf.minimumIntegerDigits = 1
            nf.roundingMode = RoundingMode.HALF_EVEN
            if(rainUnit == UnitSystem.Imperial) {
                nf.maximumFractionDigits = 3
                nf.minimumFractionDigits = 3
            } else {
                nf.maximumFractionDigits = 1
                nf.minimumFractionDigits = 1
            }

            formatValue(
                value = when(rainUnit) {
                    UnitSystem.Imperial -> nf.format(value/25.4f)
                    else -> nf.format(value)
                }
            )
        }
    }

    /**
     * Renders the rain icon offscreen. A CyvilorImageView is given the one-hour sum and laid out
     * as a square whose side is widget_main_icon_size pixels. It then returns that view's bitmap.
     * The `!!` throws if getBitmap returns null.
     */
    private fun getRainLogo(pluvioModuleMesures: ParsedCyvilorMeasures): Bitmap {
        val pluvioView = CyvilorImageView(context)
        pluvioView.setSum1hour(pluvioModuleMesures.hourSumValue)
        val width = this.context.resources.getDimensionPixelOffset(R.dimen.widget_main_icon_size)
        pluvioView.layout(0, 0, width, width)
        return pluvioView.getBitmap()!!
    }

    /**
     * Returns an empty string when no rain unit is known. Otherwise it returns the per-hour unit
     * label.
     */
    private fun getRainUnitPerHour() = currentModel?.widgetMeasures?.userUnits?.mRainUnit?.let { rainUnit ->
        getUnitRainPerHour(rainUnit)
    } ?: ""

    /**
     * Formats the one-hour rain sum for the main measure. A missing unit gives two nulls. A
     * missing sum passes "--" to formatValue. Otherwise it uses the same conversion as the daily
     * getters: imperial is divided by 25.4 with three decimals, and other units get one decimal.
     */
    private fun getRainValue(pluvioModuleMesures: ParsedCyvilorMeasures): Array<String?> {
        val rainUnit = currentModel?.widgetMeasures?.userUnits?.mRainUnit
        return if(rainUnit == null) {
            arrayOf(null,null)
        } else {
            val value = pluvioModuleMesures.hourSumValue
            val nf = NumberFormat.getNumberInstance(Locale.US)

            nf.minimumIntegerDigits = 1
            nf.roundingMode = RoundingMode.HALF_EVEN
            if(rainUnit == UnitSystem.Imperial) {
                nf.maximumFractionDigits = 3
                nf.minimumFractionDigits = 3
            } else {
                nf.maximumFractionDigits = 1
                nf.minimumFractionDigits = 1
            }

            formatValue(
                value = when(value) {
                    null -> "--"
                    else -> when(rainUnit) {
                        UnitSystem.Imperial -> nf.format(value/25.4f)
                        else -> nf.format(value)
                    }
                }
            )
        }
    }

    /**
     * Chooses the inch label for Imperial and the millimetre label for every other unit, then
     * appends "/h".
     */
    private fun getUnitRainPerHour(unit: UnitSystem): String {
        val value = when (unit) {
            UnitSystem.Imperial -> context.getString(R.string.GRP_UNIT_IN)
            else -> context.getString(R.string.GRP_UNIT_MM)
        }

        val nf = NumberFormat.getNumberInstance(Locale.US)
        nf.minimumIntegerDigits = 1
        nf.roundingMode = RoundingMode.HALF_EVEN

        if(unit == UnitSystem.Imperial) {
            nf.maximumFractionDigits = 3
            nf.minimumFractionDigits = 3
        } else {
            nf.maximumFractionDigits = 1
            nf.minimumFractionDigits = 1
        }

        return "$value/h"
    }

    /**
     * Runs on the main thread, posted from onLayoutUpdated. Hiding the loading view comes first,
     * so it is hidden even when no rain measures are available. In that case the measure fields
     * are left unchanged.
     */
    private fun updateWidgetConfigurationLayout(rainIconBitmap: Bitmap?) {
        loadingView?.visibility = View.INVISIBLE

        val rainModuleMeasures = currentModel?.widgetMeasures?.rainGaugeMeasures
        if (rainModuleMeasures != null
            && currentModel?.widgetMeasures != null
        ) {
            val rainUnitLabel = getRainUnitPerHour()
            val rainUnitDescription = getRainUnit()
            val rainValue = getRainValue(rainModuleMeasures)

            // roomLogo holds a drawable resource id. It is converted to Int before it is set as
            // the title image.
            currentModel?.widgetMeasures?.roomLogo?.let {
                titleImage?.setImageResource(it.toInt())
            }

            mainMeasureValue?.text = rainValue[0]
            mainMeasureDecimal?.text = rainValue[1]
            mainMeasureUnit?.text = rainUnitLabel
            mainMeasureLogo?.setImageBitmap(rainIconBitmap)

            // Each secondary slot is filled only when its title view exists in the inflated
            // layout. This lets smaller layouts leave out slots without any failure.
            secondMeasureTitle?.let { _ ->
                val rainCumul = getRainDailySum()
                secondMeasureValue?.text = rainCumul[0]
                secondMeasureDecimal?.text = rainCumul[1]
                secondMeasureUnit?.text = rainUnitDescription
                secondMeasureTitle?.text = rainDailySumTitle
            }

            fourthMeasureTitle?.let { _ ->
                val rainForecast = getRainDailyForecast()
                fourthMeasureValue?.text = rainForecast[0]
                fourthMeasureDecimal?.text = rainForecast[1]
                fourthMeasureUnit?.text = rainUnitDescription
                fourthMeasureTitle?.text = rainDailyForecastTitle
            }

            thirdMeasureTitle?.let {
                // The rain probability is truncated to a whole number, not rounded, so 42.9 shows
                // as "42". It shows "--" when the value is missing.
                val rainProbabilityText = currentModel?.widgetMeasures?.rainProbability?.toInt()?.toString() ?: "--"
                thirdMeasureValue?.text = rainProbabilityText
                // The probability has no decimal part, so the decimal view is hidden with
                // INVISIBLE rather than GONE, which keeps its space in the layout.
                thirdMeasureDecimal?.visibility = View.INVISIBLE
                thirdMeasureUnit?.text = resources.getString(R.string.kw_pressure_unit)
                thirdMeasureTitle?.text = rainProbabilityTitle
            }

            Logger.log("CyvilorWidgetView -> configuration widget layout updated")
        }
    }

    /**
     * Tablets get orientation-specific size options, and their largest entry is built as a 3x2
     * layout. Phones get the fixed companion list, whose largest entry is 4x2.
     */
    override fun getAvailableWidgetLayouts(): List<WidgetLayout> {
        Logger.log("CyvilorWidgetView -> isTablet: ${isTablet}")
        Logger.log("CyvilorWidgetView -> isPortrait: ${isPortrait}")

        return if (isTablet) {
            if (isPortrait) {
                listOf(
                    WidgetLayoutFactory.build2x1Layout(
                        R.layout.view_widget_cyvilor_extra_small_1,
                        WidgetLayoutHelper.getDefault2x1WidgetOptions()
                    ),
                    WidgetLayoutFactory.build4x1Layout(
                        R.layout.view_widget_cyvilor_extra_small_2,
                        WidgetLayoutHelper.getPortraitTablet4x1WidgetOptions()
                    ),
                    WidgetLayoutFactory.build2x2Layout(
                        R.layout.view_widget_cyvilor_small,
                        WidgetLayoutHelper.getPortraitTablet2x2WidgetOptions()
                    ),
                    WidgetLayoutFactory.build3x2Layout(
                        R.layout.view_widget_cyvilor_medium,
                        WidgetLayoutHelper.getPortraitTablet3x2WidgetOptions()
                    )
                )
            } else {
                listOf(
                    WidgetLayoutFactory.build2x1Layout(
                        R.layout.view_widget_cyvilor_extra_small_1,
                        WidgetLayoutHelper.getDefault2x1WidgetOptions()
                    ),
                    WidgetLayoutFactory.build4x1Layout(
                        R.layout.view_widget_cyvilor_extra_small_2,
                        WidgetLayoutHelper.getLandscapeTablet4x1WidgetOptions()
                    ),
                    WidgetLayoutFactory.build2x2Layout(
                        R.layout.view_widget_cyvilor_small,
                        WidgetLayoutHelper.getLandscapeTablet2x2WidgetOptions()
                    ),
                    WidgetLayoutFactory.build3x2Layout(
                        R.layout.view_widget_cyvilor_medium,
                        WidgetLayoutHelper.getLandscapeTablet3x2WidgetOptions()
                    )
                )
            }
        } else {
            AVAILABLE_WIDGET_LAYOUT
        }
    }

    /**
     * The default is the first companion entry, the 2x1 extra_small_1 layout, whatever the device
     * type.
     */
    override fun getDefaultLayout(): WidgetLayout = AVAILABLE_WIDGET_LAYOUT[0]

    /**
     * The bitmap is drawn on the calling thread before anything is posted. The main-thread task
     * then only assigns views. If mainThreadHandler is null, the views are not updated at all.
     */
    override fun onLayoutUpdated() {
        super.onLayoutUpdated()

        val rainGaugeMeasures: ParsedCyvilorMeasures? = currentModel?.widgetMeasures?.rainGaugeMeasures
        // `or` is the non-short-circuit boolean operator, so all three null checks are evaluated.
        // The result is null when any level of the model is missing.
        val rainIconBitmap = if ((currentModel == null)
            or (currentModel?.widgetMeasures == null)
            or (currentModel?.widgetMeasures?.rainGaugeMeasures == null)
        ) {
            null
        } else {
            // The `!!` is reached only when the checks above found rainGaugeMeasures non-null.
            getRainLogo(rainGaugeMeasures!!)
        }

        mainThreadHandler?.post {
            updateWidgetConfigurationLayout(rainIconBitmap)
        }
    }

    /**
     * Starts from the base class RemoteViews and overwrites the rain-specific ids. The title image
     * is set even when no rain measures exist. All other fields are set only when the gauge
     * measures are present.
     */
    override fun toRemoteViews(widgetId: Int): RemoteViews {
        val rv = super.toRemoteViews(widgetId)

        currentModel?.widgetMeasures?.roomLogo?.let { rv.setImageViewResource(R.id.title_image, it.toInt()) }
        val rainGaugeMeasures = currentModel?.widgetMeasures?.rainGaugeMeasures
        if (rainGaugeMeasures != null) {
            val rainUnitLabel = getRainUnitPerHour()
            val rainUnitDescription = getRainUnit()
            val rainValue = getRainValue(rainGaugeMeasures)

            rv.setTextViewText(R.id.widget_main_measure_text, rainValue[0])
            rv.setTextViewText(R.id.widget_main_measure_decimal, rainValue[1])
            rv.setTextViewText(R.id.widget_main_measure_unit, rainUnitLabel)
            // A new icon bitmap is drawn for each call, because the RemoteViews carries its own
            // copy of the image.
            rv.setImageViewBitmap(R.id.widget_main_measure_logo, getRainLogo(rainGaugeMeasures))
            // The main-measure indicator is removed with GONE for this widget, so it takes no
            // space.
            rv.setViewVisibility(R.id.widget_main_measure_indicator, View.GONE)

            // The daily sum, the forecast and the probability are written to the same slots as in
            // updateWidgetConfigurationLayout, second, fourth and third. This keeps the live view
            // and the RemoteViews consistent.
            val rainCumul = getRainDailySum()
            rv.setTextViewText(R.id.widget_second_measure_title, rainDailySumTitle)
            rv.setTextViewText(R.id.widget_second_measure_text, rainCumul[0])
            rv.setTextViewText(R.id.widget_second_measure_decimal, rainCumul[1])
            rv.setTextViewText(R.id.widget_second_measure_unit, rainUnitDescription)

            val rainForecast = getRainDailyForecast()
            rv.setTextViewText(R.id.widget_fourth_measure_title, rainDailyForecastTitle)
            rv.setTextViewText(R.id.widget_fourth_measure_text, rainForecast[0])
            rv.setTextViewText(R.id.widget_fourth_measure_decimal, rainForecast[1])
            rv.setTextViewText(R.id.widget_fourth_measure_unit, rainUnitDescription)

            val rainProbability = currentModel?.widgetMeasures?.rainProbability
            rv.setTextViewText(R.id.widget_third_measure_title, rainProbabilityTitle)
            rv.setTextViewText(R.id.widget_third_measure_text, rainProbability?.toInt()?.toString() ?: "--")
            rv.setViewVisibility(R.id.widget_third_measure_decimal, View.INVISIBLE)
            // The unit string for the probability comes from kw_pressure_unit, the same resource
            // the live layout uses.
            rv.setTextViewText(R.id.widget_third_measure_unit, resources.getString(R.string.kw_pressure_unit))
        }

        return rv
    }

    companion object {
        /**
         * The order is significant: getDefaultLayout returns index 0, and non-tablet devices
         * receive this exact list.
         */
        private val AVAILABLE_WIDGET_LAYOUT = listOf(
            WidgetLayoutFactory.build2x1Layout(
                R.layout.view_widget_cyvilor_extra_small_1,
                WidgetLayoutHelper.getDefault2x1WidgetOptions()
            ),
            WidgetLayoutFactory.build4x1Layout(
                R.layout.view_widget_cyvilor_extra_small_2,
                WidgetLayoutHelper.getDefault4x1WidgetOptions()
            ),
            WidgetLayoutFactory.build2x2Layout(
                R.layout.view_widget_cyvilor_small,
                WidgetLayoutHelper.getDefault2x2WidgetOptions()
            ),
            WidgetLayoutFactory.build4x2Layout(
                R.layout.view_widget_cyvilor_medium,
                WidgetLayoutHelper.getDefault4x2WidgetOptions()
            )
        )
    }
}
