/*
 * Draws a forecast as a horizontal pager with one page per forecast item, where each page is a
 * centred LazyColumn whose content comes from ForecastLazyColumnLambda for that page index. The
 * pager and the view model's selected index are kept in step both ways. A swiped page is reported
 * to the model, and a changed selected index scrolls the pager. Two shared flags stop pages that a
 * code-driven scroll passes through from being reported back. Row helpers show hour, icon and
 * temperature, plus rain and wind values whose text is split by styledText.
 */
package forecast

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dordatix.android.forecast.ui.forecast.model.ForecastViewModel
import com.dordatix.dordatix.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale
import app.theme.NuiTheme as Dimensions
import app.typography.LocalColorScheme
import app.typography.DefaultNuiTypography as LocalNuiTypography
import app.chart2.ForecastData
import app.chart2.ForecastHourDataItem
import androidx.compose.ui.res.stringResource as stringRes
import app.weather4.mapIcon

/**
 * Shows a fixed-size decorative image (empty content description) followed by the label. The label
 * is styled by styledText, so its first word is shown large.
 */
@Composable
fun iconWithLabel(icon: Painter, label: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.padding.label)
    ) {
        Image(
            painter = icon,
            contentDescription = "",
            modifier = Modifier.size(Dimensions.icon.label)
        )
        styledText(label)
    }
}

@Composable
fun styledText(text: String) {
    // With limit 2, everything after the first space stays in one piece, so "12 mm" gives ["12",
    // "mm"] and "5 km h" gives ["5", "km h"]. Text without a space gives a single part.
    val parts = text.split(" ", limit = 2)

    val annotatedString = buildAnnotatedString {
        // With two parts, the first word takes H3 size in the primary text colour. A plain space
        // follows, then the remainder in footnote size and the secondary colour.
        if (parts.size > 1) {
            withStyle(
                style = SpanStyle(
                    color = LocalColorScheme.current.primaryText,
                    fontSize = LocalNuiTypography.current.nuiTextStyleH3.fontSize,
                    fontWeight = LocalNuiTypography.current.nuiTextStyleH3.fontWeight
                )
            ) {
                append(parts[0])
            }
            append(" ")
            withStyle(
                style = SpanStyle(
                    color = LocalColorScheme.current.secondaryText,
                    fontSize = LocalNuiTypography.current.nuiTextStyleFootnote.fontSize,
                    fontWeight = LocalNuiTypography.current.nuiTextStyleFootnote.fontWeight
                )
            ) {
                append(parts[1])
            }
        } else {
            // Text without a space is drawn entirely in the H3 style and primary colour.
            withStyle(
                style = SpanStyle(
                    color = LocalColorScheme.current.primaryText,
                    fontSize = LocalNuiTypography.current.nuiTextStyleH3.fontSize,
                    fontWeight = LocalNuiTypography.current.nuiTextStyleH3.fontWeight
                )
            ) {
                append(text)
            }
        }
    }
    // The span styles override the base H3 style only in the attributes they set.
    Text(
        text = annotatedString,
        style = LocalNuiTypography.current.nuiTextStyleH3
    )
}

@Composable
fun forecastPager(
    forecastData: ForecastData,
    modifier: Modifier = Modifier,
    model: ForecastViewModel = hiltViewModel()
) {
    // The screen width in pixels is passed to the view model together with every page that gets
    // reported.
    val screenWidth = LocalContext.current.resources.displayMetrics.widthPixels
    val forecastItem = forecastData.forecastItem
    val selectedDayIndex = model.selectedIndex.collectAsState().value
    // The page count is read through a lambda, so the pager follows the current size of
    // forecastItem.
    val pagerState = rememberPagerState { forecastItem.size }
    // This flag is true while the code itself animates the pager.
    val isUserInteracting = remember { mutableStateOf(false) }
    // This flag starts true, so no page is reported until a code-driven scroll to the selected
    // index has finished and cleared it.
    val isOperationInProgress = remember { mutableStateOf(true) }

    // Pager-to-model direction: distinctUntilChanged drops repeated pages. A page is reported only
    // when both flags are false, so user swipes reach the model but pages passed during
    // code-driven scrolls do not, which avoids a feedback loop.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { page ->
                if (!isUserInteracting.value && !isOperationInProgress.value) {
                    model.setSelectedIndex(page, screenWidth)
                }
            }
    }

    // Model-to-pager direction: this restarts whenever selectedDayIndex changes. If the pager
    // already shows that page, nothing runs and both flags keep their current values.
    LaunchedEffect(selectedDayIndex) {
        launch {
            if (pagerState.currentPage != selectedDayIndex) {
                isUserInteracting.value = true
                pagerState.animateScrollToPage(selectedDayIndex)
                isUserInteracting.value = false
                isOperationInProgress.value = false
            }
        }
    }

    // Runs once on entry. For example, with selected index 3 and the pager on page 0, pages 1, 2
    // and 3 are emitted while the flags are set and are therefore ignored. Only after the scroll
    // do later swipes get reported.
    LaunchedEffect(Unit) {
        isOperationInProgress.value = true
        launch {
            scrollToPageAndReset(
                selectedDayIndex, pagerState,
                isUserInteracting, isOperationInProgress
            )
        }
    }

    HorizontalPager(
        state = pagerState,
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = Dimensions.padding.horizontal)
    ) {
        // The lambda's argument is the page index, which selects the forecast item for this page.
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            content = ForecastLazyColumnLambda(forecastItem, it)
        )
    }
}

@Composable
fun hourlyItem(
    item: ForecastHourDataItem,
    modifier: Modifier = Modifier
) {
    // The pattern gives the hour of day on a 24-hour clock, formatted in the default locale and
    // time zone.
    val sdf = SimpleDateFormat("HH", Locale.getDefault())
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.padding.item)
    ) {
        // The timestamp is treated as seconds and multiplied into milliseconds. For example, 3600
        // becomes 3 600 000 ms, which shows as "01h" in UTC. With no timestamp, the text is empty.
        Text(
            text = item.timestamp?.let { "${sdf.format(it * 1000)}h" } ?: "",
            modifier = Modifier.padding(end = Dimensions.padding.horizontal),
            color = LocalColorScheme.current.secondaryText,
            style = LocalNuiTypography.current.nuiTextStyleFootnote
        )
        // The box keeps its fixed size even when no icon is drawn, so the temperature text stays
        // aligned from row to row.
        Box(
            modifier = Modifier.size(Dimensions.icon.hourly)
        ) {
            // An image is drawn only when imageSrc is present and mapIcon yields a value that
            // converts to a resource id.
            item.imageSrc?.let { imageSrc ->
                imageSrc.mapIcon()?.toInt()?.let {
                    Image(
                        painter = painterResource(it),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }
        Text(
            text = item.temperature,
            modifier = Modifier.padding(start = Dimensions.padding.item),
            color = LocalColorScheme.current.tertiaryText,
            style = LocalNuiTypography.current.nuiTextStyleH3
        )
    }
}

@Composable
fun forecastDetails(
    item: ForecastHourDataItem,
    modifier: Modifier = Modifier
) {
    // The row has a fixed height of 64 dp. Two weighted spacers split the leftover width equally
    // between the three boxes.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
    ) {
        Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.TopEnd
        ) {
            hourlyItem(item)
        }
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.CenterStart
        ) {
            // The raw rain text goes through styledText, so its first word is emphasised.
            iconWithLabel(
                icon = painterResource(R.drawable.nui_ic_weather_heavy_rain),
                label = item.rain
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            // The wind value is formatted into the ef_kilometer_label string resource before it is
            // split and styled.
            iconWithLabel(
                icon = painterResource(R.drawable.nui_ic_weather_wind),
                label = stringRes(R.string.ef_kilometer_label, item.wind)
            )
        }
    }
}

/**
 * Scrolls the pager to [selectedDayIndex] while page changes are not reported to the view model.
 */
suspend fun scrollToPageAndReset(
    selectedDayIndex: Int, pagerState: PagerState,
    isUserInteracting: MutableState<Boolean>, isOperationInProgress: MutableState<Boolean>
) {
    // The flag is set before animating so the page collector ignores the pages passed on the way.
    // Afterwards both flags are cleared, which turns on reporting for later swipes.
    isUserInteracting.value = true
    pagerState.animateScrollToPage(selectedDayIndex)
    isUserInteracting.value = false
    isOperationInProgress.value = false
}
