/*
 * Deferred task with two jobs chosen by kind: 0 pushes a WeatherStation into the presenter's
 * management view, and any other kind reports a string result to a ResultCallback.
 */
package app.weather5

import app.ui4.ResultCallback
import com.dordatix.android.kit.weather.models.devices.WeatherStation

class PostRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val presenter = target as WeatherStationPresenter
                val station = argument as WeatherStation
                val view = presenter.view
                // Skipped when the presenter has no view at run time.
                if (view != null) {
                    (view as WeatherStationActivityModule).activity.managementView.setViewModel(station)
                }
            }

            else -> {
                val callback = target as ResultCallback<String?>?
                val result = argument as String?
                callback?.onSuccess(result)
            }
        }
    }
}
