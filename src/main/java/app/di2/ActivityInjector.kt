/*
 * Builds and injects the dependencies of many activities, one broadcast receiver and the graph
 * screen, all for one host activity. Most inject methods read the AppComponent's providers, cast
 * each result to the type they expect, construct a new interactor or presenter and assign it to a
 * field of the activity. The checkout interactors and the graph objects come from this injector's
 * own provider fields instead. Each of those fields is made by ProviderFactory.scoped with an id
 * that SwitchingProvider.get turns into an object, and those cases call back into the same fields
 * to reach their own dependencies. View model, view and fragment builders are created on request
 * from the app and retained components. A null application context or a provider result of the
 * wrong type throws during injection; where a method builds a single object, the activity field is
 * then left unassigned.
 */
package app.di2

import android.app.Activity

import androidx.compose.foundation.lazy.layout.x_2
import dagger.internal.Preconditions

import com.google.android.material.textfield.d0_2
import com.dordatix.android.feedbackemail.support.SendLogsActivity
import com.dordatix.android.feedbackemail.support.StartRegisterLogsActivity
import com.dordatix.android.kit.weather.install.addproduct.AddProductActivity
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity
import com.dordatix.android.kit.weather.install.software.SoftwareInstallActivity
import com.dordatix.android.kit.weather.install.wifi.ConfigureWifiActivity
import com.dordatix.android.kit.weather.management.product.renmeren.RenmerenModuleManagementActivity
import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementActivity
import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementActivity
import com.dordatix.android.kit.weather.management.product.cyvilor.CyvilorModuleManagementActivity
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementActivity
import com.dordatix.android.marketingmessaging.autologin.AutoLoginPresenter as AutoLoginInteractor
import com.dordatix.android.marketingmessaging.message.details.MessageDetailsActivity
import com.dordatix.android.marketingmessaging.message.details.MessageDetailsListener as MessageDetailsInteractor
import com.dordatix.android.marketingmessaging.productdetails.ProductDetailsActivity
import com.dordatix.android.marketingpayment.BackendOrderer
import com.dordatix.android.marketingpayment.MarketingHttpClient
import com.dordatix.android.marketingpayment.MarketingPaymentConfigContainer
import com.dordatix.android.marketingpayment.paypal.BraintreePaymentNonceFetcher
import com.dordatix.android.marketingpayment.paypal.PaypalCheckoutActivity
import com.dordatix.android.marketingpayment.paypal.PaypalCheckoutActivityModule
import com.dordatix.android.marketingpayment.paypal.PaypalCheckoutActivityModule_ProvidePaypalCheckoutInteractorFactory
import com.dordatix.android.marketingpayment.paypal.PaypalCheckoutActivity_MembersInjector
import com.dordatix.android.marketingpayment.paypal.PaypalCheckoutContract
import com.dordatix.android.marketingpayment.paypal.PaypalCheckoutProvider
import com.dordatix.android.marketingpayment.paypal.PaypalBackendOrdererResult
import com.dordatix.android.marketingpayment.stripe.StripeBackendOrdererResult
import com.dordatix.android.marketingpayment.paypal.PaypalTokenFetcher
import com.dordatix.android.marketingpayment.stripe.CreditCardUtils
import com.dordatix.android.marketingpayment.stripe.LocaleUtils
import com.dordatix.android.marketingpayment.stripe.StripeCheckoutActivity
import com.dordatix.android.marketingpayment.stripe.StripeCheckoutActivityModule
import com.dordatix.android.marketingpayment.stripe.StripeCheckoutActivityModule_ProvideStripeCheckoutInteractorFactory
import com.dordatix.android.marketingpayment.stripe.StripeCheckoutActivity_MembersInjector
import com.dordatix.android.marketingpayment.stripe.StripeCheckoutContract
import com.dordatix.android.marketingpayment.stripe.StripeCheckoutProvider
import com.dordatix.android.notification.NotificationForegroundActionReceiver
import com.dordatix.android.notification.NotificationForegroundActionReceiver_MembersInjector
import com.dordatix.android.notification.NotificationManager
import com.dordatix.base.kit.intent.sign.SignActivity
import app.navigation2.SignInPresenter as SignInteractor
import com.dordatix.base.kit.keysharing.KeySharingConfigurationActivity
import com.dordatix.base.kit.ui.addproducts.AddProductInstallerActivity
import com.dordatix.base.kit.ui.addproducts.invitation.RequestInvitationActivity
import com.dordatix.base.kit.ui.error.ErrorModule
import com.dordatix.base.kit.ui.belsabex.BelsaBexActivity
import com.dordatix.base.kit.ui.management.app.AppManagementActivity
import com.dordatix.base.kit.ui.management.module.move.MoveModuleActivity
import com.dordatix.base.kit.ui.management.module.move.MoveModulePresenter2 as MoveModuleInteractor
import com.dordatix.base.kit.ui.management.module.rename.RenameModuleActivity
import com.dordatix.base.kit.ui.management.room.edit.EditRoomActivity
import com.dordatix.base.kit.ui.management.room.edit.EditRoomInteractor
import com.dordatix.base.kit.ui.management.room.edit.EditRoomModule
import com.dordatix.base.kit.webview.WebviewActivity
import com.dordatix.graph.opengl.GraphActivity
import com.dordatix.homemanagement.home.room.RoomManagementActivity
import com.dordatix.homemanagement.home.unplacedmodules.UnplacedModulesManagementActivity
import com.dordatix.homemanagement.kit.ui.management.home.rename.RenameHomeActivity
import com.dordatix.legals.LegalsWebViewActivity
import com.dordatix.measures.MeasuresManager
import com.dordatix.dordatix.dashboard.DashboardActivity
import com.dordatix.dordatix.management.home.HomeManagementActivity
import com.dordatix.dordatix.management.room.DefaultRoomManagementActivity
import com.dordatix.dordatix.torvebex.TorveBexActivity
import com.dordatix.dordatix.tutorial.TutorialActivity
import com.dordatix.dordatix.weathermap.WeathermapActivity
import com.dordatix.dordatix.weathermap.tutorial.WeathermapTutorialActivity
import com.dordatix.dordatix.welcome.WelcomeActivity
import com.dordatix.dordatix.widget.WidgetConfActivity
import com.dordatix.dordatix.widget.WidgetConfActivity_MembersInjector
import com.dordatix.obveza.ObvezaFactory as ObvezaClient

import callbacks.ResultListener as AccountApi
import addproduct.AddProductInteractor
import com.dordatix.android.kit.weather.install.addproduct.AddProductModule
import app.renmeren.RenmerenPresenter as RenmerenManagementInteractor
import renmeren.RenmerenManagementModule
import appmanagement.AppManagementInteractor
import appmanagement.AppManagementModule
import app.belsabex.BelsaBexController as InstallAssistantInteractor
import base.BaseActivityModule
import bridge.DefaultGraphBridge
import common.CommonActivityModule
import app.config3.RuntimeConfigVisitor as AppConfig
import app.dispatch.BaseDataCreator as EventDispatcher
import app.dispatch.CreatorDispatcher as GlobalDispatcher
import app.melrelix.ZoneValueAccessor as BarsEasing
import app.melrelix.ZoneIdAccessor as SurfacesEasing
import app.melrelix.ZonesConfigAdapter as TranslateEasing
import app.errors2.ErrorFormatter as FormattedErrorManager
import config.FileConfiguration as FeedbackSender
import app.graph.input.GraphPresenter as DefaultGraphController
import app.graph.input.GraphicsRenderer as GraphBridge
import app.graph.input.GraphCallback as GraphController
import app.graph.input.GraphPeriodProvider as GraphInputsManager
import app.graph.input.GraphEventListener as GraphValuesManager
import app.animation.FadeAnimator as BarsFadeInAnimation
import app.animation.LineAnimator as LineFadeAnimation
import app.animation.PositionAnimator as PiledBarsFadeInAnimation
import app.animation.SizeAnimator as ScaleAnimation
import app.animation.RotationAnimator as SurfacesFadeInAnimation
import app.animation.ProgressAnimator as TopIconsFadeInAnimation
import app.animation.OffsetAnimator as TranslateAnimation
import app.measures.cache.CachedBlobRepository as DefaultGraphCacheStorage
import app.measures.cache.StorageViewState as DefaultGraphStorageManager
import app.measures.cache.MeasureCache as GraphCacheStorage
import app.measures.cache.TimestampedValue as GraphStorageManager
import graphdi.GraphActivityModule
import graphdi.GraphComponentsModule
import graphview.GraphView2 as OpenGlGraphRenderer
import app.sort.RenderState as AnimationManager
import app.sort.ScaleConfig as GraphMeasuresManager
import app.sort.ModeState as GraphicsManager
import app.sort.ChartModel as HorizontalAxisManager
import app.sort.FrameCounter as IndicatorsManager
import app.sort.ViewScale as ScreenManager
import app.sort.CursorConfig as VerticalAxisManager
import graphmanagersdi.GraphManagersModule
import graphview.GraphView2 as GraphRenderer
import app.graph.GraphDrawer as BarRenderer
import app.graph.CursorManager
import app.graph.IconRenderer
import app.graph.LineRenderer as LinesRenderer
import app.graph.PiledBarsGraphRenderer as PiledBarRenderer
import app.graph.GraphRenderState as WindRenderer
import app.graph3.GraphDisplayState as GraphSettings
import storage.StorageProvider as ContextStorageManager
import app.graph2.EnergyUtils
import app.graph2.GraphCommonUtils
import app.graph2.MeasureScaleResolver as GraphUtils
import app.graph2.ScaleIndexManager
import app.measures2.GraphEventHandler as DefaultGraphValuesManager
import app.hardware.install.HardwareInstallPresenter as HardwareInstallInteractor
import app.hardware.install.InstallFlows as InstallFlowManager
import app.home.settings.HomeManagementNavigator as HomeManagementInteractor
import homemanagementdi.HomeManagementModule
import auth.ErrorFieldAccessor as IconsFadeEasing
import app.weather.indoor.IndoorModulePresenter as IndoorManagementInteractor
import indoor.IndoorManagementModule
import app.draberio.BelsaBexManager
import app.analytics.installer.InstallationEvents as InstallationTracker
import app.di.DialogReasons as ProductInstaller
import app.invitation.InvitationPresenter as RequestInvitationInteractor
import app.home5.HomeSettingsPresenter as HomeSettingsInteractor
import app.configurators.ConfiguratorSet
import configurators.AppManagementKitConfigurator
import configurators.HomeConfigurator
import keysharing.BelsaBexModule
import app.keychain.KeysharingPresenter as KeySharingInteractor
import keychain.KeyStoreManager
import app.api.ConnectionState as KeyStoreConfigurerFactory
import app.module.intents.ModuleIntentFactory as KitIntentHelper
import legals.web.LegalsPresenterImpl as LegalsInteractor
import app.location2.LocationHelper as LocationManager
import app.feedback2.LogsNotificationConfig as LogsManager
import app.devices.DeviceNameResolver as DefaultNameManager
import com.dordatix.device.DeviceClient as DeviceConnector
import app.events2.CardListBinder as HomeNotifier
import app.events2.ConfirmAction as HomesNotifier
import app.events2.ModuleEventBinder as ModuleNotifier
import app.events2.NamedListBinder as RoomListNotifier
import app.events2.ChannelEventBinder as RoomNotifier
import app.events2.LocationAction as UserNotifier
import app.velreto.OutdoorPresenter as OutdoorManagementInteractor
import outdoor.OutdoorManagementModule
import app.navigation.ScreenRouter as PairingManager
import app.property.FieldAccessor as PiledBarsEasing
import cyvilor.CyvilorPresenter as CyvilorManagementInteractor
import cyvilor.CyvilorManagementModule
import marketing2.MarketingClient as ProductDetailsInteractor
import app.ui.handlers.ViewContextHolder as ProductResources
import app.weather.install.DeviceParamsRequest as ProductInstallHelper
import app.weather.install.UriBuilderHelper as ProductManagementHelper
import providers.ProviderFactory
import app.json2.WeatherMapRequest as PublicMeasuresApi
import behavior.PullingScheduler as PullingManager
import app.home.rename.RenameHomePresenter as RenameHomeInteractor
import renamemodule.RenameModuleActivityModule
import app.moduleui.RenamePresenter as RenameModuleInteractor
import resumeconfig.ResumeConfigurationModule
import app.room2.RoomEditPresenter as HomeEditRoomInteractor
import roomedit.HomeEditRoomModule
import app.filter.FilterManager as RoomFilterManager
import app.rooms2.RoomManagementInteractor
import app.room.WeatherRoomNavigator
import roommanagement.RoomManagementModule
import app.rooms2.RoomCellsPresenter as RoomSettingsInteractor
import app.size.SizeListener as ScaleEasing
import security.GraphRenderersModule
import shared.SharedActivityModule
import app.torvebex.TorveBexPresenter as TorveBexInteractor
import app.share.ImageSharer as SharingHelper
import app.install.software.ApiHolder as HomeInstallObserver
import com.dordatix.android.kit.weather.install.software.DefaultNameManager as InstallStateManager
import app.install.software.SoftwareInstallPresenter as SoftwareInstallInteractor
import app.weather5.WeatherStationPresenter as StationManagementInteractor
import station.StationManagementModule
import app.provider.ComponentProvider as StorageManager
import app.time.clock.Clock as TimeServer
import app.settings.DeviceSettingsStore as TrustedDeviceManager
import app.tutorial.TutorialPresenter as TutorialInteractor
import app.ui4.HomeController as SessionManager
import home.modules.HomeModulesPresenter as UnplacedModulesInteractor
import app.weather.StationValidator as CurrentStationNotifier
import app.weather.HomeEventAdapter as InstallNotifier
import app.weather.ModuleAdapter as ModuleSettingsNotifier
import app.weather.WeatherStationEventAdapter as StationNotifier
import app.weather.StationDataAdapter as WeatherUserNotifier
import app.addproduct.BlockFactory as AddProductConfiguration
import app.addproduct.AddProductPresenter as AddWeatherProductInteractor
import app.weathermap.WeathermapPresenter as WeathermapInteractor
import app.weathermap.WeathermapResources as WeathermapMarkerIconFactory
import app.weathermap.WeatherMapSelectionSource as WeathermapSelection
import app.injection.WeathermapPreferencesManager as WeathermapPreferencesNotifier
import app.tutorial2.TutorialManager
import app.tutorial2.TutorialPresenter as WeathermapTutorialInteractor
import app.dashboard.RouteHandler as WebContentManager
import app.webview.WebviewPresenterImpl as WebviewInteractor
import app.install2.InstallController as ConfigureWifiInteractor
import wifi.WifiScanner

import java.util.LinkedHashSet

import com.google.common.collect.ImmutableSet
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.internal.LazyClassKeyMap
import javax.inject.Provider

/** Activity-scoped injector that builds and injects the dependencies of the app's activities. */
class ActivityInjector(
    val appComponent: AppComponent,
    val retainedComponent: ActivityRetainedComponentImpl,
    val addProductModule: AddProductModule,
    val renmerenModule: RenmerenManagementModule,
    val graphAnimationModule: OutdoorManagementModule,
    val appManagementModule: AppManagementModule,
    val additionalOutdoorModule: OutdoorManagementModule,
    val sharedModule: SharedActivityModule,
    val editRoomModule: EditRoomModule,
    val homeEditRoomModule: HomeEditRoomModule,
    val errorModule: ErrorModule,
    val otherBaseModule: BaseActivityModule,
    val graphActivityModule: GraphActivityModule,
    val graphComponentsModule: GraphComponentsModule,
    val homeManagementModule: HomeManagementModule,
    val indoorModule: IndoorManagementModule,
    val belsaBexModule: BelsaBexModule,
    val moveModuleModule: x_2,
    val outdoorModule: OutdoorManagementModule,
    val mPaypalCheckoutModule: PaypalCheckoutActivityModule,
    val cyvilorModule: CyvilorManagementModule,
    val commonModule: CommonActivityModule,
    val renameModuleModule: RenameModuleActivityModule,
    val graphManagersModule: GraphManagersModule,
    val resumeConfigurationModule: ResumeConfigurationModule,
    val roomManagementModule: RoomManagementModule,
    val mStripeCheckoutActivityModule: StripeCheckoutActivityModule,
    val graphRenderersModule: GraphRenderersModule,
    val unplacedModulesModule: HomeManagementModule,
    val stationModule: StationManagementModule,
    val baseModule: BaseActivityModule,
    val hostActivity: Activity
) : ActivityComponent() {

    // Refers to this same instance. The view and fragment builders receive it, so child components
    // are built against this activity's injector and its provider fields rather than a new one.
    val self: ActivityInjector = this

    // Every provider field below is made by ProviderFactory.scoped from the app component, this
    // injector and an id, and the ids 0 to 26 are exactly the cases of SwitchingProvider.get,
    // whose constructor takes the same three values. Fields initialize in declaration order, not
    // id order, and the cases read other fields of this injector. No get() may run before the
    // constructor has finished, or a later field would still be null. Id 0 is the PayPal checkout
    // interactor used by injectPaypalCheckoutActivity.
    val lazyPaypalCheckoutInteractor: Provider<Any> = ProviderFactory.scoped(appComponent, this, 0)
    // Id 1 is the Stripe checkout interactor. It is injected last in injectStripeCheckoutActivity,
    // after the three fields that come from the app component.
    val lazyStripeCheckoutContract: Provider<Any> = ProviderFactory.scoped(appComponent, this, 1)
    // Id 3 is a storage object wrapping the application context. It feeds case 2, case 12 and the
    // storageManager field of GraphActivity. It is separate from component.storageManagerProvider,
    // which the other activities and case 11 use.
    val storageManagerProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 3)
    // Id 6 builds the graph settings from the app component's graph inputs manager alone, so it
    // depends on no other field of this injector.
    val graphSettingsProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 6)
    // Id 7 hands out DefaultGraphBridge.INSTANCE. Almost every other graph case reads this field,
    // so the bridge is the common root of the graph's dependency chains.
    val graphBridgeProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 7)
    // Id 5 is the graph cache storage, built from the application context, id 6 and id 7. Cases 2
    // and 4 read it.
    val cacheStorageProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 5)
    // Id 4 is the graph values manager. It combines the component's MeasuresManager, the graph
    // inputs manager and id 5.
    val graphValuesManagerProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 4)
    // Id 9 is GraphCommonUtils, built from the bridge (id 7) only.
    val graphCommonUtilsProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 9)
    // Id 10 is ScaleIndexManager, built from the bridge (id 7) only.
    val scaleIndexManagerProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 10)
    // Id 8 is the graph utilities object. A get here pulls id 9 and id 10, and both of those pull
    // id 7.
    val graphUtilsProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 8)
    // Id 2 is the graph controller that becomes GraphActivity's interactor. It reaches ids 3, 4,
    // 5, 6, 7 and 8, plus two app component providers.
    val graphControllerProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 2)
    // Id 12 is the graph storage manager. It is built from this injector's storage (id 3) and the
    // bridge.
    val graphStorageManagerProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 12)
    // Id 15 is the icon renderer, which owns a top-icons fade-in animation built inside its case.
    val iconRendererProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 15)
    // Id 14 is the cursor manager, built from the bridge, ids 8 and 9 and the icon renderer (id
    // 15).
    val cursorManagerProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 14)
    // Id 13 is the lines renderer. It needs the cursor manager (id 14) and the icon renderer (id
    // 15), so a get here also builds or reaches those.
    val linesRendererProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 13)
    // Id 16 is the wind renderer, built from ids 6, 7, 15, 9 and 8.
    val windRendererProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 16)
    // Id 18 is EnergyUtils, built from GraphCommonUtils (id 9). The bar renderers read it.
    val energyUtilsProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 18)
    // Id 17 is the bar renderer. It depends on the cursor manager (id 14) and EnergyUtils (id 18),
    // among others.
    val barRendererProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 17)
    // Id 19 is the piled bar renderer, built from the context, ids 6, 18 and 7.
    val piledBarRendererProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 19)
    // Id 21 is the screen manager, built from the bridge only. Cases 20, 22, 23, 24 and 26 read
    // it.
    val screenManagerProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 21)
    // Id 20 is the animation manager. It creates five animation objects of its own and takes the
    // screen manager (id 21).
    val animationManagerProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 20)
    // Id 22 is the graphics manager, built from the screen manager, GraphCommonUtils and the
    // bridge.
    val graphicsManagerProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 22)
    // Id 23 is the horizontal axis manager. It has the same three inputs as id 22.
    val horizontalAxisManagerProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 23)
    // Id 24 is the indicators manager, built from the screen manager and the bridge.
    val indicatorsManagerProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 24)
    // Id 25 yields the ScaleConfig object, imported under the alias GraphMeasuresManager. It is
    // not the component's MeasuresManager, which cases 2 and 4 read from
    // component.measuresManagerProvider under a similar field name.
    val measuresManagerProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 25)
    // Id 26 is the vertical axis manager, built from the screen manager, the graph utilities (id
    // 8) and the bridge.
    val verticalAxisManagerProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 26)
    // Id 11 is the renderer assigned to GraphActivity.skiaRenderer. Its case reads most of the
    // other graph fields, so its first get builds or reaches nearly the whole graph.
    val graphRendererProvider: Provider<Any> = ProviderFactory.scoped(appComponent, this, 11)

    // Builds a new StationManagementInteractor on each call from the host activity, not the
    // application context. Its argument order (host, intent helper, management helper, station
    // notifier) differs from the other module screens below. Since the arguments are positional, a
    // swap of two arguments of the same type would go unnoticed until run time.
    override fun injectWeatherStationManagementActivity(activity: WeatherStationManagementActivity) {
        val component = appComponent
        val kitIntentHelper = component.kitIntentHelperProvider.get() as KitIntentHelper
        val productManagementHelper = component.productManagementHelperProvider.get() as ProductManagementHelper
        val stationNotifier = component.stationNotifierProvider.get() as StationNotifier
        activity.moduleManager = StationManagementInteractor(hostActivity, kitIntentHelper, productManagementHelper, stationNotifier)
    }

    // Does nothing. It only satisfies the ActivityComponent contract.
    override fun injectUnbound() {}

    // The application context is null-checked first, so a null context throws NullPointerException
    // before any provider is read and before interator is assigned.
    override fun injectUnplacedModulesManagementActivity(activity: UnplacedModulesManagementActivity) {
        val component = appComponent
        val context = component.applicationContextModule.a
        Preconditions.checkNotNull(context)
        val homeNotifier = component.homeNotifierProvider.get() as HomeNotifier
        val kitIntentHelper = component.kitIntentHelperProvider.get() as KitIntentHelper
        // Always an empty ConfiguratorSet (see createHomeConfigurators), so the interactor
        // receives no home configurators.
        val homeConfigurators = createHomeConfigurators<HomeConfigurator>()
        val defaultNameManager = component.defaultNameManagerProvider.get() as DefaultNameManager
        activity.interator = UnplacedModulesInteractor(context, homeNotifier, kitIntentHelper, homeConfigurators, defaultNameManager)
    }

    // accountApi comes from a component method rather than a provider. The context is checked only
    // after three providers have been read, so a null context fails after those get() calls have
    // already run.
    override fun injectKeySharingConfigurationActivity(activity: KeySharingConfigurationActivity) {
        val component = appComponent
        val keyStoreManager = component.keyStoreManagerProvider.get() as KeyStoreManager
        val keyStoreConfigurerFactory = component.keyStoreConfigurerFactoryProvider.get() as KeyStoreConfigurerFactory
        val accountApi = component.accountApi()
        val userNotifier = component.userNotifierProvider.get() as UserNotifier
        val context = component.applicationContextModule.a
        Preconditions.checkNotNull(context)
        activity.interactor = KeySharingInteractor(keyStoreManager, keyStoreConfigurerFactory, accountApi, userNotifier, context)
    }

    // Does nothing. It only satisfies the ActivityComponent contract.
    override fun injectWithoutMembers() {}

    // Builds the add-product presenter from twelve dependencies, passed in the order the
    // constructor takes them. This order differs from the order in which they are fetched.
    override fun injectAddProductActivity(activity: AddProductActivity) {
        val component = appComponent
        val globalDispatcher = component.globalDispatcherProvider.get() as GlobalDispatcher
        val context = component.applicationContextModule.a
        Preconditions.checkNotNull(context)
        // A new configuration object is made per injection. Its resources field must be set before
        // it is handed to the presenter, which receives it already filled.
        val configuration = AddProductConfiguration()
        configuration.resources = ProductResources(context)
        // Like wifiScanner and sessionManager elsewhere, this comes from a component method rather
        // than a provider field.
        val installFlowManager = component.installFlowManager()
        val installStateManager = component.installStateManagerProvider.get() as InstallStateManager
        val obvezaClient = component.obvezaClientProvider.get() as ObvezaClient
        val deviceConnector = component.deviceConnectorProvider.get() as DeviceConnector
        val pairingManager = component.pairingManagerProvider.get() as PairingManager
        val installationTracker = component.installationTrackerProvider.get() as InstallationTracker
        val productInstallHelper = component.productInstallHelperProvider.get() as ProductInstallHelper
        val stationNotifier = component.stationNotifierProvider.get() as StationNotifier
        val appConfig = component.appConfigProvider.get() as AppConfig
        val currentStationNotifier = component.currentStationNotifierProvider.get() as CurrentStationNotifier
        activity.presenter = AddWeatherProductInteractor(
            globalDispatcher, configuration, installFlowManager, installStateManager, obvezaClient, deviceConnector,
            pairingManager, installationTracker, productInstallHelper, stationNotifier, appConfig, currentStationNotifier
        )
    }

    // Sets two fields straight from app component providers. A failed cast on the second leaves
    // the first already assigned.
    override fun injectStartRegisterLogsActivity(activity: StartRegisterLogsActivity) {
        val component = appComponent
        activity.storageManager = component.storageManagerProvider.get() as StorageManager
        activity.supportFeedbackConfiguration = component.logsManagerProvider.get() as LogsManager
    }

    // Does nothing. It only satisfies the ActivityComponent contract.
    override fun injectEmptyActivity() {}

    // Does nothing. It only satisfies the ActivityComponent contract.
    override fun injectPlainActivity() {}

    // The result is assigned to the activity's view field, even though it is a
    // SoftwareInstallInteractor.
    override fun injectSoftwareInstallActivity(activity: SoftwareInstallActivity) {
        val component = appComponent
        val globalDispatcher = component.globalDispatcherProvider.get() as GlobalDispatcher
        val homeNotifier = component.homeNotifierProvider.get() as HomeNotifier
        // A fresh HomeInstallObserver wraps the component's HomeNotifier on every injection. It is
        // not shared with other activities through a provider.
        val homeInstallObserver = HomeInstallObserver(homeNotifier)
        val installStateManager = component.installStateManagerProvider.get() as InstallStateManager
        val deviceConnector = component.deviceConnectorProvider.get() as DeviceConnector
        val installationTracker = component.installationTrackerProvider.get() as InstallationTracker
        val installNotifier = component.installNotifierProvider.get() as InstallNotifier
        activity.view = SoftwareInstallInteractor(
            globalDispatcher, homeInstallObserver, installStateManager, deviceConnector, installationTracker, installNotifier
        )
    }

    // The session manager is fetched before the context check, so a null context fails after that
    // component call.
    override fun injectLegalsWebViewActivity(activity: LegalsWebViewActivity) {
        val component = appComponent
        val sessionManager = component.sessionManager()
        val context = component.applicationContextModule.a
        Preconditions.checkNotNull(context)
        activity.presenter = LegalsInteractor(context, sessionManager)
    }

    // One provider result is cast and assigned. A result of another type throws ClassCastException
    // and leaves interactor unset.
    override fun injectTutorialActivity(activity: TutorialActivity) {
        activity.interactor = appComponent.tutorialInteractorProvider.get() as TutorialInteractor
    }

    // One provider result is cast and assigned, with nothing built here.
    override fun injectHomeManagementActivity(activity: HomeManagementActivity) {
        activity.interactor = appComponent.homeManagementInteractorProvider.get() as HomeManagementInteractor
    }

    // Builds a new interactor around the host activity. The argument order is (host, management
    // helper, module settings notifier, station notifier, intent helper), which is shared with the
    // cyvilor, renmeren and indoor screens.
    override fun injectOutdoorModuleManagementActivity(activity: OutdoorModuleManagementActivity) {
        val host = hostActivity
        val component = appComponent
        val kitIntentHelper = component.kitIntentHelperProvider.get() as KitIntentHelper
        val productManagementHelper = component.productManagementHelperProvider.get() as ProductManagementHelper
        val stationNotifier = component.stationNotifierProvider.get() as StationNotifier
        val moduleSettingsNotifier = component.moduleSettingsNotifierProvider.get() as ModuleSettingsNotifier
        activity.moduleManager = OutdoorManagementInteractor(host, productManagementHelper, moduleSettingsNotifier, stationNotifier, kitIntentHelper)
    }

    // Three fields, each assigned as soon as its provider is read and cast. A failure partway
    // leaves the earlier fields set.
    override fun injectSendLogsActivity(activity: SendLogsActivity) {
        val component = appComponent
        activity.storageManager = component.storageManagerProvider.get() as StorageManager
        activity.logUploader = component.feedbackSenderProvider.get() as FeedbackSender
        activity.supportFeedbackConfiguration = component.logsManagerProvider.get() as LogsManager
    }

    // Builds a marketing client whose base URL depends on the configured STAGE value.
    override fun injectProductDetailsActivity(activity: ProductDetailsActivity) {
        val component = appComponent
        val appConfig = component.appConfigProvider.get() as AppConfig
        val context = component.applicationContextModule.a
        Preconditions.checkNotNull(context)
        val sessionManager = component.sessionManager()
        // getBaseUrl() supplies a string resource id, and context.getString resolves it. The HTTP
        // client is built from the application context and the session manager.
        activity.model = ProductDetailsInteractor(
            MarketingHttpClient.build(context, sessionManager),
            context.getString(appConfig.readValue(MarketingPaymentConfigContainer.STAGE).getBaseUrl())
        )
    }

    // The provider result is assigned without a cast, so its type is whatever
    // welcomeInteractorProvider declares.
    override fun injectWelcomeActivity(activity: WelcomeActivity) {
        activity.interactor = appComponent.welcomeInteractorProvider.get()
    }

    // The interactor only needs the home notifier and the pulling manager.
    override fun injectRequestInvitationActivity(activity: RequestInvitationActivity) {
        val component = appComponent
        val homeNotifier = component.homeNotifierProvider.get() as HomeNotifier
        val pullingManager = component.pullingManagerProvider.get() as PullingManager
        activity.interactor = RequestInvitationInteractor(homeNotifier, pullingManager)
    }

    // kits is cast to List<Any>, so its element types are not checked here.
    // securityAnalyzerManager is passed uncast.
    override fun injectAppManagementActivity(activity: AppManagementActivity) {
        val component = appComponent
        val context = component.applicationContextModule.a
        Preconditions.checkNotNull(context)
        val kits = component.kitsProvider.get() as List<Any>
        val securityAnalyzerManager = component.securityAnalyzerManagerProvider.get()
        val trustedDeviceManager = component.trustedDeviceManagerProvider.get() as TrustedDeviceManager
        // ImmutableSet.copyOf of a new, empty LinkedHashSet yields an empty set, so the interactor
        // receives no extra rows.
        val extraRows = ImmutableSet.copyOf(LinkedHashSet<Any>())
        activity.interactor = AppManagementInteractor(context, securityAnalyzerManager, trustedDeviceManager, kits, extraRows)
    }

    // The legacy home-management screen gets a HomeSettingsInteractor. Both of its configurator
    // sets come out empty.
    override fun injectHomeManagementActivityLegacy(activity: com.dordatix.homemanagement.home.HomeManagementActivity) {
        val component = appComponent
        val context = component.applicationContextModule.a
        Preconditions.checkNotNull(context)
        val homeNotifier = component.homeNotifierProvider.get() as HomeNotifier
        val homeConfigurators = createHomeConfigurators<HomeConfigurator>()
        // emptySet() never returns null, so the check on the next line always passes.
        // ConfiguratorSet then wraps no kit configurators.
        val kitConfigurators = emptySet<AppManagementKitConfigurator>()
        Preconditions.checkNotNull(kitConfigurators)
        val appManagementKitConfigurator = ConfiguratorSet(kitConfigurators)
        val globalDispatcher = component.globalDispatcherProvider.get() as GlobalDispatcher
        activity.interator = HomeSettingsInteractor(context, homeNotifier, homeConfigurators, appManagementKitConfigurator, globalDispatcher)
    }

    // Builds a new room-order interactor on each call from two app component providers.
    override fun injectRoomOrderActivity(activity: com.dordatix.homemanagement.home.roomorder.RoomOrderActivity) {
        val component = appComponent
        activity.interactor = roomordering.RoomOrderInteractor(
            component.homeNotifierProvider.get() as HomeNotifier,
            component.globalDispatcherProvider.get() as GlobalDispatcher
        )
    }

    // The TorveBex screen takes its interactor directly from an app component provider.
    override fun injectTorveBexActivity(activity: TorveBexActivity) {
        activity.interactor = appComponent.torveBexInteractorProvider.get() as TorveBexInteractor
    }

    // Builds a move-module presenter from the room filter, the error formatter, the dispatcher and
    // two notifiers. The argument order matches the fetch order.
    override fun injectMoveModuleActivity(activity: MoveModuleActivity) {
        val component = appComponent
        val roomFilterManager = component.roomFilterManagerProvider.get() as RoomFilterManager
        val formattedErrorManager = component.formattedErrorManagerProvider.get() as FormattedErrorManager
        val globalDispatcher = component.globalDispatcherProvider.get() as GlobalDispatcher
        val homeNotifier = component.homeNotifierProvider.get() as HomeNotifier
        val moduleNotifier = component.moduleNotifierProvider.get() as ModuleNotifier
        activity.presenter = MoveModuleInteractor(roomFilterManager, formattedErrorManager, globalDispatcher, homeNotifier, moduleNotifier)
    }

    // Same pattern as the unplaced-modules screen, but the configurator set is typed for
    // RoomIntentHelper, and a RoomNotifier is added.
    override fun injectRoomManagementActivity(activity: RoomManagementActivity) {
        val component = appComponent
        val context = component.applicationContextModule.a
        Preconditions.checkNotNull(context)
        val homeNotifier = component.homeNotifierProvider.get() as HomeNotifier
        val roomNotifier = component.roomNotifierProvider.get() as RoomNotifier
        val kitIntentHelper = component.kitIntentHelperProvider.get() as KitIntentHelper
        // An empty ConfiguratorSet of RoomIntentHelper.
        val homeConfigurators = createHomeConfigurators<app.rooms2.RoomIntentHelper>()
        val defaultNameManager = component.defaultNameManagerProvider.get() as DefaultNameManager
        activity.interator = RoomSettingsInteractor(context, homeNotifier, roomNotifier, kitIntentHelper, homeConfigurators, defaultNameManager)
    }

    // The context is only null-checked here, never passed. A null context still throws before
    // either field is set.
    override fun injectMessageDetailsActivity(activity: MessageDetailsActivity) {
        val component = appComponent
        Preconditions.checkNotNull(component.applicationContextModule.a)
        val sessionManager = component.sessionManager()
        // A new auto-login object wraps the session manager on each injection.
        activity.autoLoginManager = AutoLoginInteractor(sessionManager)
        activity.presenter = component.messageDetailsInteractorProvider.get() as MessageDetailsInteractor
    }

    // Returns a new builder on every call. It gets the app and retained components, but not this
    // injector, unlike the view and fragment builders.
    override fun viewModelComponentBuilder(): ViewModelComponentBuilder {
        val retained = retainedComponent
        val component = appComponent
        return ViewModelComponentBuilder(component, retained)
    }

    // Passes this injector as well, so view components can use activity-level bindings.
    override fun viewComponentBuilder(): ViewComponentBuilder {
        return ViewComponentBuilder(appComponent, retainedComponent, self)
    }

    // Gives Hilt's default view model factory the set of keys it may create, together with a fresh
    // ViewModelComponentBuilder to create them with.
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
        // The seven class names from createBatteryViewModels.
        val viewModelKeys = createBatteryViewModels()
        val retained = retainedComponent
        val component = appComponent
        val builder = ViewModelComponentBuilder(component, retained)
        // associateWith maps each of the seven names to true. A new map and a new builder are
        // created on every call.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            LazyClassKeyMap.of(viewModelKeys.associateWith { true }), builder)
    }

    // The same view model keys and builder for Compose's hiltViewModel(), which asks the activity's component.
    override fun getViewModelKeys(): Map<Class<*>, Boolean> =
        LazyClassKeyMap.of(createBatteryViewModels().associateWith { true })

    // Delegates, so each call returns a new builder, just as viewModelComponentBuilder does.
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = viewModelComponentBuilder()

    // The provider result is cast to WeatherRoomNavigator. The other room-management activity near
    // the end uses a different provider cast to the same type.
    override fun injectDefaultRoomManagementActivity(activity: DefaultRoomManagementActivity) {
        activity.interactor = appComponent.defaultRoomManagementInteractorProvider.get() as WeatherRoomNavigator
    }

    // Builds the wifi-configuration presenter from nine dependencies, assigned to wifiPresenter.
    override fun injectConfigureWifiActivity(activity: ConfigureWifiActivity) {
        val component = appComponent
        val globalDispatcher = component.globalDispatcherProvider.get() as GlobalDispatcher
        val installFlowManager = component.installFlowManager()
        val obvezaClient = component.obvezaClientProvider.get() as ObvezaClient
        val installationTracker = component.installationTrackerProvider.get() as InstallationTracker
        val productInstallHelper = component.productInstallHelperProvider.get() as ProductInstallHelper
        val deviceConnector = component.deviceConnectorProvider.get() as DeviceConnector
        val stationNotifier = component.stationNotifierProvider.get() as StationNotifier
        // Taken from a component method. The hardware-install screen makes the same call.
        val wifiScanner = component.wifiScanner()
        val appConfig = component.appConfigProvider.get() as AppConfig
        activity.wifiPresenter = ConfigureWifiInteractor(
            globalDispatcher, installFlowManager, obvezaClient, installationTracker, productInstallHelper,
            deviceConnector, stationNotifier, wifiScanner, appConfig
        )
    }

    // Shares the ProductInstaller provider with the webview and hardware-install screens.
    override fun injectAddProductInstallerActivity(activity: AddProductInstallerActivity) {
        activity.productInstaller = appComponent.productInstallerProvider.get() as ProductInstaller
    }

    // Builds a fresh rename-module interactor on each call; injectRenameModuleActivity is its
    // caller here. The home notifier is fetched first but passed last, so the constructor's order
    // is (error formatter, dispatcher, notifier).
    fun createRenameModuleConfigurator(): RenameModuleInteractor {
        val component = appComponent
        val homeNotifier = component.homeNotifierProvider.get() as HomeNotifier
        val formattedErrorManager = component.formattedErrorManagerProvider.get() as FormattedErrorManager
        val globalDispatcher = component.globalDispatcherProvider.get() as GlobalDispatcher
        return RenameModuleInteractor(formattedErrorManager, globalDispatcher, homeNotifier)
    }

    // Same construction as the outdoor screen: the host activity plus four app component
    // dependencies in that shared argument order.
    override fun injectCyvilorModuleManagementActivity(activity: CyvilorModuleManagementActivity) {
        val host = hostActivity
        val component = appComponent
        val kitIntentHelper = component.kitIntentHelperProvider.get() as KitIntentHelper
        val productManagementHelper = component.productManagementHelperProvider.get() as ProductManagementHelper
        val moduleSettingsNotifier = component.moduleSettingsNotifierProvider.get() as ModuleSettingsNotifier
        val stationNotifier = component.stationNotifierProvider.get() as StationNotifier
        activity.moduleManager = CyvilorManagementInteractor(host, productManagementHelper, moduleSettingsNotifier, stationNotifier, kitIntentHelper)
    }

    // Returns a ConfiguratorSet of type T over an empty set, whatever T is. Every caller in this
    // class therefore passes an interactor with no configurators.
    fun <T> createHomeConfigurators(): ConfiguratorSet<T> {
        // emptySet() is never null, so the following check never throws.
        val configurators = emptySet<T>()
        Preconditions.checkNotNull(configurators)
        return ConfiguratorSet(configurators)
    }

    // Both fields come from app component providers; runtimeConfig is the same RuntimeConfigVisitor
    // that WeatherApplication receives.
    override fun injectDashboardActivity(activity: DashboardActivity) {
        val component = appComponent
        activity.interactor = component.dashboardInteractorProvider.get()
        activity.runtimeConfig = component.runtimeConfigProvider.get()
    }

    // Same construction as the outdoor screen, assigned to renmerenPresenter.
    override fun injectRenmerenModuleManagementActivity(activity: RenmerenModuleManagementActivity) {
        val host = hostActivity
        val component = appComponent
        val kitIntentHelper = component.kitIntentHelperProvider.get() as KitIntentHelper
        val productManagementHelper = component.productManagementHelperProvider.get() as ProductManagementHelper
        val stationNotifier = component.stationNotifierProvider.get() as StationNotifier
        val moduleSettingsNotifier = component.moduleSettingsNotifierProvider.get() as ModuleSettingsNotifier
        activity.renmerenPresenter = RenmerenManagementInteractor(host, productManagementHelper, moduleSettingsNotifier, stationNotifier, kitIntentHelper)
    }

    // Same construction as the outdoor screen, assigned to indoorPresenter.
    override fun injectIndoorModuleManagementActivity(activity: IndoorModuleManagementActivity) {
        val host = hostActivity
        val component = appComponent
        val kitIntentHelper = component.kitIntentHelperProvider.get() as KitIntentHelper
        val productManagementHelper = component.productManagementHelperProvider.get() as ProductManagementHelper
        val stationNotifier = component.stationNotifierProvider.get() as StationNotifier
        val moduleSettingsNotifier = component.moduleSettingsNotifierProvider.get() as ModuleSettingsNotifier
        activity.indoorPresenter = IndoorManagementInteractor(host, productManagementHelper, moduleSettingsNotifier, stationNotifier, kitIntentHelper)
    }

    // The BelsaBex screen gets a controller built from its manager, the homes notifier and the
    // intent helper.
    override fun injectBelsaBexActivity(activity: BelsaBexActivity) {
        val component = appComponent
        val belsaBexManager = component.belsaBexManagerProvider.get() as BelsaBexManager
        val homesNotifier = component.homesNotifierProvider.get() as HomesNotifier
        val kitIntentHelper = component.kitIntentHelperProvider.get() as KitIntentHelper
        activity.interactor = InstallAssistantInteractor(belsaBexManager, homesNotifier, kitIntentHelper)
    }

    // A broadcast receiver rather than an activity. Its notification manager is set through the
    // generated members injector instead of a direct field write.
    override fun injectNotificationForegroundActionReceiver(receiver: NotificationForegroundActionReceiver) {
        NotificationForegroundActionReceiver_MembersInjector.injectNotificationManager(
            receiver,
            appComponent.notificationManagerProvider.get() as NotificationManager
        )
    }

    // The interactor comes from this injector's id 0 field, not from the app component. Its case
    // draws four payment collaborators from the app component.
    override fun injectPaypalCheckoutActivity(activity: PaypalCheckoutActivity) {
        PaypalCheckoutActivity_MembersInjector.injectInteractor(
            activity,
            lazyPaypalCheckoutInteractor.get() as PaypalCheckoutContract.Interactor
        )
    }

    // Four injections run in order. The first three come from app component providers, and the
    // interactor comes last from the id 1 field.
    override fun injectStripeCheckoutActivity(activity: StripeCheckoutActivity) {
        val component = appComponent
        // Locale and card utilities come straight from the app component.
        StripeCheckoutActivity_MembersInjector.injectLocaleUtils(activity, component.localeUtilsProvider.get() as LocaleUtils)
        StripeCheckoutActivity_MembersInjector.injectCreditCardUtils(activity, component.creditCardUtilsProvider.get() as CreditCardUtils)
        // This is the same StripeCheckoutProvider provider that case 1 reads to build the
        // interactor.
        StripeCheckoutActivity_MembersInjector.injectStripeCheckoutProvider(
            activity,
            component.stripeCheckoutProviderProvider.get() as StripeCheckoutProvider
        )
        // A failure in the id 1 case, such as a bad cast, happens after the three earlier fields
        // have been injected.
        StripeCheckoutActivity_MembersInjector.injectInteractor(
            activity,
            lazyStripeCheckoutContract.get() as StripeCheckoutContract.Interactor
        )
    }

    // The widget interactor comes from a component method and is set through the generated members
    // injector.
    override fun injectWidgetConfActivity(activity: WidgetConfActivity) {
        WidgetConfActivity_MembersInjector.injectWidgetInteractor(activity, appComponent.widgetInteractor())
    }

    // Three of the four fields come from this injector's graph providers. Only graphInputsManager
    // comes from the app component.
    override fun injectGraphActivity(activity: GraphActivity) {
        // Reading id 2 builds or reaches the controller's whole chain: storage, values, settings,
        // utilities, cache and bridge.
        activity.interactor = graphControllerProvider.get() as GraphController
        // The skiaRenderer field receives the id 11 renderer, imported here under the alias
        // GraphRenderer.
        activity.skiaRenderer = graphRendererProvider.get() as GraphRenderer
        activity.graphInputsManager = appComponent.graphInputsManagerProvider.get() as GraphInputsManager
        // This uses this injector's id 3 storage, not the component's storageManagerProvider.
        activity.storageManager = storageManagerProvider.get() as StorageManager
    }

    // Builds the edit-room presenter from seven dependencies, passed in the order they are
    // fetched.
    override fun injectEditRoomActivity(activity: EditRoomActivity) {
        val component = appComponent
        val roomFilterManager = component.roomFilterManagerProvider.get() as RoomFilterManager
        val formattedErrorManager = component.formattedErrorManagerProvider.get() as FormattedErrorManager
        val globalDispatcher = component.globalDispatcherProvider.get() as GlobalDispatcher
        val homeNotifier = component.homeNotifierProvider.get() as HomeNotifier
        val roomListNotifier = component.roomListNotifierProvider.get() as RoomListNotifier
        val roomNotifier = component.roomNotifierProvider.get() as RoomNotifier
        val moduleNotifier = component.moduleNotifierProvider.get() as ModuleNotifier
        activity.presenter = EditRoomInteractor(
            roomFilterManager, formattedErrorManager, globalDispatcher, homeNotifier, roomListNotifier, roomNotifier, moduleNotifier
        )
    }

    // The provider result is cast to SignViewFactory and stored in the activity's injector field.
    override fun injectSignActivity(activity: SignActivity) {
        // The activity makes its presenter from the factory (SignInPresenter) in onCreate.
        activity.injector = appComponent.signInteractorProvider.get() as app.navigation2.SignViewFactory
    }

    // Holds seven names. The spread of a one-element array adds the seventh. ImmutableSet keeps
    // insertion order and drops duplicate names, and none of these repeat.
    override fun createBatteryViewModels(): ImmutableSet<String> {
        return ImmutableSet.of(
            "com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.BatteryLevelViewModel",
            "com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.FirmwareVersionScreenViewModel",
            "com.dordatix.android.forecast.ui.forecast.model.ForecastViewModel",
            "com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.GatewaySettingsViewModel",
            "com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.NetworkLevelViewModel",
            "com.dordatix.android.newui.viewmodel.RatingViewModel",
            *arrayOf("com.dordatix.homemanagement.kit.ui.management.cell.viewmodel.SignalLevelViewModel")
        )
    }

    // The constructor order is (error formatter, dispatcher, notifier), while the fetch order
    // starts with the dispatcher.
    override fun injectRenameHomeActivity(activity: RenameHomeActivity) {
        val component = appComponent
        val globalDispatcher = component.globalDispatcherProvider.get() as GlobalDispatcher
        val homeNotifier = component.homeNotifierProvider.get() as HomeNotifier
        val formattedErrorManager = component.formattedErrorManagerProvider.get() as FormattedErrorManager
        activity.presenter = RenameHomeInteractor(formattedErrorManager, globalDispatcher, homeNotifier)
    }

    // Builds the weathermap interactor from twelve dependencies. The location manager, preferences
    // notifier and marker icon factory are created here around the application context, so each
    // injection gets new ones.
    override fun injectWeathermapActivity(activity: WeathermapActivity) {
        val component = appComponent
        val contextModule = component.applicationContextModule
        val context = contextModule.a
        Preconditions.checkNotNull(context)
        val storageManager = component.storageManagerProvider.get() as StorageManager
        // Reads the same application context field again and checks it again. LocationManager, the
        // preferences notifier and the marker factory are built on this second read.
        val weathermapContext = contextModule.a
        Preconditions.checkNotNull(weathermapContext)
        val locationManager = LocationManager(weathermapContext)
        val sharingHelper = component.sharingHelperProvider.get() as SharingHelper
        val weatherUserNotifier = component.weatherUserNotifierProvider.get() as WeatherUserNotifier
        // The preferences notifier combines the context with the weather user notifier fetched
        // just above.
        val preferencesNotifier = WeathermapPreferencesNotifier(weathermapContext, weatherUserNotifier)
        val markerIconFactory = WeathermapMarkerIconFactory(weathermapContext)
        // Taken from a component method rather than a provider.
        val publicMeasuresApi = component.publicMeasuresApi()
        val timeServer = component.timeServerProvider.get() as TimeServer
        val currentStationNotifier = component.currentStationNotifierProvider.get() as CurrentStationNotifier
        val tutorialManager = component.tutorialManagerProvider.get() as TutorialManager
        val weathermapSelection = component.weathermapSelectionProvider.get() as WeathermapSelection
        val formattedErrorManager = component.formattedErrorManagerProvider.get() as FormattedErrorManager
        activity.interactor = WeathermapInteractor(
            context, storageManager, locationManager, sharingHelper, preferencesNotifier, markerIconFactory,
            publicMeasuresApi, timeServer, currentStationNotifier, tutorialManager, weathermapSelection, formattedErrorManager
        )
    }

    // The weathermap tutorial screen takes its interactor directly from an app component provider.
    override fun injectWeathermapTutorialActivity(activity: WeathermapTutorialActivity) {
        activity.interactor = appComponent.weathermapTutorialInteractorProvider.get() as WeathermapTutorialInteractor
    }

    // Uses the same seven dependencies as injectEditRoomActivity, but constructs
    // HomeEditRoomInteractor for the home-management EditRoomActivity class.
    override fun injectHomeEditRoomActivity(activity: com.dordatix.homemanagement.kit.ui.management.room.edit.EditRoomActivity) {
        val component = appComponent
        val roomFilterManager = component.roomFilterManagerProvider.get() as RoomFilterManager
        val formattedErrorManager = component.formattedErrorManagerProvider.get() as FormattedErrorManager
        val globalDispatcher = component.globalDispatcherProvider.get() as GlobalDispatcher
        val homeNotifier = component.homeNotifierProvider.get() as HomeNotifier
        val roomListNotifier = component.roomListNotifierProvider.get() as RoomListNotifier
        val roomNotifier = component.roomNotifierProvider.get() as RoomNotifier
        val moduleNotifier = component.moduleNotifierProvider.get() as ModuleNotifier
        activity.presenter = HomeEditRoomInteractor(
            roomFilterManager, formattedErrorManager, globalDispatcher, homeNotifier, roomListNotifier, roomNotifier, moduleNotifier
        )
    }

    // Uses createRenameModuleConfigurator, so each injection gets its own instance.
    override fun injectRenameModuleActivity(activity: RenameModuleActivity) {
        activity.interactor = createRenameModuleConfigurator()
    }

    // Does nothing. It only satisfies the ActivityComponent contract.
    override fun injectNothing() {}

    // WebContentManager is cast with a star projection, so its type argument is not checked. Six
    // dependencies are passed in fetch order.
    override fun injectWebviewActivity(activity: WebviewActivity) {
        val component = appComponent
        val webContentManager = component.webContentManagerProvider.get() as WebContentManager<*>
        val sessionManager = component.sessionManager()
        val productInstaller = component.productInstallerProvider.get() as ProductInstaller
        val eventDispatcher = component.eventDispatcherProvider.get() as EventDispatcher
        val homesNotifier = component.homesNotifierProvider.get() as HomesNotifier
        val formattedErrorManager = component.formattedErrorManagerProvider.get() as FormattedErrorManager
        activity.presenter = WebviewInteractor(webContentManager, sessionManager, productInstaller, eventDispatcher, homesNotifier, formattedErrorManager)
    }

    // The second AddProductActivity class only needs the kits list. The list is cast to List<Any>
    // without checking its elements.
    override fun injectDordatixAddProductActivity(activity: com.dordatix.dordatix.install.addproduct.AddProductActivity) {
        val kits = appComponent.kitsProvider.get() as List<Any>
        activity.interactor = AddProductInteractor(kits)
    }

    // Does nothing. It only satisfies the ActivityComponent contract.
    override fun skipInjection() {}

    // Reads roomManagementInteractorProvider, not the provider used at
    // injectDefaultRoomManagementActivity, although both are cast to WeatherRoomNavigator.
    override fun injectDordatixRoomManagementActivity(activity: com.dordatix.dordatix.management.room.RoomManagementActivity) {
        activity.interactor = appComponent.roomManagementInteractorProvider.get() as WeatherRoomNavigator
    }

    // Builds the hardware-install presenter from twelve dependencies. It shares most of them with
    // the add-product and wifi screens.
    override fun injectHardwareInstallActivity(activity: HardwareInstallActivity) {
        val component = appComponent
        val globalDispatcher = component.globalDispatcherProvider.get() as GlobalDispatcher
        val installFlowManager = component.installFlowManager()
        val obvezaClient = component.obvezaClientProvider.get() as ObvezaClient
        val productInstaller = component.productInstallerProvider.get() as ProductInstaller
        val deviceConnector = component.deviceConnectorProvider.get() as DeviceConnector
        val pairingManager = component.pairingManagerProvider.get() as PairingManager
        val productInstallHelper = component.productInstallHelperProvider.get() as ProductInstallHelper
        val installationTracker = component.installationTrackerProvider.get() as InstallationTracker
        val installNotifier = component.installNotifierProvider.get() as InstallNotifier
        val stationNotifier = component.stationNotifierProvider.get() as StationNotifier
        val wifiScanner = component.wifiScanner()
        val appConfig = component.appConfigProvider.get() as AppConfig
        activity.mPresenter = HardwareInstallInteractor(
            globalDispatcher, installFlowManager, obvezaClient, productInstaller, deviceConnector, pairingManager,
            productInstallHelper, installationTracker, installNotifier, stationNotifier, wifiScanner, appConfig
        )
    }

    // Like viewComponentBuilder, this passes this injector so fragment components can use
    // activity-level bindings.
    override fun fragmentComponentBuilder(): FragmentComponentBuilder {
        return FragmentComponentBuilder(appComponent, retainedComponent, self)
    }

    /** Creates the binding selected by [id]; graph bindings are shared through the injector's scoped providers. */
    class SwitchingProvider<T>(
        val appComponent: AppComponent,
        val activityInjector: ActivityInjector,
        val id: Int
    ) : Provider<T> {

        /**
         * Builds the object for this provider's id. Cases reach shared pieces through the
         * injector's provider fields rather than constructing them, so each consumer in the
         * activity receives whatever instance those fields hand out. Each case returns its object
         * unchecked as T.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            val component = appComponent
            val injector = activityInjector
            // Dependencies between cases form chains that end at id 7, the bridge, or at id 6, the
            // settings, with no case needing itself. For example, id 4 reads id 5, id 5 reads ids
            // 6 and 7, and id 6 needs only the app component.
            return when (id) {
                // Id 0: the generated factory builds the PayPal interactor from the injector's
                // PayPal module and four app component payment collaborators.
                0 -> PaypalCheckoutActivityModule_ProvidePaypalCheckoutInteractorFactory.providePaypalCheckoutInteractor(
                    injector.mPaypalCheckoutModule,
                    component.paypalCheckoutProviderProvider.get() as PaypalCheckoutProvider,
                    component.braintreePaymentNonceFetcherProvider.get() as BraintreePaymentNonceFetcher,
                    component.paypalBackendOrdererProvider.get() as BackendOrderer<PaypalBackendOrdererResult>,
                    component.paypalTokenFetcherProvider.get() as PaypalTokenFetcher
                ) as T
                // Id 1: the generated factory builds the Stripe interactor from the injector's
                // Stripe module, the Stripe provider and the Stripe backend orderer.
                1 -> StripeCheckoutActivityModule_ProvideStripeCheckoutInteractorFactory.provideStripeCheckoutInteractor(
                    injector.mStripeCheckoutActivityModule,
                    component.stripeCheckoutProviderProvider.get() as StripeCheckoutProvider,
                    component.stripeBackendOrdererProvider.get() as BackendOrderer<StripeBackendOrdererResult>
                ) as T
                // Id 2: the graph controller. Its nine constructor arguments come from this
                // injector (ids 3, 4, 6, 8, 5, 7) and from the app component (graph inputs and
                // MeasuresManager).
                2 -> {
                    val context = component.applicationContextModule.a
                    Preconditions.checkNotNull(context)
                    val storageManager = injector.storageManagerProvider.get() as StorageManager
                    val graphValuesManager = injector.graphValuesManagerProvider.get() as GraphValuesManager
                    val graphInputsManager = component.graphInputsManagerProvider.get() as GraphInputsManager
                    val graphSettings = injector.graphSettingsProvider.get() as GraphSettings
                    val graphUtils = injector.graphUtilsProvider.get() as GraphUtils
                    val cacheStorage = injector.cacheStorageProvider.get() as GraphCacheStorage
                    val measuresManager = component.measuresManagerProvider.get() as MeasuresManager
                    val bridge = injector.graphBridgeProvider.get() as GraphBridge
                    DefaultGraphController(
                        context, storageManager, graphValuesManager, graphInputsManager, graphSettings, graphUtils,
                        cacheStorage, measuresManager, bridge
                    ) as T
                }
                // Id 3: storage around the application context. A null context throws here.
                3 -> {
                    val context = component.applicationContextModule.a
                    Preconditions.checkNotNull(context)
                    ContextStorageManager(context) as T
                }
                // Id 4: combines the component's MeasuresManager and graph inputs with the cache
                // storage (id 5).
                4 -> {
                    val measuresManager = component.measuresManagerProvider.get() as MeasuresManager
                    val graphInputsManager = component.graphInputsManagerProvider.get() as GraphInputsManager
                    val cacheStorage = injector.cacheStorageProvider.get() as GraphCacheStorage
                    DefaultGraphValuesManager(measuresManager, graphInputsManager, cacheStorage) as T
                }
                // Id 5: cache storage on the application context, the settings (id 6) and the
                // bridge (id 7).
                5 -> {
                    val context = component.applicationContextModule.a
                    Preconditions.checkNotNull(context)
                    val graphSettings = injector.graphSettingsProvider.get() as GraphSettings
                    val bridge = injector.graphBridgeProvider.get() as GraphBridge
                    DefaultGraphCacheStorage(context, graphSettings, bridge) as T
                }
                // Id 6: settings that depend only on the app component's graph inputs manager.
                6 -> {
                    val graphInputsManager = component.graphInputsManagerProvider.get() as GraphInputsManager
                    GraphSettings(graphInputsManager) as T
                }
                // Id 7: returns the DefaultGraphBridge singleton. If INSTANCE were null,
                // checkNotNull would throw NullPointerException, and so would every case that
                // needs the bridge.
                7 -> {
                    val bridge = DefaultGraphBridge.INSTANCE
                    Preconditions.checkNotNull(bridge)
                    bridge as T
                }
                // Id 8: the graph utilities, built from GraphCommonUtils (id 9) and
                // ScaleIndexManager (id 10).
                8 -> {
                    val graphCommonUtils = injector.graphCommonUtilsProvider.get() as GraphCommonUtils
                    val scaleIndexManager = injector.scaleIndexManagerProvider.get() as ScaleIndexManager
                    GraphUtils(graphCommonUtils, scaleIndexManager) as T
                }
                // Id 9: GraphCommonUtils needs only the bridge.
                9 -> {
                    val bridge = injector.graphBridgeProvider.get() as GraphBridge
                    GraphCommonUtils(bridge) as T
                }
                // Id 10: ScaleIndexManager needs only the bridge.
                10 -> {
                    val bridge = injector.graphBridgeProvider.get() as GraphBridge
                    ScaleIndexManager(bridge) as T
                }
                // Id 11: the renderer. Nineteen objects are fetched, and the constructor takes
                // them, with the context, in its own order, starting with the context, bridge and
                // settings. Here storageManager comes from the app component, while
                // graphStorageManager (id 12) wraps this injector's id 3 storage.
                11 -> {
                    val graphSettings = injector.graphSettingsProvider.get() as GraphSettings
                    val context = component.applicationContextModule.a
                    Preconditions.checkNotNull(context)
                    val graphStorageManager = injector.graphStorageManagerProvider.get() as GraphStorageManager
                    val storageManager = component.storageManagerProvider.get() as StorageManager
                    val linesRenderer = injector.linesRendererProvider.get() as LinesRenderer
                    val windRenderer = injector.windRendererProvider.get() as WindRenderer
                    val barRenderer = injector.barRendererProvider.get() as BarRenderer
                    val piledBarRenderer = injector.piledBarRendererProvider.get() as PiledBarRenderer
                    val cursorManager = injector.cursorManagerProvider.get() as CursorManager
                    val iconRenderer = injector.iconRendererProvider.get() as IconRenderer
                    val energyUtils = injector.energyUtilsProvider.get() as EnergyUtils
                    val animationManager = injector.animationManagerProvider.get() as AnimationManager
                    val graphicsManager = injector.graphicsManagerProvider.get() as GraphicsManager
                    val horizontalAxisManager = injector.horizontalAxisManagerProvider.get() as HorizontalAxisManager
                    val indicatorsManager = injector.indicatorsManagerProvider.get() as IndicatorsManager
                    // Id 25's ScaleConfig, imported under the alias GraphMeasuresManager, and not
                    // the component's MeasuresManager.
                    val measuresManager = injector.measuresManagerProvider.get() as GraphMeasuresManager
                    val screenManager = injector.screenManagerProvider.get() as ScreenManager
                    val verticalAxisManager = injector.verticalAxisManagerProvider.get() as VerticalAxisManager
                    val graphCommonUtils = injector.graphCommonUtilsProvider.get() as GraphCommonUtils
                    val graphUtils = injector.graphUtilsProvider.get() as GraphUtils
                    val bridge = injector.graphBridgeProvider.get() as GraphBridge
                    OpenGlGraphRenderer(
                        context, bridge, graphSettings, animationManager, graphicsManager, horizontalAxisManager,
                        indicatorsManager, measuresManager, screenManager, verticalAxisManager, barRenderer, cursorManager,
                        iconRenderer, linesRenderer, piledBarRenderer, windRenderer, graphStorageManager, energyUtils,
                        graphCommonUtils, graphUtils, storageManager
                    ) as T
                }
                // Id 12: wraps this injector's storage (id 3) and the bridge.
                12 -> {
                    val storageManager = injector.storageManagerProvider.get() as StorageManager
                    val bridge = injector.graphBridgeProvider.get() as GraphBridge
                    DefaultGraphStorageManager(storageManager, bridge) as T
                }
                // Id 13: the lines renderer. The fade-in and fade-out animations come from two
                // separate createAnimationLineFadeOut calls, so they are two distinct objects
                // built the same way.
                13 -> {
                    val graphSettings = injector.graphSettingsProvider.get() as GraphSettings
                    val context = component.applicationContextModule.a
                    Preconditions.checkNotNull(context)
                    val animationLineFadeIn = createAnimationLineFadeOut(injector)
                    val animationLineFadeOut = createAnimationLineFadeOut(injector)
                    val bridge = injector.graphBridgeProvider.get() as GraphBridge
                    val cursorManager = injector.cursorManagerProvider.get() as CursorManager
                    val iconRenderer = injector.iconRendererProvider.get() as IconRenderer
                    val graphCommonUtils = injector.graphCommonUtilsProvider.get() as GraphCommonUtils
                    val graphUtils = injector.graphUtilsProvider.get() as GraphUtils
                    LinesRenderer(
                        graphSettings, context, animationLineFadeIn, animationLineFadeOut, bridge, cursorManager,
                        iconRenderer, graphCommonUtils, graphUtils
                    ) as T
                }
                // Id 14: the cursor manager needs the icon renderer (id 15), so building a cursor
                // manager also reaches id 15.
                14 -> {
                    val bridge = injector.graphBridgeProvider.get() as GraphBridge
                    val graphUtils = injector.graphUtilsProvider.get() as GraphUtils
                    val graphCommonUtils = injector.graphCommonUtilsProvider.get() as GraphCommonUtils
                    val iconRenderer = injector.iconRendererProvider.get() as IconRenderer
                    CursorManager(bridge, graphUtils, graphCommonUtils, iconRenderer) as T
                }
                // Id 15: a new IconsFadeEasing and a top-icons fade-in animation are created
                // inside this case. The bridge field is read twice, once for the animation and
                // once for the renderer.
                15 -> {
                    val bridge = injector.graphBridgeProvider.get() as GraphBridge
                    val easing = IconsFadeEasing()
                    val animationTopIconsFadeIn = TopIconsFadeInAnimation(easing, bridge)
                    val iconBridge = injector.graphBridgeProvider.get() as GraphBridge
                    val graphUtils = injector.graphUtilsProvider.get() as GraphUtils
                    IconRenderer(animationTopIconsFadeIn, iconBridge, graphUtils) as T
                }
                // Id 16: the wind renderer, built from the settings, the bridge, the icon renderer
                // and both utilities.
                16 -> {
                    val graphSettings = injector.graphSettingsProvider.get() as GraphSettings
                    val bridge = injector.graphBridgeProvider.get() as GraphBridge
                    val iconRenderer = injector.iconRendererProvider.get() as IconRenderer
                    val graphCommonUtils = injector.graphCommonUtilsProvider.get() as GraphCommonUtils
                    val graphUtils = injector.graphUtilsProvider.get() as GraphUtils
                    WindRenderer(graphSettings, bridge, iconRenderer, graphCommonUtils, graphUtils) as T
                }
                // Id 17: the bar renderer needs the application context, EnergyUtils (id 18) and
                // the cursor manager (id 14).
                17 -> {
                    val graphSettings = injector.graphSettingsProvider.get() as GraphSettings
                    val context = component.applicationContextModule.a
                    Preconditions.checkNotNull(context)
                    val energyUtils = injector.energyUtilsProvider.get() as EnergyUtils
                    val bridge = injector.graphBridgeProvider.get() as GraphBridge
                    val graphUtils = injector.graphUtilsProvider.get() as GraphUtils
                    val cursorManager = injector.cursorManagerProvider.get() as CursorManager
                    BarRenderer(graphSettings, context, energyUtils, bridge, graphUtils, cursorManager) as T
                }
                // Id 18: EnergyUtils needs only GraphCommonUtils (id 9).
                18 -> {
                    val graphCommonUtils = injector.graphCommonUtilsProvider.get() as GraphCommonUtils
                    EnergyUtils(graphCommonUtils) as T
                }
                // Id 19: the piled bar renderer needs the context, the settings, EnergyUtils and
                // the bridge.
                19 -> {
                    val context = component.applicationContextModule.a
                    Preconditions.checkNotNull(context)
                    val graphSettings = injector.graphSettingsProvider.get() as GraphSettings
                    val energyUtils = injector.energyUtilsProvider.get() as EnergyUtils
                    val bridge = injector.graphBridgeProvider.get() as GraphBridge
                    PiledBarRenderer(context, graphSettings, energyUtils, bridge) as T
                }
                // Id 20: five animations are built here, each with its own new easing object and
                // its own read of the bridge field. They are passed with the screen manager to
                // AnimationManager in the order scale, translate, surfaces, bars, piled bars.
                20 -> {
                    val screenManager = injector.screenManagerProvider.get() as ScreenManager
                    val scaleBridge = injector.graphBridgeProvider.get() as GraphBridge
                    val scaleEasing = ScaleEasing(6)
                    val animationScale = ScaleAnimation(scaleEasing, scaleBridge)
                    val translateBridge = injector.graphBridgeProvider.get() as GraphBridge
                    val translateEasing = TranslateEasing(4)
                    val animationTranslate = TranslateAnimation(translateEasing, translateBridge)
                    val surfacesBridge = injector.graphBridgeProvider.get() as GraphBridge
                    val surfacesEasing = SurfacesEasing()
                    val animationSurfacesFadeIn = SurfacesFadeInAnimation(surfacesEasing, surfacesBridge)
                    val barsBridge = injector.graphBridgeProvider.get() as GraphBridge
                    val barsEasing = BarsEasing(4)
                    val animationBarsFadeIn = BarsFadeInAnimation(barsEasing, barsBridge)
                    val piledBarsBridge = injector.graphBridgeProvider.get() as GraphBridge
                    val piledBarsEasing = PiledBarsEasing(4)
                    val animationPiledBarsFadeIn = PiledBarsFadeInAnimation(piledBarsEasing, piledBarsBridge)
                    val bridge = injector.graphBridgeProvider.get() as GraphBridge
                    AnimationManager(
                        screenManager, animationScale, animationTranslate, animationSurfacesFadeIn, animationBarsFadeIn,
                        animationPiledBarsFadeIn, bridge
                    ) as T
                }
                // Id 21: the screen manager needs only the bridge.
                21 -> {
                    val bridge = injector.graphBridgeProvider.get() as GraphBridge
                    ScreenManager(bridge) as T
                }
                // Id 22: GraphicsManager is built from the screen manager (id 21),
                // GraphCommonUtils and the bridge.
                22 -> {
                    val screenManager = injector.screenManagerProvider.get() as ScreenManager
                    val graphCommonUtils = injector.graphCommonUtilsProvider.get() as GraphCommonUtils
                    val bridge = injector.graphBridgeProvider.get() as GraphBridge
                    GraphicsManager(screenManager, graphCommonUtils, bridge) as T
                }
                // Id 23: the horizontal axis manager takes the same three inputs as id 22.
                23 -> {
                    val screenManager = injector.screenManagerProvider.get() as ScreenManager
                    val graphCommonUtils = injector.graphCommonUtilsProvider.get() as GraphCommonUtils
                    val bridge = injector.graphBridgeProvider.get() as GraphBridge
                    HorizontalAxisManager(screenManager, graphCommonUtils, bridge) as T
                }
                // Id 24: the indicators manager needs the screen manager and the bridge.
                24 -> {
                    val screenManager = injector.screenManagerProvider.get() as ScreenManager
                    val bridge = injector.graphBridgeProvider.get() as GraphBridge
                    IndicatorsManager(screenManager, bridge) as T
                }
                // Id 25: ScaleConfig, built from the settings, the graph utilities and the bridge.
                25 -> {
                    val graphSettings = injector.graphSettingsProvider.get() as GraphSettings
                    val graphUtils = injector.graphUtilsProvider.get() as GraphUtils
                    val bridge = injector.graphBridgeProvider.get() as GraphBridge
                    GraphMeasuresManager(graphSettings, graphUtils, bridge) as T
                }
                // Id 26: the vertical axis manager takes the graph utilities (id 8) where the
                // horizontal one takes GraphCommonUtils.
                26 -> {
                    val screenManager = injector.screenManagerProvider.get() as ScreenManager
                    val graphUtils = injector.graphUtilsProvider.get() as GraphUtils
                    val bridge = injector.graphBridgeProvider.get() as GraphBridge
                    VerticalAxisManager(screenManager, graphUtils, bridge) as T
                }
                else -> throw AssertionError(id)
            }
        }
    }

    // Holds the one helper that case 13 calls twice.
    companion object {
        @JvmStatic
        fun createAnimationLineFadeOut(injector: ActivityInjector): LineFadeAnimation {
            // Each call reads the bridge field anew.
            val bridge = injector.graphBridgeProvider.get() as GraphBridge
            // Each call creates a new LineFadeAnimation around a fresh d0_2(5) and the bridge, so
            // no two callers share one animation object.
            return LineFadeAnimation(d0_2(5), bridge)
        }
    }
}
