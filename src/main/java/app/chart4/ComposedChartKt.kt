package app.chart4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import app.chart.ChartColors
import app.chart.ChartConfiguration
import app.chart.CustomChartStyle
import app.chart.InitialScrollPosition
import app.chart.toChartStyle
import app.chart4.ChartDataSet.ComposedChartDataSet
import chart.axis.ChartAxes
import axes.rememberBottomAxis
import axes.rememberEndAxis
import axes.rememberStartAxis
import axes.toAxisValuesOverrider
import app.chart4.Chart
import com.patrykandpatrick.vico.compose.chart.column.columnChart
import com.patrykandpatrick.vico.compose.chart.layout.fullWidth
import com.patrykandpatrick.vico.compose.chart.line.lineChart
import com.patrykandpatrick.vico.compose.chart.scroll.rememberChartScrollSpec
import com.patrykandpatrick.vico.compose.style.ProvideChartStyle
import chart.axis2.AxisPosition
import app.chart4.ComposedChart
import com.patrykandpatrick.vico.core.chart.composed.plus
import com.patrykandpatrick.vico.core.chart.layout.HorizontalLayout
import com.patrykandpatrick.vico.core.chart.line.LineChart
import com.patrykandpatrick.vico.core.component.shape.LineComponent
import com.patrykandpatrick.vico.core.entry.ChartEntryModel
import com.patrykandpatrick.vico.core.entry.composed.ComposedChartEntryModelProducer
import com.patrykandpatrick.vico.core.scroll.InitialScroll

/**
 * Columns on the start axis combined with a line on the end axis.
 */
@Composable
fun composedChart(
  modifier: Modifier = Modifier,
  chartDataSet: ComposedChartDataSet,
  axisStyle: CustomChartStyle,
  chartColors: ChartColors,
  chartConfiguration: ChartConfiguration,
  chartAxes: ChartAxes,
) {
  val modelProducer = chartDataSet.composedEntryModelProducer
  // Columns are bound to the start axis and the line to the end axis, so each series is scaled
  // against its own vertical axis.
  val columnChart = columnChart(
    columns = listOf(
      LineComponent(
        color = chartColors.columnColor.toArgb(),
        thicknessDp = chartColors.columnThickness,
        shape = chartColors.columnShape,
      ),
    ),
    targetVerticalAxisPosition = AxisPosition.Vertical.Start,
  )
  // A null columnAxisValues leaves the column chart with no overrider; the line chart below
  // follows the same rule.
  columnChart.axisValuesOverrider = chartConfiguration.columnAxisValues?.toAxisValuesOverrider()
  val lineChart = lineChart(
    lines = listOf(
      LineChart.LineSpec(
        lineColor = chartColors.lineColor.toArgb(),
        lineThicknessDp = chartColors.lineThickness,
      ),
    ),
    targetVerticalAxisPosition = AxisPosition.Vertical.End,
  )
  lineChart.axisValuesOverrider = chartConfiguration.lineAxisValues?.toAxisValuesOverrider()
  // Keyed on both parts, so the combined chart is rebuilt only when either part is a new instance.
  val composedChart = remember(columnChart, lineChart) { columnChart + lineChart }
  drawChart(modifier, composedChart, modelProducer, axisStyle, chartAxes, chartConfiguration)
}

/**
 * Draws [chart] with the app's axis style, axes and scroll/zoom configuration.
 */
@Composable
fun drawChart(
  modifier: Modifier = Modifier,
  chart: ComposedChart<ChartEntryModel>,
  modelProducer: ComposedChartEntryModelProducer,
  axisStyle: CustomChartStyle,
  chartAxes: ChartAxes,
  chartConfiguration: ChartConfiguration,
) {
  // Axes and the chart are created inside this block so they see axisStyle as the current chart
  // style.
  ProvideChartStyle(axisStyle.toChartStyle()) {
    val bottomAxis = chartAxes.bottomAxis?.let { rememberBottomAxis(it) }
    val startAxis = chartAxes.startAxis?.let { rememberStartAxis(it) }
    val endAxis = chartAxes.endAxis?.let { rememberEndAxis(it) }
    // Exhaustive with no else, so a new InitialScrollPosition value must be mapped here before
    // this compiles.
    val initialScroll = when (chartConfiguration.initialScroll) {
      InitialScrollPosition.START -> InitialScroll.Start
      InitialScrollPosition.END -> InitialScroll.End
    }
    Chart(
      chart = chart,
      chartModelProducer = modelProducer,
      modifier = modifier,
      startAxis = startAxis,
      endAxis = endAxis,
      bottomAxis = bottomAxis,
      chartScrollSpec = rememberChartScrollSpec(
        isScrollEnabled = chartConfiguration.isScrollEnabled,
        initialScroll = initialScroll,
      ),
      isZoomEnabled = chartConfiguration.isZoomEnabled,
      horizontalLayout = HorizontalLayout.fullWidth(),
    )
  }
}
