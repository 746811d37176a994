/*
 * Forwards the map page's callbacks to the adapter's listener, read at call time. Share requests
 * reach onAdDismissed and close requests reach onMapLoaded.
 */
package com.dordatix.dordatix.dashboard.bottom

import android.graphics.Bitmap
import com.dordatix.dordatix.dashboard.map.DashboardMapView

class DashboardMapListener(val adapter: DashboardBottomPagerAdapter): DashboardMapView.MapListener {

    override fun onBitmapReady(mapBitmap: Bitmap) {
        adapter.listener?.onMapCaptured(mapBitmap)
    }

    override fun onShareRequested() {
        adapter.listener?.onAdDismissed()
    }

    override fun onCloseRequested() {
        adapter.listener?.onMapLoaded()
    }

    override fun onMapClicked() {
        adapter.listener?.onMapClicked()
    }
}
