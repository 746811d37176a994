/*
 * Posted work that hands one preference screen to the interactor's current view; if the view was
 * cleared before it runs, the screen is not installed.
 */
package app.injection

import androidx.preference.PreferenceScreen

class ScreenUpdateRunnable(
    private val owner: WeathermapPreferenceInteractor,
    private val screen: PreferenceScreen
) : Runnable {

    override fun run() {
        owner.view?.let {
            it.injectScreen(screen)
        }
    }
}
