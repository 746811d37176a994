/*
 * Builds and draws a combined chart. composedChart makes a column layer measured against the start
 * vertical axis and a line layer measured against the end vertical axis, applies optional
 * per-layer axis limits from the configuration, and merges both into one ComposedChart. It then
 * passes that chart to drawChart. drawChart provides the chart style, builds only the axes present
 * in ChartAxes, maps the configured initial scroll to Vico's InitialScroll, and renders through
 * Vico's Chart fed by the composed entry model producer.
 */
package app.chart4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import app.chart.ChartColors
import app.chart.ChartConfiguration
import app.chart.CustomChartStyle
import app.chart.ChartScrollState as InitialScrollPosition
import app.chart.rememberChartConfig
import app.chart4.ChartDataSet.ComposedChartDataSet
import chart.axis.ChartAxes
// The app's axes (chart.axis: its rememberEndAxis builds the start axis from an Axis.StartAxis, its
// rememberStartAxis the end axis from an Axis.EndAxis), the axis limits as Vico axis values
// overriders, and Vico's Chart; chart.axis2.AxisPosition / app.chart4.ComposedChart are Vico's.
import chart.axis.BottomAxisFactory.rememberBottomAxis
import chart.axis.rememberStartAxis as rememberEndAxis
import chart.axis.rememberEndAxis as rememberStartAxis
import chart.axis.AxesModelProducer.Companion.toAxisLimits as toAxisValuesOverrider
import com.patrykandpatrick.vico.compose.chart.Chart
import com.patrykandpatrick.vico.compose.chart.column.columnChart
import com.patrykandpatrick.vico.compose.chart.layout.fullWidth
import com.patrykandpatrick.vico.compose.chart.line.lineChart
import com.patrykandpatrick.vico.compose.chart.scroll.rememberChartScrollSpec
import com.patrykandpatrick.vico.compose.style.ProvideChartStyle
import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.chart.composed.ComposedChart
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
  // This one producer supplies the entries for both layers.
  val modelProducer = chartDataSet.composedEntryModelProducer
  // A single column style, built from the app colors, drawn against the start axis.
  val columnChart = columnChart(
    columns = listOf(
      LineComponent(
        color = chartColors.columnColor.toArgb(),
        thicknessDp = chartColors.columnChartThickness,
        shape = chartColors.columnShape,
      ),
    ),
    targetVerticalAxisPosition = AxisPosition.Vertical.Start,
  )
  // Reassigned on every recomposition so the layer follows the current configuration; a null limit
  // also clears any overrider previously set.
  columnChart.axisValuesOverrider = chartConfiguration.columnAxesLimitValues?.toAxisValuesOverrider()
  val lineChart = lineChart(
    lines = listOf(
      LineChart.LineSpec(
        lineColor = chartColors.lineColor.toArgb(),
        lineThicknessDp = chartColors.lineChartThickness,
      ),
    ),
    targetVerticalAxisPosition = AxisPosition.Vertical.End,
  )
  // Same rule as the column layer, using the line-specific limits.
  lineChart.axisValuesOverrider = chartConfiguration.lineAxesLimitValues?.toAxisValuesOverrider()
  // Keyed on both layers, so the ComposedChart is rebuilt only when either layer instance changes
  // and otherwise survives recomposition.
  val composedChart = remember(columnChart, lineChart) { ComposedChart(columnChart, lineChart) }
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
  // The axes and Chart are created inside this block so they compose under the style from
  // rememberChartConfig(axisStyle).
  ProvideChartStyle(rememberChartConfig(axisStyle)) {
    // Each axis is optional: a null entry in chartAxes leaves that side without an axis, passed to
    // Chart as null.
    val bottomAxis = chartAxes.bottomAxis?.let { rememberBottomAxis(it) }
    val startAxis = chartAxes.startAxis?.let { rememberStartAxis(it) }
    val endAxis = chartAxes.endAxis?.let { rememberEndAxis(it) }
    // Covers both scroll states, so no else branch is needed; START and END map to the matching
    // Vico values.
    val initialScroll = when (chartConfiguration.initialScrollState) {
      InitialScrollPosition.START -> InitialScroll.Start
      InitialScrollPosition.END -> InitialScroll.End
    }
    // Entries are spread over the full chart width, and the configuration switches scrolling and
    // zooming on or off.
    Chart(
      chart = chart,
      chartModelProducer = modelProducer,
      modifier = modifier,
      startAxis = startAxis,
      endAxis = endAxis,
      bottomAxis = bottomAxis,
      chartScrollSpec = rememberChartScrollSpec(
        isScrollEnabled = chartConfiguration.isScrollable,
        initialScroll = initialScroll,
      ),
      isZoomEnabled = chartConfiguration.isZoomable,
      horizontalLayout = HorizontalLayout.fullWidth(),
    )
  }
}
