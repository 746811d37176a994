/*
 * Relays location-settings results to the presenter's view. When the settings are ready it enables
 * location mode and asks for resolution with no exception; on error it disables location mode.
 */
package app.weathermap

import app.location2.LocationHelper

class LocationCallback2(

    private val presenter: WeathermapPresenter

) : LocationHelper.SettingsListener {

    override fun onSettingsReady() {
        presenter.view?.let {
            it.setLocationMode(LocationMode.ENABLED)
            it.resolveLocationSettings(null)
        }
    }

    override fun onError(exception: Exception) {
        presenter.view?.setLocationMode(LocationMode.DISABLED)
    }
}
