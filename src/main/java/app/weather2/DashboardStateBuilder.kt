/*
 * Builds the complete input for the graph screen from the weather stations and the user the app
 * knows about at call time. getGraphPeriod is the only entry point. It turns each station in the
 * station adapter's current model into one graph home listing its modules and the measures each
 * can chart. It then adds units chosen from the user's settings, per-measure colours and
 * sub-series, drawable textures and a light/dark theme. Nothing is cached between calls except the
 * lazily loaded fallback names, so each call reflects whatever both notifiers hold at that moment.
 */
package app.weather2

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.util.Pair
import androidx.appcompat.app.AppCompatDelegate
import app.events2.LocationAction
import app.graph.input.GraphPeriodProvider
import app.graph.model.GraphConfig
import app.graph.model.GraphDataTypeConfig
import app.graph.model.GraphExtraDataType as GraphExtraDataTypeFactory
import app.graph.model.GraphHome
import app.graph.model.GraphHome2
import app.graph.model.GraphMeasureHolder
import app.graph.model.GraphInputs
import app.graph.model.GraphModule
import app.graph.model.GraphPreferences as GraphOptions
import app.graph.model.GraphPiledBarResource
import app.graph.model.ResourcesOverride as GraphTextures
import app.graph.model.LineType
import app.graph.model.Measure2
import app.graph.model.MeasureModule
import app.graph.model.GraphConfigProvider as ConfigSelector
import app.graph.model.DisplayConfiguration
import app.graph.units.PressureUnit
import app.graph.units.SpeedUnit
import app.graph.units.UnitSystem
import app.units.DbUnit
import app.units.DistanceUnit
import app.units.PercentUnit
import app.units.PpmUnit
import app.units.TemperatureUnit
import app.weather.WeatherStationEventAdapter
import com.dordatix.android.kit.weather.models.ModuleRole
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.base.kit.MultiKitApplication
import com.dordatix.logger.Logger
import com.dordatix.measures.MeasureScale
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.dordatix.dordatix.R

/**
 * Implements GraphPeriodProvider and holds only its constructor dependencies and the lazy fallback
 * names, so the same instance can be asked for fresh inputs repeatedly.
 */
class DashboardStateBuilder(
        private val context: Context,
        private val userNotifier: LocationAction,
        private val weatherStationsNotifier: WeatherStationEventAdapter,
        private val application: Application) : GraphPeriodProvider {

    /**
     * Fallback labels for unnamed devices, loaded from resources only on first use: the default
     * name for a station's main unit, module1Name for outdoor modules, module2Name for indoor
     * modules, module3Name for the cyvilor module and module4Name for the renmeren (wind) module.
     */
    private val defaultStationName by lazy { context.getString(R.string.__MY_DEVICE_NAMAIN) }
    private val module1Name by lazy { context.getString(R.string.__MY_DEVICE_NAMODULE1) }
    private val module2Name by lazy { context.getString(R.string.__MY_DEVICE_NAMODULE2) }
    private val module3Name by lazy { context.getString(R.string.__MY_DEVICE_NAMODULE3) }
    private val module4Name by lazy { context.getString(R.string.__MY_DEVICE_NAMODULE4) }

    override fun getGraphPeriod(): GraphInputs {
        // Any application that is not a MultiKitApplication counts as not being in simulation
        // mode.
        val demoMode = (application as? MultiKitApplication)?.simulationMode ?: false
        val useLegacyMeasuresApi = !demoMode

        val homes = mutableListOf<GraphHome>()

        // The cast checks only that the model is a Collection, not its element type. A null model
        // is logged below and leaves the home list empty, but units, colours and theme are still
        // built and returned.
        val weatherStations = weatherStationsNotifier.currentModel as Collection<WeatherStation>?
        if (weatherStations != null) {
            for (station in weatherStations) {
                // Admin and guest stations are labelled "home (station)": a home called "Cottage"
                // with a station called "Kitchen" gives "Cottage (Kitchen)". A missing home name
                // falls back to the __MY_HOME string. Stations with other roles show only their
                // own name.
                val stationName = if (station.role == ModuleRole.ADMIN || station.role == ModuleRole.GUEST) {
                    String.format("%s (%s)", station.homeName ?: context.getString(R.string.__MY_HOME), station.name() ?: defaultStationName)
                } else {
                    station.name() ?: defaultStationName
                }

                val modules: List<GraphModule> = ImmutableList.copyOf(mutableListOf<GraphModule>())

                // A station without an id or a time zone throws out of getGraphPeriod, so the
                // whole call fails rather than skipping that station.
                val stationId = station.id() ?: throw NullPointerException("Null id")
                val timeZone = station.timeZone ?: throw NullPointerException("Null timeZone")

                val modulesList = mutableListOf<GraphMeasureHolder>()

                // Only admin and guest stations expose the main unit and indoor modules. For any
                // other role, the home lists just the outdoor, rain and wind modules found below.
                if (station.role == ModuleRole.ADMIN || station.role == ModuleRole.GUEST) {
                    val mainGraphModule = MeasureModule.builder()
                    mainGraphModule.setId(station.id())
                    mainGraphModule.setName(station.name() ?: defaultStationName)

                    // The main unit is the only module offering noise and pressure, on top of
                    // temperature, humidity and CO2.
                    mainGraphModule.setDataTypes(listOf(
                            Measure2.Temperature2(),
                            Measure2.Humidity2(),
                            Measure2.Co22(),
                            Measure2.Noise2(),
                            Measure2.Pressure2()
                    ))

                    modulesList.add(mainGraphModule.build())

                    val indoorModules = station.indoorModules
                    // Indoor modules keep the station's order and each gets the same three
                    // measures; unnamed ones all share module2Name.
                    for (indoorModule in indoorModules) {
                        val graphModule = MeasureModule.builder()
                        graphModule.setId(indoorModule.id())
                        graphModule.setName(indoorModule.name() ?: module2Name)

                        graphModule.setDataTypes(listOf(
                                Measure2.Temperature2(),
                                Measure2.Humidity2(),
                                Measure2.Co22()
                        ))

                        modulesList.add(graphModule.build())
                    }
                }



                // The outdoor, rain and wind modules are added whatever the station's role, each
                // only when the station reports it.
                val outdoorModule = station.outdoorModule
                if (outdoorModule != null) {
                    val graphModule = MeasureModule.builder()
                    graphModule.setId(outdoorModule.id())
                    graphModule.setName(outdoorModule.name()
                            ?: module1Name)

                    graphModule.setDataTypes(listOf(
                            Measure2.Temperature2(),
                            Measure2.Humidity2()
                    ))

                    modulesList.add(graphModule.build())
                }

                val cyvilorModule = station.cyvilor
                if (cyvilorModule != null) {
                    val graphModule = MeasureModule.builder()
                    graphModule.setId(cyvilorModule.id())
                    graphModule.setName(cyvilorModule.name()
                            ?: module3Name)

                    graphModule.setDataTypes(listOf(Measure2.Rain2()))

                    modulesList.add(graphModule.build())
                }

                val windModule = station.renmeren
                if (windModule != null) {
                    val graphModule = MeasureModule.builder()
                    graphModule.setId(windModule.id())
                    graphModule.setName(windModule.name()
                            ?: module4Name)

                    graphModule.setDataTypes(listOf(Measure2.Wind2()))

                    modulesList.add(graphModule.build())
                }

                // Modules end up in a fixed order: main unit, indoor modules, outdoor, rain, then
                // wind. The list is copied so later changes to modulesList cannot reach the home.
                homes.add(GraphHome(stationId,
                        stationName,
                        -1,
                        timeZone,
                        ImmutableList.copyOf(modulesList)))
            }
        } else {
            Logger.error("Failed to retrieve weather stations.")
        }

        // GraphHome entries go into a list typed as GraphHome2, which the GraphInputs constructor
        // receives.
        val locations = ImmutableList.copyOf<GraphHome2>(homes)

        val user = userNotifier.currentModel

        // Without a current user, graphs fall back to metric units, millibars and km/h.
        val unitSystem: UnitSystem = user?.unitSystem ?: UnitSystem.Metric
        val pressureUnit: PressureUnit = user?.pressureUnit ?: PressureUnit.MBar
        val speedUnit: SpeedUnit = user?.speedUnit ?: SpeedUnit.KpH

        val formatters = ImmutableMap.copyOf(HashMap<Any, Any>())
        val extraFormatters = ImmutableMap.copyOf(HashMap<Any, Any>())
        DisplayConfiguration.builder().build()
        ConfigSelector.builder().build()

        // A colour-only configuration passed to GraphOptions beside the per-measure map in
        // displayConfigs.
        val primaryConfigBuilder = DisplayConfiguration.builder()
        primaryConfigBuilder.setColor(R.color.graph_primary)
        val defaultDisplayConfig = primaryConfigBuilder.build()

        // Each pair holds a grp_ drawable first and its grp_tablet_ counterpart second; every
        // texture below keeps that order.
        val ciDayMode: Pair<Int, Int> = Pair(R.drawable.grp_bar_texture, R.drawable.grp_tablet_bar_texture)
        val background: Pair<Int, Int> = Pair(R.drawable.grp_background_texture, R.drawable.grp_tablet_background_texture)
        val surface: Pair<Int, Int> = Pair(R.drawable.grp_surface_texture, R.drawable.grp_tablet_surface_texture)
        val noData: Pair<Int, Int> = Pair(R.drawable.grp_no_data_indicator, R.drawable.grp_tablet_no_data_indicator)
        val noNetwork: Pair<Int, Int> = Pair(R.drawable.grp_no_network_indicator, R.drawable.grp_tablet_no_network_indicator)
        val progressIndicator: Pair<Int, Int> = Pair(R.drawable.grp_progress_indicator, R.drawable.grp_tablet_progress_indicator)
        val piledBarBottom = Pair(R.drawable.grp_piled_bar_bottom_texture, R.drawable.grp_tablet_piled_bar_bottom_texture)
        val piledBarTop = Pair(R.drawable.grp_piled_bar_top_texture, R.drawable.grp_tablet_piled_bar_top_texture)
        // The piled bar resource takes the bottom texture first, then the top.
        val piledBarTextures = GraphPiledBarResource(piledBarBottom, piledBarTop)
        val textures = GraphTextures(ciDayMode, piledBarTextures, background, surface, noData, noNetwork, progressIndicator)
        val extraDataTypes = ImmutableMap.copyOf(HashMap<Any, Any>())
        val enableModuleLine = false
        val enableModuleIndicator = false

        // Follow the system setting unless the app forces a night mode
        val nightMode = AppCompatDelegate.getDefaultNightMode()
        // Only an explicit MODE_NIGHT_YES forces dark. Any other forced mode counts as light: for
        // example MODE_NIGHT_AUTO_BATTERY makes isDarkTheme false.
        val isDarkTheme = if (nightMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        } else {
            nightMode == AppCompatDelegate.MODE_NIGHT_YES
        }

        val themeBuilder = ConfigSelector.builder()

        // Both the light and the dark configuration are always built. The dark flag chooses
        // between them.
        themeBuilder.setDarkMode(isDarkTheme)

        val defLightBuilder = GraphConfig.builder()
        defLightBuilder.setGraphBackgroundColor(R.color.graph_view_background)
        themeBuilder.setLightConfig(defLightBuilder.build())

        val defDarkBuilder = GraphConfig.builder()
        // Only the dark configuration sets the indicator opacity, to zero. The light one keeps
        // whatever GraphConfig defaults to.
        defDarkBuilder.setGraphIndicatorOpacity(0F)
        defDarkBuilder.setGraphBackgroundColor(R.color.graph_view_background_dark)

        themeBuilder.setDarkConfig(defDarkBuilder.build())
        val themeConfig = themeBuilder.build()

        // Temperature and rain units follow the unit system, while pressure and wind follow the
        // user's separate choices. The fully qualified app.units classes are distinct from the
        // app.graph.units enums imported above.
        val metricById = ImmutableMap.copyOf(mapOf(
                Measure2.Temperature2() to TemperatureUnit(context, unitSystem),
                Measure2.Humidity2() to PercentUnit(context),
                Measure2.Co22() to PpmUnit(context),
                Measure2.Noise2() to DbUnit(context),
                Measure2.Pressure2() to app.units.PressureUnit(context, pressureUnit),
                Measure2.Rain2() to DistanceUnit(context, unitSystem),
                Measure2.Wind2() to app.units.SpeedUnit(context, speedUnit)
        ))

        // Paired series are coloured so they stay apart: minimum and low-wind series use the
        // primary colour, maximum and gust series the secondary.
        val displayConfigs = ImmutableMap.copyOf(mapOf<Measure2, GraphDataTypeConfig>(
                Measure2.MinTemperature() to DisplayConfiguration.builder().apply {
                    setColor(R.color.graph_primary)
                }.build(),
                Measure2.MaxTemperature() to DisplayConfiguration.builder().apply {
                    setColor(R.color.graph_secondary)
                }.build(),
                Measure2.MinHumidity() to DisplayConfiguration.builder().apply {
                    setColor(R.color.graph_primary)
                }.build(),
                Measure2.MaxHumidity() to DisplayConfiguration.builder().apply {
                    setColor(R.color.graph_secondary)
                }.build(),
                Measure2.WindStrengthLow() to DisplayConfiguration.builder().apply {
                    setColor(R.color.graph_primary)
                }.build(),
                Measure2.GustStrength() to DisplayConfiguration.builder().apply {
                    setColor(R.color.graph_secondary)
                }.build(),
                Measure2.Temperature2() to DisplayConfiguration.builder().apply {
                    setColor(R.color.graph_primary)
                    // At scales from Scale1month until Scale1day, the min and max temperature
                    // series are added and setHideBaseType is set on each.
                    setExtraDataTypes(ImmutableList.of(
                            GraphExtraDataTypeFactory.builder().apply {
                                setMeasureType(Measure2.MinTemperature())
                                setHideBaseType()
                                setFromScale(MeasureScale.Scale1month)
                                setUntilScale(MeasureScale.Scale1day)
                            }.build(),
                            GraphExtraDataTypeFactory.builder().apply {
                                setMeasureType(Measure2.MaxTemperature())
                                setHideBaseType()
                                setFromScale(MeasureScale.Scale1month)
                                setUntilScale(MeasureScale.Scale1day)
                            }.build()
                    ))
                }.build(),
                Measure2.Humidity2() to DisplayConfiguration.builder().apply {
                    // The humidity chart mirrors temperature, with min and max humidity over the
                    // same scale range.
                    setColor(R.color.graph_primary)
                    setExtraDataTypes(ImmutableList.of(
                            GraphExtraDataTypeFactory.builder().apply {
                                setMeasureType(Measure2.MinHumidity())
                                setHideBaseType()
                                setFromScale(MeasureScale.Scale1month)
                                setUntilScale(MeasureScale.Scale1day)
                            }.build(),
                            GraphExtraDataTypeFactory.builder().apply {
                                setMeasureType(Measure2.MaxHumidity())
                                setHideBaseType()
                                setFromScale(MeasureScale.Scale1month)
                                setUntilScale(MeasureScale.Scale1day)
                            }.build()
                    ))
                }.build(),
                Measure2.SumRain() to DisplayConfiguration.builder().apply {
                    setColor(R.color.graph_primary)
                    // Summed rain is the only measure drawn as bars rather than the default line
                    // type.
                    setLineType(LineType.Bar)
                }.build(),
                Measure2.Wind2() to DisplayConfiguration.builder().apply {
                    setColor(R.color.graph_primary)
                    // Wind adds low-strength and gust series with hidden base type from ScaleMax
                    // until Scale5min, a wider range than the temperature and humidity extras.
                    setExtraDataTypes(ImmutableList.of(
                            GraphExtraDataTypeFactory.builder().apply {
                                setMeasureType(Measure2.WindStrengthLow())
                                setHideBaseType()
                                setFromScale(MeasureScale.ScaleMax)
                                setUntilScale(MeasureScale.Scale5min)
                            }.build(),
                            GraphExtraDataTypeFactory.builder().apply {
                                setMeasureType(Measure2.GustStrength())
                                setHideBaseType()
                                setFromScale(MeasureScale.ScaleMax)
                                setUntilScale(MeasureScale.Scale5min)
                            }.build()
                    ))
                }.build()
        ))

        // GraphOptions takes these arguments by position. The module indicator flag comes before
        // the module line flag, the reverse of the order the two locals are declared in.
        val displayConfiguration = GraphOptions(unitSystem, speedUnit, pressureUnit, metricById, defaultDisplayConfig,
                displayConfigs, themeConfig, textures, extraDataTypes, enableModuleIndicator, enableModuleLine)

        // The legacy measures flag is always the opposite of demo mode: simulation turns it off.
        return GraphInputs(locations, useLegacyMeasuresApi, demoMode, displayConfiguration)
    }
}
