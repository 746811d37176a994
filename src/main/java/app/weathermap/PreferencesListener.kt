/*
 * Applies new weathermap preferences to the presenter. It refetches measures only when the
 * filterStations setting changed, and otherwise only redraws the markers.
 */
package app.weathermap

import app.injection.WeathermapPreferences
import app.injection.WeathermapPreferencesManager

class PreferencesListener(

    private val presenter: WeathermapPresenter

) : WeathermapPreferencesManager.OnPreferencesChangedListener {

    override fun onPreferencesChanged(weathermapPreferences: WeathermapPreferences) {
        // This must be compared before the assignment below overwrites the presenter's old
        // preferences.
        val shouldFetch = presenter.weathermapPreferences.filterStations != weathermapPreferences.filterStations

        presenter.weathermapPreferences = weathermapPreferences

        if (shouldFetch) {
            presenter.fetchMeasures()
        } else {
            presenter.updateMarkers()
        }
    }
}
