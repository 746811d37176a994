/*
 * Fills a lazy list with one row per hourly entry of the forecast day picked by index, each row a
 * divider followed by the hour details at a fixed height.
 */
package forecast

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chart2.ForecastDayItem
import app.chart2.ForecastHourDataItem
import app.typography.ColorSchemeKeys

class ForecastLazyColumnLambda(val forecasts: List<ForecastDayItem>, val index: Int) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // index must lie within forecasts, or the lookup throws IndexOutOfBoundsException.
        val hourlyData = forecasts[index].forecastHourlyData
        val size = hourlyData.size
        lazyListScope.items(size) { currentIndex ->
            ForecastHourItemsContent(hourlyData, currentIndex)
        }
    }

    @Composable
    private fun ForecastHourItemsContent(hourlyData: List<ForecastHourDataItem>, currentIndex: Int) {
        val lastIndex = hourlyData.size
        // lastIndex holds the size and items(size) yields only indices below it, so every row gets
        // a divider. For three hours, indices 0, 1 and 2 each draw one.
        if (currentIndex < lastIndex) {
            Divider(
                color = ColorSchemeKeys.localColors.current.dividerColor
            )
        }
        forecastDetails(
            hourlyData[currentIndex],
            Modifier.height(64.dp)
        )
    }
}
