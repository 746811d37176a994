/*
 * Routes clicks from a MeasureDetailsView to the TemperatureSheetController it was built with. A
 * click on the sensitivity icon opens that controller's config sheet for the current measure
 * details, and an info click passes its URL to the controller's listener.
 */
package app.temperature

import dashboard.SensorCard
import app.installer.ui.MeasureDetailsView
import com.dordatix.android.kit.weather.models.CurrentUser
import com.dordatix.dordatix.R
import com.dordatix.dordatix.dashboard.bottomsheet.TemperatureSheetController
import app.weather.StationDataAdapter

/**
 * Handles the navigation and info events in the MeasureDetailsView
 */
class DashboardActionListener(private val fragment : TemperatureSheetController) : MeasureDetailsView.NavigationListener {
    /**
     * Only the sensitivity drawable acts; any other icon id is ignored, and so is a click while
     * measureDetails is null.
     */
    override fun onIconClicked(iconRessource: Int) {
        if (iconRessource == R.drawable.nui_ic_sensitivity) {
            fragment.measureDetails?.let {
                // Indoor temperature cards read the indoor flag and every other card reads the
                // outdoor flag. The sheet gets the negated flag, and a missing user counts as
                // false, so it passes true; an enabled flag passes false.
                when (it) {
                    is SensorCard.IndoorTemperatureCard -> {
                        TemperatureSheetController.showConfigSheet(fragment, it, !((fragment.weatherUserNotifier.currentUser as CurrentUser?)?.isIndoorSensitivityEnabled
                                ?: false))
                    }
                    else -> {
                        TemperatureSheetController.showConfigSheet(fragment, it, !((fragment.weatherUserNotifier.currentUser as CurrentUser?)?.isOutdoorSensitivityEnabled ?: false))
                    }
                }
            }
        }
    }

    override fun onInfoClicked(url: String) {
        // Does nothing when the controller has no listener.
        fragment.listener?.onInfoClicked(url)
    }
}

// The user notifier's current user is its current model.
private val StationDataAdapter.currentUser get() = currentModel
