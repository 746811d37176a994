/*
 * Handles the config view's events for the temperature sheet: back pops the sheet's view stack, a
 * toggle dispatches a max/min temperature preference, and link clicks are ignored.
 */
package com.dordatix.dordatix.dashboard.bottomsheet

import android.app.Dialog
import androidx.transition.TransitionManager
import com.dordatix.android.kit.weather.models.DisplayPreference
import dashboard.SensorCard
import app.home.models.KeyedFlag

class ConfigSheetCallbacks(
    private val sheet: TemperatureSheetController
) : TemperatureConfigView.ConfigListener {

    override fun onLinkClicked(url: String) {
    }

    override fun onBackPressed() {
        with(sheet) {
            // Remove the current configuration view, then show the previous
            // one with a transition, or dismiss the dialog when none is left.
            viewStack.removeLast()
            // If the stack is empty after the removal, last is null and the dialog is dismissed
            // instead.
            viewStack.last?.let {
                val where = container
                where.removeAllViews()
                // The transition runs in bottomSheet when it is set, and otherwise in the
                // container itself.
                TransitionManager.beginDelayedTransition(bottomSheet ?: container, transitions)
                where.addView(it)
            } ?: (dialog as? Dialog)?.dismiss()
        }
    }

    override fun onOptionToggled(checked: Boolean) {
        sheet.measureDetails?.let {
            // Only an indoor card picks the indoor flag. Every other card, feels-like included,
            // gets the outdoor flag, and a null measureDetails dispatches nothing. Both flags
            // carry !checked.
            val isInDoor = (it is SensorCard.IndoorTemperatureCard)

            if (isInDoor)
                sheet.dispatcher.dispatch(
                    KeyedFlag(
                        DisplayPreference.ShowIndoorMaxMinTemperature,
                        !checked
                    ), null
                )
            else
                sheet.dispatcher.dispatch(
                    KeyedFlag(
                        DisplayPreference.ShowOutdoorMaxMinTemperature,
                        !checked
                    ), null
                )
        }
    }
}
