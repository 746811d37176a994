package app.weathermap

import app.callbacks.LinkCameraListener
import app.module.merge.CameraMoveListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.dordatix.dordatix.weathermap.WeathermapView

/** Listener called by the [GoogleMap] when it's ready. */
class MapReadyListener(private val weathermapView: WeathermapView) : OnMapReadyCallback {

    /**
     * The map is stored on the view before the listener is notified, so onMapReady callers can
     * already use weathermapView.googleMap.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // Disable rotate gesture
        googleMap.uiSettings.isRotateGesturesEnabled = false

        // Disable My Location button
        googleMap.uiSettings.isMyLocationButtonEnabled = false

        // Set our callback for map state changes
        googleMap.setOnCameraIdleListener(LinkCameraListener(weathermapView))
        googleMap.setOnCameraMoveStartedListener(CameraMoveListener(weathermapView))

        // Reference the google map
        weathermapView.googleMap = googleMap

        // Notify the listener that the map is ready
        weathermapView.listener?.refresh()
    }
}
