/*
 * Draws the temperature chart from the forecast's rainChartDataSet through composedChart. When
 * that set is missing, it logs a warning and draws nothing. Axis styles, colours and formatters
 * are built from the current colour scheme and typography on every composition. isCompact switches
 * between two layouts. The full layout has a bottom axis with opaque series. The compact layout
 * has start and end axes, fully transparent series and extra bottom padding.
 */
package forecast

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chart.ChartColors
import app.chart.ChartConfiguration
import app.chart.CustomChartStyle
import app.chart4.composedChart
import app.chart2.ForecastData
import com.patrykandpatrick.vico.core.component.shape.Shapes as ShapeProvider
import app.typography.NuiPalette as ColorPalette
import app.typography.ColorSchemeKeys
import app.theme.NuiTheme as Dimensions
import app.typography.DefaultNuiTypography as NuiTypographyDefaults
import axis.AxisLabelStyle
import axis.AxisStyle
import chart.axis.AxesLimitValues
import chart.axis.Axis
import chart.axis.ChartAxes
// The renamed Vico 1.x names: the item placers are AxisItemPlacer.Horizontal / .Vertical
// default(...), the decimal formatter DecimalFormatAxisValueFormatter, the bar shape Vico's pill.
import com.patrykandpatrick.vico.core.axis.AxisItemPlacer
import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.axis.formatter.DecimalFormatAxisValueFormatter as DecimalFormatter
import com.dordatix.logger.Logger

@Composable
internal fun TemperatureChart(
    forecastData: ForecastData,
    isCompact: Boolean = false,
    modifier: Modifier
) {
    val chartData = forecastData.rainChartDataSet
    // Returning here also guarantees that ForecastValueFormatter, which reads rainChartDataSet
    // with !!, is only built when the set is non-null.
    if (chartData == null) {
        Logger.warn("There are any data for temperature chart")
        return
    }

    val bottomAxisStyle = AxisStyle.Factory.create()
    val nuiColorScheme = ColorSchemeKeys.current
    val nuiTypography = NuiTypographyDefaults.current

    // Start-axis labels take lineColor, while the end-axis labels below take palette24 in dark
    // mode and palette34 in light mode.
    val startAxisStyle = AxisStyle(
        labelColor = nuiColorScheme.textColor,
        axisLineColor = nuiColorScheme.lineColor,
        showGuideline = true,
        axisLabelStyle = AxisLabelStyle(
            textSize = nuiTypography.nuiTextStyleFootnote.fontSize,
            textColor = nuiColorScheme.lineColor
        ),
    )

    val startAxisLabelFormatter = ForecastValueFormatter(forecastData)

    val startAxisLabelPlacer = AxisItemPlacer.Vertical.default(maxItemCount = 5, shiftTopLines = true)

    val endAxisStyle = AxisStyle(
        labelColor = nuiColorScheme.textColor,
        axisLineColor = nuiColorScheme.lineColor,
        showGuideline = true,
        axisLabelStyle = AxisLabelStyle(
            textSize = nuiTypography.nuiTextStyleFootnote.fontSize,
            textColor = if (nuiColorScheme.isDark) {
                ColorPalette.palette24
            } else {
                ColorPalette.palette34
            }
        ),
    )

    val endAxisLabelFormatter = DecimalFormatter<AxisPosition.Vertical.End>()
    // Both vertical axes cap their labels at five items. The end axis uses the decimal formatter
    // with its default pattern and no unit suffix.
    val endAxisLabelPlacer = AxisItemPlacer.Vertical.default(maxItemCount = 5, shiftTopLines = true)

    // Bottom axis only in the full chart, start and end axes only in the compact one
    val bottomAxis = if (isCompact) {
        null
    } else {
        // A spacing of 2 and an offset of 0 put a label on every second x value, starting from the
        // first. The label texts come from chartData.bottomAxis.
        Axis.BottomAxis(
            bottomAxisStyle,
            chartData.bottomAxis,
            AxisItemPlacer.Horizontal.default(2, 0, false, true),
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

    // In compact mode, alpha 0 hides both the line and the columns, leaving only the axes visible.
    // In full mode the columns are palette25 on dark and palette35 on light, at full opacity.
    val colors = ChartColors(
        lineColor = nuiColorScheme.background.copy(alpha = if (isCompact) 0f else 1f),
        columnColor = if (isCompact) {
            (if (nuiColorScheme.isDark) ColorPalette.palette25 else ColorPalette.palette35).copy(alpha = 0f)
        } else {
            if (nuiColorScheme.isDark) ColorPalette.palette25 else ColorPalette.palette35
        },
        lineChartThickness = 1f,
        columnChartThickness = 8f,
        columnShape = ShapeProvider.pillShape
    )
    // Two limit sets are passed: a fixed 0 to 100 range, and the column limits carried by the data
    // set.
    val compositionChartConfiguration =
        ChartConfiguration.create(
            AxesLimitValues(minValue = 0f, maxValue = 100f, 3),
            chartData.columnAxesLimitValues,
        )

    // Compact mode adds bottom padding equal to the theme's progressIndicator size, while the full
    // chart gets none. ChartAxes receives null for each axis the current mode leaves out.
    composedChart(
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = if (isCompact) Dimensions.instance.progressIndicator else 0.dp),
        chartDataSet = chartData.chartDataSet,
        axisStyle = CustomChartStyle.Factory.create(),
        chartColors = colors,
        chartConfiguration = compositionChartConfiguration,
        chartAxes = ChartAxes(bottomAxis, startAxis, endAxis)
    )
}
