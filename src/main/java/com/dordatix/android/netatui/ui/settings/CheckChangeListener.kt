/*
 * Reacts to a settings check row's checkbox being toggled. It shows or hides the checkbox through
 * its alpha and, when the row has a group listener, leaves only the row stored in that listener
 * checked. notifyOnChange is the shared flag that makes rows changed by this pass skip the group
 * step, and it is set back to true at the end.
 */
package com.dordatix.android.netatui.ui.settings

import android.widget.CompoundButton
import app.settings.ui.SettingsCheckListener
import app.settings.ui.SettingsCheckViewFilter
import androidx.core.view.children

class CheckChangeListener(private val checkView: SettingsCheckView) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val view = checkView

        // An unchecked box is hidden unless showIfUnchecked is set. A checked box is then shown at
        // full alpha, or at 0.3 when it is disabled.
        view.checkBox.alpha = (if (view.showIfUnchecked || isChecked) 1f else 0f).toFloat()

        // Set the alpha of the checkbox for its enabled state
        if (isChecked) {
            view.checkBox.alpha = if (view.checkBox.isEnabled) 1f else 0.3f
        }

        val listener = view.groupListener
        if (listener != null && view.notifyOnChange) {
            // Only the view that triggered the change stays checked within its group
            val groupListener = listener as SettingsCheckListener
            val group = groupListener.layout
            for (child in group.children.filter(SettingsCheckViewFilter.instance)) {
                val childCheckView = child as SettingsCheckView
                val checked = child == groupListener.view
                // Other rows get notifyOnChange set to false before their state changes, so a
                // CheckChangeListener on them skips this loop instead of starting its own group
                // pass.
                val shouldNotify = child == groupListener.view
                if (checked != childCheckView.checkBox.isChecked) {
                    childCheckView.notifyOnChange = shouldNotify
                }
                // Setting the value a box already has does not fire its checked-change callback,
                // so unchanged rows are left alone.
                childCheckView.checkBox.isChecked = checked
                if (!shouldNotify) {
                    // Other rows jump straight to their final drawable state, so only the toggled
                    // row animates.
                    childCheckView.checkBox.jumpDrawablesToCurrentState()
                }
            }
        }

        view.notifyOnChange = true
    }

}
