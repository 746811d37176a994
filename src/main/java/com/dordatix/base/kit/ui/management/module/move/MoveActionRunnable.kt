/*
 * Runs one of two unrelated jobs picked by an integer and casts the untyped target to match. Both
 * jobs do nothing while the presenter has no view, and the menu job also waits for a valid
 * station.
 */
package com.dordatix.base.kit.ui.management.module.move

import com.dordatix.android.kit.weather.models.devices.WeatherStation
import home.menu.MenuPresenter

/**
 * Runnable dispatching on [kind]: 0 closes the move module screen held by [target],
 * any other value refreshes the station shown by the menu presenter held by [target].
 */
class MoveActionRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // A kind of 0 paired with any other target type throws ClassCastException at this
                // cast.
                val presenter = target as MoveModulePresenter2
                val view = presenter.view
                if (view != null) {
                    (view as MoveModuleLoadingCallback).setLoading(false)
                    (presenter.view as MoveModuleLoadingCallback).activity.finish()
                }
            }
            else -> {
                val presenter = target as MenuPresenter
                val station: WeatherStation? = presenter.currentStationNotifier.validStation
                if (station != null) {
                    val view = presenter.view
                    if (view != null) {
                        view.onStationUpdate(station)
                        val role = station.role
                        // The menu is rebuilt from the station role plus the persistor's
                        // map-without-account flag, after the station update has been sent to the
                        // view.
                        val enabled = presenter.weatherPersistor.isWeatherMapWithoutAccountMode()
                        view.onModuleUpdate(presenter.menuFactory.buildMenu(role, enabled))
                    }
                }
            }
        }
    }
}
