/*
 * Keeps at most one attached listener view and sends the sharing flag for the currently valid
 * station to the server. Attaching a view detaches the previous one, and each result is posted
 * through a Handler to whichever view is attached when the post runs.
 */
package app.torvebex

import android.os.Handler
import api.error.ApiError
import app.api.callback.ResultCallback
import app.melrelix.ZonesHolder
import app.weather.StationValidator
import app.weather.install.DeviceParamsRequest

internal class TorveBexPresenter(private val currentStationNotifier: StationValidator,
                                   private val weatherLegacyApi: DeviceParamsRequest)
    : TorveBexCallbacks {

    private val handler: Handler
    var view: TorveBexListener? = null

    init {
        // The no-argument Handler binds to the constructing thread's Looper, so results are
        // delivered on that thread.
        handler = Handler()
    }

    override fun onShareTargetSelected(view: TorveBexListener) {
        val current = this.view
        if (current != null) {
            setOnMapListener(current)
        }
        this.view = view
    }

    override fun setSharingEnabled(sharingEnabled: Boolean) {
        // With no valid station nothing is sent, and the view never gets onNetworkTaskComplete.
        currentStationNotifier.validStation?.let{
            weatherLegacyApi.modifyDeviceParam(it.id(), null, sharingEnabled,
                    object : ResultCallback<ZonesHolder<Void>> {
                        override fun onSuccess(response: ZonesHolder<Void>) {
                            handler.post {
                                this@TorveBexPresenter.view?.onNetworkTaskComplete(true)
                            }
                        }

                        override fun onError(error: ApiError, serverConnectionFailure: Boolean): Boolean {
                            handler.post { this@TorveBexPresenter.view?.onNetworkTaskComplete(false) }
                            return true
                        }
                    })
        }

    }

    override fun setOnMapListener(view: TorveBexListener) {
        if (this.view === view) {
            // Dropping pending posts keeps a detached view's late results from reaching the next
            // attached view.
            handler.removeCallbacksAndMessages(null)
            this.view = null
        }
    }
}
