/*
 * Maps a measure to a localized chart title read from string resources. Several kinds share one
 * title: gas and electric heating energy both get the heating title, gas and electric hot water
 * the hot water title, and heating power request plus boiler on and off the operation time title.
 */
package app.graph.model

import android.content.Context
import com.dordatix.dordatix.R

fun Measure2.titleFor(context: Context) = when (this) {

    is Measure2.Temperature2
            -> {
        context.getString(R.string.GRP__MEASURED_TEMPERATURE_TITLE)
    }
    is Measure2.Humidity2
            -> {
        context.getString(R.string.GRP__HUMIDITY)
    }
    is Measure2.Co22
            -> {
        context.getString(R.string.GRP__CO2)
    }
    is Measure2.Noise2
            -> {
        context.getString(R.string.GRP__NOISE)
    }
    is Measure2.Pressure2
            -> {
        context.getString(R.string.GRP__PRESSURE)
    }
    is Measure2.Rain2
            -> {
        context.getString(R.string.GRP__RAIN)
    }
    is Measure2.Wind2
            -> {
        context.getString(R.string.GRP__WIND)
    }
    is Measure2.SetPointTemperature
            -> {
        context.getString(R.string.GRP__SET_POINT_TEMPERATURE_TITLE)
    }
    is Measure2.SumEnergyGazHeating,
        is Measure2.SumEnergyElecHeating
            -> {
        context.getString(R.string.GRP__HEATING_TITLE)
    }
    is Measure2.SumEnergyGazHotWater,
        is Measure2.SumEnergyElecHotWater
            -> {
        context.getString(R.string.GRP__HOT_WATER_TITLE)
    }
    is Measure2.HeatingPowerRequest,
        is Measure2.SumBoilerOn,
        is Measure2.SumBoilerOff
            -> {
        context.getString(R.string.GRP__OPERATION_TIME_TITLE)
    }
    else -> ""
}
