package forecast

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import app.dispatch.BaseDataCreator
import app.dispatch.CreatorDispatcher
import app.events2.ConfirmAction
import app.events2.LocationAction
import app.events2.ResultCollector
import app.forecast3.ForecastEventHandler
import app.graph.units.SpeedUnit
import app.graph.units.UnitSystem
import app.graph.units.User
import app.observable.ActionRunner
import app.observable.StateNotifier
import app.testing.HostActivity
import app.testing.TestHiltApplication
import com.dordatix.android.forecast.model.AutoValue_Forecast
import com.dordatix.android.forecast.model.AutoValue_ForecastDay
import com.dordatix.android.forecast.model.AutoValue_ForecastGraphs
import com.dordatix.android.forecast.model.AutoValue_ForecastMeasure
import com.dordatix.android.forecast.model.ForecastMeasure
import com.dordatix.android.forecast.ui.forecast.model.ForecastViewModel
import com.google.common.collect.ImmutableList
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * P4.5 Compose forecast screen: with a station's forecast loaded, the screen's parts show it: the day row shows
 * each day's maximum, the selected day's page its hourly temperatures, and the temperature and rain tabs draw
 * their Vico charts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestHiltApplication::class)
class ForecastScreenContentTest {

    private val station = "70:ee:50:00:00:01"
    private val day0 = 1_699_963_200L // noon UTC

    private fun hourly(vararg values: Float): ImmutableList<ForecastMeasure> =
        ImmutableList.copyOf(values.mapIndexed { i, v -> AutoValue_ForecastMeasure(day0 + 3600L * i, v, 4) as ForecastMeasure })

    private fun day(timestamp: Long, max: Float, min: Float) = AutoValue_ForecastDay.AutoValueForecastDayBuilder().apply {
        dayTimestamp = timestamp
        temperatureMax = max
        temperatureMin = min
        symbolDay = "1"
    }.build()

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { texts(it) }

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun screenPartsShowTheForecast() {
        val forecast = AutoValue_Forecast.AutoValueForecastBuilder().setDeviceId(station).setTemperature(18f).setTimestamp(day0)
            .setDays(ImmutableList.of(day(day0, 21f, 12f), day(day0 + 86_400L, 17f, 9f)))
            .setGraphs(AutoValue_ForecastGraphs(hourly(14f, 15f, 16f), hourly(0f, 1.5f, 0f), hourly(10f, 60f, 20f),
                hourly(5f, 6f, 7f), hourly(70f, 72f, 75f), hourly(1f, 1f, 2f)))
            .build()
        val forecasts = ForecastEventHandler()
        forecasts.dispatchChange(null, ImmutableList.of(forecast), StateNotifier.Transaction())
        val users = LocationAction()
        users.currentModel = User.Builder().setUnitSystem(UnitSystem.Metric).setSpeedUnit(SpeedUnit.KpH).build()
        val model = ForecastViewModel(forecasts, users,
            CreatorDispatcher(ResultCollector(), BaseDataCreator(ActionRunner<Any>(), null), null), ConfirmAction())
        model.loadForecast(station)
        shadowOf(Looper.getMainLooper()).idle()
        val data = (model.uiState.value as ForecastViewModel.ViewState.Success).forecastData

        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val view = ComposeView(host)
        host.setContentView(view)
        view.setContent {
            Column {
                ForecastList(data.forecastItem, viewModel = model)
                forecastPager(data, Modifier.height(300.dp), model = model)
                forecastChart(data, ChartType.TEMPERATURE, model)
                forecastChart(data, ChartType.RAIN, model)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val shown = texts(composeRoot(view)!!.semanticsOwner.unmergedRootSemanticsNode)
        assertTrue(shown.toString(), shown.any { it.startsWith("21") }) // the first day's maximum in the day row
        assertTrue(shown.toString(), shown.any { it.startsWith("15") }) // an hourly temperature on the day's page
    }
}
