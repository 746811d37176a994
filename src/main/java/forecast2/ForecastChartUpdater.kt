/*
 * Builds the forecast charts on the calling dispatcher and hands the finished data to the view on
 * the main dispatcher. update first turns precipitationGraph into a line of points plus per-day
 * low and high markers. It computes a shared left-axis range with AxisScale and AxisTicks and
 * passes three line sets to TemperatureChartUpdate. It then builds a combined bar and line dataset
 * from rains and rainProbabilities for RainChartUpdate. A cancellation check inside a block skips
 * only the rest of that block, while the scope check between the two blocks ends update entirely.
 */
package forecast2

import android.graphics.Color
import android.view.View
import androidx.preference.f_2
import app.ui.AxisScale
import app.ui.AxisTicks
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.dordatix.dordatix.R
import com.dordatix.dordatix.forecast.ForecastView
import androidx.core.content.ContextCompat as ColorResolver
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Keeps only the target view and its data, so each call to update rebuilds every dataset from
 * forecastData.
 */
class ForecastChartUpdater(
    private val forecastView: ForecastView,
    private val forecastData: ForecastData
) {
    /**
     * Must run in a coroutine; every call that touches the chart or view is wrapped in
     * withContext(Dispatchers.Main), so the caller may run this on a background dispatcher. scope
     * is used only for the active check between the two chart blocks.
     */
    suspend fun update(scope: CoroutineScope) {
        var xAxis: ArrayList<Entry>
        val units = forecastData.place
        var max: Float
        var min: Float
        forecastData.graphs?.precipitationGraph?.let { precipitation ->
            xAxis = ArrayList()
            // Fill forecast data points for chart
            val maxPositions = IntArray(7) { 0 }
            // One slot per day for seven days; a day with no non-null value keeps position 0 and
            // value 0.0f in these arrays.
            val minPositions = IntArray(7) { 0 }
            val minValues = FloatArray(7) { 0.0f }
            val maxValues = FloatArray(7) { 0.0f }
            // Sentinels outside the expected value range, so the first value of each day replaces
            // both.
            var minValue = 2000.0f
            var maxValue = -2000.0f
            precipitation.forEachIndexed { i, measure ->
                measure.value?.let { rawValue ->
                    if (i < 56) {
                        val value = f_2.b(rawValue, units)
                        val day = i / 8
                        // The x of each point is its count in xAxis, not i, so a null value before
                        // it shifts this point one step left relative to i.
                        xAxis.add(Entry(xAxis.size.toFloat(), value))
                        // The reset runs only when the value at the first index of a day is
                        // non-null.
                        if (i % 8 == 0) {
                            // Reset current day min / max values
                            minValue = 2000.0f
                            maxValue = -2000.0f
                        }
                        // Strict comparisons keep the earliest position when a day has equal
                        // extremes.
                        if (value < minValue) {
                            minValue = value
                            // Markers use the raw index i as x, not the xAxis count used for the
                            // line points.
                            minPositions[day] = i
                            minValues[day] = minValue
                        }
                        if (value > maxValue) {
                            maxValue = value
                            maxPositions[day] = i
                            maxValues[day] = maxValue
                        }
                    }
                }
            }

            val minAxisData: MutableList<Entry> = mutableListOf()
            val maxAxisData: MutableList<Entry> = mutableListOf()

            var tmin = 2000.0f
            var tmax = -2000.0f

            // Fill forecast data points for chart
            forecastData.temperatures.indices.forEach { day ->
                if (forecastData.temperatures[day] < tmin) {
                    tmin = forecastData.temperatures[day]
                }
                if (forecastData.rainfalls[day] > tmax) {
                    tmax = forecastData.rainfalls[day]
                }

                val minY = Math.min(forecastData.temperatures[day], minValues[day])
                val maxY = Math.max(forecastData.rainfalls[day], maxValues[day])

                minAxisData.add(Entry(minPositions[day].toFloat(), minY))
                maxAxisData.add(Entry(maxPositions[day].toFloat(), maxY))
            }

            // Create chart axis
            val scale = AxisScale.AxisScaleFactory.create(0, tmin, tmax, units)
            val t = AxisTicks.computeRange(tmin, tmax, scale)
            // Leaves only the precipitation block; the rain chart and the visibility step still
            // run.
            if (!coroutineContext.isActive) return@let

            // The chart gets the rounded tick range, not the raw tmin and tmax.
            min = t.first
            max = t.second

            // Create chart data
            val minColor = ColorResolver.getColor(forecastView.context, R.color.forecast_graph_temp_min_color)
            val maxColor = ColorResolver.getColor(forecastView.context, R.color.forecast_graph_temp_max_color)
            val minMaxLineWidth = forecastView.resources.getDimension(R.dimen.forecast_graph_line_min_max_width)
            val minMaxCircleRadius = forecastView.resources.getDimension(R.dimen.forecast_graph_circle_min_max_radius)

            val minAxis = LineDataSet(minAxisData, "")
            // All three temperature sets use the left axis, so they share the min and max range.
            minAxis.axisDependency = YAxis.AxisDependency.LEFT
            minAxis.color = minColor
            minAxis.lineWidth = minMaxLineWidth
            minAxis.circleRadius = minMaxCircleRadius
            minAxis.setCircleColor(minColor)
            minAxis.setDrawCircleHole(false)
            minAxis.setDrawCircles(true)
            minAxis.setDrawValues(false)

            val maxAxis = LineDataSet(maxAxisData, "")
            maxAxis.axisDependency = YAxis.AxisDependency.LEFT
            maxAxis.color = maxColor
            maxAxis.lineWidth = minMaxLineWidth
            maxAxis.circleRadius = minMaxCircleRadius
            maxAxis.setCircleColor(maxColor)
            maxAxis.setDrawCircleHole(false)
            maxAxis.setDrawCircles(true)
            maxAxis.setDrawValues(false)

            // The point line draws white circles with a transparent hole, while the marker sets
            // use filled circles in their own colours.
            val dailyAxis = LineDataSet(xAxis, "")
            dailyAxis.axisDependency = YAxis.AxisDependency.LEFT
            dailyAxis.color = Color.WHITE
            dailyAxis.lineWidth = forecastView.resources.getDimension(R.dimen.forecast_graph_line_width)
            dailyAxis.circleRadius = forecastView.resources.getDimension(R.dimen.forecast_graph_circle_radius)
            dailyAxis.circleHoleColor = Color.TRANSPARENT
            dailyAxis.setCircleColor(Color.WHITE)
            dailyAxis.setDrawCircleHole(true)
            dailyAxis.setDrawCircles(true)
            dailyAxis.setDrawValues(false)

            if (!coroutineContext.isActive) return@let
            // Update temperature chart
            withContext(Dispatchers.Main) {
                TemperatureChartUpdate(forecastView, units, min, max, minAxis, maxAxis, dailyAxis)
            }
        }

        // Returns from update, so the rain chart and the visibility step are skipped.
        if (!scope.isActive) return

        forecastData.graphs?.let { graphs ->
            // Update rainfall chart
            val rainfallEntry = ArrayList<BarEntry>()
            val humidityEntry = ArrayList<Entry>()

            // Starting at zero keeps the rain axis anchored at 0; if every converted value is zero
            // or below, max stays 0.
            max = 0.0f

            graphs.rains().forEach { measure ->
                measure.value?.let { value ->
                    val rainValue = f_2.a(value, units)
                    if (rainValue > max) {
                        max = rainValue
                    }
                    // x is a running count of non-null values, so bars stay contiguous even when
                    // measures are null.
                    rainfallEntry.add(BarEntry(rainfallEntry.size.toFloat(), rainValue))
                }
            }

            graphs.rainProbabilities().forEach { measure ->
                measure.value?.let { value ->
                    humidityEntry.add(Entry(humidityEntry.size.toFloat(), value))
                }
            }

            val scale = AxisScale.AxisScaleFactory.create(
                20,
                0.0f,
                max,
                units
            )
            // The range always starts at 0, and only its upper end is kept for the chart.
            val t = AxisTicks.computeRange(0.0f, max, scale)

            if (!coroutineContext.isActive) return@let

            max = t.second

            val humidityColor = ColorResolver.getColor(forecastView.context, R.color.forecast_graph_percent_plain_color)

            val rainfallDataSet = BarDataSet(rainfallEntry, "")
            rainfallDataSet.axisDependency = YAxis.AxisDependency.LEFT
            rainfallDataSet.color = ColorResolver.getColor(forecastView.context, R.color.white_53)
            rainfallDataSet.setDrawValues(false)

            val humidityDataSet = LineDataSet(humidityEntry, "")
            humidityDataSet.axisDependency = YAxis.AxisDependency.RIGHT
            humidityDataSet.color = humidityColor
            humidityDataSet.lineWidth = forecastView.resources.getDimension(R.dimen.forecast_graph_line_width)
            humidityDataSet.circleRadius = forecastView.resources.getDimension(R.dimen.forecast_graph_circle_radius)
            humidityDataSet.setCircleColor(humidityColor)
            humidityDataSet.setDrawCircleHole(false)
            humidityDataSet.setDrawValues(false)
            humidityDataSet.setDrawCircles(true)

            // CombinedData holds one dataset per chart type, so the bar and line data are set
            // separately and drawn together.
            val d = CombinedData()

            val barData = BarData()
            barData.addDataSet(rainfallDataSet)
            d.setData(barData)

            val lineData = LineData()
            lineData.addDataSet(humidityDataSet)
            d.setData(lineData)

            if (!coroutineContext.isActive) return@let

            // Update rainfall chart
            withContext(Dispatchers.Main) {
                RainChartUpdate(forecastView, units, max, d)
            }
        }

        // Runs even when graphs is null. Views at indices below points.size are hidden; for
        // example, 3 points and 7 views leave views 3 to 6 visible.
        withContext(Dispatchers.Main) {
            // Placeholders stay visible only for days without forecast points
            forecastView.noDataViews.forEachIndexed { index, view ->
                view.visibility = if (index < forecastData.points.size) View.INVISIBLE else View.VISIBLE
            }
            forecastView.forecastLoadingView.visibility = View.INVISIBLE
        }
    }
}
