/*
 * Sends the validator's current station to the bound view. Admins then get the stored add-product
 * flag, and any other role gets false. Without a valid station, nothing happens.
 */
package app.station

import com.dordatix.android.kit.weather.models.ModuleRole

class StationCheckRunnable(
    private val presenter: CurrentStationPresenter,
): Runnable {

    override fun run() {
        presenter.currentStationNotifier.validStation?.let { station ->
            presenter.boundView?.onStationUpdated(station)
            if (station.role == ModuleRole.ADMIN) {
                presenter.refreshAddProductView()
            } else {
                presenter.boundView?.onLoadingChanged(false)
            }
        }
    }

}
