/*
 * Turns overlay button events into map view actions. Measure changes reload data, share takes a
 * map snapshot, and the location and preferences buttons go through the view's listener.
 */
package com.dordatix.dordatix.weathermap

import android.view.View
import app.module.merge.MapSnapshotListener
import app.weathermap.MeasureType

class WeathermapOverlayListenerAdapter(val weathermapView: WeathermapView) : WeathermapOverlayView.WeathermapOverlayListener {

    override fun onMeasureTypeChanged(measureType: MeasureType) {
        weathermapView.reloadMeasures()
    }

    override fun onShare() {
        val googleMap = weathermapView.googleMap
        googleMap?.let {
            // The loading indicator is shown only when a map exists, so a share tap before the map
            // is ready does nothing.
            weathermapView.weathermapLoading.visibility = View.VISIBLE

            googleMap.snapshot(MapSnapshotListener(weathermapView))
        }
    }

    override fun onLocation() {
        weathermapView.listener?.reset()
    }

    override fun onPreferences() {
        weathermapView.listener?.showHelpDialog()
    }
}
