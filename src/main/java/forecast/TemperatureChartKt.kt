package forecast

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chart.ChartColors
import app.chart.ChartConfiguration
import app.chart.CustomChartStyle
import app.composedchart.composedChart
import app.chart2.ForecastData
import app.graphics.shapes.ShapeProvider
import app.typography.ColorPalette
import app.typography.ColorSchemeKeys
import app.typography.Dimensions
import app.typography.NuiTypographyDefaults
import axis.AxisLabelStyle
import axis.AxisStyle
import chart.axis.AxesLimitValues
import chart.axis.Axis
import chart.axis.ChartAxes
import chart.axis.horizontal.HorizontalItemPlacer
import chart.axis.placer.ItemPlacer
import chart.formatter.DecimalFormatter
import com.dordatix.logger.Logger

@Composable
internal fun TemperatureChart(
    forecastData: ForecastData,
    isCompact: Boolean = false,
    modifier: Modifier
) {
    val chartData = forecastData.rainChartDataSet
    // With no rain data set, the chart is skipped and only a warning is logged.
    if (chartData == null) {
        Logger.warn("There are any data for temperature chart")
        return
    }

    val bottomAxisStyle = AxisStyle.Factory.create()
    val nuiColorScheme = ColorSchemeKeys.current
    val nuiTypography = NuiTypographyDefaults.current

    val startAxisStyle = AxisStyle(
        tickColor = nuiColorScheme.textColor,
        lineColor = nuiColorScheme.lineColor,
        isSolidLine = true,
        labelStyle = AxisLabelStyle(
            textStyle = nuiTypography.nuiTextStyleFootnote.fontSize,
            textColor = nuiColorScheme.lineColor
        ),
    )

    // This formatter dereferences rainChartDataSet, which the early return above guarantees is
    // non-null here.
    val startAxisLabelFormatter = ForecastValueFormatter(forecastData)

    // Both vertical axes are limited to 5 labels, with addLast set.
    val startAxisLabelPlacer = ItemPlacer(maxItems = 5, addLast = true)

    // The end axis label color follows the dark or light scheme. The start axis labels use the
    // line color.
    val endAxisStyle = AxisStyle(
        tickColor = nuiColorScheme.textColor,
        lineColor = nuiColorScheme.lineColor,
        isSolidLine = true,
        labelStyle = AxisLabelStyle(
            textStyle = nuiTypography.nuiTextStyleFootnote.fontSize,
            textColor = if (nuiColorScheme.isDark) {
                ColorPalette.palette24
            } else {
                ColorPalette.palette34
            }
        ),
    )

    val endAxisLabelFormatter = DecimalFormatter()
    val endAxisLabelPlacer = ItemPlacer(maxItems = 5, addLast = true)

    // Bottom axis only in the full chart, start and end axes only in the compact one
    val bottomAxis = if (isCompact) {
        null
    } else {
        Axis.BottomAxis(
            bottomAxisStyle,
            chartData.bottomAxis,
            HorizontalItemPlacer(2, 0, false, true),
        )
    }
    val startAxis = if (isCompact) {
        Axis.StartAxis(
            startAxisStyle,
            startAxisLabelFormatter,
            startAxisLabelPlacer,
        )
    } else {
        null
    }

    val endAxis = if (isCompact) {
        Axis.EndAxis(
            endAxisStyle,
            endAxisLabelFormatter,
            endAxisLabelPlacer,
        )
    } else {
        null
    }

    // In compact mode, line and bar colors get alpha 0, so only the axes are visible. The full
    // chart shows the series with the bottom axis.
    val colors = ChartColors(
        lineColor = nuiColorScheme.background.copy(alpha = if (isCompact) 0f else 1f),
        barColor = if (isCompact) {
            (if (nuiColorScheme.isDark) ColorPalette.palette25 else ColorPalette.palette35).copy(alpha = 0f)
        } else {
            if (nuiColorScheme.isDark) ColorPalette.palette25 else ColorPalette.palette35
        },
        lineWidth = 1f,
        barWidth = 8f,
        barShape = ShapeProvider.defaultShape()
    )
    val compositionChartConfiguration =
        ChartConfiguration.ChartConfigurationDefaults.create(
            AxesLimitValues(minValue = 0f, maxValue = 100f, 3),
            chartData.columnAxesLimitValues,
            1
        )

    // Only the compact chart reserves bottom padding, sized by the progress indicator dimension.
    composedChart(
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = if (isCompact) Dimensions.instance.progressIndicator else 0.dp),
        entryModel = chartData.chartDataSet,
        chartStyle = CustomChartStyle.Factory.create(),
        chartColors = colors,
        chartConfiguration = compositionChartConfiguration,
        axes = ChartAxes(bottomAxis, startAxis, endAxis)
    )
}
