/*
 * Converts one public weather station into a home draft, then stores that draft in a rebuilt copy
 * of the account's config and returns the account in a LoadResult. Each sub-module becomes a
 * ManageModuleIntent that points to the station through master and to the fixed public home id.
 * Its id goes into moduleIds, and the intent itself goes into modules, in the same step. After the
 * sub-modules, the station gets its own intent, which lists those ids, and that intent is appended
 * to modules last. The home's module list is therefore the sub-modules in branch order followed by
 * the station.
 */
package app.weather6

import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.dispatch2.ModelDispatcher
import app.home.model.HomeDraft.HomeDraftBuilder
import app.home.model2.AccountSource
import app.home.model2.Config
import app.home.models.StationItem
import app.parsers.HomeFieldKeys
import app.sync.ManageModuleIntent
import app.sync.ManageModuleIntent.ManageModuleIntentBuilder
import weather.keys.WeatherDataKeys
import com.dordatix.android.kit.weather.models.MeasureTrend
import com.dordatix.android.kit.weather.models.ModuleRole
import com.google.common.collect.ImmutableList

/**
 * Turns a public weather station into a home with one entry per module and stores it
 * under the public home key of the account config.
 */
class PublicWeatherMapper : RequestFactory<AccountSource, StationItem> {

    /**
     * Builds the public home for one station. The sub-modules come first, in the order outdoor,
     * renmeren, cyvilor, then indoor, and the station entry comes last. The result is a new
     * account whose config carries that home under the public home key.
     */
    override fun create(
        dispatcher: ModelDispatcher<*>,
        data: AccountSource,
        item: StationItem,
        request: TrackedValue<*>
    ): LoadResult<AccountSource> {
        // The station is rebuilt with the PUBLIC role before anything else, so every later read of
        // ids, types and sensor data comes from this role-tagged copy and not from item.station.
        val station = item.station.toBuilder().setRole(ModuleRole.PUBLIC).build()
        val builder: HomeDraftBuilder = HomeDraftBuilder()
        // The same literal id is set on the home and on every module intent below, so changing it
        // here alone would leave the modules pointing at a different home.
        builder.setId("weather-public-home-id")
        builder.setTitle("Public")
        builder.setValues(station.coordinates)
        builder.setTimeZone(station.getTimeZone())
        // moduleIds collects only sub-module ids, for the station's modules field, while modules
        // collects every intent, for the home; each branch appends to both together so their
        // orders agree.
        val moduleIds: MutableList<String> = java.util.ArrayList()
        val modules: MutableList<ManageModuleIntent> = java.util.ArrayList()

        // The outdoor module is optional: when it is absent the let block is skipped and neither
        // list grows.
        station.getOutdoorModule()?.let { module ->
            val sensorData = module.getSensorData()
            val intentBuilder: ManageModuleIntentBuilder = ManageModuleIntentBuilder()
            intentBuilder.setId(module.id())
            intentBuilder.type = module.getType()
            intentBuilder.setHomeId("weather-public-home-id")
            intentBuilder.name = module.name()
            // master links this entry to the station built at the end, whose own modules list
            // holds this module's id.
            intentBuilder.master = station.id()
            val builderConfig: Config.Builder = Config.builder()
            builderConfig.put(HomeFieldKeys.reachable, module.isReachable())
            builderConfig.put(HomeFieldKeys.firmwareRevision, module.getFirmwareRevision())
            builderConfig.put(WeatherDataKeys.batteryState, module.getBatteryState())
            builderConfig.put(WeatherDataKeys.lastSetup, module.getLastSetup())
            builderConfig.put(WeatherDataKeys.lastSeen, module.getLastSeen())
            // Each reading goes through a safe-call chain, so a missing sensorData or any missing
            // step along the path passes null to put for that key instead of throwing.
            builderConfig.put(
                WeatherDataKeys.temperature,
                sensorData?.temperature?.current?.value
            )
            // If the humidity value is a floating type, toInt drops the fraction, so 54.9 would be
            // stored as 54.
            builderConfig.put(
                WeatherDataKeys.humidity,
                sensorData?.humidity?.current?.value?.toInt()
            )
            // The min and max temperatures are stored as value and time pairs under separate keys.
            builderConfig.put(
                WeatherDataKeys.dateMinTemp,
                sensorData?.temperature?.min?.time
            )
            builderConfig.put(
                WeatherDataKeys.minTemp,
                sensorData?.temperature?.min?.value
            )
            builderConfig.put(
                WeatherDataKeys.dateMaxTemp,
                sensorData?.temperature?.max?.time
            )
            builderConfig.put(
                WeatherDataKeys.maxTemp,
                sensorData?.temperature?.max?.value
            )
            // A missing trend falls back to the empty string, so MeasureTrend.from always receives
            // non-null text; what it returns for that text is decided inside MeasureTrend.
            builderConfig.put(
                WeatherDataKeys.tempTrend,
                MeasureTrend.from(sensorData?.temperature?.trend?.value ?: "")
            )
            // The config has to be assigned before build so that the built intent carries it; the
            // id added to moduleIds is read from the built intent, not from the source module.
            intentBuilder.config = builderConfig.build()
            val moduleDraft: ManageModuleIntent = intentBuilder.build()
            moduleIds.add(moduleDraft.id)
            modules.add(moduleDraft)
        }

        // An absent renmeren adds no entry and no id.
        station.getRenmeren()?.let { module ->
            val sensorData = module.getSensorData()
            val intentBuilder: ManageModuleIntentBuilder = ManageModuleIntentBuilder()
            intentBuilder.setId(module.id())
            intentBuilder.type = module.getType()
            intentBuilder.setHomeId("weather-public-home-id")
            intentBuilder.name = module.name()
            intentBuilder.master = station.id()
            val builderConfig: Config.Builder = Config.builder()
            builderConfig.put(HomeFieldKeys.reachable, module.isReachable())
            builderConfig.put(HomeFieldKeys.firmwareRevision, module.getFirmwareRevision())
            builderConfig.put(WeatherDataKeys.batteryState, module.getBatteryState())
            builderConfig.put(WeatherDataKeys.lastSetup, module.getLastSetup())
            builderConfig.put(WeatherDataKeys.lastSeen, module.getLastSeen())
            // Wind strength and angles are converted with toInt like humidity, so any fractional
            // part is dropped.
            builderConfig.put(
                WeatherDataKeys.windStrength,
                sensorData?.wind?.current?.strength?.value?.toInt()
            )
            builderConfig.put(
                WeatherDataKeys.windAngle,
                sensorData?.wind?.current?.angle?.value?.toInt()
            )
            // Gust and max values read separate gust and max branches of the wind data, and each
            // branch has its own null fallback.
            builderConfig.put(
                WeatherDataKeys.windGust,
                sensorData?.wind?.gust?.strength?.value?.toInt()
            )
            builderConfig.put(
                WeatherDataKeys.windGustAngle,
                sensorData?.wind?.gust?.angle?.value?.toInt()
            )
            // Only the max strength carries a time; the max angle is stored without a date of its
            // own.
            builderConfig.put(
                WeatherDataKeys.dateMaxWindStrength,
                sensorData?.wind?.max?.strength?.time
            )
            builderConfig.put(
                WeatherDataKeys.maxWindStrength,
                sensorData?.wind?.max?.strength?.value?.toInt()
            )
            builderConfig.put(
                WeatherDataKeys.maxWindAngle,
                sensorData?.wind?.max?.angle?.value?.toInt()
            )
            intentBuilder.config = builderConfig.build()
            val moduleDraft: ManageModuleIntent = intentBuilder.build()
            moduleIds.add(moduleDraft.id)
            modules.add(moduleDraft)
        }

        // An absent cyvilor adds no entry and no id.
        station.getCyvilor()?.let { module ->
            val sensorData = module.getSensorData()
            val intentBuilder: ManageModuleIntentBuilder = ManageModuleIntentBuilder()
            intentBuilder.setId(module.id())
            intentBuilder.type = module.getType()
            intentBuilder.setHomeId("weather-public-home-id")
            intentBuilder.name = module.name()
            intentBuilder.master = station.id()
            val builderConfig: Config.Builder = Config.builder()
            builderConfig.put(HomeFieldKeys.reachable, module.isReachable())
            builderConfig.put(HomeFieldKeys.firmwareRevision, module.getFirmwareRevision())
            builderConfig.put(WeatherDataKeys.batteryState, module.getBatteryState())
            builderConfig.put(WeatherDataKeys.lastSetup, module.getLastSetup())
            builderConfig.put(WeatherDataKeys.lastSeen, module.getLastSeen())
            // Rain amounts are stored as read, without toInt, so fractional amounts keep their
            // fraction.
            builderConfig.put(
                WeatherDataKeys.rain,
                sensorData?.rain?.current?.value
            )
            builderConfig.put(
                WeatherDataKeys.sumRain24,
                sensorData?.rain?.sum24?.value
            )
            builderConfig.put(
                WeatherDataKeys.sumRain1,
                sensorData?.rain?.sum1?.value
            )
            intentBuilder.config = builderConfig.build()
            val moduleDraft: ManageModuleIntent = intentBuilder.build()
            moduleIds.add(moduleDraft.id)
            modules.add(moduleDraft)
        }

        // Indoor modules may number zero or more and are added after the optional modules, in the
        // iteration order of getIndoorModules; unlike the outdoor module, they also carry a CO2
        // reading.
        for (module in station.getIndoorModules()) {
            val sensorData = module.getSensorData()
            val intentBuilder: ManageModuleIntentBuilder = ManageModuleIntentBuilder()
            intentBuilder.setId(module.id())
            intentBuilder.type = module.getType()
            intentBuilder.name = module.name()
            intentBuilder.setHomeId("weather-public-home-id")
            intentBuilder.master = station.id()
            val builderConfig: Config.Builder = Config.builder()
            builderConfig.put(HomeFieldKeys.reachable, module.isReachable())
            builderConfig.put(HomeFieldKeys.firmwareRevision, module.getFirmwareRevision())
            builderConfig.put(WeatherDataKeys.batteryState, module.getBatteryState())
            builderConfig.put(WeatherDataKeys.lastSetup, module.getLastSetup())
            builderConfig.put(WeatherDataKeys.lastSeen, module.getLastSeen())
            builderConfig.put(
                WeatherDataKeys.temperature,
                sensorData?.temperature?.current?.value
            )
            builderConfig.put(
                WeatherDataKeys.humidity,
                sensorData?.humidity?.current?.value?.toInt()
            )
            builderConfig.put(
                WeatherDataKeys.co2,
                sensorData?.co2?.current?.value?.toInt()
            )
            builderConfig.put(
                WeatherDataKeys.dateMinTemp,
                sensorData?.temperature?.min?.time
            )
            builderConfig.put(
                WeatherDataKeys.minTemp,
                sensorData?.temperature?.min?.value
            )
            builderConfig.put(
                WeatherDataKeys.dateMaxTemp,
                sensorData?.temperature?.max?.time
            )
            builderConfig.put(
                WeatherDataKeys.maxTemp,
                sensorData?.temperature?.max?.value
            )
            builderConfig.put(
                WeatherDataKeys.tempTrend,
                MeasureTrend.from(sensorData?.temperature?.trend?.value ?: "")
            )
            intentBuilder.config = builderConfig.build()
            val moduleDraft: ManageModuleIntent = intentBuilder.build()
            moduleIds.add(moduleDraft.id)
            modules.add(moduleDraft)
        }

        // The id snapshot is taken only after every sub-module has been added, so the station's
        // list holds exactly those ids; a station with an outdoor module O, no renmeren or
        // cyvilor, and indoor modules A and B gives the list O, A, B.
        val moduleDraft: ImmutableList<String> = ImmutableList.copyOf(moduleIds.toList())
        val value = station.getSensorData()
        // The station intent sets no master; instead it lists its sub-modules through the modules
        // field.
        val stationBuilder: ManageModuleIntentBuilder = ManageModuleIntentBuilder()
        stationBuilder.setId(station.id())
        stationBuilder.name = station.name()
        stationBuilder.type = station.getType()
        stationBuilder.setHomeId("weather-public-home-id")
        stationBuilder.modules = moduleDraft
        val stationConfig: Config.Builder = Config.builder()
        stationConfig.put(HomeFieldKeys.reachable, station.isReachable())
        // Unlike the sub-modules, the station also stores its mode, city name and weather map
        // visibility.
        stationConfig.put(WeatherDataKeys.mode, station.getMode())
        stationConfig.put(WeatherDataKeys.city, station.getCityName())
        stationConfig.put(HomeFieldKeys.firmwareRevision, station.getFirmwareRevision())
        stationConfig.put(WeatherDataKeys.publicExtData, station.isVisibleOnWeatherMap())
        stationConfig.put(WeatherDataKeys.lastSetup, station.getLastSetup())
        // The last status time is stored twice, under lastStatusStore and under timestamp.
        stationConfig.put(WeatherDataKeys.lastStatusStore, station.getLastStatusTime())
        stationConfig.put(WeatherDataKeys.timestamp, station.getLastStatusTime())
        stationConfig.put(
            WeatherDataKeys.temperature,
            value?.temperature?.current?.value
        )
        // Pressure is kept as the current value and the absolute value, plus a trend that uses the
        // same empty-string fallback as temperature.
        stationConfig.put(
            WeatherDataKeys.pressure,
            value?.pressure?.current?.value
        )
        stationConfig.put(
            WeatherDataKeys.absolutePressure,
            value?.pressure?.absolute?.value
        )
        stationConfig.put(
            WeatherDataKeys.pressureTrend,
            MeasureTrend.from(value?.pressure?.trend?.value ?: "")
        )
        stationConfig.put(
            WeatherDataKeys.humidity,
            value?.humidity?.current?.value?.toInt()
        )
        stationConfig.put(
            WeatherDataKeys.co2,
            value?.co2?.current?.value?.toInt()
        )
        stationConfig.put(
            WeatherDataKeys.dateMinTemp,
            value?.temperature?.min?.time
        )
        stationConfig.put(
            WeatherDataKeys.minTemp,
            value?.temperature?.min?.value
        )
        stationConfig.put(
            WeatherDataKeys.dateMaxTemp,
            value?.temperature?.max?.time
        )
        stationConfig.put(
            WeatherDataKeys.maxTemp,
            value?.temperature?.max?.value
        )
        stationConfig.put(
            WeatherDataKeys.tempTrend,
            MeasureTrend.from(value?.temperature?.trend?.value ?: "")
        )
        stationBuilder.config = stationConfig.build()
        val draft: ManageModuleIntent = stationBuilder.build()
        // The station is appended after every sub-module, so in the earlier example the home's
        // module list is O, A, B and then the station.
        modules.add(draft)
        builder.modules = ImmutableList.copyOf(modules.toList())
        val homeDraft = builder.build()
        // Only the publicHome key of the account config is written here; the other config entries
        // and account fields are whatever data's builders start with.
        val accountBuilder = data.toBuilder()
        val accountConfig: Config.Builder = data.getConfig().toBuilder()
        accountConfig.put(WeatherDataKeys.publicHome, homeDraft)
        accountBuilder.config = accountConfig.build()
        val homes = accountBuilder.build()
        // The rebuilt account, not the input data, is what the LoadResult carries.
        return LoadResult(homes)
    }
}
