package app.chart4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import app.chart.ChartColors
import app.chart.ChartConfigFactory
import app.chart.ChartConfiguration
import app.chart.CustomChartStyle
import app.chart.ScrollableState
import chart.axis.AxesModelProducer
import chart.axis.BottomAxisFactory
import chart.axis.ChartAxes
import chart.axis.VerticalAxisKt
import app.chart.marker.MarkerDefaults
import app.scroll.AutoScrollerFactory
import app.typography.ColorPalette
import app.typography.LocalColorScheme
import chartstyle.ThemeTokens
import chartentry.ChartModel
import chartentry.ChartModelProducer
import animation.MarkerRenderer
import pelvodor.ScrollPosition
import chartline.ConnectorShapes
import chartview.chart
import ui.marker.MarkerStyle
import chartlayout.XAxisModeDefaults
import chartfactory.MarkerRendererFactory

/**
 * Builds a line chart with optional min and max markers and passes it to ChartLayout; axes, scroll
 * and zoom come from the caller.
 */
@Composable
fun Chart(
    modifier: Modifier = Modifier,
    chartDataSet: LineChartDataSet,
    axisStyle: CustomChartStyle,
    chartColors: ChartColors,
    chartConfiguration: ChartConfiguration,
    chartAxes: ChartAxes
) {
    // Only the first marker colour depends on the dark theme; the other three come straight from
    // the current colour scheme.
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

    // Computed once on first composition with no keys, so later changes to the data set's marker
    // positions are not picked up here. Null when neither position is set, so the renderer gets no
    // marker map at all. Keys are x positions as Float; if both positions are equal, the second
    // put replaces the first entry.
    val markers = remember {
        if (chartDataSet.maxMarkerXAxis == null && chartDataSet.minMarkerXAxis == null) {
            null
        } else {
            buildMap {
                chartDataSet.maxMarkerXAxis?.let {
                    put(it.toFloat(), minMarker)
                }
                chartDataSet.minMarkerXAxis?.let {
                    put(it.toFloat(), maxMarker)
                }
            }
        }
    }

    // Exhaustive over LineChartDataSet with no else branch, so a new subtype will not compile
    // until it gets a branch here.
    val cart = when (chartDataSet) {
        is LineChartDataSet.LineChartData -> {
            val connector = ConnectorShapes.ConnectorShape(
                color = chartColors.lineColor.toArgb(),
                shader = chartColors.lineBackgroundShader
            )
            val cartModel = MarkerRendererFactory.rememberMarkerRenderer(
                lines = listOf(connector),
                markers = markers,
                line = null
            )
            // Axis limits are applied only when configured; otherwise the renderer keeps its own
            // model binder.
            chartConfiguration.lineAxesLimitValues?.let {
                cartModel.modelBinder = AxesModelProducer.toAxisLimits(it)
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
    ThemeTokens(chartConfig = ChartConfigFactory.rememberChartConfig(axisStyle)) {
        // Axes are created inside the provided chart style so they pick it up
        val bottomAxis = chartAxes.bottomAxis?.let { BottomAxisFactory.rememberBottomAxis(it) }
        val startAxis = chartAxes.startAxis?.let { VerticalAxisKt.rememberEndAxis(it) }
        val endAxis = chartAxes.endAxis?.let { VerticalAxisKt.rememberStartAxis(it) }

        chart(
            model = chart,
            modelProducer = modelProducer,
            modifier = modifier,
            startAxis = startAxis,
            decorations = null,
            endAxis = endAxis,
            bottomAxis = bottomAxis,
            autoScroller = AutoScrollerFactory.rememberAutoScroller(
                chartConfiguration.isScrollable,
                when (chartConfiguration.initialScrollState) {
                    ScrollableState.START -> ScrollPosition.Start
                    ScrollableState.END -> ScrollPosition.End
                }
            ),
            isZoomEnabled = chartConfiguration.isZoomable,
            markerFadeDuration = null,
            marker = null,
            chartOutside = null,
            isHorizontalAxisLayoutConditionMet = null,
            isVerticalAxisLayoutConditionMet = null,
            xAxisMode = XAxisModeDefaults.rememberCategory()
        )
    }
}
