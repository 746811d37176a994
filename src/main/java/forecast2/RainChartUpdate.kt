/*
 * Fills the rain section of a forecast view. It sets a title from the rain label and the units,
 * gives a data-less axis chart and the data chart the same 0 to maxRain left axis, and returns the
 * rain chart.
 */
package forecast2

import androidx.preference.f_2
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.CombinedData
import com.dordatix.dordatix.R
import com.dordatix.dordatix.forecast.ForecastView
import java.util.Locale
import app.graph.units.UnitSystem

internal class RainChartUpdate(private val view: ForecastView,
                               private val units: UnitSystem,
                               private val maxRain: Float,
                               private val rainData: CombinedData) {
    fun update(): CombinedChart {
        // The title is the upper-cased label followed by f_2.e(units) in parentheses.
        val rainTitleTxt = String.format("%s (%s)",
            view.context.getString(R.string.__PLOT_TITLE_RAIN).uppercase(Locale.ROOT), f_2.e(units))
        view.rainTitle.setText(rainTitleTxt)

        // axis chart without data, with the same axis bounds as the rain chart
        val rainAxisChart = view.forecastCombinedchartRainAxis
        // Forcing five labels spaces them evenly over the axis, so maxRain 8 gives 0, 2, 4, 6 and
        // 8.
        rainAxisChart.getAxisLeft().setLabelCount(5, true)
        rainAxisChart.getAxisLeft().setAxisMinimum(0.0f)
        rainAxisChart.getAxisLeft().setAxisMaximum(maxRain)
        // An empty CombinedData leaves this chart showing only its axis, which matches the rain
        // chart's bounds.
        rainAxisChart.setData(CombinedData())
        // Resetting the viewport lets the new axis bounds take effect.
        rainAxisChart.fitScreen()

        // rain chart with data
        val rainChart = view.forecastCombinedchartRain
        rainChart.getAxisLeft().setLabelCount(5, true)
        rainChart.getAxisLeft().setAxisMinimum(0.0f)
        rainChart.getAxisLeft().setAxisMaximum(maxRain)
        rainChart.setData(rainData)
        val xAxis = rainChart.getXAxis()
        // For bars centred on x = 0 to n−1, these bounds keep the outer bars whole. With 8 bars of
        // width 0.9 the range is −0.45 to 7.55.
        xAxis.setAxisMinimum(-rainData.getBarData().getBarWidth() / 2f)
        xAxis.setAxisMaximum(
                rainData.getBarData().getEntryCount()
                        - rainData.getBarData().getBarWidth() / 2f
                )
        rainChart.fitScreen()

        return rainChart
    }

}
