/*
 * Holds a user's unit choices for the overall system, pressure, feels-like algorithm, rain and
 * wind speed, and implements Serializable.
 */
package com.dordatix.dordatix.widget.model

import app.graph.units.FeelsLikeAlgo
import app.graph.units.PressureUnit
import app.graph.units.SpeedUnit
import app.graph.units.UnitSystem
import java.io.Serializable

/**
 * Every field has a default, so UserUnits() gives Metric, MBar, FeelsLikeAlgorithmHeatIndex,
 * Metric rain and KpH wind speed.
 */
data class UserUnits (
    var userUnit: UnitSystem = UnitSystem.Metric,
    var mPressureUnit: PressureUnit = PressureUnit.MBar,
    var mFeelsLikeAlgo: FeelsLikeAlgo = FeelsLikeAlgo.FeelsLikeAlgorithmHeatIndex,
    var mRainUnit: UnitSystem = UnitSystem.Metric,
    var mWindSpeedUnit: SpeedUnit = SpeedUnit.KpH
) : Serializable
