/*
 * Draws a line chart with optional fixed markers at the data set's minimum and maximum x
 * positions, colored for light or dark mode. Chart builds the two marker styles and the marker
 * map, creates a single-line Vico line chart with optional axis limits, then passes it with the
 * data set's entry model producer to ChartLayout. ChartLayout provides the chart style derived
 * from the custom axis style, builds only the axes ChartAxes supplies, and sets scrolling, zoom
 * and a segmented horizontal layout.
 */
package app.chart4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import app.chart.ChartColors
import app.chart.rememberChartConfig
import app.chart.ChartConfiguration
import app.chart.CustomChartStyle
import app.chart.ChartScrollState as ScrollableState
import chart.axis.AxesModelProducer.Companion.toAxisLimits
import chart.axis.BottomAxisFactory
import chart.axis.ChartAxes
import chart.axis.rememberEndAxis
import chart.axis.rememberStartAxis
import app.chart.marker.MarkerDefaults
import app.chart4.ChartDataSet.LineChartDataSet
import app.typography.NuiPalette as ColorPalette
import app.typography.LocalColorScheme
// The renamed Vico 1.x names: the chart style provider (ThemeTokens) is ProvideChartStyle, the entry
// model and its producer ChartEntryModel / ChartEntryModelProducer, the marker renderer a Vico Chart
// (here the compose lineChart with persistent markers, its model binder the axis values overrider),
// a connector shape a LineChart.LineSpec, the scroll position InitialScroll, the auto scroller
// rememberChartScrollSpec, the chart host the compose Chart, the category x axis mode the segmented
// horizontal layout.
import com.patrykandpatrick.vico.compose.style.ProvideChartStyle as ThemeTokens
import com.patrykandpatrick.vico.core.entry.ChartEntryModel as ChartModel
import com.patrykandpatrick.vico.core.entry.ChartEntryModelProducer as ChartModelProducer
import com.patrykandpatrick.vico.core.chart.Chart as MarkerRenderer
import com.patrykandpatrick.vico.core.scroll.InitialScroll as ScrollPosition
import com.patrykandpatrick.vico.core.chart.line.LineChart
import com.patrykandpatrick.vico.compose.chart.Chart as chart
import com.patrykandpatrick.vico.compose.chart.line.lineChart
import com.patrykandpatrick.vico.compose.chart.scroll.rememberChartScrollSpec
import com.patrykandpatrick.vico.core.chart.layout.HorizontalLayout
import ui.marker.MarkerStyle

@Composable
fun Chart(
    modifier: Modifier = Modifier,
    chartDataSet: LineChartDataSet,
    axisStyle: CustomChartStyle,
    chartColors: ChartColors,
    chartConfiguration: ChartConfiguration,
    chartAxes: ChartAxes
) {
    // The min and max markers share the scheme's background, accent and outline colors and differ
    // only in the palette entry picked for dark or light mode.
    val minMarkerStyle = MarkerStyle(
        if (LocalColorScheme.current.isDark) ColorPalette.palette30 else ColorPalette.palette40,
        LocalColorScheme.current.background, LocalColorScheme.current.accent,
        LocalColorScheme.current.outline
    )
    val minMarker = MarkerDefaults.rememberMarker(minMarkerStyle)

    val maxMarkerStyle = MarkerStyle(
        if (LocalColorScheme.current.isDark) ColorPalette.palette31 else ColorPalette.palette41,
        LocalColorScheme.current.background, LocalColorScheme.current.accent,
        LocalColorScheme.current.outline
    )
    val maxMarker = MarkerDefaults.rememberMarker(maxMarkerStyle)

    // remember has no keys, so the marker map is built on the first composition and kept
    // afterwards; when neither marker position is set, null is passed instead of an empty map.
    val markers = remember {
        if (chartDataSet.maxMarkerXAxis == null && chartDataSet.minMarkerXAxis == null) {
            null
        } else {
            // Keys are x values as Float, and max is put before min, so if both positions are
            // equal, say 3, the single entry 3f holds the min marker.
            buildMap<Float, com.patrykandpatrick.vico.core.marker.Marker> {
                chartDataSet.maxMarkerXAxis?.let {
                    put(it.toFloat(), maxMarker)
                }
                chartDataSet.minMarkerXAxis?.let {
                    put(it.toFloat(), minMarker)
                }
            }
        }
    }

    val cart = when (chartDataSet) {
        is LineChartDataSet.LineChartData -> {
            val connector = LineChart.LineSpec(
                lineColor = chartColors.lineColor.toArgb(),
                lineBackgroundShader = chartColors.lineBackgroundShader
            )
            // The markers are attached as persistent markers, so they stay at their x positions
            // apart from the touch marker, which ChartLayout turns off.
            val cartModel = lineChart(
                lines = listOf(connector),
                persistentMarkers = markers,
            )
            // Without configured limits the chart keeps its default value range; otherwise the
            // limits are converted into an axis values overrider.
            chartConfiguration.lineAxesLimitValues?.let {
                cartModel.axisValuesOverrider = it.toAxisLimits()
            }
            cartModel
        }
    }

    val chartEntryModel = chartDataSet.entryModelProducer

    ChartLayout(modifier, cart, chartEntryModel, axisStyle, chartAxes, chartConfiguration)
}

@Composable
fun ChartLayout(
    modifier: Modifier = Modifier,
    chart: MarkerRenderer<ChartModel>,
    modelProducer: ChartModelProducer,
    axisStyle: CustomChartStyle,
    chartAxes: ChartAxes,
    chartConfiguration: ChartConfiguration
) {
    ThemeTokens(chartStyle = rememberChartConfig(axisStyle)) {
        // Axes are created inside the provided chart style so they pick it up
        val bottomAxis = chartAxes.bottomAxis?.let { BottomAxisFactory.rememberBottomAxis(it) }
        val startAxis = chartAxes.startAxis?.let { rememberEndAxis(it) }
        val endAxis = chartAxes.endAxis?.let { rememberStartAxis(it) }

        // Passing marker = null turns off the touch marker, so only the persistent markers built
        // in Chart appear.
        chart(
            chart = chart,
            chartModelProducer = modelProducer,
            modifier = modifier,
            startAxis = startAxis,
            endAxis = endAxis,
            bottomAxis = bottomAxis,
            chartScrollSpec = rememberChartScrollSpec(
                chartConfiguration.isScrollable,
                when (chartConfiguration.initialScrollState) {
                    // This when is an argument expression, so it must cover every ScrollableState
                    // value; the chosen position is where the chart opens when scrolling is on.
                    ScrollableState.START -> ScrollPosition.Start
                    ScrollableState.END -> ScrollPosition.End
                }
            ),
            isZoomEnabled = chartConfiguration.isZoomable,
            marker = null,
            horizontalLayout = HorizontalLayout.Segmented()
        )
    }
}
