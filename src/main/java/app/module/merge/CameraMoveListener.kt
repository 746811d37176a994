/*
 * Takes the weathermap out of centered location mode when the map camera starts moving, but lets
 * one flagged move through.
 */
package app.module.merge

import app.weathermap.LocationMode
import com.google.android.gms.maps.GoogleMap
import com.dordatix.dordatix.weathermap.WeathermapView

class CameraMoveListener(weathermapView: WeathermapView) : GoogleMap.OnCameraMoveStartedListener {
    @JvmField
    val callingObject: Any = weathermapView

    override fun onCameraMoveStarted(reason: Int) {
        val weathermapView = callingObject as WeathermapView
        // A camera move leaves centered mode unless it was flagged to be skipped.
        if (weathermapView.weathermapOverlay.locationMode === LocationMode.CENTERED) {
            // The flag is cleared on use, so only one move is ignored; outside centered mode it is
            // left as it is.
            if (weathermapView.skipNextCameraMove) {
                weathermapView.skipNextCameraMove = false
            } else {
                weathermapView.weathermapOverlay.locationMode = LocationMode.ENABLED
            }
        }
    }
}
