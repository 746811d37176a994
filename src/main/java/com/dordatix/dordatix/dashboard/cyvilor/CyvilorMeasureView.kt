/*
 * A dashboard card for a rain-gauge module that switches between a panel of measures and an
 * unreachable panel. Construction inflates the layout and looks up every child view. As a
 * WeatherListener, onMeasure shows the measures panel, converts the module's rain values, fills
 * three measure rows, animates the rain icon and sets the low-battery icon. onStateChanged and
 * onModuleToggled show the unreachable panel instead. Attaching and detaching register and
 * unregister the card with interactor, so interactor must be assigned before the card reaches a
 * window.
 */
package com.dordatix.dordatix.dashboard.cyvilor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.belsabex.MeasureCardLayout
import androidx.core.content.ContextCompat as ColorResolver
import com.dordatix.android.kit.weather.models.ModuleRole
import app.graph.units.UnitSystem as Unit
import com.dordatix.android.kit.weather.models.modules.CyvilorModule
import com.dordatix.android.kit.weather.models.sensors.Measure
import com.dordatix.android.kit.weather.ui.MeasureView
import com.dordatix.base.netflux.notifier.ModuleKey
import com.dordatix.dordatix.R
import com.dordatix.dordatix.dashboard.ui.UnreachableView
import app.sync.ModuleType
import app.status.Priority
import app.home3.MeasureConverter
import app.weather.presenter2.ObvezaListener
import app.weather.presenter2.WeatherListener

class CyvilorMeasureView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : MeasureCardLayout(context, attrs, defStyle, 5), WeatherListener {

    /**
     * Resolved once, at construction, and applied to the unreachable panel and to each of the
     * three measure rows.
     */
    private val textColor = ColorResolver.getColor(context, R.color.white_1000)
    lateinit var dashboardModuleUnreachable: UnreachableView
    lateinit var dashboardModuleReachable: ConstraintLayout
    lateinit var cyvilorMeasurePrecipitationMeasure: MeasureView
    lateinit var cyvilorMeasureSumMeasure: MeasureView
    lateinit var cyvilorMeasureForecastMeasure: MeasureView
    lateinit var cyvilorMeasureIcon: CyvilorImageView
    lateinit var cyvilorMeasureBatteryIcon: ImageView

    /**
     * Attaching uses this key only together with stationId, but detaching uses it even when
     * stationId is null.
     */
    var moduleKey: ModuleKey? = null
    var stationId: String? = null
    /**
     * Set to true only in onMeasure. Both other callbacks set it back to false.
     */
    var reachable = false
    /**
     * onAttachedToWindow reads this without a check, so attaching the card before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var interactor: ObvezaListener
    /**
     * There is no backing field, so reads and writes go straight to the listener of
     * dashboardModuleUnreachable.
     */
    var unreachableListener: UnreachableView.UnreachableListener?
        get() = dashboardModuleUnreachable.listener
        set(value) { dashboardModuleUnreachable.listener = value }

    // MARK: Lifecycle

    init {
        // Inflating with this card as the root adds the layout's children to the card. The
        // findViewById lookups below depend on that and must come after it.
        LayoutInflater.from(context)
                .inflate(R.layout.view_dashboard_cyvilor_measure, this)
        dashboardModuleUnreachable = findViewById(R.id.dashboard_module_unreachable)
        dashboardModuleReachable = findViewById(R.id.dashboard_module_reachable)
        cyvilorMeasurePrecipitationMeasure = findViewById(R.id.cyvilor_measure_precipitation_measure)
        cyvilorMeasureSumMeasure = findViewById(R.id.cyvilor_measure_sum_measure)
        cyvilorMeasureForecastMeasure = findViewById(R.id.cyvilor_measure_forecast_measure)
        cyvilorMeasureIcon = findViewById(R.id.cyvilor_measure_icon)
        cyvilorMeasureBatteryIcon = findViewById(R.id.cyvilor_measure_battery_icon)
        dashboardModuleUnreachable.setTextColor(textColor)
    }

    // MARK: WeatherListener


    override fun onMeasure(cyvilorModule: CyvilorModule, measure: Measure?) {
        reachable = true
        dashboardModuleUnreachable.visibility = View.GONE
        dashboardModuleReachable.visibility = View.VISIBLE

        // If sensorData() or its rain is null, the three rows keep whatever they showed before,
        // although the measures panel has already been made visible above.
        cyvilorModule.sensorData()?.rain?.let { rainRaw ->
            val rain = rainRaw.toBuilder().apply {
                latestMeasure = MeasureConverter.convertRain(rainRaw.latestMeasure, rainRaw.unit)
                sumMeasures1h = MeasureConverter.convertRain(rainRaw.sumMeasures1h, rainRaw.unit)
                sumMeasures24h = MeasureConverter.convertRain(rainRaw.sumMeasures24h, rainRaw.unit)
            }.build()

            // Precipitation
            cyvilorMeasurePrecipitationMeasure.bindMeasure(
                    data = rain.sumMeasures1h,
                    unit = "%s/h".format(
                            when (rain.unit) {
                                // The Unknown unit falls back to the metric label. This row shows
                                // the one-hour sum as a rate, so "/h" is appended to the label.
                                Unit.Metric, Unit.Unknown -> context.getString(R.string.KW__APPLICATION_UNIT_QT_MM)
                                Unit.Imperial -> context.getString(R.string.KW__APPLICATION_UNIT_QT_IN)
                            }
                    ),
                    measureFractionDigits = if (rain.unit === Unit.IMPERIAL) 3 else 1
            )
            cyvilorMeasurePrecipitationMeasure.setTextColor(textColor)
            cyvilorMeasurePrecipitationMeasure.visibility = View.VISIBLE

            // Sum
            cyvilorMeasureSumMeasure.bindMeasure(
                    title = context.getString(R.string.__RAIN_DASH_CUMUL),
                    unit = context.getString(when (rain.unit) {
                        Unit.Metric, Unit.Unknown -> R.string.KW__APPLICATION_UNIT_QT_MM
                        Unit.Imperial -> R.string.KW__APPLICATION_UNIT_QT_IN
                    }),
                    data = rain.sumMeasures24h,
                    measureFractionDigits = if (rain.unit === Unit.IMPERIAL) 3 else 1
            )
            cyvilorMeasureSumMeasure.setTextColor(textColor)
            cyvilorMeasureSumMeasure.visibility = View.VISIBLE

            // Forecast
            cyvilorMeasureForecastMeasure.bindMeasure(
                    title = context.getString(R.string.__DASHBOARD_TITLE_FORECAST),
                    unit = context.getString(when (rain.unit) {
                        Unit.Metric, Unit.Unknown -> R.string.KW__APPLICATION_UNIT_QT_MM
                        Unit.Imperial -> R.string.KW__APPLICATION_UNIT_QT_IN
                    }),
                    data = MeasureConverter.convertRain(measure, rain.unit),
                    measureFractionDigits = if (rain.unit === Unit.IMPERIAL) 3 else 1
            )
            cyvilorMeasureForecastMeasure.setTextColor(textColor)
            cyvilorMeasureForecastMeasure.visibility = View.VISIBLE

        }

        // On every onMeasure the icon snaps to 10% scale and overshoots back to full size over 200
        // ms. Its icon is picked from the raw one-hour sum, not the converted one, so the
        // thresholds in CyvilorImageView are compared with unconverted values.
        cyvilorModule.sensorData()?.rain?.let {
            cyvilorMeasureIcon.apply {
                scaleX = 0.1f
                scaleY = 0.1f
                animate().scaleX(1f).scaleY(1f).setDuration(200).setInterpolator(OvershootInterpolator()).start()
                setSum1hour(it.sumMeasures1h?.value())
            }
        }

        val batteryState: Priority = cyvilorModule.batteryState()
        // The battery icon appears only for VERY_LOW; every other priority hides it.
        if (batteryState == Priority.VERY_LOW) {
            cyvilorMeasureBatteryIcon.visibility = View.VISIBLE
        } else {
            cyvilorMeasureBatteryIcon.visibility = View.GONE
        }

    }

    /**
     * This fills the unreachable panel with a no-data message for the rain-gauge type, with
     * hasErrorModule passed through, then swaps the panels.
     */
    override fun onStateChanged(hasErrorModule: Boolean) {
        dashboardModuleUnreachable.showNoDataMessage(ModuleType.WeatherStationRainGauge, hasErrorModule)
        reachable = false
        dashboardModuleUnreachable.visibility = View.VISIBLE
        dashboardModuleReachable.visibility = View.GONE
    }

    override fun onModuleToggled(role: ModuleRole, reachable: Boolean) {
        // The reachable argument only configures the unreachable panel. The card's own reachable
        // field is cleared whatever its value.
        dashboardModuleUnreachable.bindState(reachable, role, ModuleType.WeatherStationRainGauge)
        this.reachable = false
        dashboardModuleUnreachable.visibility = View.VISIBLE
        dashboardModuleReachable.visibility = View.GONE
    }

    // MARK: MeasureCardLayout

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers the card so that it receives the WeatherListener callbacks.
        interactor.onWeatherChanged(this)
        // Inside run, this is the ModuleKey. onModuleError is called only when both moduleKey and
        // stationId are non-null.
        moduleKey?.run { stationId?.let { interactor.onModuleError(this, it) } }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters the card, mirroring the registration done in onAttachedToWindow.
        interactor.onWeatherRemoved(this)
        moduleKey?.run { interactor.onModuleUpdated(this) }
    }

}

// The card's names of a measure's value and of the module's battery.
private fun Measure.value() = getValue()
private fun CyvilorModule.batteryState() = getBatteryState()
