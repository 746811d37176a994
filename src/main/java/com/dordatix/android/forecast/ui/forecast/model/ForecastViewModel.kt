/*
 * Turns a stored forecast and the current user's unit settings into screen state for a forecast
 * screen: a list of day rows with hourly detail, plus temperature and rain chart models.
 * loadForecast with a user id runs in viewModelScope and does its work only while the state is
 * still Loading. It builds the day items and both chart models, publishes a Success state through
 * uiState, then fills the two chart entry stores that those chart models wrap. With a null id it
 * instead dispatches a GetHomeForecastAction for the selected home, with a ForecastRefreshCallback
 * that holds this view model. setSelectedIndex keeps the selected column and the matching scroll
 * offset in step.
 */
package com.dordatix.android.forecast.ui.forecast.model

import androidx.lifecycle.ViewModel
import androidx.preference.f_2
import app.action.CallbackTracker
import app.chart2.ForecastData
import app.chart2.ForecastDayItem
import app.chart2.ForecastHourDataItem
import app.chart2.ForecastRefreshCallback
import app.chart2.HourOfWeekLabelFormatter
import app.chart2.MappedLabelFormatter
import app.chart2.RainChartModel
import app.chart2.ChartDataSetUpdater as RainSeriesUpdate
import app.chart2.TemperatureChartModel
import app.chart2.UiStartAxis
import app.dispatch.CreatorDispatcher
import app.events2.ConfirmAction
import app.events2.LocationAction
import app.forecast3.ForecastEventHandler
import app.graph.units.SpeedUnit
import app.graph.units.UnitSystem
import chart.axis.AxesLimitValues
import chart.axis.VerticalAxesScale
// The renamed Vico 1.x names: a chart point is a FloatEntry, the line chart's entry store a
// ChartEntryModelProducer, the composed (rain) chart's transactional store a
// ComposedChartEntryModelProducer; the chart sources are the app's ChartDataSet holders.
import com.patrykandpatrick.vico.core.entry.FloatEntry as ChartPoint
import com.patrykandpatrick.vico.core.entry.ChartEntryModelProducer as EntryCollectionStore
import com.patrykandpatrick.vico.core.entry.composed.ComposedChartEntryModelProducer as ChartModelStore
import app.chart4.ChartDataSet
import com.dordatix.android.forecast.action.parameter.GetHomeForecastAction
import com.dordatix.android.forecast.model.AutoValue_ForecastGraphs
import com.dordatix.android.forecast.model.ForecastMeasure
import feature.forecast.UnitFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt
import androidx.lifecycle.viewModelScope
import com.dordatix.android.forecast.model.Forecast
import app.graph.units.User

/**
 * Reads the forecast by user id from forecastsNotifier, the user and its unit settings from
 * userNotifier, and the selected home from selectedHomeNotifier, and sends actions through
 * globalDispatcher.
 */
class ForecastViewModel(
    val forecastsNotifier: ForecastEventHandler,
    private val userNotifier: LocationAction,
    private val globalDispatcher: CreatorDispatcher,
    private val selectedHomeNotifier: ConfirmAction
): ViewModel() {
    /**
     * Entry store for the rain chart; the rain chart model wraps this same instance, and
     * loadForecast later writes rain and rain-probability series into it through a new
     * transaction. The empty commit at creation means the store has one committed transaction
     * before any forecast arrives.
     */
    val transactions = ChartModelStore.build(Dispatchers.Default).apply {
        // Empty initial transaction
        createTransaction().commit()
    }

    /**
     * Entry store for the temperature line chart, started with no series; the temperature chart
     * model wraps this instance, and loadForecast replaces its entries with a single series.
     */
    val chartData = EntryCollectionStore().apply { setEntries(emptyList<List<ChartPoint>>()) { } }

    /**
     * Loading is both the start state and the gate checked in loadForecast; Success carries the
     * finished ForecastData.
     */
    sealed class ViewState {
        data object Loading : ViewState()

        data class Success(
            val forecastData: ForecastData,
        ) : ViewState()
    }

    private val mutableUiState = MutableStateFlow<ViewState>(ViewState.Loading)
    val uiState = mutableUiState.asStateFlow()

    /**
     * Public and writable, so a direct write here changes the selection without touching
     * scrollOffset; setSelectedIndex updates both together.
     */
    val mutableSelectedIndex = MutableStateFlow(0)
    val selectedIndex = mutableSelectedIndex.asStateFlow()

    private val mutableScrollOffset = MutableStateFlow(0)
    val scrollOffset = mutableScrollOffset.asStateFlow()

    /**
     * Stores the index only when it differs, but always recomputes the offset as columnWidth times
     * index, so a new column width with the same index still moves the scroll. For example, index
     * 3 with columnWidth 120 gives offset 360.
     */
    fun setSelectedIndex(index: Int, columnWidth: Int) {
        if (mutableSelectedIndex.value != index)
            mutableSelectedIndex.value = index
        mutableScrollOffset.value = columnWidth * index
    }

    fun loadForecast(userId: String?) {
        if (userId != null) {
            // The work runs in viewModelScope, so it is cancelled when the view model is cleared.
            viewModelScope.launch {
                val state = uiState.value
                // Only the Loading state proceeds, and nothing here sets Loading again, so once
                // Success is published later calls do nothing. A missing forecast or user leaves
                // the state at Loading, so a later call can try again.
                if (state == ViewState.Loading) {
                    val forecast = forecastsNotifier.getValue(userId) as Forecast?
                    if (forecast != null) {
                        val eUser = userNotifier.currentModel as User?
                        if (eUser != null) {
                            // A user without unit settings falls back to metric units and KpH wind
                            // speed.
                            val unitSystem = eUser.unitSystem ?: UnitSystem.Metric
                            val windUnit = eUser.speedUnit ?: SpeedUnit.KpH
                            val items = mutableListOf<ForecastDayItem>()
                            val days = forecast.days ?: emptyList()
                            val timestamp = forecast.timestamp

                            // Number of calendar days between the first and the last forecast day
                            val nDays: Int = if (days.isEmpty()) {
                                0
                            } else {
                                // Timestamps are in seconds, so the span is divided down to whole
                                // days and one is added to count both ends: a first day at t and a
                                // last day at t plus 6 times 86400 give 7. Days beyond that count
                                // are skipped by the loop below.
                                days.first().timestamp().let { t0 ->
                                    days.last().timestamp().let { tn ->
                                        (1 + (tn - t0) / 60 / 60 / 24).toInt()
                                    }
                                }
                            }
                            // Falls back to an empty graphs object so the hourly lookups below
                            // always have something to search; the chart series instead read
                            // forecast.graphs directly and become empty lists when it is null.
                            val graphs = (forecast.graphs
                                ?: AutoValue_ForecastGraphs.AutoValueForecastGraphsBuilder().build())
                            // Null values are dropped before conversion, so a point's index in
                            // this list is its position among the valued points, not its hour.
                            val rainPts = forecast.graphs?.rains()
                                ?.filter { it.value() != null }
                                ?.map { rain ->
                                    rain.toBuilder()
                                        .setValue(f_2.a(rain.value(), unitSystem))
                                        .build()
                                }
                                ?: emptyList()
                            val xRainLabels = hourLabels(rainPts)
                            // The rain axis runs from 0 up to the largest rain value, with a floor
                            // of 2, rounded up to a whole number: a peak of 3.4 gives 0..4, while
                            // a peak of 0.5 or no points at all gives 0..2.
                            val rainChartModel = RainChartModel(
                                ChartDataSet.ComposedChartDataSet.CombinedData(transactions),
                                xRainLabels,
                                AxesLimitValues(
                                    0f,
                                    ceil(max(rainPts.maxOfOrNull { it.value() ?: 0f } ?: 0f, 2f)).roundToInt().toFloat(),
                                    3,
                                ),
                                f_2.e(unitSystem)
                            )

                            val tempPts = forecast.graphs?.temperatures()
                                ?.filter { it.value() != null }
                                ?.map { temp ->
                                    temp.toBuilder()
                                        .setValue(f_2.b(temp.value(), unitSystem))
                                        .build()
                                }
                                ?: emptyList()
                            val xTemperatureLabels = hourLabels(tempPts)
                            // Missing values count as 0, and an empty list gives 0 for both max
                            // and min, which lands in the flat case below.
                            val maxValue = tempPts.maxOfOrNull { point -> point.value() ?: 0f } ?: 0f
                            val minValue = tempPts.minOfOrNull { point -> point.value() ?: 0f } ?: 0f
                            // A flat series, where max equals min, gets 20 as its top so the scale
                            // has a nonzero span, or min plus 20 when min is 20 or more. For example,
                            // all points at 5 give 5..20, all at 25 give 25..45, and no points give 0..20.
                            val observedTemperatureScale = VerticalAxesScale(
                                minValue = minValue,
                                maxValue = if (maxValue - minValue == 0.0f) (if (minValue < 20f) 20f else minValue + 20f) else maxValue,
                                segmentCount = tempPts.size,
                                unit = f_2.f(unitSystem),
                            )
                            // Each scale label's value is mapped to its text for the start axis,
                            // and the axis limits are the smallest and largest label values, which
                            // are null when the scale yields no labels.
                            val scaleLabels = observedTemperatureScale.labels
                            val labelFormatter = MappedLabelFormatter(
                                scaleLabels.associate { it.value to it.label }
                            )
                            val temperatureModel = TemperatureChartModel(
                                ChartDataSet.LineChartDataSet.LineChartData(chartData),
                                xTemperatureLabels,
                                UiStartAxis(
                                    labelFormatter,
                                    axesLimitValues = AxesLimitValues(
                                        scaleLabels.minOfOrNull { it.value },
                                        scaleLabels.maxOfOrNull { it.value },
                                        3,
                                    )
                                )
                            )

                            // Walks every day index but keeps only the first nDays, so with one
                            // entry per calendar day all are kept, while entries packed closer are
                            // cut off: three entries within one day give nDays 1 and keep only the
                            // first.
                            for (count in 0..days.lastIndex) {
                                if (count < nDays) {
                                    val day = days[count]
                                    val minTemperature = UnitFormatter.formatTemperature(day.minTemperature(), unitSystem, true)
                                    val maxTemperature = UnitFormatter.formatTemperature(day.maxTemperature(), unitSystem, true)
                                    val dayTimestamp = day.timestamp()
                                    // A day without a description shows its icon value instead.
                                    val description = day.description() ?: day.icon()
                                    // A missing rain probability shows as "--".
                                    val sun = day.rainProbability()?.toString() ?: "--"
                                    val wind = UnitFormatter.formatWindSpeed(day.windStrength(), windUnit)
                                    val windUnitLabel = f_2.g(windUnit)
                                    val pressure = day.windAngle()?.let { f_2.d(it) }
                                    // The formatter returns a pair whose first and second parts go
                                    // into the day item as separate fields.
                                    val rain = UnitFormatter.formatValueWithUnit(day.rain(), unitSystem)
                                    // Hourly rows read the graphs series directly, without the
                                    // unit conversion applied to the chart points and without
                                    // dropping null values.
                                    val temperatures: Iterable<ForecastMeasure> = graphs.temperatures()
                                    val rains: Iterable<ForecastMeasure> = graphs.rains()
                                    val symbols: Iterable<ForecastMeasure> = graphs.symbols()
                                    val winds: Iterable<ForecastMeasure> = graphs.wind()
                                    // This per-day ForecastData shares the items list that is
                                    // still being filled; inside the loop only its unit and
                                    // windUnit fields are read.
                                    val forecastData = ForecastData(
                                        timestamp, unitSystem, windUnit, null, items, temperatureModel, rainChartModel
                                    )
                                    val hours = ArrayList<ForecastHourDataItem>()
                                    if (dayTimestamp != null) {
                                        // Hours are matched to a day by calendar date in the
                                        // default time zone, not by a fixed 24-hour window; both
                                        // timestamps are in seconds, hence the multiplication by
                                        // 1000.
                                        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                        val dateString = dateFormat.format(Date(dayTimestamp * 1000))
                                        temperatures.filter { point ->
                                            dateFormat.format(Date(point.timestamp() * 1000)) == dateString
                                        }.forEach { point ->
                                            val units = forecastData.unit
                                            val temperature = point.value()?.let {
                                                UnitFormatter.formatTemperature(it, units, true)
                                            }
                                            // Rain, symbol and wind are looked up by exact
                                            // timestamp equality with the temperature point; an
                                            // hour with no match gets an empty rain or wind text
                                            // and a null symbol.
                                            val rainText = rains.firstOrNull {
                                                it.timestamp() == point.timestamp() && it.value() != null
                                            }?.let { rainPoint ->
                                                val valueWithUnit = UnitFormatter.formatValueWithUnit(rainPoint.value(), units)
                                                "${valueWithUnit.first} ${valueWithUnit.second}"
                                            } ?: ""
                                            // The symbol value is written with no decimals in the
                                            // default locale, so 3.0 becomes "3".
                                            val symbol = symbols.firstOrNull {
                                                it.timestamp() == point.timestamp() && it.value() != null
                                            }?.let { symbolPoint ->
                                                String.format("%.0f", symbolPoint.value())
                                            }
                                            val windText = winds.firstOrNull {
                                                it.timestamp() == point.timestamp() && it.value() != null
                                            }?.let { windPoint ->
                                                UnitFormatter.formatWindSpeed(windPoint.value(), forecastData.windUnit)
                                            } ?: ""
                                            // Only temperature points with a value make an hourly
                                            // row; a rain, wind or symbol point alone never does.
                                            if (temperature != null) {
                                                hours.add(
                                                    ForecastHourDataItem(
                                                        point.timestamp(),
                                                        symbol,
                                                        temperature,
                                                        rainText,
                                                        windText,
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    items.add(ForecastDayItem(
                                        dayTimestamp,
                                        description,
                                        minTemperature,
                                        maxTemperature,
                                        wind,
                                        pressure,
                                        windUnitLabel,
                                        rain.first,
                                        rain.second,
                                        sun,
                                        null,
                                        hours
                                    ))
                                }
                            }
                            // Success is published before the chart stores are filled, so the
                            // chart models can reach the screen while their entry stores still
                            // hold earlier content.
                            mutableUiState.value = ViewState.Success(
                                ForecastData(
                                    timestamp, unitSystem, windUnit, null, items, temperatureModel, rainChartModel
                                )
                            )

                            // Same filtering and conversion as tempPts, so entry i lines up with
                            // label i from hourLabels; each entry's x value is that list position.
                            val temperatureSeries = forecast.graphs?.temperatures()
                                ?.filter { it.value() != null }
                                ?.map { temp ->
                                    temp.toBuilder()
                                        .setValue(f_2.b(temp.value(), unitSystem))
                                        .build()
                                }
                                ?: emptyList()
                            val temperatureEntries = temperatureSeries.mapIndexed { index, point ->
                                ChartPoint(index.toFloat(), point.value() ?: 0f)
                            }
                            chartData.setEntries(listOf(temperatureEntries)) { }

                            val rainSeries = forecast.graphs?.rains()
                                ?.filter { it.value() != null }
                                ?.map { rainPoint ->
                                    rainPoint.toBuilder()
                                        .setValue(f_2.a(rainPoint.value(), unitSystem))
                                        .build()
                                }
                                ?: emptyList()
                            // Rain probabilities keep their raw values, unlike rain amounts, and
                            // are indexed on their own, so the two series line up only when both
                            // drop the same points.
                            val extraRainSeries = forecast.graphs?.rainProbabilities()
                                ?.filter { it.value() != null }
                                ?.map { rainPoint ->
                                    rainPoint.toBuilder()
                                        .setValue(rainPoint.value())
                                        .build()
                                }
                                ?: emptyList()
                            val rainEntries = rainSeries.mapIndexed { index, point ->
                                ChartPoint(index.toFloat(), point.value() ?: 0f)
                            }
                            val extraRainEntries = extraRainSeries.mapIndexed { index, point ->
                                ChartPoint(index.toFloat(), point.value() ?: 0f)
                            }
                            val rainUpdate = RainSeriesUpdate(rainEntries, extraRainEntries)
                            // Both rain series are applied to one transaction, and commit hands
                            // them together to the store that the rain chart model wraps.
                            val transaction = transactions.createTransaction()
                            rainUpdate(transaction)
                            transaction.commit()
                        }
                    }
                }
            }
        } else {
            // With no user id the selected home id is used instead; without one, nothing is
            // dispatched and the state stays as it was.
            val eventHome = selectedHomeNotifier.validText
            if (eventHome != null) {
                // The tracker's completion listener carries this view model and the home id, tying
                // the dispatched action's completion back to this instance.
                val tracker = CallbackTracker().apply {
                    setCompletionListener(ForecastRefreshCallback(
                        viewModel = this@ForecastViewModel,
                        homeId = eventHome,
                    ))
                }
                globalDispatcher.dispatchAll(setOf(
                    GetHomeForecastAction(eventHome, 0L)
                ), tracker)
            }
        }
    }

    companion object {
        /**
         * Builds one x-axis label per point, in the same order as the chart entries: the point's
         * hour in the default time zone, in 24-hour form with an h suffix, so a point at 14:00
         * local time becomes "14h".
         */
        fun hourLabels(list: List<ForecastMeasure>): HourOfWeekLabelFormatter {
            val dateFormat = SimpleDateFormat("HH", Locale.getDefault())
            return HourOfWeekLabelFormatter(list.map { point ->
                val pointDate = Date(point.timestamp() * 1000)
                dateFormat.format(pointDate).let { "${it}h" }
            })
        }
    }

}
