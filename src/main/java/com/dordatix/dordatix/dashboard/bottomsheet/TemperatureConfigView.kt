/*
 * Inflates the temperature configuration panel, wires its two-option TemperatureSelector and
 * forwards each selection change to the ConfigListener as onOptionToggled. hideBackButton fixes
 * one of two modes at construction. When it is set, the selector shows feels-like readings, the
 * title and back button are hidden, and the link and descriptions are shown. When it is not set,
 * the title and back button are shown and the link and description container are hidden.
 * isFirstSelected sets the initial choice.
 */
package com.dordatix.dordatix.dashboard.bottomsheet

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dordatix.dordatix.R
import dashboard.SensorCard
import app.module.removal.ViewClickDispatcher
import app.temperature.SettingsLinkClickListener
import app.temperature.TemperatureSelectorViewModel

@SuppressLint("ViewConstructor")
class TemperatureConfigView(
    context: Context,
    isFirstSelected: Boolean,
    @JvmField val hideBackButton: Boolean,
    val measureDetails: SensorCard,
) : ConstraintLayout(context, null, 0) {

    interface ConfigListener {
        fun onLinkClicked(url: String)
        fun onBackPressed()
        fun onOptionToggled(checked: Boolean)
    }

    @JvmField val firstDescription: TextView
    @JvmField val secondDescription: TextView

    /**
     * Nullable; with no listener, a selection change only updates the descriptions.
     */
    var listener: ConfigListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_temperature_config_bottom_sheet, this)

        val title = findViewById<TextView>(R.id.config_title)

        firstDescription = findViewById<TextView>(R.id.config_description_first)
        secondDescription = findViewById<TextView>(R.id.config_description_second)

        val linkText = findViewById<TextView>(R.id.config_link)
        val selector = findViewById<TemperatureSelector>(R.id.selector_config_holder)

        // Keeps exactly one description visible and passes the new selection on as checked.
        // INVISIBLE rather than GONE keeps the hidden description's space in the layout.
        selector.listener = object : TemperatureSelector.SelectionListener {
            override fun onSelectionChanged(firstSelected: Boolean) {
                if (firstSelected) {
                    firstDescription.visibility = View.VISIBLE
                    secondDescription.visibility = View.INVISIBLE
                } else {
                    firstDescription.visibility = View.INVISIBLE
                    secondDescription.visibility = View.VISIBLE
                }

                listener?.onOptionToggled(firstSelected)
            }
        }

        val backButton = findViewById<View>(R.id.back_button)

        if (hideBackButton) {
            backButton.visibility = View.GONE
        } else {
            // Back clicks go through a ViewClickDispatcher tagged 1. A hidden back button gets no
            // click listener.
            backButton.setOnClickListener(ViewClickDispatcher(this, 1))
        }

        linkText.setOnClickListener(SettingsLinkClickListener(this, context))

        // Takes details from whichever of the three card types matches. Any other card yields
        // null, so the selector binds no readings.
        val temperature = (measureDetails as? SensorCard.OutdoorTemperatureCard)?.details
         ?: (measureDetails as? SensorCard.IndoorTemperatureCard)?.details
         ?: (measureDetails as? SensorCard.FeelsLikeCard)?.details

        selector.config = TemperatureSelectorViewModel(
            isFeelsLike = hideBackButton,
            temperature = temperature?.convert(),
            isFirstSelected = isFirstSelected
        )

        // The initial description state repeats the listener's logic, because setting config calls
        // updateSelection and never the selection listener.
        if (hideBackButton) {
            title.visibility = View.GONE
            linkText.visibility = View.VISIBLE
            findViewById<View>(R.id.config_description_container).visibility = View.VISIBLE

            if (isFirstSelected) {
                firstDescription.visibility = View.VISIBLE
                secondDescription.visibility = View.INVISIBLE
            } else {
                firstDescription.visibility = View.INVISIBLE
                secondDescription.visibility = View.VISIBLE
            }
        } else {
            title.visibility = View.VISIBLE
            linkText.visibility = View.GONE
            findViewById<View>(R.id.config_description_container).visibility = View.GONE
        }
    }
}
