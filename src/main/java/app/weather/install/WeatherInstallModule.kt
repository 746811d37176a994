/*
 * Plugs the weather-station kit into the host's module framework. The constructor hands a
 * WeatherHomeMapper, built from the context, home settings and error factory, to the KitModule
 * base, and keeps the other collaborators as properties for the registration methods to pass on.
 * Each register override receives a registry and binds item or action classes to the objects that
 * handle them, or every key of a WeatherDataKeys group to a parser's writer or converter.
 * installer() describes two setup flows, and getModuleTypes() lists the same five station module
 * types those flows cover. The lifecycle hooks do nothing.
 */
package app.weather.install

import android.content.Context
import android.content.Intent
import auth.Scope
import app.dashboard.ForecastModule as KitComponent
import app.dashboard.KitModule
import app.dispatch.BaseDataCreator
import app.dispatch.MeasureCreator
import app.dispatch.ModuleCreator
import app.errors.handlers.ConfigureWifiErrorHandler
import app.errors.handlers.OpenFaqErrorHandler
import app.errors.handlers.RefreshDataErrorHandler
import app.errors2.ErrorFormatter
import app.events2.ConfirmAction
import app.events2.UpdateAction
import app.forecast.ForecastModule
import app.action.RequestFactory
import app.home.model.HomeData
import app.home.model2.AccountSource
import app.home.models.EmptyItem
import app.json.JsonKey
import app.home.models.HomeStationKey
import app.home.models.IdItem
import app.home.models.KeyedFlag
import app.home.models.KeyValueItem
import app.home.models.NameItem
import app.home.models.PlaceholderItem
import app.home.models.SpacerItem
import app.home.models.StationIdItem
import app.home.models.StationItem
import app.home.models.TextItem
import app.home3.MeasureHolder
import app.measures.MeasureRegistrar
import app.parcel.Region
import app.parsers.DeviceMapper
import app.parsers.MeasureParser
import app.parsers.MeasureResponseParser
import app.parsers.ReadOnlyHomeParser
import app.parsers.RoomDeviceMapper
import app.sync.ModuleType
import app.sync.SyncState
import app.weather.StationEventAdapter
import app.weather.WeatherStationEventAdapter
import app.weather.errors.WeatherErrorFactory
import app.homes.mock.MockOutdoorTemperaturesRegistrar
import app.weather6.AddModuleAction
import app.weather6.AssociateFavoriteAction
import app.weather6.DissociateFavoriteAction
import app.weather6.OutdoorTemperatureAction
import app.weather6.PublicWeatherMapper
import app.weather6.RemoveDeviceAction
import app.weather6.RemoveEntryAction
import app.weather6.SelectStationAction
import app.weather6.SharedPrefsFlagSaveAction
import app.weather6.SharedPrefsFlagsLoadAction
import chart.axis.AxesModelProducer
import com.dordatix.android.kit.weather.errors.action.ConfigureWifiAction
import com.dordatix.android.kit.weather.errors.action.OpenFaqErrorAction
import com.dordatix.android.kit.weather.errors.action.RefreshDataErrorAction
import com.dordatix.android.kit.weather.install.addproduct.AddProductActivity
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity
import com.dordatix.android.kit.weather.models.WeatherModuleItem as WeatherModel
import com.dordatix.base.kit.install.Brand
import com.dordatix.base.kit.install.KitInstaller
import com.dordatix.base.kit.install.ProductInstaller
import com.dordatix.dordatix.R
import com.google.common.collect.ImmutableList
import weather.keys.WeatherDataKeys

/**
 * settingsStore is both the adapter handed to SelectStationAction and the one eventAdapter()
 * returns, so both share one instance. stage is passed to the two favorite actions and to the
 * outdoor temperature action.
 */
class WeatherInstallModule(val context: Context,
                           val uiLooper: BaseDataCreator,
                           val apiClient: UpdateAction,
                           val settingsStore: StationEventAdapter,
                           val homeSettings: MeasureHolder,
                           val productFetcher: ForecastModule,
                           val stage: DeviceParamsRequest,
                           val clipboardHelper: WeatherStationEventAdapter,
                           val httpService: ReadOnlyHomeParser,
                           val subscription: ConfirmAction,
                           weatherErrorFactory: WeatherErrorFactory) : KitModule<WeatherModel>(
    WeatherHomeMapper(context, homeSettings, weatherErrorFactory)) {

    override fun onStart() {
    }

    /**
     * Maps each of three error action classes to the handler run for it. The refresh handler also
     * takes the formatter's own errorTracker and the subscription action.
     */
    override fun registerErrorFormatter(errorFormatter: ErrorFormatter) {
        errorFormatter.registerActionBehavior(ConfigureWifiAction::class.java, ConfigureWifiErrorHandler(context))
        errorFormatter.registerActionBehavior(OpenFaqErrorAction::class.java, OpenFaqErrorHandler(context))
        errorFormatter.registerActionBehavior(RefreshDataErrorAction::class.java,
            RefreshDataErrorHandler(
                errorFormatter.errorTracker, subscription))
    }

    override fun registerSchedulerActions() {
    }

    override fun registerBaseHandlers(messageBus: BaseDataCreator) {
        // Each register call binds one item class to its action. The casts to RequestFactory are
        // unchecked, because generic arguments are erased at runtime, so the type arguments are
        // not verified when registering.
        messageBus.register(NameItem::class.java, SelectStationAction(
            homeSettings,
            settingsStore
        ) as RequestFactory<AccountSource, NameItem>)
        messageBus.register(HomeStationKey::class.java, AxesModelProducer() as RequestFactory<AccountSource, HomeStationKey>)
        messageBus.register(StationItem::class.java, PublicWeatherMapper())
        messageBus.register(IdItem::class.java, RemoveDeviceAction() as RequestFactory<AccountSource, IdItem>)
        messageBus.register(KeyValueItem::class.java, AssociateFavoriteAction(
            stage,
            clipboardHelper
        ) as RequestFactory<AccountSource, KeyValueItem>)
        messageBus.register(StationIdItem::class.java, DissociateFavoriteAction(
            stage
        ) as RequestFactory<AccountSource, StationIdItem>)
        messageBus.register(PlaceholderItem::class.java, OutdoorTemperatureAction(stage,
            apiClient
        ))
        messageBus.register(SpacerItem::class.java, SharedPrefsFlagsLoadAction(context))
        messageBus.register(KeyedFlag::class.java, SharedPrefsFlagSaveAction(context))
    }

    override fun registerModuleHandlers(moduleCreator: ModuleCreator) {
        // Only TextItem is bound on the module creator, with RemoveEntryAction typed against
        // HomeData rather than AccountSource.
        moduleCreator.register(TextItem::class.java, RemoveEntryAction() as RequestFactory<HomeData, TextItem>)
    }

    override fun registerUILoopActions() {
    }

    override fun registerMeasureHandlers(measureCreator: MeasureCreator) {
        // Binds EmptyItem to AddModuleAction, typed against SyncState.
        measureCreator.register(
            EmptyItem::class.java,
            AddModuleAction() as RequestFactory<SyncState, EmptyItem>
        )
    }

    override fun registerMeasureParser(measureParser: MeasureParser) {
        // Registers each key of the cityOnlyKeys group. The parsers below use defaultKeys, allKeys
        // and noneKeys, so the group a key sits in decides which parser registers it.
        for (propertyName in WeatherDataKeys.cityOnlyKeys) {
            measureParser.registerKey(propertyName)
        }
    }

    override fun registerMeasureResponseParser(measureResponseParser: MeasureResponseParser) {
        for (propertyName in WeatherDataKeys.defaultKeys) {
            // Each key is cast to JsonKey<Any> so that the one shared valueWriter can be
            // registered for keys of any value type. The cast is unchecked.
            measureResponseParser.register<Any>(
                propertyName as JsonKey<Any>,
                measureResponseParser.valueWriter
            )
        }
    }

    override fun registerDeviceMapper(deviceMapper: DeviceMapper) {
        for (propertyName in WeatherDataKeys.allKeys) {
            // Same pattern, with allKeys and the mapper's own converter.
            deviceMapper.register<Any>(propertyName as JsonKey<Any>, deviceMapper.converter)
        }
    }

    override fun registerRoomDeviceMapper(deviceMapper: RoomDeviceMapper) {
        for (propertyName in WeatherDataKeys.noneKeys) {
            deviceMapper.register<Any>(propertyName as JsonKey<Any>, deviceMapper.converter)
        }
    }

    override fun onPause() {
    }

    /**
     * Builds two installers in a fixed order, the main flow first and then the add-on flow, and
     * hands them to KitInstaller as an immutable list.
     */
    override fun installer(): KitInstaller {
        val moduleType = ModuleType.WeatherStation
        // The main flow covers only WeatherStation, opens HardwareInstallActivity and takes its
        // name from the module type's fallbackNameRes. It shares its brand and its seven-region
        // list with the add-on flow.
        val main = ProductInstaller(
            listOf(),
            listOf<Brand>(Brand.DORDATIX),
            listOf<ModuleType>(moduleType),
            Intent(
                context,
                HardwareInstallActivity::class.java
            ),
            null, false, moduleType.fallbackNameRes, 2131232031,
            listOf<Region>(Region.WORLD, Region.USA, Region.EUROPE, Region.CANADA, Region.BRAZIL,
                Region.FRANCE, Region.ITALY)
        )

        // The add-on flow covers the outdoor, indoor, Renmeren and rain-gauge modules, opens
        // AddProductActivity and uses a fixed title string. Its fifth argument is false where the
        // main flow passes null.
        val addonPlugin = ProductInstaller(
            listOf(),
            listOf<Brand>(Brand.DORDATIX),
            listOf<ModuleType>(
                ModuleType.WeatherStationOutdoor,
                ModuleType.WeatherStationIndoor,
                ModuleType.WeatherStationRenmeren,
                ModuleType.WeatherStationRainGauge
            ),
            Intent(
                context,
                AddProductActivity::class.java
            ),
            false, false, R.string.KW__WS_INSTALLER_SELECT_SETUP_MODE_MODULES_TITLE, 2131231965,
            listOf<Region>(Region.WORLD, Region.USA, Region.EUROPE, Region.CANADA, Region.BRAZIL,
                Region.FRANCE, Region.ITALY)
        )
        return KitInstaller(ImmutableList.of(main, addonPlugin))
    }

    override fun onDestroy() {
    }

    /**
     * Returns a new list on each call. It holds the main module type plus the four add-on types,
     * in a different order than the installers list them.
     */
    override fun getModuleTypes(): ArrayList<ModuleType> {
        return arrayListOf(
            ModuleType.WeatherStation,
            ModuleType.WeatherStationIndoor,
            ModuleType.WeatherStationOutdoor,
            ModuleType.WeatherStationRenmeren,
            ModuleType.WeatherStationRainGauge
        )
    }

    /**
     * Not an override. Each call creates a new MockOutdoorTemperaturesRegistrar from the context,
     * the data creator, the update action and the home parser.
     */
    fun measureRegistrar(): MeasureRegistrar {
        return MockOutdoorTemperaturesRegistrar(
            context,
            uiLooper, apiClient, httpService
        )
    }

    override fun eventAdapter(): StationEventAdapter {
        return settingsStore
    }

    /**
     * Returns a new mutable list on each call, with productFetcher as its only entry.
     */
    override fun getConditionalModules(): List<KitComponent<*>> {
        val modules = ArrayList<KitComponent<*>>()
        modules.add(productFetcher)
        return modules
    }

    /**
     * Returns the scopes property itself, a one-element list holding Scope.AllScopes, so a caller
     * that modifies it changes what later calls return.
     */
    override fun scopes(): List<Scope> {
        return scopes
    }

    val scopes: ArrayList<Scope> = arrayListOf(Scope.AllScopes)

}
