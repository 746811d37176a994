/*
 * A dashboard card that shows one outdoor air-quality reading as a circular gauge, a pollutant
 * label and a colored dot. When built, it inflates its layout, binds its child views and starts in
 * the loading state. While attached to a window it is registered with the interactor, which
 * delivers data through onAirQualityData. That callback finds the gauge step nearest the first
 * pollutant's value, updates the gauge, text and dot color, and stores a SensorCard that a tap on
 * the card hands to the listener.
 */
package com.dordatix.dordatix.dashboard.airquality

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.airquality.AirQualityDataCallback
import app.airquality.AirQualityListener
import androidx.core.content.ContextCompat as ColorResolver
import app.belsabex.MeasureCardLayout
import app.progress.GaugeColorMode
import app.progress.MaxMinLabelsBehaviour
import app.progress.ProgressViewModel
import app.progress.ScaleMode
import app.progress.Step
import com.dordatix.android.forecast.model.AirQualityData
import com.dordatix.android.forecast.model.Pollutant
import com.dordatix.android.kit.weather.ui.ColoredOvalView
import com.dordatix.android.prefetchedgraphs.graphs.circularprogress.CircularProgressView
import com.dordatix.dordatix.R
import dashboard.SensorCard

class AirQualityMeasureView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MeasureCardLayout(context, attributeSet, defStyleAttr, 1), AirQualityDataCallback {

    /**
     * Receives the SensorCard built from the latest data when the user taps the card.
     */
    interface Listener {
        fun onMeasureDetails(measureDetails: SensorCard)
    }

    /**
     * These views are bound in init right after inflation, so they are usable from
     * setLoading(true) onward.
     */
    lateinit var graphCircular: CircularProgressView
    lateinit var airqualityMeasureTitle: TextView
    lateinit var airqualityMeasureConstituent: TextView
    lateinit var airqualityLoadingView: ProgressBar
    lateinit var measureIndicator: ColoredOvalView

    /**
     * Must be assigned before the view is attached to a window, because onAttachedToWindow and
     * onDetachedFromWindow use it without a check and an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var interactor: AirQualityListener
    var listener: Listener? = null
    /**
     * Optional; when null, attach and detach still register and unregister the callback but skip
     * the showWarning and showError calls.
     */
    var stationId: String? = null
    /**
     * Stays null until the first onAirQualityData call, so taps before any data arrives do
     * nothing.
     */
    var measureDetails: SensorCard? = null

    companion object {
        /**
         * Used only as the value of the fallback Step that onAirQualityData builds when no step is
         * selected.
         */
        const val DEFAULT_VALUE = 0
    }

    init {
        // Passing this as the root attaches the inflated children directly to this card, and every
        // findViewById below depends on that having happened first.
        LayoutInflater.from(context).inflate(R.layout.view_dashboard_airquality_measure, this)

        airqualityMeasureTitle = findViewById(R.id.airquality_measure_title)
        airqualityMeasureConstituent = findViewById(R.id.airquality_measure_constituent)
        airqualityLoadingView = findViewById(R.id.airquality_loading_view)
        graphCircular = findViewById(R.id.graph_circular_indicator)
        measureIndicator = findViewById(R.id.measure_circle)

        // Called after all views are bound because it changes their visibility; the card shows
        // only the spinner until setLoading(false) is called.
        setLoading(true)
        // Reads measureDetails and listener at tap time, so later reassignments of either take
        // effect without re-registering the click handler.
        setOnClickListener {
            measureDetails?.let { listener?.onMeasureDetails(it) }
        }
    }

    /**
     * Called by the interactor once this view is registered as a data callback. It only fills in
     * content and does not change visibility, so setLoading(false) must be called separately
     * before the content becomes visible.
     */
    override fun onAirQualityData(airQualityData: AirQualityData) {

        // Only the first pollutant drives the gauge, the label and the indicator color; any other
        // pollutants in airQualityData are not read here.
        val firstPollutant: Pollutant = airQualityData.firstPollutant
        val temperatureSteps = listOf(
            Step(
                14.0f,
                context.getString(R.string.KW__HC_TEMP_0),
                R.color.nui_red_alert
            ),
            Step(
                14.49f,
                context.getString(R.string.KW__HC_TEMP_0),
                R.color.nui_red_alert
            ),
            Step(
                15.49f,
                context.getString(R.string.KW__HC_TEMP_1),
                R.color.nui_orange
            ),
            Step(
                16.49f,
                context.getString(R.string.KW__HC_TEMP_2),
                R.color.nui_yellow
            ),
            Step(
                17.49f,
                context.getString(R.string.KW__HC_TEMP_3),
                R.color.nui_green_confirmation
            ),
            Step(
                18.49f,
                context.getString(R.string.KW__HC_TEMP_4),
                R.color.nui_green_confirmation
            ),
            Step(
                22.49f,
                context.getString(R.string.KW__HC_TEMP_4),
                R.color.nui_green_confirmation
            ),
            Step(
                23.49f,
                context.getString(R.string.KW__HC_TEMP_3),
                R.color.nui_green_confirmation
            ),
            Step(
                25.49f,
                context.getString(R.string.KW__HC_TEMP_3),
                R.color.nui_green_confirmation
            ),
            Step(
                26.49f,
                context.getString(R.string.KW__HC_TEMP_5),
                R.color.nui_yellow
            ),
            Step(
                27.49f,
                context.getString(R.string.KW__HC_TEMP_6),
                R.color.nui_orange
            ),
            Step(
                28.49f,
                context.getString(R.string.KW__HC_TEMP_6),
                R.color.nui_orange
            ),
            Step(
                29.49f,
                context.getString(R.string.KW__HC_TEMP_7),
                R.color.nui_red_alert
            ),
            Step(
                30.0f,
                context.getString(R.string.KW__HC_TEMP_7),
                R.color.nui_red_alert
            )
        )

        val noiseSteps = listOf(
            Step(
                45.0f,
                context.getString(R.string.KW__HC_NOISE_0),
                R.color.nui_green_confirmation
            ),
            Step(
                49.0f,
                context.getString(R.string.KW__HC_NOISE_0),
                R.color.nui_green_confirmation
            ),
            Step(
                51.0f,
                context.getString(R.string.KW__HC_NOISE_1),
                R.color.nui_green_confirmation
            ),
            Step(
                64.0f,
                context.getString(R.string.KW__HC_NOISE_1),
                R.color.nui_green_confirmation
            ),
            Step(
                66.0f,
                context.getString(R.string.KW__HC_NOISE_2),
                R.color.nui_yellow
            ),
            Step(
                69.0f,
                context.getString(R.string.KW__HC_NOISE_2),
                R.color.nui_yellow
            ),
            Step(
                71.0f,
                context.getString(R.string.KW__HC_NOISE_3),
                R.color.nui_orange
            ),
            Step(
                79.0f,
                context.getString(R.string.KW__HC_NOISE_3),
                R.color.nui_orange
            ),
            Step(
                81.0f,
                context.getString(R.string.KW__HC_NOISE_4),
                R.color.nui_red_alert
            ),
            Step(
                85.0f,
                context.getString(R.string.KW__HC_NOISE_4),
                R.color.nui_red_alert
            )
        )

        val airQualitySteps = listOf(
            Step(
                400.0f,
                context.getString(R.string.KW__HC_AIR_QUALITY_0),
                R.color.nui_green_confirmation
            ),
            Step(
                849.5f,
                context.getString(R.string.KW__HC_AIR_QUALITY_0),
                R.color.nui_green_confirmation
            ),
            Step(
                949.5f,
                context.getString(R.string.KW__HC_AIR_QUALITY_1),
                R.color.nui_green_confirmation
            ),
            Step(
                1099.5f,
                context.getString(R.string.KW__HC_AIR_QUALITY_1),
                R.color.nui_green_confirmation
            ),
            Step(
                1199.5f,
                context.getString(R.string.KW__HC_AIR_QUALITY_2),
                R.color.nui_yellow
            ),
            Step(
                1349.0f,
                context.getString(R.string.KW__HC_AIR_QUALITY_2),
                R.color.nui_yellow
            ),
            Step(
                1449.5f,
                context.getString(R.string.KW__HC_AIR_QUALITY_3),
                R.color.nui_orange
            ),
            Step(
                1549.5f,
                context.getString(R.string.KW__HC_AIR_QUALITY_3),
                R.color.nui_orange
            ),
            Step(
                1649.5f,
                context.getString(R.string.KW__HC_AIR_QUALITY_4),
                R.color.nui_red_alert
            ),
            Step(
                2000.0f,
                context.getString(R.string.KW__HC_AIR_QUALITY_4),
                R.color.nui_red_alert
            )
        )

        val humiditySteps = listOf(
            Step(
                0.0f,
                context.getString(R.string.KW__HC_HUMIDITY_0),
                R.color.nui_red_alert
            ),
            Step(
                12.49f,
                context.getString(R.string.KW__HC_HUMIDITY_0),
                R.color.nui_red_alert
            ),
            Step(
                17.49f,
                context.getString(R.string.KW__HC_HUMIDITY_1),
                R.color.nui_orange
            ),
            Step(
                22.49f,
                context.getString(R.string.KW__HC_HUMIDITY_2),
                R.color.nui_yellow
            ),
            Step(
                27.49f,
                context.getString(R.string.KW__HC_HUMIDITY_2),
                R.color.nui_yellow
            ),
            Step(
                32.49f,
                context.getString(R.string.KW__HC_HUMIDITY_3),
                R.color.nui_green_confirmation
            ),
            Step(
                37.49f,
                context.getString(R.string.KW__HC_HUMIDITY_3),
                R.color.nui_green_confirmation
            ),
            Step(
                42.49f,
                context.getString(R.string.KW__HC_HUMIDITY_4),
                R.color.nui_green_confirmation
            ),
            Step(
                47.49f,
                context.getString(R.string.KW__HC_HUMIDITY_4),
                R.color.nui_green_confirmation
            ),
            Step(
                52.49f,
                context.getString(R.string.KW__HC_HUMIDITY_3),
                R.color.nui_green_confirmation
            ),
            Step(
                57.49f,
                context.getString(R.string.KW__HC_HUMIDITY_3),
                R.color.nui_green_confirmation
            ),
            Step(
                62.49f,
                context.getString(R.string.KW__HC_HUMIDITY_5),
                R.color.nui_yellow
            ),
            Step(
                67.49f,
                context.getString(R.string.KW__HC_HUMIDITY_5),
                R.color.nui_yellow
            ),
            Step(
                72.49f,
                context.getString(R.string.KW__HC_HUMIDITY_6),
                R.color.nui_orange
            ),
            Step(
                77.49f,
                context.getString(R.string.KW__HC_HUMIDITY_6),
                R.color.nui_orange
            ),
            Step(
                82.49f,
                context.getString(R.string.KW__HC_HUMIDITY_7),
                R.color.nui_red_alert
            ),
            Step(
                100.0f,
                context.getString(R.string.KW__HC_HUMIDITY_7),
                R.color.nui_red_alert
            )
        )

        // Thresholds run in ascending order from 0 to 500, and each carries a label and a color
        // resource; the nearest-step search below and ProgressViewModel both use this list.
        val gaugeSteps = listOf(
            Step(
                0.0f,
                context.getString(R.string.KW__GAUGE_AIRNOW_1),
                R.color.nui_green_confirmation
            ),
            Step(
                25.0f,
                context.getString(R.string.KW__GAUGE_AIRNOW_1),
                R.color.nui_green_confirmation
            ),
            Step(
                75.0f,
                context.getString(R.string.KW__GAUGE_AIRNOW_2),
                R.color.nui_yellow
            ),
            Step(
                125.0f,
                context.getString(R.string.KW__GAUGE_AIRNOW_3),
                R.color.nui_orange
            ),
            Step(
                175.0f,
                context.getString(R.string.KW__GAUGE_AIRNOW_4),
                R.color.nui_red_alert
            ),
            Step(
                225.0f,
                context.getString(R.string.KW__GAUGE_AIRNOW_5),
                R.color.nui_red_alert
            ),
            Step(
                275.0f,
                context.getString(R.string.KW__GAUGE_AIRNOW_5),
                R.color.nui_red_alert
            ),
            Step(
                325.0f,
                context.getString(R.string.KW__GAUGE_AIRNOW_6),
                R.color.nui_red_alert
            ),
            Step(
                500.0f,
                context.getString(R.string.KW__GAUGE_AIRNOW_6),
                R.color.nui_red_alert
            )
        )

        val mSteps = gaugeSteps

        // Pick the step closest to the measured value; on a tie the later step wins.
        val stepValue = firstPollutant.value.toFloat()
        // Stays null only if the list is empty, which is the case the fallback below handles.
        var stepSelected: Step? = null
        // The 0f start is never compared, because the first step always overwrites it before any
        // comparison.
        var leastDistance = 0f
        // The loop never breaks early, so every step is compared. For a value of 60 the distances
        // are 60, 35, 15 and then 65, so the 75 step wins and the color is yellow. For 100 the 75
        // and 125 steps tie at 25, and 125 is kept. Any value above 412.5 lands on the last step,
        // 500.
        for (step in mSteps) {
            if (stepSelected == null) {
                leastDistance = Math.abs(stepValue - step.value)
                stepSelected = step
            } else if (Math.abs(stepValue - step.value) <= leastDistance) {
                leastDistance = Math.abs(stepValue - step.value)
                stepSelected = step
            }
        }
        // Fallback with DEFAULT_VALUE, an empty label and color resource 0, used only when nothing
        // was selected.
        var step = stepSelected ?: Step(DEFAULT_VALUE.toFloat(), "", 0)

        // The gauge gets the raw value, the full step list and firstPollutant.value.toString() as
        // its display text. It uses hidden min/max labels, colored-with-white-text coloring and
        // dark scale mode. Any scaling or coloring inside the gauge is left to ProgressViewModel
        // and CircularProgressView.
        graphCircular.progressValue = (
            ProgressViewModel(
                firstPollutant.value.toFloat(), mSteps,
                context.getString(R.string.__WS_INFO_2_LABEL3),
                null,
                MaxMinLabelsBehaviour.HiddenLabels,
                GaugeColorMode.COLORED_WITH_WHITE_TEXT, ScaleMode.DARK_MODE,
                firstPollutant.value.toString()
            )
        )

        airqualityMeasureConstituent.text = firstPollutant.constituent
        // The color resource of the nearest step is resolved through ContextCompat, imported as
        // ColorResolver, so the dot shows the band the value falls in even though the gauge draws
        // its own colors.
        measureIndicator.setColor(ColorResolver.getColor(context, step.color))

        // Replaced on every update, so a tap always sends the data from the most recent callback.
        measureDetails = SensorCard.OutdoorAirQualityCard(airQualityData)
    }

    /**
     * The four content views and the spinner are always set to opposite states. INVISIBLE rather
     * than GONE keeps their layout space, so the card does not change size when it switches
     * between loading and content.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            graphCircular.visibility = View.INVISIBLE
            airqualityMeasureTitle.visibility = View.INVISIBLE
            airqualityMeasureConstituent.visibility = View.INVISIBLE
            measureIndicator.visibility = View.INVISIBLE
            airqualityLoadingView.visibility = View.VISIBLE
        } else {
            graphCircular.visibility = View.VISIBLE
            airqualityMeasureTitle.visibility = View.VISIBLE
            airqualityMeasureConstituent.visibility = View.VISIBLE
            measureIndicator.visibility = View.VISIBLE
            airqualityLoadingView.visibility = View.INVISIBLE
        }
    }

    /**
     * Registers with the interactor each time the view is attached, paired with removal on detach,
     * so callbacks arrive only while the card is on screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        interactor.addDataCallback(this)
        // Passes the station id to the interactor only when one has been set.
        stationId?.let { interactor.showWarning(it) }
    }

    /**
     * super runs first, and unregistering afterwards stops onAirQualityData from updating a view
     * that is no longer in a window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        interactor.removeDataCallback(this)
        // Mirrors the attach step: it runs only when stationId is non-null and uses the id as it
        // stands at detach time.
        stationId?.let { interactor.showError(it) }
    }

}
