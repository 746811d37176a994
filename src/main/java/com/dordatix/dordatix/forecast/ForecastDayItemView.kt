/*
 * Shows one forecast day, either as a filled content area when a view model is set or as an
 * unavailable placeholder when it is null. Setting viewModel always re-renders. Setting timeZone
 * re-renders only when the zone actually changes, and also moves the date formatter to that zone.
 * refresh copies the model's preformatted strings into text views, scales the day timestamp from
 * seconds to milliseconds for formatting, and hides wind direction when the model has none.
 */
package com.dordatix.dordatix.forecast

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.home3.MeasureConverter
import com.dordatix.dordatix.R
import com.dordatix.dordatix.dashboard.ui.WeatherIconView
import forecast2.ForecastDayViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ForecastDayItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val tempMinView: TextView
    private val tempMaxView: TextView
    private val dateView: TextView
    private val windView: TextView
    private val windDirectionView: TextView
    private val rainView: TextView
    private val sunView: TextView
    private val uvView: TextView

    private val windUnitView: TextView
    private val rainUnitView: TextView

    private val windDirectionIcon: ImageView
    private val weatherIcon: WeatherIconView
    private val unavailableView: ImageView
    private val contentView: ConstraintLayout

    /**
     * Weekday, day and month abbreviation in the default locale; refresh uppercases the result.
     */
    private val dateFormat = SimpleDateFormat("EEE dd MMM", Locale.getDefault())
    var viewModel: ForecastDayViewModel? = null
        set(value) {
            field = value
            refresh()
        }
    /**
     * Starts on the device zone, as dateFormat does, so the two stay in step until the setter
     * changes both.
     */
    var timeZone: TimeZone = TimeZone.getDefault()
        set(value) {
            if (field != value) {
                field = value
                dateFormat.timeZone = value
                refresh()
            }
        }

    /**
     * The initial values of viewModel and timeZone bypass their setters, so refresh never runs
     * before these lookups bind the views.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_forecast_day_item, this)
        tempMinView = findViewById(R.id.forecast_day_temp_min)
        tempMaxView = findViewById(R.id.forecast_day_temp_max)
        dateView = findViewById(R.id.forecast_day_date)
        windView = findViewById(R.id.forecast_day_wind)
        windDirectionView = findViewById(R.id.forecast_day_wind_direction)
        rainView = findViewById(R.id.forecast_day_rain)
        sunView = findViewById(R.id.forecast_day_sun)
        uvView = findViewById(R.id.forecast_day_uv)
        windUnitView = findViewById(R.id.forecast_day_wind_unit)
        rainUnitView = findViewById(R.id.forecast_day_rain_unit)
        windDirectionIcon = findViewById(R.id.forecast_day_wind_direction_icon)
        weatherIcon = findViewById(R.id.forecast_day_weather_icon)
        unavailableView = findViewById(R.id.forecast_day_unavailable_view)
        contentView = findViewById(R.id.forecast_day_content_view)
    }

    private fun refresh() {
        // A local copy lets the non-null smart cast hold, since the property is mutable.
        val viewModel = viewModel
        if (viewModel == null) {
            // INVISIBLE rather than GONE keeps the content's space, so the item keeps its size
            // while the placeholder shows.
            contentView.visibility = View.INVISIBLE
            unavailableView.visibility = View.VISIBLE
            return
        } else {

            tempMinView.text = viewModel.c
            tempMaxView.text = viewModel.d
            dateView.text =
                dateFormat.format(viewModel.a?.times(1000)).uppercase(Locale.getDefault())
            windView.text = viewModel.e
            rainView.text = viewModel.h
            sunView.text = viewModel.j
            uvView.text = viewModel.k

            windUnitView.text = viewModel.g
            rainUnitView.text = viewModel.i

            // f is used as a rotation in degrees for the arrow and converted to a direction label;
            // when f is null, both are GONE.
            viewModel.f?.toFloat()?.let { direction ->
                windDirectionIcon.rotation = direction
                windDirectionView.text = MeasureConverter.getWindDirection(context, direction)
                windDirectionIcon.visibility = View.VISIBLE
                windDirectionView.visibility = View.VISIBLE
            } ?: run {
                windDirectionIcon.visibility = View.GONE
                windDirectionView.visibility = View.GONE
            }

            weatherIcon.currentSymbol = viewModel.b

            unavailableView.visibility = View.INVISIBLE
            contentView.visibility = View.VISIBLE
        }
    }
}
