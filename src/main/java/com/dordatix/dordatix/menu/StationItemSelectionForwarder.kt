package com.dordatix.dordatix.menu

import com.dordatix.android.kit.weather.models.devices.WeatherStation
// The host is the menu's adapter (R8 took this out of MenuAdapter's station row listener): its listener's
// onStationSelected.
import com.dordatix.dordatix.menu.MenuAdapter as StationSelectionHost

/**
 * Passes the chosen station on to the host's current selectionListener. If that listener is null,
 * nothing happens.
 */
class StationItemSelectionForwarder(private val listener: StationSelectionHost) : StationItemView.StationItemViewListener {

    override fun onStationSelected(station: WeatherStation) {
        listener.listener?.onStationSelected(station)
    }
}
