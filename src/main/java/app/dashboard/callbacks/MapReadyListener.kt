/*
 * Sets up a newly ready Google map for the dashboard view. It turns off all gestures, takes its
 * click and marker handlers from the view, and stores the map on the view.
 */
package app.dashboard.callbacks

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.dordatix.android.marketingmessaging.message.details.CallbackRunnable
import com.dordatix.dordatix.dashboard.map.DashboardMapView

class MapReadyListener(val mapView: DashboardMapView) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.uiSettings.setAllGesturesEnabled(false)
        googleMap.setOnMapClickListener(mapView.mapGestureHandler)

        googleMap.setOnMarkerClickListener(mapView.mapLifecycleHandler)

        // Posting defers the runnable until after this method returns, so googleMap below is
        // already set when it runs.
        mapView.post(CallbackRunnable(mapView, 1))

        mapView.googleMap = googleMap
    }
}
