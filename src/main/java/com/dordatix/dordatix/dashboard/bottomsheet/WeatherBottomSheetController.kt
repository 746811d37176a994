package com.dordatix.dordatix.dashboard.bottomsheet

import com.dordatix.dordatix.dashboard.DashboardActivity
import app.dispatch.CreatorDispatcher
import app.installer.ui.MeasureDetailsView
import app.dashboard.sheet.ViewStackSheet
import app.weather.StationDataAdapter

/**
 * Bottom sheet whose config view toggles the dew point display.
 */
class WeatherBottomSheetController(
    val weatherUserNotifier: StationDataAdapter,
    val dispatcher: CreatorDispatcher,
    context: DashboardActivity
) : ViewStackSheet(context) {

    // Notified when a link of the config view has to be opened.
    var listener: MeasureDetailsView.NavigationListener? = null
    /**
     * Holds this controller so it can reach the public listener and dispatcher.
     */
    val callbacks = BottomSheetCallbacks(this)
}
