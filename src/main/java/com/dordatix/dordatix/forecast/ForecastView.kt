/*
 * Displays a seven-day forecast as a horizontally scrolling strip with three parts: day cells in a
 * RecyclerView, temperature line charts, and rain combined charts. Each chart is paired with a
 * second chart that only draws axis labels. Setting stationId asks the controller for a sky
 * gradient, which becomes the scroll background, and requests the station's location while the
 * view is attached. Forecast and time-zone values reach the private setters through the companion
 * functions. Each accepted forecast updates the adapter and starts a ForecastChartUpdater in a
 * coroutine on Dispatchers.Default, cancelling any unfinished earlier one.
 */
package com.dordatix.dordatix.forecast

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.PercentFormatter
import com.dordatix.dordatix.R
import forecast2.BaseForecastView
import forecast2.ForecastChartUpdater
import forecast2.ForecastController
import forecast2.ForecastData
import forecast2.ForecastDayAdapter
import forecast2.ForecastViewDataListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import perf.tasks.FontLoader
import app.ui.SkyColorUtils
import app.ui.StripeDrawable
import java.util.TimeZone

class ForecastView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseForecastView( context, attributeSet, defStyleAttr) {

    var listener: ForecastListener? = null

    /**
     * Must be assigned before stationId is set to a non-null value or the view is attached,
     * because both paths call it and a lateinit read before assignment throws.
     */
    lateinit var interactor: ForecastController

    var stationId: String? = null
        set(value) {
            field = value
            value?.let { id ->
                loadForecastFor(id)
                if (isAttachedToWindow) interactor.requestLocation(id)
            }
        }
    /**
     * Holds the most recent chart job so that a newer forecast or a detach can cancel it while it
     * is still running.
     */
    private var pendingJob: Job? = null
    /**
     * Last accepted forecast; setForecast compares its time with the incoming one to drop repeats.
     */
    private var forecast: ForecastData? = null
    private val adapter = ForecastDayAdapter(context)
    private val scope = CoroutineScope(Dispatchers.Default)
    private val observer = ForecastViewDataListener(this)

    private val timeZone: TimeZone get() {
        return adapter.timeZone
    }

    val forecastLinechartTemperatures: LineChart
    val forecastLinechartTemperaturesAxis: LineChart
    val forecastCombinedchartRain: CombinedChart
    val forecastCombinedchartRainAxis: CombinedChart
    val temperatureTitle: TextView
    val rainTitle: TextView
    val forecastLoadingView: ProgressBar
    val noDataViews: Array<View>
    private val forecastScrollView: HorizontalScrollView
    private val forecastScrollContainerView: ConstraintLayout
    private val forecastRecyclerView: RecyclerView

    init {
        // The width of seven day items, for example 150 px each giving 1050 px. It is applied as
        // the minimum width of both the container and the list, so the strip spans all seven days
        // even before data arrives.
        val itemWith = adapter.getItemWidth()
        val totalWith = itemWith * 7

        LayoutInflater.from(context).inflate(R.layout.view_forecast, this)

        forecastScrollContainerView = findViewById(R.id.forecast_scroll_container_view)
        forecastRecyclerView = findViewById(R.id.forecast_recycler_view)
        forecastScrollView = findViewById(R.id.forecast_scroll_view)
        forecastLoadingView = findViewById(R.id.forecast_loading_view)
        forecastLinechartTemperatures = findViewById(R.id.forecast_linechart_temperatures)
        forecastLinechartTemperaturesAxis = findViewById(R.id.forecast_linechart_temperatures_axis)
        forecastCombinedchartRain = findViewById(R.id.forecast_combinedchart_rain)
        forecastCombinedchartRainAxis = findViewById(R.id.forecast_combinedchart_rain_axis)
        temperatureTitle = findViewById(R.id.forecast_temperature_title)
        rainTitle = findViewById(R.id.forecast_rain_title)
        // The order is day 1 to day 7, so index 0 is the first day.
        noDataViews =
            listOf<View>(
                findViewById(R.id.forecast_nodata_day_1),
                findViewById(R.id.forecast_nodata_day_2),
                findViewById(R.id.forecast_nodata_day_3),
                findViewById(R.id.forecast_nodata_day_4),
                findViewById(R.id.forecast_nodata_day_5),
                findViewById(R.id.forecast_nodata_day_6),
                findViewById(R.id.forecast_nodata_day_7)
            ).toTypedArray()

        forecastScrollContainerView.background =
            StripeDrawable(ContextCompat.getColor(context, R.color.forecast_background_color))
        forecastScrollContainerView.minWidth = totalWith

        forecastRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        forecastRecyclerView.adapter = adapter
        forecastRecyclerView.minimumWidth = totalWith

        val font = FontLoader.load(R.font.proxima_nova_semibold, context)
        val lineColor = ContextCompat.getColor(context, R.color.forecast_graph_grid_color)
        val textColor = ContextCompat.getColor(context, R.color.forecast_graph_text_color)
        val textSize = resources.getDimension(R.dimen.forecast_graph_axis_text_size)

        // Plot-only temperature chart: the left axis is configured but hidden, and uses the same
        // five forced labels as the axis chart beside it.
        with(forecastLinechartTemperatures) {
            legend.isEnabled = false
            xAxis.isEnabled = false
            axisRight.isEnabled = false
            setDrawGridBackground(false)
            setTouchEnabled(false)
            description = null
            setNoDataText("")
            // Zero left, top and right offsets let the plot use the full width; only the bottom
            // keeps room, set by forecast_graph_bottom_offset.
            setViewPortOffsets(
                0f, 0f,
                0f, resources.getDimensionPixelOffset(R.dimen.forecast_graph_bottom_offset).toFloat()
            )

            axisLeft.resetAxisMinimum()
            axisLeft.setLabelCount(5, true)
            axisLeft.isEnabled = false
        }

        // Draws the left-axis labels and grid for the temperature plot, with the same label count
        // so the two charts share the same ticks.
        with(forecastLinechartTemperaturesAxis) {
            legend.isEnabled = false
            xAxis.isEnabled = false
            axisRight.isEnabled = false
            setDrawGridBackground(false)
            setTouchEnabled(false)
            description = null
            setNoDataText("")

            axisLeft.apply {
                gridColor = lineColor
                setTextColor(textColor)
                setTextSize(textSize)
                setTypeface(font)
                resetAxisMinimum()
                setDrawAxisLine(false)
                setLabelCount(5, true)
                isEnabled = true
            }
        }

        with(forecastCombinedchartRain) {
            legend.isEnabled = false
            axisLeft.isEnabled = false
            setDrawGridBackground(false)
            setTouchEnabled(false)
            description = null
            setNoDataText("")
            setViewPortOffsets(
                0f, 0f,
                0f, resources.getDimensionPixelOffset(R.dimen.forecast_graph_bottom_offset).toFloat()
            )

            // getXValues returns 56 labels. Setting labelCount to that size asks for one label per
            // index.
            xAxis.apply {
                val labelValues = getXValues()
                position = XAxis.XAxisPosition.BOTTOM
                setTextColor(textColor)
                setTextSize(textSize)
                setTypeface(font)
                valueFormatter = IndexAxisValueFormatter(labelValues)
                labelCount = labelValues.size
                setDrawAxisLine(false)
                setDrawGridLines(false)
                isEnabled = true
            }

            // The right axis is fixed to 0–100 percent with five labels, matching the rain axis
            // chart that actually draws them.
            axisRight.apply {
                axisMinimum = 0f
                axisMaximum = 100f
                valueFormatter = PercentFormatter()
                setLabelCount(5, true)
                isEnabled = false // Percent labels are drawn by the rain axis chart
            }
        }

        with(forecastCombinedchartRainAxis) {
            legend.isEnabled = false
            xAxis.isEnabled = false
            setDrawGridBackground(false)
            setTouchEnabled(false)
            description = null
            setNoDataText("")

            axisLeft.apply {
                gridColor = lineColor
                setTextColor(textColor)
                setTextSize(textSize)
                setTypeface(font)
                setDrawAxisLine(false)
                isEnabled = true
            }

            // The percent scale here repeats the 0–100 range and five labels of the hidden right
            // axis in the plot chart, so both describe the same scale.
            axisRight.apply {
                axisMinimum = 0f
                axisMaximum = 100f
                setTextColor(ContextCompat.getColor(context, R.color.forecast_graph_percent_color))
                setTextSize(textSize)
                setTypeface(font)
                valueFormatter = PercentFormatter()
                setDrawAxisLine(false)
                setDrawGridLines(false)
                setLabelCount(5, true)
                isEnabled = true
            }
        }

        // The loading indicator starts out visible.
        forecastLoadingView.visibility = VISIBLE
    }

    /**
     * Registers the observer first and then requests the location, which covers a stationId that
     * was set while detached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        interactor.setForecastListener(observer)
        stationId?.let { interactor.requestLocation(it) }
    }

    /**
     * Runs before super and cancels only a job that is still running; a finished job is left
     * untouched.
     */
    override fun onDetachedFromWindow() {
        pendingJob?.let { if (it.isCompleted.not()) it.cancel() }
        stationId?.let { interactor.requestForecast(it) }
        interactor.setTimeZoneListener(observer)
        super.onDetachedFromWindow()
    }

    /**
     * The gradient comes from interactor.createRequest. It is used for the scroll background and
     * is also passed to the listener, so both always see the same value.
     */
    fun loadForecastFor(stationId: String) {
        val gradient = interactor.createRequest(stationId)
        forecastScrollView.background = SkyColorUtils.createSkyDrawable(gradient)
        listener?.onStateChanged(gradient)
    }

    /**
     * Each day adds eight labels: a midnight label, then "", "06", "", "12", "", "18", "". Because
     * 06 falls two indices after midnight, each index is three hours. The first day's midnight
     * label is blank and later days show "00", so index 8 reads "00". Seven days give 56 labels.
     */
    private fun getXValues(): List<String> {
        val labels = mutableListOf<String>()
        val group = listOf("", "06", "", "12", "", "18", "")
        repeat(7) {
            labels.add(if (it == 0) "" else "00")
            labels.addAll(group)
        }
        return labels
    }

    private fun setForecast(newForecast: ForecastData?) {
        val currentTime = forecast?.time
        val newTime = newForecast?.time
        // Skip an unchanged timestamp, unless the new forecast has no timestamp at all
        if (currentTime == newTime && (newForecast == null || newForecast.time != null)) return

        // A null forecast is stored too, for example when a timed forecast is replaced by null. In
        // that case the adapter and charts are left as they are.
        forecast = newForecast

        newForecast?.let { forecast ->
            pendingJob?.let { if (it.isCompleted.not()) it.cancel() }

            // Reassigns and fully rebinds the adapter only when its forecast time differs or is
            // null. If the adapter already holds time T and the new forecast also has T, it skips
            // the rebind.
            if (adapter.forecast?.time.let { it == forecast.time && it != null }.not()) {
                adapter.forecast = forecast
                adapter.notifyDataSetChanged()
            }

            // The launched job runs on Dispatchers.Default, off the main thread.
            pendingJob = scope.launch {
                ForecastChartUpdater(this@ForecastView, forecast)
            }
        }
        // Refreshes the sky gradient after every accepted change, including a change to null.
        stationId?.let { loadForecastFor(it) }
    }

    /**
     * Rebinds only when the new zone is not equal to the adapter's current one, so repeated
     * identical zones cost nothing.
     */
    private fun setTimeZone(newTimeZone: TimeZone) {
        if (adapter.timeZone != newTimeZone) {
            adapter.timeZone = newTimeZone
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Called with the gradient each time loadForecastFor runs, whether from the stationId setter
     * or from setForecast.
     */
    interface ForecastListener {
        fun onStateChanged(gradient: SkyColorUtils.SkyGradientColor)
    }

    companion object {
        const val defaultZero = 0

        /**
         * Static entry point that gives outside callers access to the private setForecast,
         * including its duplicate-time check.
         */
        @JvmStatic
        fun applyForecast(
            view: ForecastView,
            value: ForecastData?
        ) {
            view.setForecast(value)
        }

        /**
         * Static entry point to the private setTimeZone, which ignores a zone equal to the current
         * one.
         */
        @JvmStatic
        fun applyTimeZone(view: ForecastView, value: TimeZone) {
            view.setTimeZone(value)
        }
    }
}
