/*
 * Forwards outdoor page selections to the adapter's optional listener: a sensor card goes to the
 * measure callback, the dew point temperature to the click callback and the feels-like temperature
 * to the long-click callback.
 */
package com.dordatix.dordatix.dashboard.top

import com.dordatix.android.kit.weather.models.sensors.Temperature
import com.dordatix.dordatix.dashboard.outdoor.OutdoorMeasureView
import dashboard.SensorCard

class OutdoorMeasureListener(
    private val adapter: TopDashboardAdapter
) : OutdoorMeasureView.Listener {
    override fun onCardSelected(measureDetails: SensorCard) {
        adapter.listener?.onMeasureClicked(measureDetails)
    }

    override fun onDewpointSelected(temperature: Temperature) {
        adapter.listener?.onTemperatureClicked(temperature)
    }

    override fun onFeelsLikeSelected(temperature: Temperature) {
        adapter.listener?.onTemperatureLongClicked(temperature)
    }
}
