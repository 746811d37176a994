/*
 * Holds one forecast snapshot for display: the units, graph data, per-day items and the two chart
 * models, together with lastAskAt. It is a plain value holder with hand-written equals, hashCode
 * and toString that behave like a data class over all seven properties. The no-argument
 * constructor gives an empty instance.
 */
package app.chart2

import app.graph.units.SpeedUnit
import app.graph.units.UnitSystem
import com.dordatix.android.forecast.model.ForecastGraphs

class ForecastData {

    val lastAskAt: Long?
    val unit: UnitSystem
    val windUnit: SpeedUnit
    val forecastGraph: ForecastGraphs?
    val forecastItem: List<app.chart2.ForecastDayItem>
    val temperatureChartDataSet: app.chart2.TemperatureChartModel?
    val rainChartDataSet: app.chart2.RainChartModel?

    constructor(
        lastAskAt: Long?,
        unit: UnitSystem,
        windUnit: SpeedUnit,
        forecastGraph: ForecastGraphs?,
        forecastItem: List<app.chart2.ForecastDayItem>,
        temperatureChartDataSet: app.chart2.TemperatureChartModel?,
        rainChartDataSet: app.chart2.RainChartModel?
    ) {
        this.lastAskAt = lastAskAt
        this.unit = unit
        this.windUnit = windUnit
        this.forecastGraph = forecastGraph
        this.forecastItem = forecastItem
        this.temperatureChartDataSet = temperatureChartDataSet
        this.rainChartDataSet = rainChartDataSet
    }

    /**
     * Empty state: metric units, km/h wind, no day items and null for every nullable property, so
     * an instance exists before any data is present.
     */
    constructor() {
        lastAskAt = null
        unit = UnitSystem.Metric
        windUnit = SpeedUnit.KpH
        forecastGraph = null
        forecastItem = emptyList()
        temperatureChartDataSet = null
        rainChartDataSet = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.chart2.ForecastData) return false
        if (lastAskAt != other.lastAskAt) return false
        if (this.unit != other.unit) return false
        if (windUnit != other.windUnit) return false
        if (forecastGraph != other.forecastGraph) return false
        // List equality goes element by element and in order, so ForecastDayItem.equals decides
        // whether two day lists match.
        if (forecastItem != other.forecastItem) return false
        if (temperatureChartDataSet != other.temperatureChartDataSet) return false
        if (rainChartDataSet != other.rainChartDataSet) return false
        return true
    }

    /**
     * Combines the same seven properties, in the same order, that equals checks, and each null
     * adds 0, so equal instances always hash alike. A property added to the class must be added
     * here, in equals and in toString.
     */
    override fun hashCode(): Int {
        var result = lastAskAt?.hashCode() ?: 0
        result = 31 * result + this.unit.hashCode()
        result = 31 * result + windUnit.hashCode()
        result = 31 * result + (forecastGraph?.hashCode() ?: 0)
        result = 31 * result + forecastItem.hashCode()
        result = 31 * result + (temperatureChartDataSet?.hashCode() ?: 0)
        result = 31 * result + (rainChartDataSet?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ForecastData(lastAskAt=$lastAskAt, unit=$unit, windUnit=$windUnit, forecastGraph=$forecastGraph, forecastItem=$forecastItem, temperatureChartDataSet=$temperatureChartDataSet, rainChartDataSet=$rainChartDataSet)"
}
