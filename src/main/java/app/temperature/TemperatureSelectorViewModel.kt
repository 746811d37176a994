/*
 * Immutable holder for the temperature selector's state; the temperature may be null.
 */
package app.temperature

import com.dordatix.android.kit.weather.models.sensors.Temperature

data class TemperatureSelectorViewModel(
        val isFeelsLike: Boolean,
        val temperature: Temperature?,
        val isFirstSelected: Boolean
)
