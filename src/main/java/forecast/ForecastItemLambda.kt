/*
 * Holds one hourly forecast item and its modifier, and draws them through forecastDetails when
 * invoked.
 */
package forecast

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chart2.ForecastHourDataItem

class ForecastItemLambda(val content: ForecastHourDataItem, val modifier: Modifier) {
    @Composable
    operator fun invoke() {
        forecastDetails(content, modifier)
    }
}
