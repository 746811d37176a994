/*
 * Sends an OPEN_BOTTOMSHEET analytics event naming the opened sensor card's kind in its item_name
 * parameter.
 */
package tracking.measure

import app.analytics.EventTracker
import analytics.AnalyticsEvent
import dashboard.SensorCard

class MeasureAnalytics {
    companion object {
        var instance: MeasureAnalytics? = null
    }

    object MeasureEvents {
        fun trackMeasureOpened(measureDetails: SensorCard) {
            val event = AnalyticsEvent("OPEN_BOTTOMSHEET", 1)
            // A when expression without else, so the compiler requires every SensorCard case; a
            // new card type needs a branch here. Feels-like and dew-point cards share one name.
            val icon =  when(measureDetails) {
            is SensorCard.PressureCard -> "outdoor_pressure"
            is SensorCard.OutdoorTemperatureCard -> "outdoor_temperature"
            is SensorCard.OutdoorHumidityCard,  -> "outdoor_humidity"
            is SensorCard.OutdoorAirQualityCard -> "outdoor_airq"
            is SensorCard.FeelsLikeCard, is SensorCard.DewPointCard -> "feels_like"
            is SensorCard.Co2Card -> "indoor_co2"
            is SensorCard.IndoorHumidityCard -> "indoor_humidity"
            is SensorCard.IndoorTemperatureCard -> "indoor_temperature"
            is SensorCard.NoiseCard -> "indoor_sound"
            }

            event.params.putString("item_name", icon)
            EventTracker.track(event)
        }
    }
}
