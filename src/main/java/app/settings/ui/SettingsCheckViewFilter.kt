/*
 * A predicate that keeps only SettingsCheckView instances. The shared instance avoids allocating a
 * new filter for each use.
 */
package app.settings.ui

import android.view.View
import com.dordatix.android.netatui.ui.settings.SettingsCheckView

class SettingsCheckViewFilter : (View) -> Boolean {
    override fun invoke(view: View): Boolean {
        return view is SettingsCheckView
    }

    companion object {
        val instance = SettingsCheckViewFilter()
    }
}
