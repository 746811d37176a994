/*
 * Passes temperature and measure selections from indoor module pages to the adapter's listener as
 * click callbacks. They are dropped while that listener is null.
 */
package com.dordatix.dordatix.dashboard.bottom

import com.dordatix.android.kit.weather.models.sensors.Temperature
import com.dordatix.dordatix.dashboard.indoor.IndoorMeasureView
import dashboard.SensorCard

class IndoorMeasureListener(val adapter: DashboardBottomPagerAdapter) :
    IndoorMeasureView.Listener {


    override fun onTemperatureSelected(temperature: Temperature) {
        adapter.listener?.onTemperatureClicked(temperature)
    }

    override fun onMeasureSelected(measureDetails: SensorCard) {
        adapter.listener?.onMeasureClicked(measureDetails)
    }

}
