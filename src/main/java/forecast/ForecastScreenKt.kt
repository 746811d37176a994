/*
 * Renders the forecast screen as a title bar with a back action over a column. The column holds
 * the forecast list, a label for the selected day and three tabs. ForecastScreen only builds the
 * Scaffold. ForecastContent reads the selected index from the Hilt view model and uses it to
 * choose which item's timestamp DateLabel shows. Each tab pairs a localized title with composable
 * content.
 */
package forecast

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.EventTracker
import analytics.AnalyticsEvent
import app.i18n.localizedString
import app.tabs.Tabs
import app.typography.ColorSchemeKeys
import app.theme.NuiTheme as Dimensions
import app.typography.DefaultNuiTypography as NuiTypographyDefaults
import app.ui.surface.TitleBar
import com.dordatix.android.forecast.ui.forecast.model.ForecastViewModel
import com.dordatix.dordatix.R
import java.text.DateFormat
import java.util.Date
import java.util.Locale

@Composable
internal fun ForecastScreen(
    uiState: ForecastViewModel.ViewState.Success,
    onBack: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // The Scaffold's innerPadding is applied to the content so it starts below the title bar
    // instead of under it.
    Scaffold(
        modifier = modifier,
        topBar = {
            TitleBar(
                title = localizedString(R.string.EF__WEATHER_FORECASTS),
                onBack = { onBack() }
            )
        },
    ) { innerPadding ->
        ForecastContent(uiState = uiState, modifier = Modifier.padding(innerPadding))
    }
}


@Composable
private fun DateLabel(
    date: Long?,
    modifier: Modifier = Modifier
) {
    // A null timestamp renders nothing at all, with no placeholder.
    date?.let {
        // The timestamp is in seconds and is multiplied by 1000 below because Date takes
        // milliseconds, so 1,700,000,000 becomes 1,700,000,000,000.
        val layoutModifier = modifier
            .fillMaxWidth()
            .padding(Dimensions.instance.padding)

        // Заглавная буква
        var formatDate = DateFormat.getDateInstance(DateFormat.FULL, Locale.getDefault()).format(
            Date(it * 1000)
        )
        // substring(0, 1) would throw on an empty string, so the first letter is uppercased only
        // when formatting produced text. Locale.ROOT keeps the case mapping independent of the
        // device locale.
        if (formatDate.isNotEmpty()) {
            formatDate =
                formatDate.substring(0, 1).uppercase(Locale.ROOT) + formatDate.substring(1)
        }

        Text(
            modifier = layoutModifier,
            text = formatDate,
            color = ColorSchemeKeys.current.textColor,
            style = NuiTypographyDefaults.current.nuiTextStyleH2
        )
    }
}


@Composable
private fun ForecastContent(
    uiState: ForecastViewModel.ViewState.Success,
    modifier: Modifier = Modifier,
    viewModel: ForecastViewModel = hiltViewModel()
) {
    // collectAsState recomposes this content when the view model's selected index changes, which
    // moves DateLabel to the newly selected item.
    val selectedIndex by viewModel.selectedIndex.collectAsState()
    Column(modifier = modifier) {

        ForecastList(forecastItems = uiState.forecastData.forecastItem)

        // selectedIndex must be a valid index into forecastItem. Otherwise this lookup throws
        // IndexOutOfBoundsException, including when the list is empty.
        DateLabel(
            date = uiState.forecastData.forecastItem[selectedIndex].dayTimestamp
        )

        Tabs(
            items = listOf(
                localizedString(R.string.EF__LEG_WEB_SUMMARY) to @Composable {
                    forecastPager(forecastData = uiState.forecastData)
                },
                localizedString(R.string.EF__LEG_TEMPERATURE) to @Composable {
                    // The event is sent from the composable body, so it fires each time Tabs
                    // composes this content, not once per session.
                    EventTracker.track(
                        AnalyticsEvent("VIEW_ITEM", 1).putString(
                            "item_name",
                            "FORECAST_TEMPERATURE"
                        )
                    )
                    forecastChart(forecastData = uiState.forecastData, chartType = ChartType.TEMPERATURE)
                },
                localizedString(R.string.EF__RAIN) to @Composable {
                    EventTracker.track(
                        AnalyticsEvent("VIEW_ITEM", 1).putString(
                            "item_name",
                            "FORECAST_RAIN"
                        )
                    )
                    forecastChart(forecastData = uiState.forecastData, chartType = ChartType.RAIN)
                },
            )
        )
    }
}
