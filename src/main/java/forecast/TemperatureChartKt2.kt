package forecast

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chart.axis.Axis
import chart.axis.ChartAxes
import axis.AxisLabelStyle
import axis.AxisStyle
import chart.chart
import app.chart.ChartColors
import app.chart.ChartConfiguration
import com.dordatix.logger.Logger
import app.chart2.ForecastData
import app.typography.ColorSchemeKeys
import app.typography.Dimensions
import theme.NuiTypographyKeys

@Composable
fun drawTemperatureChart(
    forecastData: ForecastData,
    isOfflineMode: Boolean = false,
    modifier: Modifier
) {
    val temperatureData = forecastData.temperatureChartDataSet
    // Without a temperature data set nothing is drawn; the call only logs and returns.
    if (temperatureData == null) {
        Logger.log("There are any data for temperature chart")
        return
    }

    val bottomAxis = Axis.BottomAxis(
        axisStyle = AxisStyle.Factory.create(),
        valueFormatter = temperatureData.bottomAxis,
        itemPlacer = fw.a_2(2, 0, true, true)
    )

    val startAxisBuilder = Axis.StartAxis.Builder()
    startAxisBuilder.axisStyle = AxisStyle(
        ColorSchemeKeys.localColors.current.axisColor,
        ColorSchemeKeys.localColors.current.axisLabelColor,
        true,
        AxisLabelStyle(
            NuiTypographyKeys.localTypography.current.chartLabel.fontSize,
            ColorSchemeKeys.localColors.current.axisLabelColor
        )
    )
    startAxisBuilder.itemPlacer = gw.a_2(temperatureData.startAxis.maxItemCount, true)
    // Without a formatter of its own, the start axis keeps the builder's formatter
    temperatureData.startAxis.axisValueFormatter?.let { startAxisBuilder.valueFormatter = it }
    // Built from the builder's fields, so the data set's formatter replaces the builder default
    // only when it supplies one.
    val startAxis = Axis.StartAxis(
        axisStyle = startAxisBuilder.axisStyle,
        valueFormatter = startAxisBuilder.valueFormatter,
        itemPlacer = startAxisBuilder.itemPlacer
    )

    // Extra bottom padding is added only in offline mode, where the chart shows no bottom axis.
    val chartModifier = modifier.padding(
        end = Dimensions.padding.defaultPadding,
        bottom = if (isOfflineMode) Dimensions.padding.defaultThreeQuartersPadding else 0.dp
    )

    chart(
        modifier = chartModifier,
        chartData = temperatureData.chartDataSet,
        chartColors = ChartColors.ChartColorsDefaults.colors(2f, isOfflineMode),
        chartConfiguration = ChartConfiguration.ChartConfigurationDefaults.create(
            axesLimitValues = temperatureData.startAxis.axesLimitValues
        ),
        chartAxes = ChartAxes(
            bottomAxis = if (isOfflineMode) null else bottomAxis,
            startAxis = if (isOfflineMode) startAxis else null,
            endAxis = ChartAxes.Builder().endAxis
        )
    )
}
