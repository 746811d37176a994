/*
 * Passes a finished map snapshot to the dashboard view's listener; a null bitmap or a missing
 * listener drops the snapshot.
 */
package app.dashboard.callbacks

import android.graphics.Bitmap
import com.google.android.gms.maps.GoogleMap
import com.dordatix.dordatix.dashboard.map.DashboardMapView

class MapSnapshotListener(val mapView: DashboardMapView) : GoogleMap.SnapshotReadyCallback {
    override fun onSnapshotReady(snapshot: Bitmap?) {
        snapshot?.let { mapView.listener?.onBitmapReady(it) }
    }
}
