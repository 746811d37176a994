/*
 * Holds the display settings for a graph, read once from the period provider's preferences, and
 * the measure holders gathered from every home of that period. The init block sets fallback units,
 * chooses a custom or a default config, copies the preference maps, and keeps only value holders.
 * After that, getFormatter and getDisplayConfiguration fill their maps on demand. Each result is
 * stored, so later calls for the same measure return the same instance.
 */
package app.graph3

import android.content.Context
import android.util.Pair
import androidx.core.content.res.ResourcesCompat
import com.dordatix.logger.Logger
import app.units.DbUnit
import app.units.DistanceUnit
import app.units.NoUnit
import app.units.PercentSymbolUnit
import app.units.PercentUnit
import app.units.PpmUnit
import app.units.PressureUnit as PressureValueUnit
import app.units.SpeedUnit as SpeedValueUnit
import app.units.TemperatureUnit
import app.units.UnitConverter
import app.units.UnitLabel
import app.graph.input.GraphPeriodProvider
import app.graph.model.DisplayConfiguration
import app.graph.model.GraphConfig
import app.graph.model.GraphMeasureHolder
import app.graph.model.GraphPreferences
import app.graph.model.GraphValueHolder
import app.graph.model.Measure2
import app.graph.model.ResourcesOverride
import app.graph.units.PressureUnit
import app.graph.units.SpeedUnit
import app.graph.units.UnitSystem

class GraphDisplayState(graphInputsManager: GraphPeriodProvider) {
    val defaultDisplayConfiguration: DisplayConfiguration
    val unitSystem: UnitSystem
    val speedUnit: SpeedUnit
    val pressureUnit: PressureUnit
    val config: GraphConfig
    val resourcesOverride: ResourcesOverride

    /**
     * Holds only GraphValueHolder instances, in home order and then in each home's holder order.
     */
    val measureHolders = ArrayList<GraphMeasureHolder>()

    /**
     * Starts with the preference entries and gains the default configuration for each measure
     * first asked about in getDisplayConfiguration.
     */
    val displayConfigurations = HashMap<Measure2, DisplayConfiguration>()
    val visibilityFlags = HashMap<Measure2, Boolean>()
    val formatters = HashMap<Measure2, UnitConverter>()
    /**
     * Is false when the preference returns null.
     */
    val enabled: Boolean

    init {
        val graphPeriod = graphInputsManager.graphPeriod
        val graphPreferences = graphPeriod.graphPreferences()
        defaultDisplayConfiguration = graphPreferences.defaultDisplayConfiguration()
        // Metric, KpH and MBar are used whenever the preference returns null.
        unitSystem = graphPreferences.unitSystem() ?: UnitSystem.Metric
        speedUnit = graphPreferences.speedUnit() ?: SpeedUnit.KpH
        pressureUnit = graphPreferences.pressureUnit() ?: PressureUnit.MBar
        val configProvider = graphPreferences.configProvider()
        // A custom config takes precedence over the default one whenever the provider reports
        // having one.
        config = if (configProvider.hasCustomConfig()) configProvider.customConfig() else configProvider.defaultConfig()
        resourcesOverride = graphPreferences.resourcesOverride()

        for (home in graphPeriod.graphHomes()) {
            for (holder in home.graphMeasureHolders()) {
                // Holder kinds other than GraphValueHolder are dropped here.
                if (holder is GraphValueHolder) {
                    measureHolders.add(holder)
                }
            }
        }

        // Formatters supplied by preferences are loaded first, so getFormatter returns them
        // instead of building its own.
        formatters.putAll(graphPreferences.formatters())
        displayConfigurations.putAll(graphPreferences.displayConfigurations())
        graphPreferences.graphPrinterProvider()
        graphPreferences.pdfColorProvider()
        graphPreferences.workbookFactory()
        val flags = graphPreferences.visibilityFlags()
        // A null map leaves visibilityFlags empty.
        if (flags != null) {
            visibilityFlags.putAll(flags)
        }
        enabled = graphPreferences.enabled() ?: false
    }

    /**
     * Looks up the measure's display configuration, storing the default for a measure not yet
     * seen. It then resolves that configuration's color resource into a packed color int, without
     * a theme.
     */
    fun getDisplayDimension(context: Context, measureType: Measure2): Int {
        val displayConfiguration = getDisplayConfiguration(measureType)
        return ResourcesCompat.getColor(context.resources, displayConfiguration.color, null)
    }

    fun getFormatter(context: Context, graphDataType: Measure2): UnitConverter {
        // A stored formatter, from preferences or from an earlier call, wins over building a new
        // one.
        var formatter = formatters[graphDataType]
        if (formatter != null) return formatter
        // Units chosen in init decide the output. Temperature, set point temperature and setpoint
        // share TemperatureUnit, the four energy sums share UnitLabel, and the boiler and heating
        // request measures share PercentSymbolUnit.
        formatter = when (graphDataType) {
            is Measure2.Temperature2 -> TemperatureUnit(context, unitSystem)
            is Measure2.SetPointTemperature -> TemperatureUnit(context, unitSystem)
            is Measure2.Setpoint -> TemperatureUnit(context, unitSystem)
            is Measure2.Humidity2 -> PercentUnit(context)
            is Measure2.Co22 -> PpmUnit(context)
            is Measure2.Noise2 -> DbUnit(context)
            is Measure2.Pressure2 -> PressureValueUnit(context, pressureUnit)
            is Measure2.Rain2 -> DistanceUnit(context, unitSystem)
            is Measure2.Wind2 -> SpeedValueUnit(context, speedUnit)
            is Measure2.SumEnergyGazHeating -> UnitLabel(context, unitSystem)
            is Measure2.SumEnergyGazHotWater -> UnitLabel(context, unitSystem)
            is Measure2.SumEnergyElecHeating -> UnitLabel(context, unitSystem)
            is Measure2.SumEnergyElecHotWater -> UnitLabel(context, unitSystem)
            is Measure2.SumBoilerOn -> PercentSymbolUnit(context)
            is Measure2.SumBoilerOff -> PercentSymbolUnit(context)
            is Measure2.HeatingPowerRequest -> PercentSymbolUnit(context)
            is Measure2.UnknownMeasure -> {
                // Because the fallback is stored below, the warning is logged only once per
                // measure type for this instance.
                Logger.warn("No formatter found for dataType: $graphDataType. Fallback to default formatter")
                NoUnit(context)
            }
            else -> {
                Logger.warn("No formatter found for dataType: $graphDataType. Fallback to default formatter")
                NoUnit(context)
            }
        }
        // Stores the new formatter, so the next call returns it from the check at the top.
        formatters[graphDataType] = formatter
        return formatter
    }

    /**
     * A missing entry is filled with the shared default instance, so all unconfigured measures map
     * to the same object.
     */
    fun getDisplayConfiguration(measureType: Measure2): DisplayConfiguration {
        return displayConfigurations[measureType] ?: run {
            displayConfigurations[measureType] = defaultDisplayConfiguration
            return defaultDisplayConfiguration
        }
    }

    companion object {
        /**
         * When isMax is false it returns the first element, otherwise the second. A null or
         * non-numeric element makes the cast throw. Fractions are truncated, so 12.7 gives 12.
         */
        fun getPairIntValue(pair: Pair<*, *>, isMax: Boolean): Int {
            return if (!isMax) (pair.first as Number).toInt() else (pair.second as Number).toInt()
        }

        fun validateIcon(icon: GraphPreferences.IconType) {
            // Only the first three constants are accepted, and any later constant throws
            // NoWhenBranchMatchedException.
            when (icon.ordinal) {
                0, 1, 2 -> return
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
