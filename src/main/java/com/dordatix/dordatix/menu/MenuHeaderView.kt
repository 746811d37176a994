/*
 * Shows the menu's station header, made of a home line, a location line and a selector arrow, and
 * fills it from a WeatherStation. The text chosen depends on the station's role, and a tap is
 * passed on to the listener. The arrow direction follows drawerState, which lives in the companion
 * object. Every MenuHeaderView therefore shares it, so toggling one header changes the state the
 * others read.
 */
package com.dordatix.dordatix.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dordatix.android.kit.weather.models.ModuleRole
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.dordatix.R

class MenuHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val selectorView: ImageView

    private val homeView: TextView

    private val locationView: TextView

    /**
     * For PUBLIC and FAVORITE stations, the city name goes on the top line with a fixed label
     * below it. Any other role shows the home name above the city name. Null clears both lines but
     * leaves the arrow as it is.
     */
    var viewModel: WeatherStation? = null
        set(viewModel) {
            field = viewModel
            viewModel?.run {
                when (this.role) {
                    ModuleRole.PUBLIC -> {
                        homeView.text = this.cityName
                        locationView.text = context.getText(R.string.__WEATHERMAP)
                    }
                    ModuleRole.FAVORITE -> {
                        homeView.text = this.cityName
                        locationView.text = context.getText(R.string.__SETTINGS_FAVORITE)
                    }
                    else -> {
                        homeView.text = this.homeName
                        locationView.text = this.cityName
                    }
                }
            } ?: run {
                homeView.text = null
                locationView.text = null
            }
        }

    var listener: OnHeaderClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_menu_header, this)
        selectorView = findViewById(R.id.drawer_header_view_selector)
        homeView = findViewById(R.id.drawer_header_view_home)
        locationView = findViewById(R.id.drawer_header_view_location)
        setPadding(0, resources.getDimensionPixelOffset(R.dimen.default_padding_triple), 0, 0)
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setOnClickListener { listener?.onHeaderClick() }
    }

    // Flips the drawer state between 2 and 1 and turns the selector arrow accordingly
    fun toggleDrawer() {
        // For example, starting from 2, one call sets 1 and turns the arrow 180 degrees, and a
        // second call sets 2 and turns it back to 0. Any value other than 2 is treated like 1.
        when (drawerState) {
            2 -> {
                drawerState = 1
                selectorView.rotation = 180f
            }
            else -> {
                drawerState = 2
                selectorView.rotation = 0f
            }
        }
    }

    interface OnHeaderClickListener {
        fun onHeaderClick()
    }

    companion object {
        var drawerState = 2
    }
}
