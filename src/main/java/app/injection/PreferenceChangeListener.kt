/*
 * Handles edits to the three shared-preference keys the manager reads: it rebuilds the snapshot,
 * stores it as current and calls the manager's listener only when the snapshot differs. Other keys
 * are ignored.
 */
package app.injection

import android.content.SharedPreferences

class PreferenceChangeListener(
    private val manager: WeathermapPreferencesManager
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        when (key) {
            manager.filterStationsKey, manager.rainMeasurementKey, manager.windMeasurementKey -> {
                val preferences = manager.readPreferences()
                // Data class equality, so writing an unchanged value sends no notification.
                val changed = manager.current != preferences
                manager.current = preferences
                if (changed) {
                    manager.listener?.onPreferencesChanged(preferences)
                }
            }
        }
    }
}
