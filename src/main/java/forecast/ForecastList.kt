/*
 * Draws a lazily composed horizontal row of forecast day cells, each with weekday, weather icon
 * and max and min temperature. The selected index is read from the view model's observed state, so
 * a selection changed elsewhere recomposes the row with the new highlight. A tap hands the index
 * and the screen width in pixels back to the view model's setSelectedIndex.
 */
package forecast

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.chart2.ForecastDayItem
import app.theme.NuiTheme as Dimensions
import app.typography.DefaultNuiTypography as LocalNuiTypography
import app.typography.LocalColorScheme
import app.weather4.mapIcon
import com.dordatix.android.forecast.ui.forecast.model.ForecastViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The row of forecast days at the top of the forecast screen: per day its weekday, weather icon and
 * max / min temperature. The selected day (ForecastViewModel.selectedIndex) is highlighted; a tap
 * selects a day as the day pager does, with the screen width in pixels, so the pager, the date label
 * and the charts follow.
 */
@Composable
fun ForecastList(
    forecastItems: List<ForecastDayItem>,
    modifier: Modifier = Modifier,
    viewModel: ForecastViewModel = hiltViewModel()
) {
    // Raw pixels from the display metrics, not dp; every cell's click lambda captures this value.
    val screenWidth = LocalContext.current.resources.displayMetrics.widthPixels
    // Collected as Compose state, so each new selection recomposes the row and moves the accent
    // color to that cell.
    val selectedIndex = viewModel.selectedIndex.collectAsState().value
    // Rebuilt on each recomposition with the device's default locale; EEE yields the short weekday
    // name, e.g. Mon in English.
    val dayFormat = SimpleDateFormat("EEE", Locale.getDefault())
    LazyRow(
        modifier = modifier.fillMaxWidth().padding(vertical = Dimensions.padding.item),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.padding.item),
    ) {
        // A cell is highlighted by its position in forecastItems, so selectedIndex 0 marks the
        // first day in the list.
        itemsIndexed(forecastItems) { index, item ->
            val isSelected = index == selectedIndex
            // clickable comes before padding, so the whole 64 dp cell, padding included, takes the
            // tap.
            Column(
                modifier = Modifier
                    .width(64.dp)
                    .clickable { viewModel.setSelectedIndex(index, screenWidth) }
                    .padding(Dimensions.padding.label),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The day timestamp is in seconds.
                Text(
                    text = item.dayTimestamp?.let { dayFormat.format(Date(it * 1000)) } ?: "",
                    color = if (isSelected) LocalColorScheme.current.accent else LocalColorScheme.current.secondaryText,
                    style = LocalNuiTypography.current.nuiTextStyleFootnote
                )
                // The box keeps the icon size even when no image is drawn, such as when imageSrc
                // is null, so the temperatures below stay aligned across cells.
                Box(modifier = Modifier.size(Dimensions.icon.hourly)) {
                    item.imageSrc?.mapIcon()?.let {
                        Image(painter = painterResource(it), contentDescription = "")
                    }
                }
                // A missing temperature shows as -- instead of leaving the line empty.
                Text(
                    text = item.maxTemperature ?: "--",
                    color = LocalColorScheme.current.primaryText,
                    style = LocalNuiTypography.current.nuiTextStyleH3
                )
                // The min temperature sits under the max in the secondary color and the smaller
                // footnote style.
                Text(
                    text = item.minTemperature ?: "--",
                    color = LocalColorScheme.current.secondaryText,
                    style = LocalNuiTypography.current.nuiTextStyleFootnote
                )
            }
        }
    }
}
