package com.dordatix.dordatix.menu

import com.dordatix.android.kit.weather.models.devices.WeatherStation

/**
 * Passes the chosen station on to the host's current selectionListener. If that listener is null,
 * nothing happens.
 */
class StationItemSelectionForwarder(private val listener: StationSelectionHost) : StationItemView.StationItemViewListener {

    override fun onStationSelected(station: WeatherStation) {
        listener.selectionListener?.onStationChosen(station)
    }
}
