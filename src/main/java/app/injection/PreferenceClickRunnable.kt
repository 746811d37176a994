/*
 * Posted work that asks the interactor's current view to open the dialog for one preference; if no
 * view is set when it runs, nothing happens.
 */
package app.injection

import androidx.preference.Preference

class PreferenceClickRunnable(
    private val owner: WeathermapPreferenceInteractor,
    private val preference: Preference
) : Runnable {

    override fun run() {
        owner.view?.injectPreference(preference)
    }
}
