/*
 * Entry point that draws any ChartDataSet by dispatching on its kind. It forwards the same
 * modifier, style, colors, configuration and axes to the renderer for that kind, and builds
 * default style, colors and configuration from their factories when callers omit them.
 */
package app.chart4

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chart.ChartColors
import app.chart.ChartConfiguration
import app.chart.CustomChartStyle
import app.chart4.ChartDataSet.ComposedChartDataSet
import app.chart4.ChartDataSet.LineChartDataSet
import chart.axis.ChartAxes

@Composable
fun Chart(
  modifier: Modifier = Modifier,
  chartDataSet: ChartDataSet,
  axisStyle: CustomChartStyle = CustomChartStyle.rememberChartStyle(),
  chartColors: ChartColors = ChartColors.colors(),
  chartConfiguration: ChartConfiguration = ChartConfiguration.create(),
  chartAxes: ChartAxes,
) {
  // Branches on the sealed type, passing every argument through unchanged.
  when (chartDataSet) {
    is LineChartDataSet -> {
      // With chartDataSet smart-cast to LineChartDataSet, this call resolves to the most specific
      // Chart overload for that type.
      Chart(
        modifier = modifier,
        chartDataSet = chartDataSet,
        axisStyle = axisStyle,
        chartColors = chartColors,
        chartConfiguration = chartConfiguration,
        chartAxes = chartAxes,
      )
    }

    is ComposedChartDataSet -> {
      // Composed data goes to the column-plus-line renderer.
      composedChart(
        modifier = modifier,
        chartDataSet = chartDataSet,
        axisStyle = axisStyle,
        chartColors = chartColors,
        chartConfiguration = chartConfiguration,
        chartAxes = chartAxes,
      )
    }
  }
}
