/*
 * Draws the floating button overlay on the weather map and turns taps into listener callbacks. One
 * click handler routes every button. The options button switches between a collapsed state, which
 * shows share and location, and an expanded menu, which shows preferences and the three measure
 * choices with their labels. Choosing a measure collapses the menu and sets measureType, whose
 * setter notifies the listener only when the value changes. locationMode only swaps the location
 * button's icon.
 */
package com.dordatix.dordatix.weathermap

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import app.weathermap.LocationMode
import app.weathermap.MeasureType

class WeathermapOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
    private lateinit var locationButton: FloatingActionButton
    private lateinit var shareButton: FloatingActionButton
    private lateinit var preferencesButton: FloatingActionButton
    private lateinit var temperatureButton: FloatingActionButton
    private lateinit var temperatureLabel: Button
    private lateinit var rainButton: FloatingActionButton
    private lateinit var rainLabel: Button
    private lateinit var windButton: FloatingActionButton
    private lateinit var windLabel: Button
    private lateinit var optionsButton: FloatingActionButton
    private lateinit var optionsBackground: View
    /**
     * Keeps the options button's initial drawable so collapseMenu can restore it after the
     * expanded state swaps in the close icon.
     */
    private var optionsIcon: Drawable? = null

    internal var locationMode: LocationMode = LocationMode.DISABLED
        set(locationMode) {
            // Skips the icon update when the same mode is assigned again.
            if (field != locationMode) {
                field = locationMode
                val imageResource = when (field) {
                    LocationMode.DISABLED -> R.drawable.ic_location_disabled_24dp
                    LocationMode.ENABLED -> R.drawable.ic_location_enabled_24dp
                    LocationMode.CENTERED -> R.drawable.ic_location_centered_24dp
                }
                locationButton.setImageResource(imageResource)
            }
        }

    internal var measureType: MeasureType = MeasureType.TEMPERATURE
        get() {
            return field
        }
        /**
         * Only taps inside this view can change the measure. Re-selecting the current type, for
         * example tapping rain while already on RAIN, fires no onMeasureTypeChanged, so nothing is
         * reloaded.
         */
        private set(measureType) {
            if (field != measureType) {
                field = measureType
                listener?.onMeasureTypeChanged(measureType)
            }
        }

    internal var listener: WeathermapOverlayListener? = null
    /**
     * Records whether the options menu is open. The options button reads it to decide whether to
     * expand or collapse.
     */
    private var expanded: Boolean = false

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_weathermap_overlay, this, true)

        locationButton = findViewById(R.id.weathermap_overlay_location)
        shareButton = findViewById(R.id.weathermap_overlay_share)
        preferencesButton = findViewById(R.id.weathermap_overlay_preferences)
        temperatureButton = findViewById(R.id.weathermap_overlay_temperature_button)
        temperatureLabel = findViewById(R.id.weathermap_overlay_temperature_label)
        rainButton = findViewById(R.id.weathermap_overlay_rain_button)
        rainLabel = findViewById(R.id.weathermap_overlay_rain_label)
        windButton = findViewById(R.id.weathermap_overlay_wind_button)
        windLabel = findViewById(R.id.weathermap_overlay_wind_label)
        optionsButton = findViewById(R.id.weathermap_overlay_options)
        optionsBackground = findViewById(R.id.weathermap_overlay_options_background)
        optionsIcon = optionsButton.drawable

        // One listener serves all eleven clickable views, and onClick tells them apart by
        // comparing the view.
        val clickListener = View.OnClickListener { onClick(it) }
        shareButton.setOnClickListener(clickListener)
        locationButton.setOnClickListener(clickListener)
        preferencesButton.setOnClickListener(clickListener)
        temperatureButton.setOnClickListener(clickListener)
        temperatureLabel.setOnClickListener(clickListener)
        rainButton.setOnClickListener(clickListener)
        rainLabel.setOnClickListener(clickListener)
        windButton.setOnClickListener(clickListener)
        windLabel.setOnClickListener(clickListener)
        optionsButton.setOnClickListener(clickListener)
        optionsBackground.setOnClickListener(clickListener)

        // Starts collapsed, so the visibilities match expanded = false whatever the layout's
        // initial state.
        collapseMenu()
    }

    /**
     * Measure and preferences choices collapse the menu before notifying the listener, so the menu
     * is already closed when the listener reacts. Share and location are only shown while
     * collapsed, so they leave the menu state alone.
     */
    internal fun onClick(v: View?) {
        if (v == shareButton) {
            listener?.onShare()
        } else if (v == locationButton) {
            listener?.onLocation()
        } else if (v == preferencesButton) {
            collapseMenu()
            listener?.onPreferences()
        } else if (v == temperatureButton || v == temperatureLabel) {
            collapseMenu()
            measureType = MeasureType.TEMPERATURE
        } else if (v == rainButton || v == rainLabel) {
            collapseMenu()
            measureType = MeasureType.RAIN
        } else if (v == windButton || v == windLabel) {
            collapseMenu()
            measureType = MeasureType.WIND
        } else if (v == optionsButton) {
            if (!expanded) {
                expanded = true
                shareButton.hide()
                locationButton.hide()
                preferencesButton.show()
                temperatureButton.show()
                rainButton.show()
                windButton.show()
                temperatureLabel.visibility = View.VISIBLE
                rainLabel.visibility = View.VISIBLE
                windLabel.visibility = View.VISIBLE
                optionsBackground.visibility = View.VISIBLE
                optionsButton.setImageResource(R.drawable.ic_close_24dp)
                // Rotates the button to 180 degrees over 200 ms. collapseMenu rotates it back to 0
                // with the same duration.
                optionsButton.animate().rotation(180f).setDuration(200).start()
            } else {
                collapseMenu()
            }
        } else if (v == optionsBackground) {
            collapseMenu()
        } else {
            Logger.log("Unhandled click event: $v")
        }
    }

    /**
     * Can be called while already collapsed, in which case it reapplies the same visibilities and
     * rotation.
     */
    fun collapseMenu() {
        expanded = false
        shareButton.show()
        locationButton.show()
        preferencesButton.hide()
        temperatureButton.hide()
        rainButton.hide()
        windButton.hide()
        temperatureLabel.visibility = View.INVISIBLE
        rainLabel.visibility = View.INVISIBLE
        windLabel.visibility = View.INVISIBLE
        optionsBackground.visibility = View.INVISIBLE
        // The original icon is restored only when the rotation ends, so the close icon stays
        // visible during the 200 ms animation.
        optionsButton.animate().rotation(0f).setDuration(200).withEndAction({
            optionsButton.setImageDrawable(optionsIcon)
        }).start()
    }

    /**
     * onMeasureTypeChanged receives the new type after it has been stored in measureType.
     */
    interface WeathermapOverlayListener {
        fun onMeasureTypeChanged(measureType: MeasureType)
        fun onShare()
        fun onLocation()
        fun onPreferences()
    }
}
