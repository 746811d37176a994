/*
 * Shows a forecast chart twice: a fixed copy one screen wide, with a horizontally scrollable copy
 * seven screen widths wide drawn over it. The view model's scrollOffset drives animated scrolls
 * through animateScrollAndReset. In the other direction, user scrolling writes a page index,
 * derived from the pixel position, back to the view model. The isScrolling and isResetting flags
 * are shared by the effects and that helper, and they stop those index writes while an animation
 * or a chart type change is in progress.
 */
package forecast

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dordatix.android.forecast.ui.forecast.model.ForecastViewModel
import app.chart2.ForecastData
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * isSelected defaults to false, so only the fixed copy, which passes true, is drawn as selected.
 */
@Composable
fun renderChart(
    chartType: ChartType,
    forecastData: ForecastData,
    isSelected: Boolean = false,
    modifier: Modifier
) {
    when (chartType) {
        ChartType.TEMPERATURE -> drawTemperatureChart(forecastData, isSelected, modifier)
        // The rain tab: TemperatureChart draws the rain columns with the rain probability line.
        ChartType.RAIN -> TemperatureChart(forecastData, isSelected, modifier)
    }
}

@Composable
fun forecastChart(
    forecastData: ForecastData,
    chartType: ChartType,
    model: ForecastViewModel = hiltViewModel()
) {
    val scrollState = rememberScrollState(0)
    val context = LocalContext.current
    val displayWidthInDP = LocalConfiguration.current.screenWidthDp
    // This is in pixels to match scrollState.value, while displayWidthInDP is only used to size
    // the layout.
    val displayWidth = context.resources.displayMetrics.widthPixels
    val scrollOffset = model.scrollOffset.collectAsState().value
    val isScrolling = remember { mutableStateOf(false) }
    // It starts true so the first scroll towards scrollOffset cannot write an index until that
    // animation finishes.
    val isResetting = remember { mutableStateOf(true) }

    // Track scroll position in pixels and update selectedIndex while no programmatic scroll is running
    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.value }
            .distinctUntilChanged()
            .collect { scrollPosition ->
                if (!isScrolling.value && !isResetting.value) {
                    // Integer division gives the page number: with displayWidth 1080 and a scroll
                    // position of 2500, the index is 2.
                    val newIndex = scrollPosition / displayWidth
                    if (model.mutableSelectedIndex.value != newIndex) {
                        model.mutableSelectedIndex.update { newIndex }
                    }
                }
            }
    }

    // This runs again whenever the view model publishes a new offset, and leaving the composition
    // cancels the running animation along with the effect.
    LaunchedEffect(scrollOffset) {
        launch {
            animateScrollAndReset(scrollOffset, scrollState, isScrolling, isResetting)
        }
    }

    // Because it is keyed on chartType, switching tabs scrolls back to the current offset with
    // index tracking turned off.
    LaunchedEffect(chartType) {
        // Reset "isResetting" to true so that scroll tracking is disabled temporarily
        isResetting.value = true

        // Animate back to the current scroll offset in a child coroutine
        launch {
            animateScrollAndReset(scrollOffset, scrollState, isScrolling, isResetting)
        }
    }

    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // Selected chart, one screen width wide
        renderChart(chartType, forecastData, true, Modifier.width(displayWidthInDP.dp).fillMaxHeight(1f))

        // Declared after the fixed chart, so this scrollable layer is drawn on top of it inside
        // the Box.
        Box(Modifier.fillMaxWidth().horizontalScroll(scrollState), contentAlignment = Alignment.TopStart) {
            // Scrollable chart, seven screen widths wide
            renderChart(chartType, forecastData, modifier = Modifier.width((displayWidthInDP * 7).dp).fillMaxHeight(1f))
        }
    }
}

/**
 * animateScrollBy takes a relative distance, so the target minus the current position is passed:
 * from 500 to a target of 2160, it scrolls by 1660. Both flags are cleared only after the
 * animation returns.
 */
suspend fun animateScrollAndReset(
    scrollOffset: Int,
    scrollState: ScrollState,
    isScrolling: MutableState<Boolean>,
    isResetting: MutableState<Boolean>
) {
    isScrolling.value = true
    // Animate from the current position to the target offset
    scrollState.animateScrollBy(
        value = (scrollOffset - scrollState.value).toFloat(),
        animationSpec = spring()
    )
    isScrolling.value = false
    // Reset "isResetting" to false, allowing scroll tracking to resume
    isResetting.value = false
}
