/*
 * Renders the outdoor weather module card of a dashboard, switching between an unreachable panel
 * and a panel of temperature, pressure, humidity, feels-like and dew-point measures. init looks up
 * the inflated child views once. Their tap handlers forward whichever SensorCard or converted
 * Temperature the last update stored, so a tap does nothing until data has arrived. Data arrives
 * through the WeatherListener callbacks once the attached view has registered itself with
 * outdoorInteractor. onPressureUpdated fills the measures and cards, while setLoading and
 * onModuleUpdated show the unreachable panel and clear the stored cards.
 */
package com.dordatix.dordatix.dashboard.outdoor

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import dashboard.SensorCard
import androidx.core.content.ContextCompat as ColorResolver
import com.dordatix.android.kit.weather.models.ModuleRole
import com.dordatix.android.kit.weather.models.MeasureTrend as ModuleTrend
import com.dordatix.android.kit.weather.models.modules.OutdoorModule
import com.dordatix.android.kit.weather.models.sensors.Pressure
import com.dordatix.android.kit.weather.models.sensors.Temperature
import com.dordatix.android.kit.weather.ui.MeasureView
import com.dordatix.base.netflux.notifier.ModuleKey
import com.dordatix.dordatix.R
import com.dordatix.dordatix.dashboard.ui.TemperatureView
import com.dordatix.dordatix.dashboard.ui.UnreachableView
import com.dordatix.dordatix.dashboard.ui.WeatherIconView
import androidx.appcompat.content.res.AppCompatResources
import app.weather.presenter.ModuleObserver
import app.weather.presenter.WeatherListener
import app.belsabex.MeasureCardLayout
import app.sync.ModuleType
import app.status.Priority

/**
 * outdoorInteractor must be assigned before the view is attached to a window, because
 * onAttachedToWindow reads it with no check. moduleKey and stationId are optional and are only
 * forwarded when set.
 */
class OutdoorMeasureView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = UNSET
) : MeasureCardLayout(context, attributeSet, defStyle, 4), WeatherListener {

    /**
     * Resolved once at construction and shared by every measure, every trend arrow and the
     * unreachable text.
     */
    private val textColor = ColorResolver.getColor(context, R.color.white_1000)
    /**
     * Read from resources on first use. On a tablet the card binds feels-like and dew point
     * together and always expands the temperature min/max, ignoring the module's display flags.
     */
    internal val isTablet by lazy { context.resources.getBoolean(R.bool.is_tablet) }
    lateinit var dashboardModuleUnreachable: UnreachableView
    lateinit var outdoorMeasureIconLoadingView: ProgressBar
    lateinit var outdoorMeasureWeatherIcon: WeatherIconView
    lateinit var dashboardModuleReachable: ConstraintLayout
    lateinit var outdoorMeasureTemperatureMeasure: TemperatureView
    lateinit var outdoorMeasurePressureMeasure: MeasureView
    lateinit var outdoorMeasureHumidityMeasure: MeasureView
    lateinit var outdoorMeasureFeelslikeMeasure: MeasureView
    lateinit var outdoorMeasureDewpointMeasure: MeasureView
    lateinit var outdoorMeasureBatteryIcon: ImageView
    /**
     * Only forwarded to outdoorInteractor on attach and detach, so a change made while attached
     * takes effect at the next attach.
     */
    var moduleKey: ModuleKey? = null
    var stationId: String? = null
    /**
     * True after a pressure update has shown the measure panel, and false after resetState has
     * shown the unreachable panel.
     */
    var reachable = false
    lateinit var outdoorInteractor: ModuleObserver
    /**
     * The converted temperature from the last update that had sensor data. The feels-like and
     * dew-point taps pass it, and resetState leaves it untouched.
     */
    private var currentTemperature: Temperature? = null
    /**
     * The cards handed to listener on taps are built from the unconverted sensor values, and
     * resetState nulls them all together.
     */
    private var temperatureState: SensorCard.OutdoorTemperatureCard? = null
    private var humidityState: SensorCard.OutdoorHumidityCard? = null
    private var pressureState: SensorCard.PressureCard? = null
    internal var temperatureMinMaxState: SensorCard.DewPointCard? = null
    internal var temperatureTrendState: SensorCard.FeelsLikeCard? = null
    var listener: Listener? = null

    /**
     * Delegates to the unreachable panel's own listener field, so this view keeps no copy of it.
     */
    var unreachableListener: UnreachableView.UnreachableListener?
        get() = dashboardModuleUnreachable.listener
        set(listener) {
            dashboardModuleUnreachable.listener = listener
        }

    init {
        // Inflating with this view as root attaches the layout's children to the card, which must
        // happen before the findViewById lookups below.
        LayoutInflater.from(context).inflate(R.layout.view_dashboard_outdoor_measure, this)
        dashboardModuleUnreachable = findViewById(R.id.dashboard_module_unreachable)
        outdoorMeasureIconLoadingView = findViewById(R.id.outdoor_measure_icon_loading_view)
        outdoorMeasureWeatherIcon = findViewById(R.id.outdoor_measure_weather_icon)
        dashboardModuleReachable = findViewById(R.id.dashboard_module_reachable)
        outdoorMeasureTemperatureMeasure = findViewById(R.id.outdoor_measure_temperature_measure)
        outdoorMeasurePressureMeasure = findViewById(R.id.outdoor_measure_pressure_measure)
        outdoorMeasureHumidityMeasure = findViewById(R.id.outdoor_measure_humidity_measure)
        outdoorMeasureFeelslikeMeasure = findViewById(R.id.outdoor_measure_feelslike_measure)
        outdoorMeasureDewpointMeasure = findViewById(R.id.outdoor_measure_dewpoint_measure)
        outdoorMeasureBatteryIcon = findViewById(R.id.outdoor_measure_battery_icon)
        // Each state is copied into a local so the null check can smart-cast it. A tap before the
        // first update, or after resetState, is ignored.
        outdoorMeasureTemperatureMeasure.setOnClickListener {
            val temperatureState = temperatureState
            if (temperatureState != null) {
                listener?.onCardSelected(temperatureState)
            }
        }
        outdoorMeasurePressureMeasure.setOnClickListener {
            val pressureState = pressureState
            if (pressureState != null) {
                listener?.onCardSelected(pressureState)
            }
        }
        outdoorMeasureHumidityMeasure.setOnClickListener {
            val humidityState = humidityState
            if (humidityState != null) {
                listener?.onCardSelected(humidityState)
            }
        }
        outdoorMeasureFeelslikeMeasure.setOnClickListener {
            // Feels-like and dew point have no card here. Their taps pass the converted current
            // temperature, and do nothing when the listener or that temperature is missing.
            val outdoorMeasureListener = listener ?: return@setOnClickListener
            currentTemperature?.let { outdoorMeasureListener.onFeelsLikeSelected(it) }
        }
        outdoorMeasureDewpointMeasure.setOnClickListener {
            val outdoorMeasureListener = listener ?: return@setOnClickListener
            currentTemperature?.let { outdoorMeasureListener.onDewpointSelected(it) }
        }
        setBackgroundColor(ColorResolver.getColor(context, R.color.transparent))
        dashboardModuleUnreachable.setTextColor(textColor)
    }

    /**
     * The card is marked reachable and the measure panel is shown before sensor data is checked. A
     * module without sensor data therefore shows the panel with the values bound earlier.
     */
    override fun onPressureUpdated(outdoorModule: OutdoorModule, pressure: Pressure?) {
        reachable = true
        dashboardModuleUnreachable.visibility = View.GONE
        dashboardModuleReachable.visibility = View.VISIBLE
        outdoorModule.sensorData?.let { sensorData ->
            currentTemperature = sensorData.temperature?.toLocalized()
            val localizedPressure = pressure?.toLocalized()
            val pressureTitle = context.getString(R.string.__PLOT_TITLE_PRESSURE)
            val measureColor = textColor
            val localizedPressureMeasure = localizedPressure?.measure
            // Both the converted pressure and its latest measure must exist. Otherwise the measure
            // is bound empty and pressureState is cleared, so a tap does nothing.
            if (localizedPressure != null && localizedPressureMeasure != null) {
                // Picks the unit label by the unit enum's position: ordinal 1 gives inHg, 2 gives
                // mmHg, and any other, including 0, gives mbar. measurePrecision below keys on the
                // same ordinals, so the two whens must change together; for example, ordinal 1
                // binds inHg with precision 2 and mbar gets precision 0.
                val unit = when (localizedPressure.unit.ordinal) {
                    1 -> R.string.KW__APPLICATION_UNIT_PRESSURE_INHG
                    2 -> R.string.KW__APPLICATION_UNIT_PRESSURE_MMHG
                    else -> R.string.KW__APPLICATION_UNIT_PRESSURE_MBAR
                }.let { context.getString(it) }
                // Only an UP or DOWN trend gets an arrow. Any other trend yields null, so apply is
                // skipped and no tint is set.
                val trendDrawable: Drawable? = when (localizedPressure.trend) {
                    ModuleTrend.UP -> AppCompatResources.getDrawable(context, R.drawable.nui_ic_dropup_list)
                    ModuleTrend.DOWN -> AppCompatResources.getDrawable(context, R.drawable.nui_ic_dropdown_list)
                    else -> null
                }?.apply {
                    setTint(measureColor)
                }
                val measurePrecision = when (localizedPressure.unit.ordinal) {
                    1 -> 2
                    2 -> 1
                    else -> 0
                }
                outdoorMeasurePressureMeasure.bindMeasure(
                    pressureTitle,
                    unit,
                    localizedPressureMeasure,
                    trendDrawable,
                    precision = measurePrecision
                )
                // The card wraps the raw pressure, not the converted one shown on the measure.
                this.pressureState = pressure?.let { SensorCard.PressureCard(it) }
            } else {
                outdoorMeasurePressureMeasure.bindMeasure(pressureTitle, null, null)
                pressureState = null
            }
            outdoorMeasurePressureMeasure.setTextColor(measureColor)
            outdoorMeasurePressureMeasure.visibility = View.VISIBLE
            // The tablet path binds both secondary measures and always passes true for min/max,
            // ignoring isShowMaxMinTemperature and isShowDewPoint.
            if (isTablet) {
                bindFeelsLike(currentTemperature)
                bindDewpoint(currentTemperature)
                bindTemperature(sensorData.temperature, currentTemperature, true)
            } else {
                // On a phone, the module flag decides whether the temperature view expands to show
                // min/max or collapses.
                val showMaxMinTemperature = outdoorModule.isShowMaxMinTemperature()
                bindTemperature(sensorData.temperature, currentTemperature, showMaxMinTemperature)
                val showDewPoint = outdoorModule.isShowDewPoint()
                // Only one of dew point and feels-like is faded in. The other goes to alpha 0 but
                // keeps its visibility, and every update restarts both fades even when the choice
                // has not changed.
                if (showDewPoint) {
                    val temperature2 = currentTemperature
                    if (this.isTablet) {
                        bindDewpoint(temperature2)
                    } else {
                        bindDewpoint(temperature2)
                        fadeOut(outdoorMeasureFeelslikeMeasure)
                        fadeIn(outdoorMeasureDewpointMeasure)
                    }
                } else {
                    val temperature3 = currentTemperature
                    if (this.isTablet) {
                        bindFeelsLike(temperature3)
                    } else {
                        bindFeelsLike(temperature3)
                        fadeOut(outdoorMeasureDewpointMeasure)
                        fadeIn(outdoorMeasureFeelslikeMeasure)
                    }
                }
            }
            val humidity = sensorData.humidity
            val humidityTitle = context.getString(R.string.__PLOT_TITLE_HUMIDITY)
            val humidityUnite = context.getString(R.string.GRP_UNIT_PERCENT)
            outdoorMeasureHumidityMeasure.bindMeasure(
                humidityTitle,
                humidityUnite,
                humidity?.measure
            )
            outdoorMeasureHumidityMeasure.setTextColor(measureColor)
            outdoorMeasureHumidityMeasure.visibility = View.VISIBLE
            // The humidity card exists only when the latest measure has a value, converted with
            // toInt. Otherwise it is null and a humidity tap is ignored.
            val humidityState = humidity?.measure?.value
            this.humidityState = humidityState?.let { SensorCard.OutdoorHumidityCard(it.toInt()) }
        }
        // This sits outside the sensorData block, so the battery icon is updated even without
        // sensor data. Only VERY_LOW shows it.
        when (outdoorModule.batteryState()) {
            Priority.VERY_LOW -> {
                outdoorMeasureBatteryIcon.visibility = View.VISIBLE
            }
            else -> {
                outdoorMeasureBatteryIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Returns without touching the view or any card when the converted temperature is null, so the
     * previous value and cards remain. The view shows the converted value, while the three cards
     * are built from the unconverted one, and a null unconverted temperature clears all three.
     */
    private fun bindTemperature(
        temperature: Temperature?, currentTemperature: Temperature?, needToBindMinMaxDeltas: Boolean
    ) {
        if (currentTemperature != null) {
            val trendDrawable: Drawable? = when (currentTemperature.trend) {
                ModuleTrend.UP -> AppCompatResources.getDrawable(context, R.drawable.nui_ic_dropup_list)
                ModuleTrend.DOWN -> AppCompatResources.getDrawable(context, R.drawable.nui_ic_dropdown_list)
                else -> null
            }
            val measureColor = textColor
            trendDrawable?.setTint(measureColor)
            outdoorMeasureTemperatureMeasure.bindTemperature(currentTemperature, trendDrawable, null)
            outdoorMeasureTemperatureMeasure.setTextColor(measureColor)
            outdoorMeasureTemperatureMeasure.visibility = View.VISIBLE
            if (needToBindMinMaxDeltas) {
                outdoorMeasureTemperatureMeasure.expand()
            } else {
                outdoorMeasureTemperatureMeasure.collapse()
            }
            temperature?.let {
                temperatureState = SensorCard.OutdoorTemperatureCard(it)
                temperatureMinMaxState = SensorCard.DewPointCard(it)
                temperatureTrendState = SensorCard.FeelsLikeCard(it)
            } ?: run {
                temperatureState = null
                temperatureMinMaxState = null
                temperatureTrendState = null
            }
        }
    }

    /**
     * Binds the measure with the temperature's unit label and its feels-like value, or binds it
     * empty when either is missing. The view is made visible either way, so on a phone its alpha
     * from the fades decides whether it can be seen.
     */
    private fun bindFeelsLike(temperature: Temperature?) {
        val feelsLikeTitle = context.getString(R.string.__DASHBOARD_TITLE_WINDCHILL)
        val feelsLike = temperature?.feelsLike
        if (temperature != null && feelsLike != null) {
            outdoorMeasureFeelslikeMeasure.bindMeasure(
                feelsLikeTitle,
                temperature.format(context),
                feelsLike
            )
        } else {
            outdoorMeasureFeelslikeMeasure.bindMeasure(feelsLikeTitle, null, null)
        }
        outdoorMeasureFeelslikeMeasure.setTextColor(textColor)
        outdoorMeasureFeelslikeMeasure.visibility = View.VISIBLE
    }

    /**
     * Follows the same pattern as bindFeelsLike, using the temperature's dew point.
     */
    private fun bindDewpoint(temperature: Temperature?) {
        val dewPointTitle = context.getString(R.string.__WS_DASHBOARD_DEW_POINT_TITLE)
        val dewPoint = temperature?.dewPoint
        if (temperature != null && dewPoint != null) {
            outdoorMeasureDewpointMeasure.bindMeasure(
                dewPointTitle,
                temperature.format(context),
                dewPoint
            )
        } else {
            outdoorMeasureDewpointMeasure.bindMeasure(dewPointTitle, null, null)
        }
        outdoorMeasureDewpointMeasure.setTextColor(textColor)
        outdoorMeasureDewpointMeasure.visibility = View.VISIBLE
    }

    /**
     * Shows the no-data message for an outdoor station module with the loading flag passed
     * through. It then resets state, so the measure panel is hidden and taps are ignored.
     */
    override fun setLoading(loading: Boolean) {
        dashboardModuleUnreachable.showNoDataMessage(ModuleType.WeatherStationOutdoor, loading)
        resetState()
    }

    /**
     * The unreachable panel takes its text from whether the module exists and from its role. State
     * is then reset as in setLoading.
     */
    override fun onModuleUpdated(role: ModuleRole, isModuleExists: Boolean) {
        dashboardModuleUnreachable.bindState(isModuleExists, role, ModuleType.WeatherStationOutdoor)
        resetState()
    }

    /**
     * The symbol received with the error is handed straight to the weather icon.
     */
    override fun onError(currentSymbol: String) {
        outdoorMeasureWeatherIcon.currentSymbol = currentSymbol
    }

    /**
     * Hides the icon's loading spinner, and nothing in this view shows it again.
     */
    override fun onClear() {
        outdoorMeasureIconLoadingView.visibility = View.GONE
    }

    /**
     * Hides the measure panel behind the unreachable one and drops every card. It leaves
     * currentTemperature and the bound measure values for the next pressure update to overwrite.
     */
    private fun resetState() {
        this.reachable = false
        dashboardModuleUnreachable.visibility = View.VISIBLE
        dashboardModuleReachable.visibility = View.GONE
        this.temperatureState = null
        this.humidityState = null
        this.pressureState = null
        this.temperatureMinMaxState = null
        this.temperatureTrendState = null
    }

    /**
     * Animates only alpha, over 200 ms, and keeps visibility. Setting a null listener drops any
     * listener left on the view's animator by an earlier fade.
     */
    private fun fadeOut(view: MeasureView) {
        view.animate().alpha(0f).setDuration(200).setListener(null).start()
    }

    /**
     * Visibility is set right after start, so a view that was hidden shows at once and fades from
     * its current alpha to 1.
     */
    private fun fadeIn(view: MeasureView) {
        view.animate().alpha(1f).setDuration(200).setListener(null).start()
        view.visibility = View.VISIBLE
    }

    /**
     * The view registers for callbacks before announcing the module and station, so callbacks
     * those calls trigger can reach it. Reading the lateinit outdoorInteractor throws if it was
     * never assigned.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        outdoorInteractor.addListener(this)
        val moduleKey = moduleKey
        if (moduleKey != null) {
            outdoorInteractor.onModuleAdded(moduleKey)
        }
        val stationId = stationId
        if (stationId != null) {
            outdoorInteractor.onDescriptionChanged(stationId)
        }
    }

    /**
     * Unregisters first, then reports the module as removed and passes the station id to
     * onNameChanged. The values reported are those held at detach time.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        outdoorInteractor.removeListener(this)
        val moduleKey = moduleKey
        if (moduleKey != null) {
            outdoorInteractor.onModuleRemoved(moduleKey)
        }
        val stationKey = stationId
        if (stationKey != null) {
            outdoorInteractor.onNameChanged(stationKey)
        }
    }

    /**
     * Receives the stored card for temperature, pressure and humidity taps, and the converted
     * current temperature for dew-point and feels-like taps.
     */
    interface Listener {

        fun onCardSelected(details: SensorCard)

        fun onDewpointSelected(temperature: Temperature)

        fun onFeelsLikeSelected(temperature: Temperature)
    }

    companion object {

        /**
         * The default defStyle for the overloaded constructors, passed to MeasureCardLayout
         * unchanged.
         */
        const val UNSET = 0
    }
}

// The card's names of the kit sensor models: readings in the user's units, the humidity's latest
// measure, the temperature's unit label and the module's battery.
private fun Temperature.toLocalized() = convert()
private fun Pressure.toLocalized() = convert()
private val Pressure.measure get() = latestMeasure
private val com.dordatix.android.kit.weather.models.sensors.Humidity.measure get() = latestMeasure
private val Temperature.feelsLike get() = feelslike
/**
 * Supplies the unit text of the feels-like and dew-point measures.
 */
private fun Temperature.format(context: Context) = getUnitLabel(context)
private fun OutdoorModule.batteryState() = getBatteryState()
