/*
 * When an image load succeeds, refreshes the presenter's station details, whatever the isLoaded
 * flag says.
 */
package app.dashboard2

import requestcallbacks.SuccessCallback

class ImageLoadSuccessListener (@JvmField val dashboard: DashboardPresenter) : SuccessCallback {

    override fun onSuccess(isLoaded: Boolean) {
        dashboard.showStationDetails()
    }

}
