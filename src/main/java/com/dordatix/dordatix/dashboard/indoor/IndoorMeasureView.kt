/*
 * Renders one dashboard card for an indoor weather product. The card shows temperature, CO2 and
 * humidity, plus either noise or a low-battery icon depending on the module type, or else a panel
 * explaining why no data is shown. The init block inflates the layout, caches the child views and
 * wires clicks so a tapped measure hands its stored SensorCard to the listener. bindProduct runs
 * once per refresh: it picks one of three states (no data, reachable, unreachable), fills the
 * views and rewrites the selection fields that the click handlers read later. bindTemperature is
 * called from bindProduct but is public, so it can also rebind only the temperature.
 */
package com.dordatix.dordatix.dashboard.indoor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.belsabex.MeasureCardLayout
import androidx.core.content.ContextCompat as ColorResolver
import com.dordatix.android.kit.weather.models.ModuleRole
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.kit.weather.models.modules.IndoorModule
import com.dordatix.android.kit.weather.models.sensors.AutoValue_Measure
import com.dordatix.android.kit.weather.models.sensors.AutoValue_Temperature
import com.dordatix.android.kit.weather.models.sensors.Temperature
import com.dordatix.android.kit.weather.ui.MeasureView
import com.dordatix.android.prefetchedgraphs.graphs.circularprogress.CircularProgressView
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import com.dordatix.dordatix.dashboard.ui.TemperatureView
import com.dordatix.dordatix.dashboard.ui.UnreachableView
import dashboard.SensorCard
import app.sync.ModuleType as ProductType
import app.progress.Step
import app.dashboard3.HealthScaleFactory
import app.status.Priority
import app.graph.units.UnitSystem

/**
 * Can be built from code or XML thanks to JvmOverloads; the lateinit view fields are only assigned
 * in init, so reading one before construction finishes throws
 * UninitializedPropertyAccessException.
 */
class IndoorMeasureView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MeasureCardLayout(context, attributeSet, defStyleAttr, 3) {

    /**
     * Filled by findViewById in init, so each id must exist in the inflated layout with a matching
     * view type.
     */
    lateinit var dashboardModuleUnreachable: UnreachableView
    lateinit var dashboardModuleReachable: ConstraintLayout
    lateinit var indoorMeasureName: TextView
    lateinit var indoorMeasureTemperatureMeasure: TemperatureView
    lateinit var indoorMeasureNoiseMeasure: MeasureView
    lateinit var indoorMeasureHumidityMeasure: MeasureView
    lateinit var indoorMeasureBatteryIcon: ImageView
    lateinit var indoorMeasureCo2Measure: MeasureView
    lateinit var graphCircularProgressView: CircularProgressView

    /**
     * Pass-through to the unreachable panel's listener; it holds no state of its own.
     */
    var unreachableListener: UnreachableView.UnreachableListener?
        get() = dashboardModuleUnreachable.listener
        set(value) {
            dashboardModuleUnreachable.listener = value
        }

    /**
     * Clicks on a measure call onMeasureSelected with the card stored by the last bind.
     */
    interface Listener {
        fun onTemperatureSelected(temperature: Temperature)
        fun onMeasureSelected(sensorCard: SensorCard)
    }

    /**
     * With no listener set, clicks are ignored.
     */
    var listener: Listener? = null

    /**
     * Cards handed to the listener on click; each is null when its measure has no value or the
     * card left the reachable state, and a click then does nothing.
     */
    private var temperatureSelection: SensorCard.IndoorTemperatureCard? = null
    internal var co2Selection: SensorCard.Co2Card? = null
    private var humiditySelection: SensorCard.IndoorHumidityCard? = null
    private var noiseSelection: SensorCard.NoiseCard? = null
    /**
     * True only when both the network and the product report reachable; recomputed at the start of
     * every bindProduct.
     */
    var reachable = false

    /**
     * Resolved once at construction and applied to every measure view and to the unreachable
     * panel.
     */
    private val textColor: Int = ColorResolver.getColor(context, R.color.nui_default_text_2)

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Read from resources on first use and cached for the view's lifetime.
     */
    private val isTablet: Lazy<Boolean> = lazy {
        context.resources.getBoolean(R.bool.is_tablet)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_dashboard_indoor_measure, this)
        dashboardModuleUnreachable = findViewById(R.id.dashboard_module_unreachable)
        dashboardModuleReachable = findViewById(R.id.dashboard_module_reachable)
        indoorMeasureName = findViewById(R.id.indoor_measure_name)
        indoorMeasureTemperatureMeasure = findViewById(R.id.indoor_measure_temperature_measure)
        indoorMeasureNoiseMeasure = findViewById(R.id.indoor_measure_noise_measure)
        indoorMeasureHumidityMeasure = findViewById(R.id.indoor_measure_humidity_measure)
        indoorMeasureBatteryIcon = findViewById(R.id.indoor_measure_battery_icon)
        indoorMeasureCo2Measure = findViewById(R.id.indoor_measure_co2_measure)
        graphCircularProgressView = findViewById<CircularProgressView>(R.id.graph_circular_indicator)

        // Each handler reads its selection field when the click happens, not when it was wired, so
        // it reports what the most recent bind stored.
        indoorMeasureTemperatureMeasure.setOnClickListener {
            listener?.run {
                temperatureSelection?.run(::onMeasureSelected)
            }
        }

        indoorMeasureNoiseMeasure.setOnClickListener {
            listener?.run {
                noiseSelection?.run(::onMeasureSelected)
            }
        }

        indoorMeasureHumidityMeasure.setOnClickListener {
            listener?.run {
                humiditySelection?.run(::onMeasureSelected)
            }
        }

        indoorMeasureCo2Measure.setOnClickListener {
            listener?.run {
                co2Selection?.run(::onMeasureSelected)
            }
        }

        // The circular gauge is a second tap target for the same CO2 card.
        graphCircularProgressView.setOnClickListener {
            listener?.run {
                co2Selection?.run(::onMeasureSelected)
            }
        }

        dashboardModuleUnreachable.setTextColor(textColor)
    }

    /**
     * networkReachable is the device's connectivity; hasData drives the station no-data check and
     * the message shown; stationRole is passed only to the unreachable panel.
     */
    fun bindProduct(
        product: WeatherModule,
        networkReachable: Boolean,
        hasData: Boolean,
        stationRole: ModuleRole
    ) {
        reachable = networkReachable && product.isReachable

        // A WeatherStation takes hasData as is, an IndoorModule asks isLastSeenMissing with the
        // connectivity flag, and any other product never shows the no-data state.
        val showNoData = when (product) {
            is WeatherStation -> hasData
            is IndoorModule -> product.isLastSeenMissing(networkReachable)
            else -> false
        }

        when {
            // Checked first, so the no-data panel wins even when reachable is true; all selections
            // are cleared so taps send nothing.
            showNoData -> {
                dashboardModuleUnreachable.showNoDataMessage(ProductType.WeatherStationIndoor, hasData)
                dashboardModuleUnreachable.visibility = View.VISIBLE
                dashboardModuleReachable.visibility = View.GONE
                temperatureSelection = null
                co2Selection = null
                humiditySelection = null
                noiseSelection = null
            }
            // If sensorData is null, only the name is updated and the measure views and selections
            // keep what an earlier bind set.
            reachable -> {
                dashboardModuleUnreachable.visibility = View.GONE
                dashboardModuleReachable.visibility = View.VISIBLE

                indoorMeasureName.text = product.name()
                product.sensorData?.apply {

                    val showMaxMinTemperature = when (product) {
                        is WeatherStation -> product.isShowMaxMinTemperature
                        is IndoorModule -> product.isShowMaxMinTemperature
                        else -> false
                    }
                    // Both branches pass the raw temperature as latest and its converted form as
                    // displayed; tablets always expand, phones follow the product's max/min flag,
                    // which is false for other product types.
                    if (isTablet.value) {
                        bindTemperature(
                            latest = temperature,
                            displayed = temperature?.convert(),
                            expanded = true
                        )
                    } else {
                        bindTemperature(
                            latest = temperature,
                            displayed = temperature?.convert(),
                            expanded = showMaxMinTemperature
                        )
                    }

                    // The CO2 value is truncated to an int before building the health scale, e.g.
                    // 812.6 ppm becomes 812; the scale feeds both the gauge and the badge color.
                    co2.let { co2 ->
                        val title = context.getString(R.string.__PLOT_TITLE_CO2)
                        val unit = context.getString(R.string.__APPLICATION_UNIT_CO2_PPM)
                        co2?.latestMeasure?.also { measure ->

                            val scale = measure.value?.toInt()?.let { HealthScaleFactory.buildScale(it, context) }

                            // With a null value there is no scale, so steps is empty, the fold
                            // yields null and the fallback Step with color 0 leaves the badge
                            // uncolored.
                            val steps: List<Step> = scale?.steps ?: ArrayList()

                            val minimum = measure.value ?: 0F

                            // Closest step to the value; on equal distance the later step wins
                            val step = steps.fold(null as Step?) { closest, candidate ->
                                if (closest == null || Math.abs(minimum - candidate.value) <= Math.abs(minimum - closest.value)) {
                                    // Example: with steps at 400, 1000 and 1500 and a value of
                                    // 900, the fold keeps 400, switches to 1000 (distance 100
                                    // against 500), then stays on 1000 (600 is not within 100).
                                    candidate
                                } else {
                                    closest
                                }
                            } ?: Step(0F, "", 0)

                            // Step colors are resource ids resolved here; a color of 0 is treated
                            // as no badge.
                            indoorMeasureCo2Measure.bindMeasure(
                                title = title,
                                unit = unit,
                                measure = measure,
                                badgeColor = step.color.takeIf { it != 0 }?.let { ColorResolver.getColor(context, it) }
                            )

                            // Shown whenever a latest measure exists, even if its value, and
                            // therefore the scale, is null.
                            graphCircularProgressView.progressValue = scale
                            graphCircularProgressView.setVisibility(View.VISIBLE)

                            measure.value?.also { co2Level -> co2Selection = SensorCard.Co2Card(co2Level.toInt()) }
                                ?: run { co2Selection = null }
                        } ?: run {
                            // Without a latest measure the card still shows its title and unit
                            // with no value, and the gauge is hidden.
                            indoorMeasureCo2Measure.bindMeasure(
                                title = title,
                                unit = unit,
                                measure = null
                            )
                            graphCircularProgressView.setVisibility(View.GONE)
                            co2Selection = null
                        }
                        // Applied after either branch so both the filled and the empty card use
                        // the shared text color.
                        indoorMeasureCo2Measure.setTextColor(textColor)
                        indoorMeasureCo2Measure.visibility = View.VISIBLE
                    }

                    humidity.let { humidity ->
                        val title = context.getString(R.string.__PLOT_TITLE_HUMIDITY)
                        val unit = context.getString(R.string.GRP_UNIT_PERCENT)
                        humidity?.latestMeasure?.also { measure ->
                            indoorMeasureHumidityMeasure.bindMeasure(
                                title = title,
                                unit = unit,
                                measure = measure,
                                badgeColor = measure.value?.let {
                                    // The badge rates the value truncated to an int, e.g. 45.7 %
                                    // is rated as 45.
                                    context?.let { context -> SensorCard.getCardColor(SensorCard.IndoorHumidityCard(it.toInt()), context) }
                                }
                            )

                            // The selection uses the same truncated humidity, or null when the
                            // measure has no value.
                            measure.value?.also { humidityLevel -> humiditySelection = SensorCard.IndoorHumidityCard(humidityLevel.toInt()) }
                                ?: run { humiditySelection = null }
                        } ?: run {
                            indoorMeasureHumidityMeasure.bindMeasure(
                                title = title,
                                unit = unit,
                                measure = null
                            )
                            humiditySelection = null
                        }
                        indoorMeasureHumidityMeasure.setTextColor(textColor)
                        indoorMeasureHumidityMeasure.visibility = View.VISIBLE
                    }

                    // Module types by ordinal: 0 carries a noise sensor, 58 is an indoor module
                    when (product.moduleType.ordinal) {
                        0 -> {
                            noise.let { noise ->
                                val title = noise?.latestMeasure?.value?.let {
                                    // 85 dB or more picks the low-comfort title, 55 up to 85 the
                                    // middle one and below 55 the high one; 60 dB gives the middle
                                    // title, and a missing value falls back to the plain noise
                                    // title.
                                    when {
                                        it >= 85 -> context.getString(R.string.KW__DASHBOARD_SONO_LOW_COMFORT)
                                        it >= 55 -> context.getString(R.string.KW__DASHBOARD_SONO_MIDDLE_COMFORT)
                                        else -> context.getString(R.string.KW__DASHBOARD_SONO_HIGH_COMFORT)
                                    }
                                } ?: context.getString(R.string.__PLOT_TITLE_NOISE)
                                val unit = context.getString(R.string.__APPLICATION_UNIT_NOISE_DB)
                                noise?.latestMeasure?.also { measure ->
                                    indoorMeasureNoiseMeasure.bindMeasure(
                                        title = title,
                                        unit = unit,
                                        measure = measure,
                                        badgeColor = measure.value?.let {
                                            context?.let { context -> SensorCard.getCardColor(SensorCard.NoiseCard(it.toInt()), context) }
                                        }
                                    )

                                    // As with humidity, the stored card holds the truncated noise
                                    // value.
                                    measure.value?.also { noiseValue -> noiseSelection = SensorCard.NoiseCard(noiseValue.toInt()) }
                                        ?: run { noiseSelection = null }
                                } ?: run {
                                    indoorMeasureNoiseMeasure.bindMeasure(
                                        title = title,
                                        unit = unit,
                                        measure = null
                                    )
                                    noiseSelection = null
                                }
                                indoorMeasureNoiseMeasure.setTextColor(textColor)
                                indoorMeasureNoiseMeasure.visibility = View.VISIBLE
                            }
                        }
                        // Indoor modules have no noise view; their battery icon is shown, tinted
                        // with the text color, only when the battery state is VERY_LOW.
                        58 -> {
                            indoorMeasureNoiseMeasure.visibility = View.GONE
                            // Requires that a product with ordinal 58 is an IndoorModule, since
                            // the cast throws ClassCastException for anything else.
                            val batteryLevel = (product as IndoorModule).batteryState
                            if (batteryLevel == Priority.VERY_LOW) {
                                indoorMeasureBatteryIcon.drawable.setTint(textColor)
                                indoorMeasureBatteryIcon.visibility = View.VISIBLE
                            } else {
                                indoorMeasureBatteryIcon.visibility = View.GONE
                            }
                        }
                        else -> {
                            // Other module types only get a log line; their noise and battery
                            // views keep their previous state.
                            Logger.log("Unhandled module type ${product.moduleType}.")
                        }
                    }
                }
            }
            else -> {
                // The first argument is true when the device itself is offline, so the panel can
                // tell that apart from an unreachable module; selections are cleared as in the
                // no-data state.
                dashboardModuleUnreachable.bindState(false == networkReachable, stationRole, ProductType.WeatherStationIndoor)
                dashboardModuleUnreachable.visibility = View.VISIBLE
                dashboardModuleReachable.visibility = View.GONE
                temperatureSelection = null
                co2Selection = null
                humiditySelection = null
                noiseSelection = null
            }
        }
    }

    /**
     * latest supplies the badge color and the stored selection, while displayed (its converted
     * form in bindProduct) is what the view renders; if displayed is null nothing changes, not
     * even visibility.
     */
    fun bindTemperature(latest: Temperature?, displayed: Temperature?, expanded: Boolean) {
        displayed?.run {
            latestMeasure?.also {
                // The badge is null when latest or its latest value is missing.
                val badgeColor = latest?.latestMeasure?.value?.let { value ->
                    context?.let { context ->
                        // The card color is rated on the latest value as a metric temperature
                        val metricTemperature = AutoValue_Temperature.Builder()
                            .setMeasure(AutoValue_Measure.Builder().setValue(value).setTimestamp(0L).build())
                            .setUnit(UnitSystem.Metric)
                            .build()!!
                        SensorCard.getCardColor(SensorCard.IndoorTemperatureCard(metricTemperature), context)
                    }
                }
                indoorMeasureTemperatureMeasure.bindTemperature(
                    temperature = this,
                    badgeColor = badgeColor
                )
                // Expansion is set on every bind with a measure, so a view left expanded by an
                // earlier bind collapses when expanded is false.
                if (expanded) {
                    indoorMeasureTemperatureMeasure.expand()
                } else {
                    indoorMeasureTemperatureMeasure.collapse()
                }
                // The stored card wraps latest, not displayed, so the listener gets the
                // unconverted temperature.
                latest?.also { temperature -> temperatureSelection = SensorCard.IndoorTemperatureCard(temperature) } ?: run { temperatureSelection = null }
            } ?: run {
                // With no latest measure in displayed, the view is bound without a badge and its
                // expansion state is left unchanged.
                indoorMeasureTemperatureMeasure.bindTemperature(
                    temperature = this
                )
                temperatureSelection = null
            }
            // Runs for any non-null displayed, so the view becomes visible even when it has no
            // measure to show.
            indoorMeasureTemperatureMeasure.setTextColor(textColor)
            indoorMeasureTemperatureMeasure.visibility = View.VISIBLE
        }
    }

}

// The builder call the card uses for the kit temperature's latest measure.
private fun AutoValue_Temperature.Builder.setMeasure(measure: com.dordatix.android.kit.weather.models.sensors.Measure) =
    apply { latestMeasure = measure }
