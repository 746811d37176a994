/*
 * Shows one Renmeren wind module as a dashboard card that swaps between a reachable layout with
 * three wind measures and an unreachable layout. The card registers itself with interactor when
 * attached and unregisters when detached, and the interactor's callbacks drive its state.
 * onRenmerenUpdate fills the reachable layout, while onStateChanged and onMeasureUpdate switch to
 * the unreachable one. Each wind update converts the measures to the wind's unit, animates and
 * sets the direction icon, then binds current speed, gust and day maximum. currentSpeed holds a 2
 * km/h threshold in the wind's unit, which getSignificantGust uses to decide whether a measure's
 * secondary value appears beside the arrow.
 */
package com.dordatix.dordatix.dashboard.renmeren

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.dordatix.android.kit.weather.models.ModuleRole
import com.dordatix.android.kit.weather.models.modules.RenmerenModule
import com.dordatix.android.kit.weather.models.sensors.WindMeasure
import com.dordatix.android.kit.weather.ui.MeasureView
import com.dordatix.base.netflux.notifier.ModuleKey
import com.dordatix.dordatix.R
import com.dordatix.dordatix.dashboard.ui.UnreachableView

import app.convert.SpeedConverter

import app.home3.MeasureConverter

import app.belsabex.MeasureCardLayout

import app.graph.units.SpeedUnit

import app.status.Priority

import app.sync.ModuleType

import station.widget.ModuleListener as AnemometerInteractor
import station.widget.RenmerenListener

import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

class RenmerenMeasureView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MeasureCardLayout(context, attributeSet, defStyleAttr, 2), RenmerenListener {
    /**
     * Construction fails with IllegalStateException if the arrow drawable can't be loaded, so
     * arrowDrawable is never null when passed to showSecondaryValue.
     */
    private val arrowDrawable: Drawable = AppCompatResources.getDrawable(context, R.drawable.wind_icon_arrow_small) ?: throw IllegalStateException("Failed to get wind icon arrow drawable.");
    private val textColor = ContextCompat.getColor(context, R.color.white_1000)
    /**
     * Must be assigned before the view is attached to a window. onAttachedToWindow and
     * onDetachedFromWindow read it, and reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var interactor: AnemometerInteractor
    lateinit var dashboardModuleReachable : ConstraintLayout
    lateinit var dashboardModuleUnreachable : UnreachableView
    var moduleKey: ModuleKey? = null
    /**
     * True only between an onRenmerenUpdate call and the next onStateChanged or onMeasureUpdate.
     */
    var reachable = false
    lateinit var renmerenMeasureMaxDayMeasure: MeasureView
    lateinit var renmerenMeasureGustMeasure: MeasureView
    lateinit var renmerenMeasureSpeedMeasure: MeasureView
    lateinit var renmerenMeasureIcon: RenmerenImageView
    lateinit var renmerenMeasureBatteryIcon: ImageView
    private var currentSpeed : Float = 0f

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_dashboard_renmeren_measure, this);
        this.dashboardModuleUnreachable = view.findViewById(R.id.dashboard_module_unreachable)
        this.dashboardModuleReachable = view.findViewById(R.id.dashboard_module_reachable)
        this.renmerenMeasureSpeedMeasure =  view.findViewById(R.id.renmeren_measure_speed_measure)
        this.renmerenMeasureGustMeasure =  view.findViewById(R.id.renmeren_measure_gust_measure)
        this.renmerenMeasureMaxDayMeasure =  view.findViewById(R.id.renmeren_measure_max_day_measure)
        this.renmerenMeasureIcon =  view.findViewById(R.id.renmeren_measure_icon)
        this.renmerenMeasureBatteryIcon = view.findViewById(R.id.renmeren_measure_battery_icon)
        dashboardModuleUnreachable.setTextColor(textColor)
        // Until the first wind update this holds 2, the threshold before any unit conversion.
        currentSpeed = 2f
    }

    override fun onRenmerenUpdate(renmerenModule: RenmerenModule) {
        reachable = true
        dashboardModuleUnreachable.visibility = GONE
        dashboardModuleReachable.visibility = VISIBLE

        // The battery icon appears only for Priority.VERY_LOW; every other state hides it,
        // including a change back from very low.
        val batteryState = renmerenModule.batteryState()
        if (batteryState === Priority.VERY_LOW) {
            renmerenMeasureBatteryIcon.visibility = VISIBLE
        } else {
            renmerenMeasureBatteryIcon.visibility = GONE
        }

        // Without sensor data or wind, only the layout switch and battery icon are updated, and
        // the measures bound earlier stay shown.
        renmerenModule.sensorData?.wind?.let {
            val unit = it.unit
            val numberFormat = NumberFormat.getNumberInstance(Locale.US)
            numberFormat.minimumIntegerDigits = 1
            numberFormat.roundingMode = RoundingMode.HALF_EVEN

            if (unit === SpeedUnit.MS) {
                numberFormat.maximumFractionDigits = 1
                numberFormat.minimumFractionDigits = 1
            } else {
                numberFormat.maximumFractionDigits = 0
                numberFormat.minimumFractionDigits = 0
            }

            // Threshold of 2 km/h expressed in the wind's unit
            currentSpeed = 2f?.let {
                // Converts 2 km/h into the wind's unit: knots gives 1.08, mph about 1.243, m/s
                // about 0.556, Beaufort whatever SpeedConverter.toBeaufort returns, and any other
                // unit keeps 2.
                when (unit) {
                    SpeedUnit.KNOTS -> it * 0.54f
                    SpeedUnit.MPH -> it / 1.609344f
                    SpeedUnit.MS -> it / 3.6f
                    SpeedUnit.BEAUFORT -> SpeedConverter.toBeaufort(it)
                    else -> it
                }
            } ?: 0f

            // Shrinking to a tenth before animating back to full size makes the icon pop on every
            // update, briefly overshooting 1.0 through OvershootInterpolator over 200 ms.
            renmerenMeasureIcon.scaleX = 0.1f
            renmerenMeasureIcon.scaleY = 0.1f

            renmerenMeasureIcon.animate()
                .scaleX(1.0f).scaleY(1.0f)
                .setDuration(200).interpolator = OvershootInterpolator()
            renmerenMeasureIcon.animate().start()
            renmerenMeasureIcon.setWind(it);

            // Rebuilds the wind with its latest, gust and daily maximum measures each passed
            // through MeasureConverter.convertWind for the wind's unit, so all three measures are
            // bound from converted values.
            val convertedWind = it.toBuilder()
                .setLatestMeasure(
                    MeasureConverter.convertWind(
                        it.latestMeasure,
                        it.unit
                    )
                )
                .setLatestGustMeasure(
                    MeasureConverter.convertWind(
                        it.latestGustMeasure,
                        it.unit
                    )
                )
                .setMeasureMax(MeasureConverter.convertWind(it.measureMax, it.unit))
                .build()

            // Only the speed measure gets this description as its contentDescription; the gust and
            // maximum measures are bound without one.
            val contentDescription = RenmerenIconUtils.WindDirectionHelper.describe(context, convertedWind)
            // fractionDigits is 1 only for m/s and 0 for every other unit, the same rule used for
            // all three measures.
            renmerenMeasureSpeedMeasure.bindMeasure(
                unitLabel = getContext().getString(convertedWind.labelRes),
                measure = convertedWind.latestMeasure?.speed,
                fractionDigits = if (convertedWind.unit == SpeedUnit.MS) 1 else 0,
                contentDescription = contentDescription
            )
            renmerenMeasureSpeedMeasure.setTextColor(textColor)


            renmerenMeasureSpeedMeasure.visibility = VISIBLE

            val latestGustMeasure = convertedWind.latestGustMeasure
            val gustSpeed = latestGustMeasure?.speed
            // The secondary value is shown only when both the gust measure and its speed exist and
            // getSignificantGust accepts them. bindMeasure is still called below, with a null
            // speed when the measure is missing.
            if (latestGustMeasure != null && gustSpeed != null) {
                getSignificantGust(latestGustMeasure)?.let { gust ->
                    renmerenMeasureGustMeasure.showSecondaryValue(gust, arrowDrawable)
                }
            }
            renmerenMeasureGustMeasure.bindMeasure(
                title = context.getString(R.string.__DASHBOARD_TITLE_WIND_GUST),
                unitLabel = getContext().getString(convertedWind.labelRes),
                measure = gustSpeed,
                fractionDigits = if (convertedWind.unit == SpeedUnit.MS) 1 else 0
            )
            renmerenMeasureGustMeasure.setTextColor(textColor)

            renmerenMeasureGustMeasure.visibility = VISIBLE

            val measureMax = convertedWind.measureMax
            val maxSpeed = measureMax?.speed
            // Same rule as the gust measure, applied to the day's maximum measure.
            if (measureMax != null && maxSpeed != null) {
                getSignificantGust(measureMax)?.let { gust ->
                    renmerenMeasureMaxDayMeasure.showSecondaryValue(gust, arrowDrawable)
                }
            }
            renmerenMeasureMaxDayMeasure.bindMeasure(
                title = context.getString(R.string.__DASHBOARD_TITLE_WIND_MAX_DAY),
                unitLabel = getContext().getString(convertedWind.labelRes),
                measure = maxSpeed,
                fractionDigits = if (convertedWind.unit == SpeedUnit.MS) 1 else 0
            )
            renmerenMeasureMaxDayMeasure.setTextColor(textColor)

            renmerenMeasureMaxDayMeasure.visibility = VISIBLE
        }
    }

    // Gust value, only when the wind speed is above the threshold and the gust is positive
    fun getSignificantGust(measure: WindMeasure): Float? {
        val speed = measure.speed?.value
        val gust = measure.gust?.value
        // Worked example in m/s: the threshold is about 0.556, so speed 0.5 with gust 30 gives
        // null, while speed 1.2 with gust 30 gives 30. A gust of 0, or a missing speed or gust,
        // always gives null.
        return if (speed != null && gust != null && speed > currentSpeed && gust > 0)
            gust
        else null
    }

    override fun onStateChanged(isFirstUpdate: Boolean) {
        // Switching to the unreachable layout also clears reachable until the next
        // onRenmerenUpdate.
        dashboardModuleUnreachable.showNoDataMessage(ModuleType.WeatherStationRenmeren, isFirstUpdate)
        reachable = false
        dashboardModuleUnreachable.visibility = VISIBLE
        dashboardModuleReachable.visibility = GONE
    }

    /**
     * Unlike onStateChanged, this binds the unreachable view with the module's role through
     * bindState rather than the no-data message. Both leave the reachable layout hidden.
     */
    override fun onMeasureUpdate(role: ModuleRole, isFirstUpdate: Boolean) {
        dashboardModuleUnreachable.bindState(isFirstUpdate, role, ModuleType.WeatherStationRenmeren)
        reachable = false
        dashboardModuleUnreachable.visibility = VISIBLE
        dashboardModuleReachable.visibility = GONE
    }

    /**
     * Registers for updates and, when moduleKey is set, announces the module; with moduleKey null
     * only the listener is added.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        interactor.addListener(this)
        moduleKey?.let {interactor.onModuleAdded(it)}
    }

    /**
     * Mirrors onAttachedToWindow, so a detached card stops receiving callbacks and reports its
     * module as removed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        interactor.removeListener(this)
        moduleKey?.let {interactor.onModuleRemoved(it)}
    }

    /**
     * Stored on the unreachable view itself, so reading it returns whatever that view currently
     * holds.
     */
    var unreachableListener: UnreachableView.UnreachableListener?
        get() = dashboardModuleUnreachable.listener
        set(unreachableListener) {
            dashboardModuleUnreachable.listener = unreachableListener
        }
}

// The card's names of the kit wind models: the wind's unit and unit label, a wind measure's speed
// and its angle (shown as the arrow's rotation beside a gust), the converted wind's builder calls,
// the module's battery and the spoken description of the wind (its compass direction).
private val com.dordatix.android.kit.weather.models.sensors.Wind.unit get() = speedUnit
private val com.dordatix.android.kit.weather.models.sensors.Wind.labelRes get() = unitLabelRes
private val WindMeasure.speed get() = strength
private val WindMeasure.gust get() = angle
private fun com.dordatix.android.kit.weather.models.sensors.AutoValue_Wind.Builder.setLatestMeasure(measure: WindMeasure?) =
    apply { latestMeasure = measure }
private fun com.dordatix.android.kit.weather.models.sensors.AutoValue_Wind.Builder.setLatestGustMeasure(measure: WindMeasure?) =
    apply { latestGustMeasure = measure }
private fun com.dordatix.android.kit.weather.models.sensors.AutoValue_Wind.Builder.setMeasureMax(measure: WindMeasure?) =
    apply { measureMax = measure }
private fun RenmerenModule.batteryState() = getBatteryState()
private fun RenmerenIconUtils.WindDirectionHelper.describe(context: Context, wind: com.dordatix.android.kit.weather.models.sensors.Wind) =
    getWindDirection(context, wind)
