/*
 * Turns the cached station, module, user and forecast data into one WidgetMeasures for a single
 * home-screen widget, and asks the launcher to redraw this app's widgets.
 * parseWidgetMeasuresForCurrentWidget first applies the user's units, then finds the station by
 * id. If the module id is the station's own id it reads the station's sensors; otherwise it reads
 * the matching module through type-specific branches, with fillRenmerenData handling wind.
 * Forecast and sky-gradient fields are filled last, independently of reachability. The three
 * updateWidgets overloads chain from manifest receivers to component names to an explicit update
 * broadcast.
 */
package com.dordatix.dordatix.widget.utils

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import app.weather.RoomAdapter
import com.dordatix.android.forecast.model.Forecast
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.android.kit.weather.models.WeatherRoom
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.kit.weather.models.modules.RenmerenModule
import com.dordatix.android.kit.weather.models.modules.IndoorModule
import com.dordatix.android.kit.weather.models.modules.OutdoorModule
import com.dordatix.android.kit.weather.models.modules.CyvilorModule
import com.dordatix.base.netflux.notifier.RoomKey
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import com.dordatix.dordatix.appwidget.RenmerenMediumWidgetConfActivity
import com.dordatix.dordatix.appwidget.IndoorMediumWidgetConfActivity
import com.dordatix.dordatix.appwidget.OutdoorMediumWidgetConfActivity
import com.dordatix.dordatix.appwidget.RaingaugeMediumWidgetConfActivity
import com.dordatix.dordatix.dashboard.renmeren.RenmerenIconUtils
import com.dordatix.dordatix.widget.CommonWidgetProvider
import com.dordatix.dordatix.widget.model.ParsedRenmerenMeasures
import com.dordatix.dordatix.widget.model.ParsedCyvilorMeasures
import com.dordatix.dordatix.widget.model.WidgetMeasures
import app.forecast3.ForecastEventHandler
import app.graph.units.SpeedUnit
import app.graph.units.PressureUnit
import app.graph.units.UnitSystem
import app.graph.units.FeelsLikeAlgo
import app.graph.units.User
import app.home3.MeasureConverter
import app.ui.SkyColorUtils
import app.convert.SpeedConverter
import java.math.RoundingMode
import java.sql.Timestamp
import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object WidgetUtils {

    /**
     * Any type other than outdoor, renmeren or rain gauge, including unknown values, opens the
     * indoor configuration screen.
     */
    fun getConfActivity(widgetType: Int): Class<*> {
        // fromValue maps the raw stored int to the enum, so an unrecognised value reaches the else
        // branch rather than failing here.
        val type = CommonWidgetProvider.WidgetType.fromValue(widgetType)
        return when (type) {
            CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_OUTDOOR -> OutdoorMediumWidgetConfActivity::class.java
            CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_RENMEREN -> RenmerenMediumWidgetConfActivity::class.java
            CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_CYVILOR -> RaingaugeMediumWidgetConfActivity::class.java
            else -> IndoorMediumWidgetConfActivity::class.java
        }
    }

    fun isModuleReachable(moduleId: String, station: WeatherStation): Boolean {
        // The searched list holds the station itself as well as its modules, so passing the
        // station's id reports the station's reachability; an id matching nothing gives false.
        return getProductFromStation(station)
            .firstOrNull { it.id() == moduleId }
            ?.isReachable
            ?: false
    }

    fun parseWidgetMeasuresForCurrentWidget(
        context: Context,
        stations: List<WeatherStation>,
        user: User?,
        locationForecast: Forecast?,
        stationId: String,
        moduleId: String,
        forecastsNotifier: ForecastEventHandler,
        weatherRoomNotifier: RoomAdapter,
        currentTime: Date
    ): WidgetMeasures {
        // Initialize
        val widgetMeasures = WidgetMeasures()

        // User infos and units
        user?.let {
            // Runs only when a user is given; with a null user, every unit keeps the default that
            // WidgetMeasures starts with.
            with(widgetMeasures.userUnits) {
                if (it.unitSystem != null) {
                    // The null check just above makes the non-null assertion hold; a null unit
                    // system falls back to Metric.
                    userUnit = it.unitSystem!!
                } else {
                    userUnit = UnitSystem.Metric
                }
                mPressureUnit = it.pressureUnit ?: PressureUnit.MBar
                mFeelsLikeAlgo = it.feelsLikeAlgo ?: FeelsLikeAlgo.FeelsLikeAlgorithmHeatIndex
                // The rain unit follows the general unit system rather than a separate preference,
                // with Metric when none is set.
                mRainUnit = it.unitSystem ?: UnitSystem.Metric
                mWindSpeedUnit = it.speedUnit ?: SpeedUnit.KpH
            }
        }

        // If no station has this id, the whole station block is skipped: reachability, sync time,
        // logo and measures stay at their defaults, and no sky gradient is built because
        // coordinates come from the station.
        val station = stations.firstOrNull {
            it.id() == stationId
        }
        station?.let { s ->
            widgetMeasures.isStationActual = s.isReachable

            widgetMeasures.isModuleActual = isModuleReachable(moduleId, s)

            //Station sync time
            widgetMeasures.stationTimestamp = s.lastStatusTime ?: 0L

            // lastStatusTime is in seconds; getSmallTimeStringComplete multiplies it by 1000
            // before formatting.
            widgetMeasures.lastSyncTime = s.lastStatusTime?.let { lastStatusTime ->
                getSmallTimeStringComplete(context, lastStatusTime)
            } ?: ""

            // A module id that differs from the station id selects the module branch; an equal id
            // means the widget shows the station's own sensors.
            if (s.id() != moduleId) {

                // Kept in a local because the outdoor branch below scans the same list again for a
                // renmeren module.
                val productFromStation = getProductFromStation(s)
                val module = productFromStation.firstOrNull {
                    it.id() == moduleId
                }

                // roomLogo
                widgetMeasures.roomLogo = module?.let {
                    // Passing false makes a module with no room fall back to an icon chosen by its
                    // module type rather than the station icon.
                    getRoomLogo(context, weatherRoomNotifier, it, false)
                }
                // Values
                module?.let isModuleNotNull@{ moduleDTO ->

                    if (!moduleDTO.isReachable) {
                        // An unreachable module keeps its room logo but gets no values, so every
                        // measure stays unset.
                        return@isModuleNotNull
                    }

                    moduleDTO.sensorData?.let { sensorData ->

                        //Station pressure
                        widgetMeasures.pressure = s.sensorData?.pressure?.latestMeasure?.value
                        widgetMeasures.pressureTrend = s.sensorData?.pressure?.trend

                        // Indoor
                        if (moduleDTO is IndoorModule) {
                            // Math.rint rounds half to even, so 402.5 becomes 402 and 403.5
                            // becomes 404 before the conversion to Int.
                            widgetMeasures.co2 = sensorData.co2?.latestMeasure?.value?.let { roundFloat ->
                                Math.rint(roundFloat.toDouble()).toFloat().toInt()
                            }
                            widgetMeasures.humidity = sensorData.humidity?.latestMeasure?.value?.let { roundFloat ->
                                Math.rint(roundFloat.toDouble()).toFloat().toInt()
                            }
                            widgetMeasures.temperature = sensorData.temperature?.latestMeasure?.value
                            widgetMeasures.temperatureTrend = sensorData.temperature?.trend
                            widgetMeasures.minTemperature = sensorData.temperature?.latestMeasureMinimum?.value
                            widgetMeasures.maxTemperature = sensorData.temperature?.latestMeasureMaximum?.value
                        }

                        // Outdoor
                        if (moduleDTO is OutdoorModule) {
                            widgetMeasures.minTemperature = sensorData.temperature?.latestMeasureMinimum?.value
                            widgetMeasures.maxTemperature = sensorData.temperature?.latestMeasureMaximum?.value
                            widgetMeasures.temperature = sensorData.temperature?.latestMeasure?.value
                            widgetMeasures.temperatureTrend = sensorData.temperature?.trend
                            widgetMeasures.dewPoint = sensorData.temperature?.dewPoint?.value
                            widgetMeasures.humidity = sensorData.humidity?.latestMeasure?.value?.let { roundFloat ->
                                Math.rint(roundFloat.toDouble()).toFloat().toInt()
                            }
                            // An outdoor widget also shows wind from the station's renmeren, but
                            // only when that renmeren is reachable.
                            productFromStation.forEach {
                                // An outdoor widget also gets wind from any reachable renmeren in
                                // the station's list; an unreachable one leaves anemoMeasures
                                // unset.
                                if (it is RenmerenModule && it.isReachable) {
                                    fillRenmerenData(context, widgetMeasures, it)
                                }
                            }
                        }
                        // Anemo
                        if (moduleDTO is RenmerenModule) {
                            fillRenmerenData(context, widgetMeasures, moduleDTO)
                        }
                        // Rain
                        if (moduleDTO is CyvilorModule) {
                            // A fresh ParsedCyvilorMeasures is created on each parse, so no value
                            // carries over from an earlier call; missing sums default to 0.
                            widgetMeasures.rainGaugeMeasures = ParsedCyvilorMeasures()
                            widgetMeasures.rainGaugeMeasures?.moduleId = moduleId
                            // Rain sums and current rain
                            widgetMeasures.rainGaugeMeasures?.daySumValue = sensorData.rain?.sumMeasures24h?.value ?: 0f
                            widgetMeasures.rainGaugeMeasures?.hourSumValue = sensorData.rain?.sumMeasures1h?.value ?: 0f
                            // When there is no latest rain value, the run block stores 0 so the
                            // widget shows zero instead of an empty value.
                            sensorData.rain?.latestMeasure?.value?.let { rainValue ->
                                widgetMeasures.rainGaugeMeasures?.value = rainValue
                            } ?: run {
                                widgetMeasures.rainGaugeMeasures?.value = 0f
                            }
                            // Looked up in forecastsNotifier by station id; when nothing is stored
                            // for that id, the cast gives null and the field stays null.
                            widgetMeasures.rainProbability = (forecastsNotifier.getValue(s.id()) as Forecast?)?.todayMaxTemperature()
                        }
                    }
                }
            } else {
                //Its station module

                widgetMeasures.roomLogo = getRoomLogo(context, weatherRoomNotifier, s, true)

                // An unreachable station keeps its logo and sync time, but all station measures
                // stay unset.
                if (s.isReachable) {
                    s.sensorData?.let {
                        widgetMeasures.pressure = it.pressure?.latestMeasure?.value
                        widgetMeasures.pressureTrend = it.pressure?.trend

                        widgetMeasures.minTemperature = it.temperature?.latestMeasureMinimum?.value
                        widgetMeasures.maxTemperature = it.temperature?.latestMeasureMaximum?.value

                        widgetMeasures.temperature = it.temperature?.latestMeasure?.value
                        widgetMeasures.temperatureTrend = it.temperature?.trend

                        widgetMeasures.humidity =
                            it.humidity?.latestMeasure?.value?.let { roundFloat ->
                                Math.rint(roundFloat.toDouble()).toFloat().toInt()
                            }
                        widgetMeasures.co2 =
                            it.co2?.latestMeasure?.value?.let { roundFloat ->
                                Math.rint(roundFloat.toDouble()).toFloat().toInt()
                            }
                        // Noise, like CO2 and humidity, is read only on this station path and is
                        // rounded half to even into an Int.
                        widgetMeasures.noise =
                            it.noise?.latestMeasure?.value?.let { roundFloat ->
                                Math.rint(roundFloat.toDouble()).toFloat().toInt()
                            }
                    }
                }
            }
        }
        // forecast
        if (hasForecastDays(locationForecast)) {
            // hasForecastDays has already shown that days is non-empty, so index 0 exists here.
            locationForecast?.days?.let {
                widgetMeasures.forecastDays = it
                widgetMeasures.rainForecast = it[0]?.minTemperature
            }
        }

        // These forecast fields are set whether or not a station or module matched, and stay null
        // when there is no forecast.
        widgetMeasures.weatherSymbol = locationForecast?.weatherSymbol
        widgetMeasures.windGust = locationForecast?.days?.firstOrNull()?.cloudiness?.toInt()

        val skyNum: Int? = locationForecast?.weatherSymbol?.let {
            // Takes the numeric value of the symbol's second character as the sky number passed to
            // SkyColorUtils.
            Character.getNumericValue(it[1])
        }
        // Coordinates are read as longitude at index 0 and latitude at index 1, which is the order
        // getSkyGradient receives them in.
        val lon: Double? = station?.coordinates?.get(0)?.toDouble()
        val lat: Double? = station?.coordinates?.get(1)?.toDouble()

        // A gradient drawable is built only when both coordinates and a sky number exist;
        // otherwise skyGradientColorDrawable keeps its default.
        if (lat != null && lon != null) {
            widgetMeasures.skyGradientColorDrawable =
                when {
                    skyNum != null -> {
                        SkyColorUtils.getSkyGradient(
                            lon, lat, skyNum, currentTime
                        )
                    }
                    else -> {
                        null
                    }
                }?.let {
                    SkyColorUtils.createSkyDrawable(
                        it
                    )
                }
        }

        return widgetMeasures
    }

    // Static helpers

    /**
     * Fill the renmeren data
     *
     * @param context          the context
     * @param widgetMeasures   the measures to display on the widget
     * @param renmerenModule the renmeren module
     */
    private fun fillRenmerenData(context: Context, widgetMeasures: WidgetMeasures, renmerenModule: WeatherModule) {

        // A new object is built on every call and is always assigned at the end, so earlier wind
        // data on widgetMeasures is replaced even when this module has no wind data.
        val renmerenMeasures = ParsedRenmerenMeasures()

        renmerenModule.sensorData?.wind?.let {
            // Every wind value is rounded half to even, so 12.5 gives 12 and 13.5 gives 14.
            renmerenMeasures.gustStrength = it.latestGustMeasure?.strength?.value?.let { roundFloat ->
                Math.rint(roundFloat.toDouble()).toFloat().toInt()
            }
            renmerenMeasures.windStrengthMax = it.measureMax?.strength?.value?.let { roundFloat ->
                Math.rint(roundFloat.toDouble()).toFloat().toInt()
            }
            renmerenMeasures.windAngle = it.latestMeasure?.angle?.value?.let { roundFloat ->
                Math.rint(roundFloat.toDouble()).toFloat().toInt()
            }
            renmerenMeasures.windStrength = it.latestMeasure?.strength?.value?.let { roundFloat ->
                Math.rint(roundFloat.toDouble()).toFloat().toInt()
            }
            // The label uses the user's preferred speed unit, which must already have been set on
            // userUnits; the threshold below uses the unit carried by the wind data instead.
            var speedUnit = widgetMeasures.userUnits.mWindSpeedUnit

            // Any speed unit not listed gets the km/h label.
            renmerenMeasures.windUnit = when (speedUnit) {
                SpeedUnit.KpH -> context.getString(R.string.GRP_UNIT_KMH)
                SpeedUnit.MS -> context.getString(R.string.GRP_UNIT_MS)
                SpeedUnit.MPH -> context.getString(R.string.GRP_UNIT_MPH)
                SpeedUnit.KT -> context.getString(R.string.GRP_UNIT_KT)
                SpeedUnit.BFT -> context.getString(R.string.GRP_UNIT_BFT)
                else -> context.getString(R.string.GRP_UNIT_KMH)
            }

            renmerenMeasures.gustAngle = it.latestGustMeasure?.angle?.value?.let { roundFloat ->
                Math.rint(roundFloat.toDouble()).toFloat().toInt()
            }
            renmerenMeasures.windAngleMax = it.measureMax?.angle?.value?.let { roundFloat ->
                Math.rint(roundFloat.toDouble()).toFloat().toInt()
            }
        }

        // A second pass over the same wind data; when wind is null, the run block clears the
        // symbol fields instead.
        renmerenModule.sensorData?.wind?.let { windDto ->
            renmerenMeasures.windDirection = RenmerenIconUtils.WindDirectionHelper.getWindDirection(context, windDto)

            //Format test
            val speedUnit = windDto.speedUnit
            val speedFormat = NumberFormat.getNumberInstance(Locale.US)
            speedFormat.minimumIntegerDigits = 1
            speedFormat.roundingMode = RoundingMode.HALF_EVEN
            if (speedUnit == SpeedUnit.MS) {
                speedFormat.maximumFractionDigits = 1
                speedFormat.minimumFractionDigits = 1
            } else {
                speedFormat.maximumFractionDigits = 0
                speedFormat.minimumFractionDigits = 0
            }

            // Minimum wind strength (2 km/h) converted to the wind's unit
            var treshold = 2.0f

            // Converts the 2 km/h minimum into the wind data's unit: about 1.24 for mph (2 /
            // 1.609344), about 0.56 for m/s (2 / 3.6), 1.08 for knots (2 * 0.54), and
            // SpeedConverter's Beaufort value for BFT.
            treshold = when (speedUnit) {
                SpeedUnit.KpH -> treshold
                SpeedUnit.MPH -> treshold / 1.609344f
                SpeedUnit.MS -> treshold / 3.6f
                SpeedUnit.BFT -> {
                    SpeedConverter.toBeaufort(treshold)
                }
                SpeedUnit.KT -> treshold * 0.54f
                else -> treshold
            }

            // The direction label is set only when both strength and angle exist, the angle is
            // within 0 to 360 inclusive, and the strength reaches the threshold. For example, 1
            // km/h gives null, while 0.6 m/s (above about 0.56) gives a label.
            renmerenMeasures.windDirectionWithoutAngle =
                    windDto.latestMeasure?.let { avg ->
                        avg.strength?.value?.let { strength ->
                            avg.angle?.value?.let { angle ->
                                if ((angle in 0.0f..360.0f)
                                    && strength >= treshold
                                ) {
                                    String.format(
                                        "%s",
                                        MeasureConverter.getWindDirection(
                                            context,
                                            angle
                                        )
                                    )
                                } else {
                                    null
                                }
                            }
                        }
                    }

            // The history supplies both the symbol type and the past angles shown on the widget.
            val windDirectionHistory = RenmerenIconUtils.WindDirectionHelper.getWindDirectionHistory(windDto)

            renmerenMeasures.windSymbolType = windDirectionHistory.symbolType
            renmerenMeasures.historicWindAngles = windDirectionHistory.historicAngles

        } ?: run {
            renmerenMeasures.windSymbolType = null
            renmerenMeasures.historicWindAngles = null
        }
        // The outdoor branch calls this for the station's renmeren, so its result also becomes the
        // outdoor widget's wind data.
        widgetMeasures.anemoMeasures = renmerenMeasures
    }

    // Product list
    private fun getProductFromStation(station: WeatherStation): MutableList<WeatherModule> {
        // The order is station, indoor modules, outdoor, rain gauge, then renmeren. Lookups use
        // firstOrNull, so an id shared with the station resolves to the station.
        val products = mutableListOf<WeatherModule>()
        products.add(station)
        products.addAll(station.indoorModules)

        station.outdoorModule?.let {
            products.add(it)
        }
        station.cyvilor?.let {
            products.add(it)
        }
        station.renmeren?.let {
            products.add(it)
        }
        return products
    }

    // Receivers
    private fun getReceivers(context: Context): Array<ActivityInfo>? {
        // GET_META_DATA is needed for each receiver's metaData to be filled in; without it,
        // updateWidgets(context) would find no provider key and update nothing. receivers is null
        // when the package declares none.
        return context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_RECEIVERS or PackageManager.GET_META_DATA
        ).receivers
    }

    /**
     * Get room Logo corresponding to module or station
     * @param weatherRoomNotifier the weather room notifier
     * @param moduleDTO the module dto
     * @return the logo drawable resource, or null
     */
    private fun getRoomLogo(context: Context, weatherRoomNotifier: RoomAdapter, moduleDTO: WeatherModule, isStation: Boolean): Int? {

        // With no room id, the icon depends on whether this is the station and, if not, on the
        // module type. With a room id, the room's type supplies the icon, and the result is null
        // when the adapter has no room for that home and room or the room has no type.
        return when {

            moduleDTO.roomId == null -> if (isStation) {
                R.drawable.nui_ic_indoor_module
            } else {
                when (moduleDTO) {
                    is IndoorModule -> R.drawable.nui_ic_indoor_module
                    is OutdoorModule -> R.drawable.nui_ic_outdoor_module
                    is CyvilorModule -> R.drawable.nui_ic_rain_gauge
                    is RenmerenModule -> R.drawable.nui_ic_renmeren
                    else -> R.drawable.nui_ic_generic
                }
            }
            else -> (weatherRoomNotifier.loadValue(RoomKey(moduleDTO.homeId, moduleDTO.roomId.orEmpty())) as WeatherRoom?)?.roomType?.getIcon(context)
        }
    }

    /**
     * The result has the form "dd/MM <time>" or "MM/dd <time>", with the time in the device's time
     * format.
     */
    private fun getSmallTimeStringComplete(context: Context, timestamp: Long): String {
        // The timestamp is in seconds; Timestamp expects milliseconds, so 90 seconds becomes
        // 90000.
        val time = Timestamp(timestamp * 1000)
        // Month-first is the default and stays in use if reading the device's date order throws.
        var format: DateFormat = SimpleDateFormat("MM/dd", Locale.US)
        try {
            val patternArray = android.text.format.DateFormat.getDateFormatOrder(context)
            // getDateFormatOrder lists the device's date fields in display order; when the day
            // comes first, the pattern switches to dd/MM.
            if (patternArray[0] == 'd') {
                format = SimpleDateFormat("dd/MM", Locale.US)
            }
        } catch (e: Exception) {
            Logger.e(e)
        }

        val timeFormat = android.text.format.DateFormat.getTimeFormat(context)
        return format.format(time) + " " + timeFormat.format(time)
    }

    /**
     * Checks if there are any available forecast days for a location
     *
     * @param locationForecast the weather forecast
     * @return true if there are any forecast days to show
     */
    private fun hasForecastDays(locationForecast: Forecast?): Boolean =
        locationForecast?.days?.size ?: 0 > 0

    /**
     * Finds and updates the active widgets that are associated with the given provider class name.
     *
     * @param context               The context to use when updating the widgets.
     * @param appWidgetManager      The AppWidgetManager instance to use for updating the widgets.
     * @param appWidgetProviderName The class name of the widget provider.
     */
    private fun updateWidgets(context: Context, appWidgetManager: AppWidgetManager, appWidgetProviderName: String) {
        // Builds the ComponentName from this package and the receiver's class name taken from the
        // manifest.
        updateWidgets(context, appWidgetManager, ComponentName(context, appWidgetProviderName))
    }

    /**
     * Update the widgets that are registered in the Android Launcher for component name.
     * If there are no active widgets for that component name, then this method does nothing.
     *
     * @param context          The context to use when updating the widgets.
     * @param appWidgetManager The AppWidgetManager instance to use for updating the widgets.
     * @param componentName    The component name of the widget provider to update.
     */
    private fun updateWidgets(context: Context, appWidgetManager: AppWidgetManager, componentName: ComponentName) {
        // getAppWidgetIds lists the placed instances of this provider; an empty or null result
        // sends no broadcast.
        appWidgetManager.getAppWidgetIds(componentName)?.takeIf {
            it.isNotEmpty()
        }?.let { appWidgetIds ->

            val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).apply {
                // Setting the component makes the broadcast explicit, so only this provider
                // receives the update, and only for the listed ids.
                component = componentName
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            }

            context.sendBroadcast(intent)
        }
    }

    /**
     * Update active widgets
     * @param context the application context
     */
    fun updateWidgets(context: Context) {
        // Only receivers whose manifest metadata declares an app-widget provider are treated as
        // widget providers; every other receiver is skipped.
        getReceivers(context)?.forEach { activityInfo ->
            activityInfo.metaData?.let { metadata ->
                if (metadata.containsKey(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)) {
                    updateWidgets(context, AppWidgetManager.getInstance(context), activityInfo.name)
                }
            }
        }
    }
}
