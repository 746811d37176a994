/*
 * Hosts the temperature bottom sheet on a ViewStackSheet and holds the state its config view
 * reads. measureDetails decides between the indoor and outdoor preference, and dispatcher receives
 * it. showConfigSheet builds a config view with its back button visible and pushes it through
 * showView.
 */
package com.dordatix.dordatix.dashboard.bottomsheet

import android.view.ViewGroup
import com.dordatix.dordatix.dashboard.DashboardActivity
import dashboard.SensorCard
import app.dispatch.CreatorDispatcher
import app.installer.ui.MeasureDetailsView
import app.dashboard.sheet.ViewStackSheet
import app.temperature.DashboardActionListener
import app.graph.units.User
import app.weather.StationDataAdapter

/**
 * Bottom sheet stacking the temperature views and their config view.
 */
class TemperatureSheetController(
    val sheetPresenter: User?,
    val weatherUserNotifier: StationDataAdapter,
    val dispatcher: CreatorDispatcher,
    context: DashboardActivity
) : ViewStackSheet(context) {

    companion object {
        @JvmStatic
        fun showConfigSheet(
            sheet: TemperatureSheetController,
            sensorCard: SensorCard,
            isInDoor: Boolean
        ) {
            // context!! throws if the sheet has no context. isInDoor becomes the initially
            // selected first option.
            val configView = TemperatureConfigView(
                context = sheet.context!!,
                hideBackButton = false,
                isFirstSelected = isInDoor,
                measureDetails = sensorCard
            ).also {
                // The private backHandler is reachable here because the companion sits inside the
                // class. On back it pops the stack.
                it.listener = sheet.backHandler
                it.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            sheet.showView(configView)
        }
    }

    // Specify details about the sensor and the category.
    var measureDetails: SensorCard? = null

    var listener: MeasureDetailsView.NavigationListener? = null

    val callbacks = DashboardActionListener(this)

    // Handle the back in the config sheet.
    private val backHandler = ConfigSheetCallbacks(this)
}
