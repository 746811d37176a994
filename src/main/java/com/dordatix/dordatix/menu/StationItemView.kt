/*
 * Shows one weather station as a horizontal, clickable menu row with a check mark, the outdoor
 * temperature, a display name and an optional city. The row's children are built once in init.
 * After that, assigning viewModel rewrites every text from the station, and setStationSelected
 * changes only the check mark, so selection state is kept apart from station data. The listener
 * field holds a StationItemViewListener, whose onStationSelected takes a WeatherStation.
 */
package com.dordatix.dordatix.menu

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.views.clicks.StationViewClickListener
import com.dordatix.android.kit.weather.models.ModuleRole
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.dordatix.R
import kotlin.math.roundToInt

class StationItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_STYLE
) : LinearLayout(context, attrs, defStyleAttr) {

    private val checkedIndicator: ImageView
    private val temperatureView: TextView
    private val nameView: TextView
    private val cityView: TextView

    init {
        // The two-argument inflate attaches the layout to this view, so the findViewById lookups
        // below only work after this call.
        LayoutInflater.from(context).inflate(R.layout.view_menu_station_item, this)
        checkedIndicator = findViewById(R.id.menu_station_checked)
        temperatureView = findViewById(R.id.menu_station_temp)
        nameView = findViewById(R.id.menu_station_name)
        cityView = findViewById(R.id.menu_station_city)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = resources.getDimensionPixelOffset(R.dimen.default_padding)
        setPadding(padding, padding, padding, padding)
        setSelectableItemBackground(context)
        setOnClickListener(StationViewClickListener(this, 2))
    }

    /**
     * Resolving the theme attribute with resolveRefs set to true gives the final drawable id, so
     * the row gets the theme's standard press feedback.
     */
    private fun setSelectableItemBackground(context: Context) {
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
    }

    /**
     * The setter binds immediately, so assigning the same station again redraws all fields.
     */
    var viewModel: WeatherStation? = null
        set(value) {
            field = value
            if (value != null) {
                // A null or empty station name falls back to the generic device-name string.
                val name = if (value.name().isNullOrEmpty()) {
                    context.getString(R.string.__MY_DEVICE_NAMAIN)
                } else {
                    value.name()
                }
                // A missing link anywhere in the chain (module, sensor data, temperature or latest
                // measure) gives the unknown text; a value of 21.6 becomes "22" followed by the
                // unit string.
                temperatureView.text = value.outdoorModule?.sensorData?.temperature?.let { temperature ->
                    temperature.latestMeasure?.value?.let {
                        "${it.roundToInt()}${context.getString(R.string.menu_temperature_unit)}"
                    }
                } ?: context.getString(R.string.menu_temperature_unknown)
                // Only ADMIN and GUEST stations get the home prefix: home "Cabin" and station
                // "Garden" give "Cabin (Garden)", and a missing home name uses the __MY_HOME
                // string.
                if (value.role == ModuleRole.ADMIN || value.role == ModuleRole.GUEST) {
                    nameView.text = String.format(
                        "%s (%s)", value.homeName ?: context.getString(R.string.__MY_HOME), name
                    )
                    // GONE rather than INVISIBLE, so an empty city takes no space in the row.
                    if (value.cityName.isNullOrEmpty()) {
                        cityView.visibility = GONE
                    } else {
                        cityView.text = value.cityName
                        cityView.visibility = VISIBLE
                    }
                } else {
                    nameView.text = name
                    cityView.visibility = GONE
                }
            } else {
                // Clearing leaves the check mark as it was; only setStationSelected changes it.
                temperatureView.text = null
                nameView.text = null
                cityView.visibility = GONE
            }
        }

    var listener: StationItemViewListener? = null

    fun setStationSelected(selected: Boolean) {
        checkedIndicator.visibility = if (selected) View.VISIBLE else View.GONE
    }

    interface StationItemViewListener {
        fun onStationSelected(station: WeatherStation)
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
