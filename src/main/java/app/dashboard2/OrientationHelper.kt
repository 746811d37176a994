package app.dashboard2

import android.app.Activity
import android.content.Context
import android.view.OrientationEventListener

/**
 * Makes a phone's dashboard follow the sensor: each exact device angle is mapped to the matching
 * requested orientation of the activity (0 portrait, 90 reverse landscape, 180 reverse portrait,
 * 270 landscape); readings in between are ignored. The dashboard enables it on resume and
 * disables it on pause.
 */
class OrientationHelper(private val activity: Activity, context: Context) : OrientationEventListener(context) {

    override fun onOrientationChanged(orientation: Int) {
        val requested = when (orientation) {
            0 -> 1
            90 -> 8
            180 -> 9
            270 -> 0
            else -> return
        }
        // Stop listening once the activity is gone, so the sensor no longer calls back.
        if (activity.isFinishing || activity.isDestroyed) {
            disable()
            return
        }
        if (activity.requestedOrientation != requested) {
            activity.requestedOrientation = requested
        }
    }
}
