/*
 * Supplies two fixed measure lists: one for boiler and cooler sums plus the heating power request,
 * and one for gas and electric energy sums.
 */
package app.graph.filter

import app.graph.model.Measure2
import com.google.common.collect.ImmutableList

object SettingsMenuLists {

    /**
     * Each call builds new Measure2 instances, and the list keeps the order shown.
     */
    fun boilerAndCoolerMeasures(): ImmutableList<Measure2> =
        ImmutableList.of(
            Measure2.SumBoilerOff(),
            Measure2.SumBoilerOn(),
            Measure2.HeatingPowerRequest(),
            Measure2.SumCoolerOn(),
            Measure2.SumCoolerOff()
        )

    fun energyMeasures(): ImmutableList<Measure2> =
        ImmutableList.of(
            Measure2.SumEnergyGazHeating(),
            Measure2.SumEnergyGazHotWater(),
            Measure2.SumEnergyElecHeating(),
            Measure2.SumEnergyElecHotWater()
        )
}
