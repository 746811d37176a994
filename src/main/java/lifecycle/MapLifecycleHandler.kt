package lifecycle

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.dordatix.dordatix.dashboard.map.DashboardMapView

/**
 * Marker taps on the dashboard's map card (the map takes no gestures): a tap on the station's pin counts
 * as a tap on the map, and the map's own marker handling (info window, camera move) is skipped.
 */
class MapLifecycleHandler(private val mapView: DashboardMapView) : GoogleMap.OnMarkerClickListener {

    override fun onMarkerClick(marker: Marker): Boolean {
        mapView.listener?.onMapClicked()
        return true
    }
}
