/*
 * Reloads the forecast when the user's unit system changes. onPreferencesLoaded is ignored. On
 * each update the latest user is read from the user notifier's state flow, and its unit is
 * compared with the last one seen. A forecast load happens only when that unit differs, so
 * repeated updates with the same unit cost nothing.
 */
package app.dashboard2

import com.dordatix.android.kit.weather.models.CurrentUser as UserPreferences
import app.graph.units.UnitSystem
import weatherlisteners.PreferencesCallback

class UnitChangeListener(
    @JvmField val dashboard: DashboardPresenter
): PreferencesCallback {

    /**
     * Starts as null, so the first update whose user has a non-null unit always triggers a
     * forecast load.
     */
    @JvmField
    var lastUnit: UnitSystem? = null

    override fun onPreferencesLoaded(data: UserPreferences) {

    }

    override fun onUpdated() {
        (dashboard.preferences.value as UserPreferences?)?.let {
            val newUnit = it.unit()
            // The comparison is by reference. lastUnit is updated before the forecast is loaded.
            if (newUnit !== lastUnit) {
                lastUnit = newUnit
                DashboardPresenter.loadForecast(dashboard)
            }
        }
    }

}

// The listener's name on the presenter: the user's preferences are the user notifier's latest user.
private val DashboardPresenter.preferences get() = weatherUserNotifier.stateFlow
