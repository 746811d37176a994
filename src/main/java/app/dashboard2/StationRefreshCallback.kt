/*
 * Shows station details on completion, ignoring the success flag.
 */
package app.dashboard2

import app.action.CompletionListener

class StationRefreshCallback(private val owner: DashboardPresenter) : CompletionListener {
    override fun onComplete(success: Boolean) {
        owner.showStationDetails()
    }
}
