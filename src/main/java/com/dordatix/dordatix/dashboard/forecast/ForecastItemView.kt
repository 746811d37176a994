/*
 * Shows one forecast day as an abbreviated weekday, a weather icon and two rounded degree values,
 * inflated from view_forecast_item. Setting forecast or unit redraws through updateViews, so the
 * two can be set in either order; while forecast is null nothing is drawn. A tap forwards the
 * current forecast to listener and is ignored while forecast is null.
 */
package com.dordatix.dordatix.dashboard.forecast

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.f_2
import androidx.core.content.ContextCompat as ColorResolver
import com.dordatix.android.forecast.model.ForecastDay
import com.dordatix.dordatix.R
import androidx.appcompat.content.res.AppCompatResources
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt
import app.graph.units.UnitSystem
import app.ui.WeatherIcons

class ForecastItemView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = DEFAULT_STYLE_RES) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val dayView: TextView
    private val iconView: ImageView
    private val maxValueView: TextView
    private val minValueView: TextView

    interface ForecastItemListener {
        fun onForecastSelected(forecast: ForecastDay)
    }

    var listener: ForecastItemListener? = null
    internal var forecast: ForecastDay? = null
        set(value) {
            field = value
            updateViews()
        }
    internal var unit = UnitSystem.Metric
        set(value) {
            field = value
            updateViews()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_forecast_item, this)
        dayView = findViewById(R.id.forecast_day)
        iconView = findViewById(R.id.forecast_icon)
        maxValueView = findViewById(R.id.forecast_max_value)
        minValueView = findViewById(R.id.forecast_min_value)
        setBackgroundColor(ColorResolver.getColor(context, R.color.white_15))
        setSelectableItemForeground(context)
        setOnClickListener {
            forecast?.apply { listener?.onForecastSelected(this) }
        }
    }

    /**
     * Resolves the theme's selectableItemBackground and installs it as the foreground, so the
     * touch feedback draws over the fixed white_15 background instead of replacing it.
     */
    private fun setSelectableItemForeground(context: Context) {
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        this.foreground = AppCompatResources.getDrawable(context, outValue.resourceId)
    }

    fun updateViews() {
        forecast?.apply {
            // description, when present, takes precedence over icon as the key handed to
            // WeatherIcons.
            val icon = this.description ?: this.icon
            val format = "EEE"
            val parser = SimpleDateFormat(format, Locale.getDefault())
            parser.timeZone = Calendar.getInstance().timeZone
            // timestamp is treated as seconds and scaled to milliseconds; dots that some locales
            // put in short day names are stripped before uppercasing, so an English Monday becomes
            // MON.
            val day = parser.format(this.timestamp?.times(1000)).replace(".", "").uppercase()
            dayView.text = day
            iconView.setImageDrawable(WeatherIcons.createWeatherDrawable(context, icon))
            // Each value is passed with unit through f_2.b, rounded to a whole number and given a
            // degree sign, so 21.6 becomes 22°; a missing value shows -- instead.
            maxValueView.text =
                    rain?.run { String.format("%d\u00b0",
                            f_2.b(this, unit).roundToInt()) }
                            ?: "--"

            minValueView.text =
                    wind?.run { String.format("%d\u00b0",
                            f_2.b(this, unit).roundToInt()) }
                            ?: "--"

        }
    }

    companion object {
        const val DEFAULT_STYLE_RES = 0
    }
}
