/*
 * Runs one of three actions chosen by type, casting the two payload slots to match. Type 0 formats
 * an error for the DeleteRoomPresenter's view. Type 1 opens a Wi-Fi recovery screen for a
 * WacStepPresenter. Other types take an MdnsDiscovery and a browse listener. A mismatched payload
 * makes the casts throw.
 */
package app.room.management

import discovery2.MdnsDiscovery
import app.wifi.WacStepPresenter
import app.wifi.WifiRecoverClickListener
import com.dordatix.base.model.error.FormattedError
import discovery.WacError

class DispatchRunnable(
    val type: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val presenter = first as DeleteRoomPresenter
                val error = second as Error?
                if (presenter.view != null && error != null) {
                    val errors = presenter.errorFactory.formatErrors(error)
                    val view = presenter.view
                    // Only the first formatted error is shown, and an empty list leaves the view
                    // unchanged.
                    if (errors.isNotEmpty()) {
                        view?.onFailure(errors.first() as FormattedError)
                    }
                }
            }
            1 -> {
                val presenter = first as WacStepPresenter
                val error = second as WacError
                (presenter.view as app.wifi.WacView).openScreen(
                    error,
                    WifiRecoverClickListener(presenter, error)
                )
            }
            else -> {
                val discovery = first as MdnsDiscovery
                val listener = second as MdnsDiscovery.BrowseListener2
                discovery.browseListeners.contains(listener)
            }
        }
    }
}
