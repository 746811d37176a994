/*
 * Immutable snapshot of the map settings, combining stored switches with unit choices; its data
 * class equality is what decides whether listeners are told of a change.
 */
package app.injection

import app.graph.units.FeelsLikeAlgo
import app.graph.units.PressureUnit
import app.graph.units.SpeedUnit
import app.graph.units.UnitSystem

data class WeathermapPreferences(
    val filterStations: Boolean,
    val rainMeasurement: RainMeasurement,
    val windMeasurement: WindMeasurement,
    val unit: UnitSystem,
    val pressureUnit: PressureUnit,
    val windUnit: SpeedUnit,
    val feelsLikeAlgorithm: FeelsLikeAlgo
)
