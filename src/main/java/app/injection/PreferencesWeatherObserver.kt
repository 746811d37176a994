/*
 * On each refresh from the station data source, rereads the preferences, since their units come
 * from the current user, and notifies the manager's listener only if the snapshot changed. Data
 * changes are ignored.
 */
package app.injection

import app.weather.StationDataListener
import com.dordatix.android.kit.weather.models.CurrentUser

class PreferencesWeatherObserver(
    private val manager: WeathermapPreferencesManager
) : StationDataListener {

    override fun onDataChanged(data: CurrentUser) {
        // NA
    }

    override fun refresh() {
        val preferences = manager.readPreferences()
        val changed = manager.current != preferences
        manager.current = preferences
        if (changed) {
            manager.listener?.onPreferencesChanged(preferences)
        }
    }
}
