/*
 * Draws the temperature chart for a forecast, or logs and draws nothing when the forecast has no
 * temperature data. It builds a bottom axis and a themed start axis from the data set's formatters
 * and limits. It then passes both to the chart composable, which shows only one of them: the
 * bottom axis online, the start axis in offline mode.
 */
package forecast

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chart.axis.Axis
import chart.axis.ChartAxes
import axis.AxisLabelStyle
import axis.AxisStyle
import app.chart4.Chart as chart
import app.chart.ChartColors
import app.chart.ChartConfiguration
import com.dordatix.logger.Logger
import app.chart2.ForecastData
import app.typography.ColorSchemeKeys
import app.theme.NuiTheme as Dimensions
import app.typography.DefaultNuiTypography
// The renamed Vico 1.x names: fw.a_2 / gw.a_2 are AxisItemPlacer.Horizontal / .Vertical default(...).
import com.patrykandpatrick.vico.core.axis.AxisItemPlacer

@Composable
fun drawTemperatureChart(
    forecastData: ForecastData,
    isOfflineMode: Boolean = false,
    modifier: Modifier
) {
    val temperatureData = forecastData.temperatureChartDataSet
    // A null data set logs a message and returns without emitting any UI.
    if (temperatureData == null) {
        Logger.log("There are any data for temperature chart")
        return
    }

    val bottomAxis = Axis.BottomAxis(
        axisStyle = AxisStyle.Factory.create(),
        valueFormatter = temperatureData.bottomAxis,
        itemPlacer = AxisItemPlacer.Horizontal.default(2, 0, true, true)
    )

    val startAxisBuilder = Axis.StartAxis.StartAxisBuilder()
    // The colors and font size come from composition locals, so this reads the current theme and
    // must run inside composition.
    startAxisBuilder.axisStyle = AxisStyle(
        ColorSchemeKeys.localColors.current.axisColor,
        ColorSchemeKeys.localColors.current.axisLabelColor,
        true,
        AxisLabelStyle(
            DefaultNuiTypography.current.chartLabel.fontSize,
            ColorSchemeKeys.localColors.current.axisLabelColor
        )
    )
    // The data set's maxItemCount caps how many labels the start axis shows.
    startAxisBuilder.itemPlacer = AxisItemPlacer.Vertical.default(temperatureData.startAxis.maxItemCount, true)
    // Without a formatter of its own, the start axis keeps the builder's formatter
    temperatureData.startAxis.axisValueFormatter?.let { startAxisBuilder.valueFormatter = it }
    val startAxis = Axis.StartAxis(
        axisStyle = startAxisBuilder.axisStyle,
        valueFormatter = startAxisBuilder.valueFormatter,
        itemPlacer = startAxisBuilder.itemPlacer!!
    )

    // Offline mode adds three-quarters padding at the bottom, where online mode adds none.
    val chartModifier = modifier.padding(
        end = Dimensions.padding.defaultPadding,
        bottom = if (isOfflineMode) Dimensions.padding.defaultThreeQuartersPadding else 0.dp
    )

    chart(
        modifier = chartModifier,
        chartDataSet = temperatureData.chartDataSet,
        chartColors = ChartColors.colors(2f, isOfflineMode),
        chartConfiguration = ChartConfiguration.create(
            lineAxesLimitValues = temperatureData.startAxis.axesLimitValues
        ),
        chartAxes = ChartAxes(
            bottomAxis = if (isOfflineMode) null else bottomAxis,
            startAxis = if (isOfflineMode) startAxis else null,
            endAxis = ChartAxes.ChartAxesBuilder().endAxis
        )
    )
}
