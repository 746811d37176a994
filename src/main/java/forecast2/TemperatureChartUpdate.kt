/*
 * Fills the temperature section of a forecast view. It sets a title from the temperature label and
 * the units, and puts the same temperature range on a data-less axis chart and on the chart
 * holding the minimum, maximum and mean sets. The populated chart is returned.
 */
package forecast2

import androidx.preference.f_2
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.dordatix.dordatix.R
import com.dordatix.dordatix.forecast.ForecastView
import java.util.Locale
import app.graph.units.UnitSystem

internal class TemperatureChartUpdate(private val view: ForecastView,
                                      private val units: UnitSystem,
                                      private val minTemperature: Float,
                                      private val maxTemperature: Float,
                                      private val minTemperatureSet: LineDataSet,
                                      private val maxTemperatureSet: LineDataSet,
                                      private val meanTemperatureSet: LineDataSet) {
    fun update(): LineChart {
        // set title
        val tempTitleTxt = String.format("%s (%s)",
        view.context.getString(R.string.__PLOT_TITLE_TEMPERATURE).uppercase(Locale.ROOT), f_2.f(units))
        // The title is the upper-cased label followed by f_2.f(units) in parentheses.
        view.temperatureTitle.setText(tempTitleTxt)

        // axis chart without data, with the same axis bounds as the temperature chart
        val temperatureAxisChart = view.forecastLinechartTemperaturesAxis
        // Both charts get identical bounds, so the separate axis chart lines up with the plotted
        // temperatures.
        temperatureAxisChart.getAxisLeft()
            .setAxisMinimum(minTemperature)
        temperatureAxisChart.getAxisLeft()
            .setAxisMaximum(maxTemperature)
        // A LineData wrapping one empty set gives this chart data with no entries, so only its
        // axis is drawn.
        temperatureAxisChart.setData(LineData(
            LineDataSet(emptyList(), "")))
        // Resetting the viewport lets the new axis bounds take effect.
        temperatureAxisChart.fitScreen()

        // temperature chart with the min, max and mean sets
        val temperatureChart = view.forecastLinechartTemperatures
        temperatureChart.getAxisLeft()
            .setAxisMinimum(minTemperature)
        temperatureChart.getAxisLeft()
            .setAxisMaximum(maxTemperature)
        // The sets are drawn in list order, so the mean line is painted over the minimum and
        // maximum lines.
        temperatureChart.setData(LineData(listOf(minTemperatureSet, maxTemperatureSet, meanTemperatureSet)))
        temperatureChart.fitScreen()

        // Only the data chart is returned, and the axis chart stays configured in place.
        return temperatureChart
    }
}
