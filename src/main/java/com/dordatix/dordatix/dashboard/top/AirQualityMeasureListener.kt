/*
 * Forwards a tapped air-quality sensor card to the adapter's listener, and does nothing while that
 * listener is unset.
 */
package com.dordatix.dordatix.dashboard.top

import com.dordatix.dordatix.dashboard.airquality.AirQualityMeasureView
import dashboard.SensorCard

class AirQualityMeasureListener(
    private val adapter: TopDashboardAdapter
) : AirQualityMeasureView.Listener {
    override fun onMeasureDetails(measureDetails: SensorCard) {
        adapter.listener?.onMeasureClicked(measureDetails)
    }
}
