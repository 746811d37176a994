/*
 * Holds the application-wide object graph. The constructor stores the module objects it is given,
 * and initialize() wraps one ComponentProvider per binding id in a DoubleCheck, so nothing is
 * built until a provider's get() first runs. Each get() lands in provide(id), whose switch makes
 * the binding, mostly by calling get() on other providers. Asking for one object therefore builds
 * its whole dependency chain once and caches every link. injectWeatherApplication,
 * injectCommonWidgetProvider and the public accessors are the ways objects leave the graph. Many
 * ids only forward to another provider so that an interface and its implementation share one
 * instance, and bindings that would need each other are handed a provider or a lambda instead,
 * which defers the lookup until first use.
 */
package app.di2;

import callbacks.ResultListener;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import androidx.compose.foundation.lazy.layout.x_2;
import androidx.compose.foundation.lazy.layout.z_2;
import androidx.room.o_2;
import app.actions.MarketingInbox;
import app.actions.MarketingInboxManager;
import app.api.callback.DeviceInfo;
import app.apicache.HomeDiskCache;
import app.attrs.KeychainProvider;
import app.channels.ChannelsViewBridge;
import app.chart2.ChartFactories;
import app.config3.RuntimeConfigVisitor;
import app.configurators.ConfiguratorSet;
import app.controls.ControlIdParser;
import app.controls.ControlManager;
import app.controls.HomeModulesControlHandler;
import app.dashboard.RouteHandler;
import app.dashboard2.DashboardCallbacks;
import app.dashboard2.DashboardPresenter;
import app.debug.ExternalLinkManager;
import app.debug.ExternalLinkRouter;
import app.deeplink.DeepLinkConfig;
import app.devices.DeviceNameResolver;
import app.di.ActionModule;
import app.di.AdapterModule;
import app.di.AppModule;
import app.di.ApplicationModule;
import app.di.ContextModule;
import app.di.EmptyModule;
import app.di.GraphView2;
import app.di.HandlerModule;
import app.di.HomeModule;
import app.di.HomeModule2;
import app.di.LifecycleHolder;
import app.di.LifecycleModule;
import app.di.LocationModule;
import app.di.ModuleBundle;
import app.di.NetworkModule;
import app.di.NetworkModule2;
import app.di.SecurityModule;
import app.di.SelectionModule;
import app.di.ServiceModule;
import app.di.ServiceProvider;
import app.di.StateUtils;
import app.di.StorageModule;
import app.di.ViewModelModule;
import app.di.WeatherStationDescriptor;
import app.di.WidgetViewModule;
import app.di.WorkModule;
import app.di.factories.ProviderFactory;
import app.di3.ClientModule;
import app.di3.FeatureModule;
import app.di3.MessagingHelpers;
import app.navigation2.SignViewFactory;
import app.di3.ImageModule;
import app.di3.InterceptorModule;
import app.di3.KeyModule;
import app.di3.RequestHandlerModule;
import app.di3.RoutingModule;
import app.di3.SchedulerModule;
import app.di3.StoreModule;
import app.di3.TimeModule;
import app.dispatch.BaseDataCreator;
import app.dispatch.CreatorDispatcher;
import app.dispatch.MeasureCreator;
import app.dispatch.MeasureListCreator;
import app.dispatch.ModuleCreator;
import app.dispatch.ModuleListCreator;
import app.dispatch.ProfileCreator;
import app.dispatch.ReadingCreator;
import app.dispatch.ReadingListCreator;
import app.dispatch2.ActionRouter;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.draberio.BelsaBexManager;
import app.errors2.ErrorFormatter;
import app.errors2.FormattedErrorMapper;
import app.events2.ActionBinder;
import app.events2.CardListBinder;
import app.events2.CardOpenAction;
import app.events2.ChannelEventBinder;
import app.events2.ConfirmAction;
import app.events2.LocationAction;
import app.events2.MapEventBinder;
import app.events2.MessagesById;
import app.events2.ModuleEventBinder;
import app.events2.NamedListBinder;
import app.events2.ResultCollector;
import app.events2.RoomEventBinder;
import app.events2.UpdateAction;
import app.feedback2.LogsNotificationConfig;
import app.feedback2.SupportLogConfiguration;
import app.filter.FilterManager;
import app.forecast.BrokerProvider;
import app.forecast.ChannelProvider;
import app.forecast.ForecastModule;
import app.forecast.HandlerProvider;
import app.forecast.RandomProvider;
import app.forecast2.ForecastListLoader;
import app.forecast3.ForecastEventHandler;
import app.forecast3.ForecastSeries;
import app.graph.input.GraphPeriodProvider;
import app.home.model.RoomOrderStorage;
import app.home.query.HomeQueryModule;
import app.home.query.HomeQuerySource;
import app.home.query.QueryFactory;
import app.home.query.RatingSink;
import app.home3.MeasureHolder;
import app.home8.DefaultHomeSelector;
import app.home8.HomeSelector;
import app.http.OkHttpNetworkClient;
import app.iap.NetworkStateProvider;
import app.iap.Poly1305;
import app.init.CoreModuleInitializer;
import app.keychain.KeychainConfig;
import app.keychain2.KeychainConfigurator;
import app.keychain2.KeychainUpdater;
import app.locale.LocaleStore;
import app.markers.KeystoreManager;
import app.marketing.ClientConfig;
import app.marketing.ConcurrentStore;
import app.marketing.DefaultMarketingImpl;
import app.marketing.MarketingConfig;
import app.marketing.MarketingModule;
import app.marketing2.CampaignService;
import app.marketing2.Stage;
import app.marketing2.Wrappable;
import app.module.ModuleInstance;
import app.module.intents.ModuleIntentFactory;
import app.network2.NetworkChangeCallback;
import app.network2.NetworkMonitor;
import app.news.ComposeFactories;
import app.news.NewsModule;
import app.notification.marketing.MarketingNotificationHandler;
import app.notification.marketing.NotificationFactoryConfig;
import app.observable.KeyExtractor;
import app.parsers.DeviceMapper;
import app.parsers.KeyRecordParser;
import app.parsers.MeasureParser;
import app.parsers.MeasureResponseParser;
import app.parsers.ReadOnlyHomeParser;
import app.parsers.RoomDeviceMapper;
import app.provider2.DispatcherModule;
import app.provider2.PushDispatcher;
import app.provider2.PushDispatcherImpl;
import app.provider2.PushModule;
import app.provider2.PushRegistry;
import app.provider2.PushRegistryFactory;
import app.provider2.PushRegistryImpl;
import app.provider2.RepositoryFactory;
import app.observable.ErrorDispatcher;
import app.routing.RoutingReadyHandler;
import app.routing.WrappedActionQueue;
import app.runtimeconfig.RuntimeConfigCleaner;
import app.settings.DeviceSettingsStore;
import app.settings.TrustedDeviceManager;
import app.settings.TrustedDeviceStorage;
import app.share.ImageSharer;
import app.text.BackslashEscaper;
import app.time.clock.Clock;
import app.time.clock.ServerClock;
import app.tortarix.EmbeddedJsonPushHandler;
import app.tortarix.ParserHolder;
import app.tortarix.PushContext;
import app.tortarix.SequenceMaps;
import app.tortarix.SessionState;
import app.tortarix.StateFactory;
import app.transform.KeychainMigrationManager;
import app.tutorial2.TutorialManager;
import app.tutorial2.TutorialModule;
import app.tutorial2.TutorialPersistor;
import app.ui.NetworkOptions;
import app.ui4.ActionCallback;
import app.ui4.AuthConfig;
import app.ui4.HomeController;
import app.room.WeatherHomePresenter;
import push.fcm.FirebaseTokenProvider;
import push.fcm.PushContextUrlProvider;
import app.room.WeatherRoomPresenter;
import app.weather.StationsIndex;
import app.weather.HomeModulesMapper;
import com.dordatix.android.kit.weather.models.StationQuery;
import com.dordatix.android.kit.weather.models.WeatherData;
import app.user.ApiEndpoint;
import app.user.UserApi;
import app.user.UserApiClient;
import app.userapi.UserApiModule;
import app.weather.HomeEventAdapter;
import app.weather.ModuleAdapter;
import app.weather.RoomAdapter;
import app.weather.StationDataAdapter;
import app.weather.StationEventAdapter;
import app.weather.StationValidator;
import app.weather.WeatherStationEventAdapter;
import app.weather.behavior.CurrentStationBehavior;
import app.weather.errors.WeatherErrorFactory;
import app.weather.install.ApiUrls;
import app.weather.install.DeviceParamsRequest;
import app.weather.install.WeatherInstallModule;
import app.weather2.DashboardStateBuilder;
import app.weather3.KitFactory;
import app.weather5.ColorUtils;
import app.welcome.injection.WelcomeFlowCallbacks;
import app.welcome.injection.WelcomeScanOptions;
import app.widget.ForecastFreshnessAction;
import app.widget.ForecastPollingAction;
import appcontext.ApplicationContextHolder;
import behavior.ForegroundTracker;
import behavior.PullingScheduler;
import bonjour.BonjourDiscoverer;
import cache.CacheModule;
import com.dordatix.android.marketingpayment.stripe.LocaleUtils;
import com.dordatix.android.marketingmessaging.autologin.AutoLoginHelper;
import com.dordatix.android.marketingpayment.BackendOrderer;
import com.dordatix.android.marketingpayment.MarketingHttpClient;
import com.dordatix.android.marketingpayment.MarketingPaymentModule;
import com.dordatix.android.marketingpayment.MarketingPaymentModule_ProvideMarketingHttpClientFactory;
import com.dordatix.android.marketingpayment.MarketingPaymentModule_ProvidesBackendOrdererFactory;
import com.dordatix.android.marketingpayment.paypal.MarketingPaymentPaypalFlavorModule_ProvidesBackendOrdererFactory;
import com.dordatix.android.marketingpayment.stripe.MarketingPaymentStripeFlavorModule_ProvidesBackendOrdererFactory;
import com.dordatix.android.marketingmessaging.message.details.MessageDetailsPresenterImpl;
import com.dordatix.android.marketingpayment.paypal.BraintreePaymentNonceFetcher;
import com.dordatix.android.marketingpayment.paypal.MarketingPaymentPaypalFlavorModule;
import com.dordatix.android.marketingpayment.paypal.MarketingPaymentPaypalFlavorModule_ProvidesPaypalTokenFetcherFactory;
import com.dordatix.android.marketingpayment.paypal.MarketingPaymentPaypalModule;
import com.dordatix.android.marketingpayment.paypal.MarketingPaymentPaypalModule_ProvidesBraintreePaymentNonceFetcherFactory;
import com.dordatix.android.marketingpayment.paypal.MarketingPaymentPaypalModule_ProvidesPaypalCheckoutProviderFactory;
import com.dordatix.android.marketingpayment.paypal.PaypalCheckoutProvider;
import com.dordatix.android.marketingpayment.paypal.PaypalTokenFetcher;
import com.dordatix.android.marketingpayment.stripe.CreditCardUtils;
import com.dordatix.android.marketingpayment.stripe.MarketingPaymentStripeFlavorModule;
import com.dordatix.android.marketingpayment.stripe.MarketingPaymentStripeModule;
import com.dordatix.android.marketingpayment.stripe.MarketingPaymentStripeModule_ProvideCreditCardUtilsFactory;
import com.dordatix.android.marketingpayment.stripe.MarketingPaymentStripeModule_ProvideLocaleUtilsFactory;
import com.dordatix.android.marketingpayment.stripe.MarketingPaymentStripeModule_ProvideStripeCheckoutProviderFactory;
import com.dordatix.android.marketingpayment.stripe.StripeCheckoutProvider;
import com.dordatix.android.notification.NotificationHelper;
import com.dordatix.android.notification.NotificationManager;
import com.dordatix.android.notification.NotificationModule;
import com.dordatix.android.notification.NotificationModule_ProvideNotificationHelperFactory;
import com.dordatix.android.notification.NotificationModule_ProvideNotificationManagerFactory;
import com.dordatix.android.notification.NotificationViewConfig;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.auth.AuthClient;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.core.KitModule;
import com.dordatix.base.kit.core.KitModule_ApiCacheFactory;
import com.dordatix.base.kit.core.KitModule_AuthClientFactory;
import com.dordatix.base.kit.core.KitModule_AuthConfigurationFactory;
import com.dordatix.base.kit.core.KitModule_AuthManagerFactory;
import com.dordatix.base.kit.core.KitModule_GetHomesDataMapperFactory;
import com.dordatix.base.kit.core.KitModule_GetStatusDataMapperFactory;
import com.dordatix.base.kit.core.KitModule_HomeApiFactory;
import com.dordatix.base.kit.core.KitModule_HomeMapperFactory;
import com.dordatix.base.kit.core.KitModule_HttpClientFactory;
import com.dordatix.base.kit.core.KitModule_ModuleMapperFactory;
import com.dordatix.base.kit.core.KitModule_ParametersMapperFactory;
import com.dordatix.base.kit.core.KitModule_PriorityManagerFactory;
import com.dordatix.base.kit.core.KitModule_ProvideApplicationParametersFactory;
import com.dordatix.base.kit.core.KitModule_ProvideNotificationViewConfigFactory;
import com.dordatix.base.kit.core.KitModule_QueueApiFactory;
import com.dordatix.base.kit.core.KitModule_RoomMapperFactory;
import com.dordatix.base.kit.core.KitModule_ScenarioMapperFactory;
import com.dordatix.base.kit.core.KitModule_SslTrustConfigFactory;
import com.dordatix.base.kit.core.KitModule_SslTrustManagerFactory;
import com.dordatix.base.kit.core.KitModule_StorageManagerFactory;
import com.dordatix.base.kit.core.KitModule_UrlBuilderFactory;
import com.dordatix.base.kit.core.KitModule_UserMapperFactory;
import app.di.DialogReasons;
import com.dordatix.base.kit.routing.RoutingController;
import com.dordatix.base.mapper.GetHomesDataMapper;
import com.dordatix.base.mapper.GetStatusDataMapper;
import com.dordatix.base.mapper.HomeMapper;
import com.dordatix.base.mapper.ModuleMapper;
import com.dordatix.base.mapper.RoomMapper;
import com.dordatix.base.mapper.ScenarioMapper;
import com.dordatix.base.mapper.UserMapper;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.cache.ApiCache;
import com.dordatix.base.request.queue.PriorityManager;
import com.dordatix.base.request.queue.QueueApi;
import com.dordatix.dordatix.WeatherApplication;
import com.dordatix.dordatix.widget.CommonWidgetProvider;
import com.dordatix.dordatix.widget.WidgetPersistor;
import com.dordatix.dordatix.v2.WeatherApp;
import com.dordatix.dordatix.v2.config.DomainUrl;
import com.dordatix.dordatix.widget.WidgetContract;
import com.dordatix.dordatix.widget.WidgetModule;
import com.dordatix.dordatix.widget.WidgetModule_ProvideWidgetInteractorFactory;
import com.dordatix.dordatix.widget.utils.WidgetViewFactory;
import com.dordatix.http.HttpClient;
import com.dordatix.http.impl.SSLTrustConfig;
import com.dordatix.http.impl.SSLTrustManager;
import com.dordatix.measures.MeasuresManager;
import com.dordatix.measures.MeasuresUrlBuilder;
import com.dordatix.storage.StorageManager;
import connection.ConnectionState;
import connection.NetworkStateCallback;
import connectivity.ConnectivityModule;
import cyvilor.Cyvilor;
import cyvilor.CyvilorModule;
import dagger.hilt.android.internal.Contexts;
import dagger.internal.DoubleCheck;
import deeplink.DeeplinkModule;
import di.SessionFactory;
import discovery.DiscoveryModule;
import forecast.json.ForecastAdapter;
import app.hardware.install.InstallFlows;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import javax.inject.Provider;
import keychain.CryptoProvider;
import keychain.DefaultCryptoProvider;
import keychain.FileStringReader;
import keychain.KeyStoreManager;
import keychain.KeychainModule;
import keychain.PrefsStore;
import keychain.SyncClient;
import keychain.TaskQueue;
import layout.LayoutModule;
import legals.WebLegalsModule;
import logout.LogOutInterface;
import marketing.ObjectEquality;
import app.temperature.BottomSheetDependencies;
import measures.MeasureRequester;
import measures2.CachingMeasuresManager;
import measures2.MeasuresRequester;
import measures2.MeasuresUrls;
import media.MediaModule;
import payment.PaymentCallbacks;
import payment.PaymentModule;
import persistence.WeatherPersistor;
import provider.ProviderModule;
import app.json2.WeatherMapRequest;
import com.dordatix.dordatix.weathermap.api.PublicMeasuresAdapter;
import query.QueryModule;
import resources.ResourceModule;
import room.RoomModule;
import rows.SettingsRowsModule;
import scope.ScopeModule;
import sessions.DiscoverySession;
import settings.SettingsModule;
import software.SoftwareInstaller;
import source.SourceProvider;
import storage.StorageProvider;
import tutorials.TutorialModule2;
import weather.forecast.ForecastApi;
import weather.forecast.ForecastApiClient;
import weather.forecast.ForecastUrlProvider;
import weather.forecast.UrlProvider;
import webview.WebViewModule;
import wifi.WifiScanner;

/**
 * The application-wide component, written the way the generated graphs of this project are
 * (DaggerWSAppComponent): one field per module instance, one scoped Provider field per binding,
 * each built from the module's static provide method (the *_Factory / *_Provide*Factory methods
 * beside the modules) or from the bound class's constructor, and the entry points that
 * Hilt_WeatherApplication and the other component holders cast it to.
 *
 * Hilt_WeatherApplication passes 58 module instances; their order is the contract (several share a
 * type). Modules that a factory method takes but that are not passed in have public no-argument
 * constructors and are created here, as a generated component creates them itself.
 *
 * Bindings are resolved by ComponentProvider, one id each. An id whose type has no provide method or
 * constructor in the tree yet throws IllegalStateException naming the type when it is first asked
 * for, so a missing binding fails where it is used and not at start-up.
 */
public final class AppComponent extends AutoRefreshTask {
    /**
     * A final alias of this that initialize() hands to every ComponentProvider. As an instance
     * field initializer it is assigned after the superclass constructor returns and before the
     * constructor's own statements, so it already holds the component when the constructor calls
     * initialize().
     */
    public final AppComponent self = this;

    // Module instances, in the order Hilt_WeatherApplication passes them.
    public final z_2 lazyLayoutModule;
    /**
     * The ScopeModule passed in. Case 239 creates a separate new ScopeModule for
     * ServiceModule.createServerUri and does not use this one, so state kept on this instance is
     * not seen there.
     */
    public final ScopeModule moduleInstance;
    public final KeychainModule keychainModule;
    public final SettingsRowsModule settingsRowsModule;
    public final AutoLoginHelper autoLoginHelper;
    public final LayoutModule layoutModule;
    /**
     * The first of the two BackslashEscaper arguments. Cases 155, 156, 161 and 163 pass this one
     * to the keychain factories, so swapping the constructor's two BackslashEscaper parameters
     * changes which object those factories receive, and the compiler cannot catch it.
     */
    public final BackslashEscaper backslashEscaper;
    public final QueryModule queryModule;
    public final BonjourDiscoverer bonjourDiscoverer;
    public final Poly1305 poly1305;
    public final ConnectivityModule connectivityModule;
    /**
     * The storage.StorageModule passed in. The StorageModule called statically in cases 16 and 166
     * is the imported app.di.StorageModule, a different class with the same simple name.
     */
    public final storage.StorageModule storageModule;
    public final ConcurrentStore concurrentStore;
    public final MediaModule mediaModule;
    /**
     * The first NotificationFactoryConfig argument. injectWeatherApplication passes it to
     * MessagingHelpers.createNotifier, and case 126 passes it to
     * ChartFactories.createContextHelper.
     */
    public final NotificationFactoryConfig notificationFactoryConfig;
    public final DeeplinkModule deeplinkModule;
    /**
     * Read by ServiceModule.createRoomRepository in injectWeatherApplication and by both factory
     * calls of case 241, so the push listener and the token session are built over the same module
     * object.
     */
    public final o_2 roomDatabaseModule;
    public final WelcomeScanOptions welcomeScanOptions;
    public final BackslashEscaper backslashEscaper2;
    public final ResourceModule resourceModule;
    /**
     * An application.ApplicationModule. The ApplicationModule used statically in cases 57 and 183
     * is app.di.ApplicationModule, a different class.
     */
    public final application.ApplicationModule applicationModule;
    public final CacheModule cacheModule;
    public final ColorUtils colorUtils;
    public final CyvilorModule cyvilorModule;
    public final SettingsModule settingsModule;
    /**
     * Passed as the first argument to many of the app.di and app.di3 factories in provide, for
     * example in cases 7, 10, 11, 12, 55, 61, 94, 96, 110 to 113, 117, 118, 164 and 244. A change
     * to it reaches all of those bindings.
     */
    public final StateUtils stateUtils;
    public final WebLegalsModule webLegalsModule;
    /**
     * marketing.MarketingConfig, passed in. The marketingConfigOwn field below has the same simple
     * name but is app.marketing.MarketingConfig and is the one case 137 uses.
     */
    public final marketing.MarketingConfig marketingConfig;
    public final ConcurrentStore concurrentStore2;
    public final NotificationFactoryConfig notificationFactoryConfig2;
    /**
     * Used by case 180 for the marketing HTTP client and by case 234 for the message details
     * orderer.
     */
    public final MarketingPaymentModule marketingPaymentModule;
    /**
     * Used by case 179 for the token fetcher and by case 181 for the first BackendOrderer.
     */
    public final MarketingPaymentPaypalFlavorModule paypalFlavorModule;
    /**
     * Used by cases 128 and 178, which take only this module and no other binding.
     */
    public final MarketingPaymentPaypalModule paypalModule;
    /**
     * Used only by case 182, the second BackendOrderer.
     */
    public final MarketingPaymentStripeFlavorModule stripeFlavorModule;
    /**
     * Used by cases 127, 176 and 177, which take only this module.
     */
    public final MarketingPaymentStripeModule stripeModule;
    public final MediaModule mediaModule2;
    public final SourceProvider sourceProvider;
    public final DiscoverySession discoverySession;
    /**
     * Used by cases 173 and 174, which build the notification manager and helper.
     */
    public final NotificationModule notificationModule;
    public final ProviderModule providerModule;
    public final PaymentModule paymentModule;
    public final KeychainModule keychainModule2;
    public final RoomModule roomModule;
    public final ConnectivityModule connectivityModule2;
    public final ObjectEquality objectEquality;
    public final application.ApplicationModule applicationModule2;
    public final SoftwareInstaller softwareInstaller;
    /**
     * A tutorial.TutorialModule. The tutorial factories in cases 165 and 166 take
     * tutorialModuleOwn, an app.tutorial2.TutorialModule, not this field.
     */
    public final tutorial.TutorialModule tutorialModule;
    /**
     * The imported discovery.DiscoveryModule. installFlowManager and case 15 call
     * app.di.DiscoveryModule, a different class, while wifiScanner calls this package's
     * DiscoveryModule statically.
     */
    public final DiscoveryModule discoveryModule;
    public final PaymentCallbacks paymentCallbacks;
    public final SessionFactory sessionFactory;
    /**
     * Passed to InterceptorModule.provideRepository in case 14 and ImageModule.provideImageLoader
     * in case 90, the second of which produces the stations notifier.
     */
    public final x_2 lazyLayoutHolder;
    public final ResourceModule resourceModule2;
    public final TutorialModule2 tutorialModule2;
    public final WebViewModule webViewModule;
    public final WelcomeScanOptions welcomeScanOptions2;
    /**
     * Used only by case 209, which builds the widget interactor.
     */
    public final WidgetModule widgetModule;
    /** The application context; read by the injectors as applicationContextModule.a. */
    public final ApplicationContextHolder applicationContextModule;

    // Modules the factory methods take that are not passed in.
    public final KitContainer kitContainer = new KitContainer();
    /**
     * Used by case 1. Like every module created here, it is made once when the component is
     * constructed, and it is not shared with any other component.
     */
    public final DiComponent diComponent = new DiComponent();
    /**
     * Used only by case 5, whose factory also reads applicationContextModule.a.
     */
    public final ChannelsViewBridge channelsViewBridge = new ChannelsViewBridge();
    /**
     * Used only by case 9, which builds the selected-home notifier.
     */
    public final HomeQuerySource homeQuerySource = new HomeQuerySource();
    /**
     * Shared by cases 15, 16, 23, 24 and 57, so those bindings all see the same module object.
     */
    public final HomeQueryModule homeQueryModule = new HomeQueryModule();
    /**
     * Used by cases 17, 21 and 62.
     */
    public final RatingSink ratingSink = new RatingSink();
    /**
     * Used by the largest group of factory calls: cases 18, 19, 20, 22, 25, 51, 52, 53, 56, 58, 59
     * and 109.
     */
    public final QueryFactory queryFactory = new QueryFactory();
    /**
     * Passed to each KitModule factory: cases 26, 27, 31 and 33 to 50, plus 175, 194 and 221.
     */
    public final KitModule kitModule = new KitModule();
    /**
     * Used by cases 73, 74, 78, 119, 134 and 183, and by the session manager registrar that
     * injectWeatherApplication builds.
     */
    public final GraphView2 graphView2 = new GraphView2();
    /**
     * Used only by case 102, which builds the push dispatcher.
     */
    public final PushModule pushModule = new PushModule();
    /**
     * Used by cases 103 to 107, the embedded JSON push chain. It is a ModuleInstance and is
     * unrelated to the ScopeModule field moduleInstance.
     */
    public final ModuleInstance moduleInstanceOwn = new ModuleInstance();
    /**
     * A di.AppModule. Cases 12 and 20 call app.di.AppModule statically, and case 108 passes this
     * object to StateFactory.create.
     */
    public final di.AppModule appModule = new di.AppModule();
    /**
     * Used only by case 115, which builds the push registry.
     */
    public final PushRegistryFactory pushRegistryFactory = new PushRegistryFactory();
    /**
     * Used by cases 15, 125, 212 and 214.
     */
    public final AppScopeModule appScopeModule = new AppScopeModule();
    /**
     * Used only by case 136, which builds the marketing inbox manager.
     */
    public final ClientConfig clientConfig = new ClientConfig();
    public final MarketingConfig marketingConfigOwn = new MarketingConfig();
    /**
     * Used only by case 152, which builds the crypto provider.
     */
    public final Cyvilor cyvilor = new Cyvilor();
    /**
     * Used only by case 159, which builds the user API client.
     */
    public final UserApiModule userApiModule = new UserApiModule();
    /**
     * Used only by case 160, which builds the API endpoint.
     */
    public final KeychainConfig keychainConfig = new KeychainConfig();
    /**
     * Used by cases 165 and 166, the app.tutorial2 tutorial manager and persistor.
     */
    public final TutorialModule tutorialModuleOwn = new TutorialModule();

    // One scoped provider per binding. Fields named by the injectors are public.
    public Provider<NetworkChangeCallback> networkCallbackProvider;
    public Provider<NetworkStateCallback> networkStateCallbackProvider;
    /**
     * Id 2. It forwards to id 3, so the network monitor is the connection.ConnectionState
     * instance.
     */
    public Provider<NetworkMonitor> networkMonitorProvider;
    public Provider<ConnectionState> connectionStateProvider;
    /**
     * Id 4. It forwards to id 5, so the runtime config read by cases 26, 136 to 138, 179, 181,
     * 182, 195 and installFlowManager is the weather kit module object.
     */
    public Provider<RuntimeConfigVisitor> runtimeConfigProvider;
    public Provider<RuntimeConfigCleaner> runtimeConfigCleanerProvider;
    public Provider<Context> contextProvider;
    /**
     * Id 7. pullingManagerProvider is assigned this same wrapper in initialize(), so both fields
     * give one PullingScheduler.
     */
    public Provider<PullingScheduler> registryProvider;
    public Provider<ForegroundTracker> foregroundTrackerProvider;
    public Provider<ConfirmAction> selectedHomeNotifierProvider;
    public Provider<CreatorDispatcher> globalDispatcherProvider;
    public Provider<ResultCollector> resultCollectorProvider;
    public Provider<ModuleBundle> moduleBundleProvider;
    /**
     * A raw List. Its element type is fixed only by KitFactory.createKitList and the consumers'
     * parameters, so no generic check happens here.
     */
    public Provider<List> kitsProvider;
    public Provider<WeatherInstallModule> weatherInstallModuleProvider;
    public Provider<BaseDataCreator> baseDataCreatorProvider;
    public Provider<UpdateAction> updateActionProvider;
    public Provider<LocationAction> userNotifierProvider;
    public Provider<CardListBinder> homeNotifierProvider;
    public Provider<NamedListBinder> roomListNotifierProvider;
    public Provider<ChannelEventBinder> roomNotifierProvider;
    public Provider<ModuleEventBinder> moduleNotifierProvider;
    public Provider<ActionBinder> actionBinderProvider;
    public Provider<RoomEventBinder> roomEventBinderProvider;
    public Provider<MapEventBinder> mapEventBinderProvider;
    public Provider<CardOpenAction> currentHomeNotifierProvider;
    public Provider<HomeApi> homeApiProvider;
    public Provider<UrlBuilder> urlBuilderProvider;
    public Provider<App> appProvider;
    public Provider<WeatherApp> weatherAppProvider;
    public Provider<DomainUrl> domainUrlProvider;
    public Provider<AuthManager> authManagerProvider;
    public Provider<Application> applicationProvider;
    public Provider<AuthClient> authClientProvider;
    public Provider<HttpClient> httpClientProvider;
    public Provider<SSLTrustManager> sSLTrustManagerProvider;
    public Provider<SSLTrustConfig> sSLTrustConfigProvider;
    public Provider<AuthConfiguration> authConfigurationProvider;
    public Provider<StorageManager> storageManager2Provider;
    public Provider<ApplicationParameters> applicationParametersProvider;
    public Provider<GetHomesDataMapper> getHomesDataMapperProvider;
    public Provider<HomeMapper> homeMapperProvider;
    public Provider<ModuleMapper> moduleMapperProvider;
    public Provider<ScenarioMapper> scenarioMapperProvider;
    public Provider<RoomMapper> roomMapperProvider;
    public Provider<UserMapper> userMapperProvider;
    public Provider<GetStatusDataMapper> getStatusDataMapperProvider;
    public Provider<ParametersMapper> parametersMapperProvider;
    public Provider<ApiCache> apiCacheProvider;
    public Provider<QueueApi> queueApiProvider;
    public Provider<PriorityManager> priorityManagerProvider;
    public Provider<ModuleListCreator> moduleListCreatorProvider;
    public Provider<ModuleCreator> moduleCreatorProvider;
    public Provider<RoomOrderStorage> roomOrderStorageProvider;
    /**
     * Id 54. The type is fully qualified as app.provider.ComponentProvider to tell it from the
     * nested ComponentProvider class below, a different type.
     */
    public Provider<app.provider.ComponentProvider> storageManagerProvider;
    public Provider<StorageProvider> storageProviderProvider;
    public Provider<ReadingListCreator> readingListCreatorProvider;
    public Provider<ReadingCreator> readingCreatorProvider;
    public Provider<MeasureListCreator> measureListCreatorProvider;
    public Provider<MeasureCreator> measureCreatorProvider;
    public Provider<Clock> timeServerProvider;
    public Provider<ServerClock> serverClockProvider;
    public Provider<ProfileCreator> profileCreatorProvider;
    public Provider<LocaleStore> localeStoreProvider;
    public Provider<StationEventAdapter> stationEventAdapterProvider;
    public Provider<MeasureHolder> measureHolderProvider;
    public Provider<ForecastModule> forecastModuleProvider;
    public Provider<ForecastSeries> forecastSeriesProvider;
    public Provider<ForecastListLoader> forecastListLoaderProvider;
    public Provider<CoreModuleInitializer> coreModuleInitializerProvider;
    public Provider<ForecastAdapter> forecastAdapterProvider;
    public Provider<ForecastApi> forecastApiProvider;
    public Provider<ForecastApiClient> forecastApiClientProvider;
    public Provider<HomeController> homeControllerProvider;
    public Provider<ActionCallback> actionCallbackProvider;
    public Provider<MessagesById> messagesByIdProvider;
    public Provider<AuthConfig> authConfigProvider;
    /**
     * net.jalvovia.HttpClient, id 77. It is separate from the HttpClient of id 34, which the
     * KitModule auth chain uses.
     */
    public Provider<net.jalvovia.HttpClient> httpClient2Provider;
    public Provider<OkHttpNetworkClient> okHttpNetworkClientProvider;
    public Provider<RouteHandler> routeHandlerProvider;
    /**
     * Id 80, whose case returns null, so every get() on this field yields null.
     */
    public Provider<NetworkOptions> networkOptionsProvider;
    public Provider<DeviceInfo> deviceInfoProvider;
    public Provider<WeatherStationDescriptor> weatherStationDescriptorProvider;
    public Provider<UrlProvider> urlProviderProvider;
    public Provider<ForecastUrlProvider> forecastUrlProviderProvider;
    /**
     * json.mapping.ParametersMapper, id 85. It is separate from the ParametersMapper of id 47,
     * which KitModule builds.
     */
    public Provider<json.mapping.ParametersMapper> parametersMapper2Provider;
    public Provider<DeviceParamsRequest> deviceParamsRequestProvider;
    public Provider<ApiUrls> apiUrlsProvider;
    public Provider<ReadOnlyHomeParser> readOnlyHomeParserProvider;
    public Provider<WeatherStationEventAdapter> weatherStationsNotifierProvider;
    public Provider<WeatherErrorFactory> weatherErrorFactoryProvider;
    /**
     * Id 92, an immutable empty set passed to cases 12 and 164.
     */
    public Provider<Set> setProvider;
    public Provider<MeasureParser> measureParserProvider;
    public Provider<RoomDeviceMapper> roomDeviceMapperProvider;
    public Provider<DeviceMapper> deviceMapperProvider;
    public Provider<MeasureResponseParser> measureResponseParserProvider;
    public Provider<KeyRecordParser> keyRecordParserProvider;
    /**
     * Id 98. formattedErrorManagerProvider is this same wrapper, so both names give one
     * ErrorFormatter.
     */
    public Provider<ErrorFormatter> formattedErrorFactoryProvider;
    public Provider<FormattedErrorMapper> formattedErrorMapperProvider;
    public Provider<ModelActionDispatcher> modelActionDispatcherProvider;
    public Provider<PushDispatcher> pushDispatcherProvider;
    public Provider<PushDispatcherImpl> pushDispatcherImplProvider;
    public Provider<EmbeddedJsonPushHandler> embeddedJsonPushHandlerProvider;
    public Provider<ParserHolder> parserHolderProvider;
    /**
     * Id 105. It has the broad Object type because the broker of case 104 receives it as an
     * untyped argument.
     */
    public Provider<Object> objectProvider;
    public Provider<PushContext> pushContextProvider;
    public Provider<SessionState> sessionStateProvider;
    public Provider<SequenceMaps> sequenceMapsProvider;
    public Provider<FilterManager> roomFilterManagerProvider;
    public Provider<RoutingReadyHandler> routingReadyHandlerProvider;
    public Provider<LifecycleHolder> lifecycleHolderProvider;
    public Provider<WrappedActionQueue> wrappedActionQueueProvider;
    public Provider<RoutingController> routingControllerProvider;
    public Provider<PushRegistry> pushRegistryProvider;
    public Provider<PushRegistryImpl> pushRegistryImplProvider;
    public Provider<HomeSelector> homeSelectorProvider;
    public Provider<DefaultHomeSelector> defaultHomeSelectorProvider;
    public Provider<ErrorDispatcher> requestManagerProvider;
    public Provider<HomeDiskCache> homeDiskCacheProvider;
    public Provider<CurrentStationBehavior> forecastBehaviorProvider;
    public Provider<StationValidator> currentStationNotifierProvider;
    public Provider<ModelDispatcher> forecastsDispatcherProvider;
    public Provider<ActionRouter> actionRouterProvider;
    public Provider<ForecastPollingAction> forecastPullingHandlerProvider;
    public Provider<ForecastFreshnessAction> updateForecastWidgetHandlerProvider;
    public Provider<MarketingNotificationHandler> marketingNotificationHandlerProvider;
    public Provider<StripeCheckoutProvider> stripeCheckoutProviderProvider;
    public Provider<PaypalCheckoutProvider> paypalCheckoutProviderProvider;
    public Provider<ForecastEventHandler> forecastsNotifierProvider;
    public Provider<ModuleAdapter> productNotifierProvider;
    public Provider<HomeEventAdapter> weatherHomesNotifierProvider;
    /** Home id -> modules of the weather homes store (case 131 links it, case 220 reads it). */
    public final StationsIndex stationsIndex = new StationsIndex();
    public Provider<KeyExtractor> keyExtractorProvider;
    public Provider<StationDataAdapter> weatherUserNotifierProvider;
    public Provider<ModuleIntentFactory> kitIntentHelperProvider;
    public Provider<MarketingInbox> marketingMessagingInboxProvider;
    public Provider<MarketingInboxManager> marketingInboxManagerProvider;
    public Provider<CampaignService> campaignServiceProvider;
    public Provider<Stage> stageProvider;
    public Provider<Wrappable> wrappableProvider;
    public Provider<DefaultMarketingImpl> defaultMarketingImplProvider;
    public Provider<GraphPeriodProvider> graphInputsManagerProvider;
    public Provider<DashboardStateBuilder> dashboardStateBuilderProvider;
    public Provider<DeviceNameResolver> defaultNameManagerProvider;
    public Provider<ImageSharer> sharingHelperProvider;
    public Provider<DeviceSettingsStore> trustedDeviceManagerProvider;
    public Provider<TrustedDeviceManager> trustedDeviceManager2Provider;
    public Provider<TrustedDeviceStorage> trustedDeviceStorageProvider;
    public Provider<KeyStoreManager> keyStoreManagerProvider;
    public Provider<TaskQueue> taskQueueProvider;
    public Provider<FileStringReader> fileStringReaderProvider;
    public Provider<CryptoProvider> cryptoProviderProvider;
    public Provider<DefaultCryptoProvider> defaultCryptoProviderProvider;
    public Provider<PrefsStore> prefsStoreProvider;
    public Provider<SyncClient> syncClientProvider;
    public Provider<KeychainConfigurator> keychainConfiguratorProvider;
    public Provider<KeychainUpdater> keychainUpdaterProvider;
    public Provider<KeystoreManager> keystoreManagerProvider;
    public Provider<UserApi> userApiProvider;
    public Provider<UserApiClient> userApiClientProvider;
    public Provider<ApiEndpoint> apiEndpointProvider;
    public Provider<app.api.ConnectionState> connectionState2Provider;
    public Provider<KeychainMigrationManager> keychainMigrationManagerProvider;
    public Provider<keychain.Keychain> keychainProvider;
    public Provider<DialogReasons> productInstallerProvider;
    public Provider<TutorialManager> tutorialManagerProvider;
    public Provider<TutorialPersistor> tutorialPersistorProvider;
    public Provider<MeasuresManager> measuresManagerProvider;
    public Provider<CachingMeasuresManager> cachingMeasuresManagerProvider;
    public Provider<MeasureRequester> measureRequesterProvider;
    public Provider<MeasuresRequester> measuresRequesterProvider;
    public Provider<MeasuresUrlBuilder> measuresUrlBuilderProvider;
    public Provider<MeasuresUrls> measuresUrlsProvider;
    public Provider<NotificationManager> notificationManagerProvider;
    public Provider<NotificationHelper> notificationHelperProvider;
    public Provider<NotificationViewConfig> notificationViewConfigProvider;
    public Provider<LocaleUtils> localeUtilsProvider;
    public Provider<CreditCardUtils> creditCardUtilsProvider;
    public Provider<BraintreePaymentNonceFetcher> braintreePaymentNonceFetcherProvider;
    public Provider<PaypalTokenFetcher> paypalTokenFetcherProvider;
    public Provider<MarketingHttpClient> marketingHttpClientProvider;
    /**
     * Id 181. The next field has the same BackendOrderer type, so only the field name tells the
     * two flavors apart at an injection site.
     */
    public Provider<BackendOrderer> paypalBackendOrdererProvider;
    public Provider<BackendOrderer> stripeBackendOrdererProvider;
    public Provider<BelsaBexManager> belsaBexManagerProvider;
    public Provider<WelcomeFlowCallbacks> welcomeInteractorProvider;
    public Provider<DashboardCallbacks> dashboardInteractorProvider;
    public Provider<DashboardPresenter> dashboardPresenterProvider;
    public Provider<LogOutInterface> logOutInterfaceProvider;
    /**
     * Id 194, built from KitModule. It is separate from kitIntentHelperProvider (id 134, a
     * ModuleIntentFactory), and each consumer picks one of the two by field.
     */
    public Provider<com.dordatix.base.kit.intent.KitIntentHelper> kitIntentHelper2Provider;
    public Provider<app.ui.UrlProvider> urlProvider2Provider;
    public Provider<app.tutorial.TutorialManager> tutorialManager2Provider;
    public Provider<app.tutorial.TutorialPersistor> tutorialPersistor2Provider;
    public Provider<WeatherPersistor> weatherPersistorProvider;
    public Provider<BottomSheetDependencies> measureDetailsBuilderProvider;
    public Provider<ExternalLinkManager> externalLinkManagerProvider;
    public Provider<ExternalLinkRouter> externalLinkRouterProvider;
    public Provider<ConfiguratorSet> configuratorSetProvider;
    public Provider<DeepLinkConfig> deepLinkConfigProvider;
    public Provider<WidgetContract.Interactor> widgetInteractorProvider;
    public Provider<RoomAdapter> roomAdapterProvider;
    public Provider<WidgetPersistor> widgetPersistorProvider;
    public Provider<WidgetViewFactory> widgetViewFactoryProvider;
    public Provider<LogsNotificationConfig> supportFeedbackConfigurationProvider;
    public Provider<SupportLogConfiguration> supportLogConfigurationProvider;
    public Provider<ControlIdParser> controlFactoryProvider;
    public Provider<ControlManager> globalDeviceControlManagerProvider;
    /**
     * Not a wrapper of its own. initialize() assigns formattedErrorFactoryProvider to it, so the
     * dashboard presenter shares the app's ErrorFormatter.
     */
    public Provider<ErrorFormatter> formattedErrorManagerProvider;
    /**
     * Assigned registryProvider in initialize(), so the dashboard presenter and case 124 receive
     * the same PullingScheduler.
     */
    public Provider<PullingScheduler> pullingManagerProvider;
    /**
     * Ids 217 to 251 back Object-typed fields. Consumers must cast what get() returns, so a type
     * mismatch shows up at their cast, not here.
     */
    public Provider<Object> appConfigProvider;
    public Provider<Object> belsaBexRepositoryProvider;
    public Provider<Object> codeScannerDelegateProvider;
    public Provider<Object> defaultRoomManagementInteractorProvider;
    public Provider<Object> deviceConnectorProvider;
    public Provider<Object> discoverModulesPresenterProvider;
    public Provider<Object> discoverPresenterProvider;
    public Provider<Object> discoverStationPresenterProvider;
    public Provider<Object> eventDispatcherProvider;
    public Provider<Object> feedbackSenderProvider;
    public Provider<Object> homeManagementInteractorProvider;
    public Provider<Object> homesNotifierProvider;
    public Provider<Object> installNotifierProvider;
    public Provider<Object> installStateManagerProvider;
    public Provider<Object> installationTrackerProvider;
    public Provider<Object> keyStoreConfigurerFactoryProvider;
    public Provider<Object> logsManagerProvider;
    public Provider<Object> messageDetailsInteractorProvider;
    public Provider<Object> moduleSettingsNotifierProvider;
    public Provider<Object> obvezaClientProvider;
    public Provider<Object> pairingManagerProvider;
    public Provider<Object> productInstallHelperProvider;
    public Provider<Object> productManagementHelperProvider;
    public Provider<Object> pushHandlerProvider;
    public Provider<Object> pushTokenManagerProvider;
    public Provider<Object> roomManagementInteractorProvider;
    public Provider<Object> securityAnalyzerManagerProvider;
    public Provider<Object> signInteractorProvider;
    public Provider<Object> stationNotifierProvider;
    public Provider<Object> stationUserNotifierProvider;
    public Provider<Object> torveBexInteractorProvider;
    public Provider<Object> tutorialInteractorProvider;
    public Provider<Object> weathermapSelectionProvider;
    public Provider<Object> weathermapTutorialInteractorProvider;
    public Provider<Object> webContentManagerProvider;

    /**
     * No argument is checked. A null module is stored as is and surfaces only when a binding that
     * reads it is first built, either as a NullPointerException or as whatever the factory does
     * with null.
     */
    public AppComponent(
            z_2 lazyLayoutModule,
            ScopeModule moduleInstance,
            KeychainModule keychainModule,
            SettingsRowsModule settingsRowsModule,
            ApplicationContextHolder contextHolder,
            AutoLoginHelper autoLoginHelper,
            LayoutModule layoutModule,
            BackslashEscaper backslashEscaper,
            QueryModule queryModule,
            BonjourDiscoverer bonjourDiscoverer,
            Poly1305 poly1305,
            ConnectivityModule connectivityModule,
            storage.StorageModule storageModule,
            ConcurrentStore concurrentStore,
            MediaModule mediaModule,
            NotificationFactoryConfig notificationFactoryConfig,
            DeeplinkModule deeplinkModule,
            o_2 roomDatabaseModule,
            WelcomeScanOptions welcomeScanOptions,
            BackslashEscaper backslashEscaper2,
            ResourceModule resourceModule,
            application.ApplicationModule applicationModule,
            CacheModule cacheModule,
            ColorUtils colorUtils,
            CyvilorModule cyvilorModule,
            SettingsModule settingsModule,
            StateUtils stateUtils,
            WebLegalsModule webLegalsModule,
            marketing.MarketingConfig marketingConfig,
            ConcurrentStore concurrentStore2,
            NotificationFactoryConfig notificationFactoryConfig2,
            MarketingPaymentModule marketingPaymentModule,
            MarketingPaymentPaypalFlavorModule paypalFlavorModule,
            MarketingPaymentPaypalModule paypalModule,
            MarketingPaymentStripeFlavorModule stripeFlavorModule,
            MarketingPaymentStripeModule stripeModule,
            MediaModule mediaModule2,
            SourceProvider sourceProvider,
            DiscoverySession discoverySession,
            NotificationModule notificationModule,
            ProviderModule providerModule,
            PaymentModule paymentModule,
            KeychainModule keychainModule2,
            RoomModule roomModule,
            ConnectivityModule connectivityModule2,
            ObjectEquality objectEquality,
            application.ApplicationModule applicationModule2,
            SoftwareInstaller softwareInstaller,
            tutorial.TutorialModule tutorialModule,
            DiscoveryModule discoveryModule,
            PaymentCallbacks paymentCallbacks,
            SessionFactory sessionFactory,
            x_2 lazyLayoutHolder,
            ResourceModule resourceModule2,
            TutorialModule2 tutorialModule2,
            WebViewModule webViewModule,
            WelcomeScanOptions welcomeScanOptions2,
            WidgetModule widgetModule) {
        this.lazyLayoutModule = lazyLayoutModule;
        this.moduleInstance = moduleInstance;
        this.keychainModule = keychainModule;
        this.settingsRowsModule = settingsRowsModule;
        // The fifth parameter. It sits between settingsRowsModule and autoLoginHelper in the
        // argument list, although its field is declared after all the other passed modules, so
        // positions in the call are what count.
        this.applicationContextModule = contextHolder;
        this.autoLoginHelper = autoLoginHelper;
        this.layoutModule = layoutModule;
        this.backslashEscaper = backslashEscaper;
        this.queryModule = queryModule;
        this.bonjourDiscoverer = bonjourDiscoverer;
        this.poly1305 = poly1305;
        this.connectivityModule = connectivityModule;
        this.storageModule = storageModule;
        this.concurrentStore = concurrentStore;
        this.mediaModule = mediaModule;
        this.notificationFactoryConfig = notificationFactoryConfig;
        this.deeplinkModule = deeplinkModule;
        this.roomDatabaseModule = roomDatabaseModule;
        this.welcomeScanOptions = welcomeScanOptions;
        this.backslashEscaper2 = backslashEscaper2;
        this.resourceModule = resourceModule;
        this.applicationModule = applicationModule;
        this.cacheModule = cacheModule;
        this.colorUtils = colorUtils;
        this.cyvilorModule = cyvilorModule;
        this.settingsModule = settingsModule;
        this.stateUtils = stateUtils;
        this.webLegalsModule = webLegalsModule;
        this.marketingConfig = marketingConfig;
        this.concurrentStore2 = concurrentStore2;
        this.notificationFactoryConfig2 = notificationFactoryConfig2;
        this.marketingPaymentModule = marketingPaymentModule;
        this.paypalFlavorModule = paypalFlavorModule;
        this.paypalModule = paypalModule;
        this.stripeFlavorModule = stripeFlavorModule;
        this.stripeModule = stripeModule;
        this.mediaModule2 = mediaModule2;
        this.sourceProvider = sourceProvider;
        this.discoverySession = discoverySession;
        this.notificationModule = notificationModule;
        this.providerModule = providerModule;
        this.paymentModule = paymentModule;
        this.keychainModule2 = keychainModule2;
        this.roomModule = roomModule;
        this.connectivityModule2 = connectivityModule2;
        this.objectEquality = objectEquality;
        this.applicationModule2 = applicationModule2;
        this.softwareInstaller = softwareInstaller;
        this.tutorialModule = tutorialModule;
        this.discoveryModule = discoveryModule;
        this.paymentCallbacks = paymentCallbacks;
        this.sessionFactory = sessionFactory;
        this.lazyLayoutHolder = lazyLayoutHolder;
        this.resourceModule2 = resourceModule2;
        this.tutorialModule2 = tutorialModule2;
        this.webViewModule = webViewModule;
        this.welcomeScanOptions2 = welcomeScanOptions2;
        this.widgetModule = widgetModule;
        // Runs after every final field above is assigned. It only creates provider wrappers, so no
        // factory method runs and no module is read during construction.
        initialize();
    }

    /**
     * Every provider is scoped: DoubleCheck asks its ComponentProvider once and keeps the instance.
     * Nothing is built here; a binding is made on its first get().
     */
    private void initialize() {
        // Each field gets its own DoubleCheck around a ComponentProvider whose id matches a case
        // label in provide. Two fields of the same type, such as the two BackendOrderer providers,
        // therefore still produce separate objects.
        networkCallbackProvider = DoubleCheck.provider(new ComponentProvider<NetworkChangeCallback>(self, 0));
        networkStateCallbackProvider = DoubleCheck.provider(new ComponentProvider<NetworkStateCallback>(self, 1));
        networkMonitorProvider = DoubleCheck.provider(new ComponentProvider<NetworkMonitor>(self, 2));
        connectionStateProvider = DoubleCheck.provider(new ComponentProvider<ConnectionState>(self, 3));
        runtimeConfigProvider = DoubleCheck.provider(new ComponentProvider<RuntimeConfigVisitor>(self, 4));
        runtimeConfigCleanerProvider = DoubleCheck.provider(new ComponentProvider<RuntimeConfigCleaner>(self, 5));
        contextProvider = DoubleCheck.provider(new ComponentProvider<Context>(self, 6));
        registryProvider = DoubleCheck.provider(new ComponentProvider<PullingScheduler>(self, 7));
        foregroundTrackerProvider = DoubleCheck.provider(new ComponentProvider<ForegroundTracker>(self, 8));
        selectedHomeNotifierProvider = DoubleCheck.provider(new ComponentProvider<ConfirmAction>(self, 9));
        globalDispatcherProvider = DoubleCheck.provider(new ComponentProvider<CreatorDispatcher>(self, 10));
        resultCollectorProvider = DoubleCheck.provider(new ComponentProvider<ResultCollector>(self, 11));
        moduleBundleProvider = DoubleCheck.provider(new ComponentProvider<ModuleBundle>(self, 12));
        kitsProvider = DoubleCheck.provider(new ComponentProvider<List>(self, 13));
        weatherInstallModuleProvider = DoubleCheck.provider(new ComponentProvider<WeatherInstallModule>(self, 14));
        baseDataCreatorProvider = DoubleCheck.provider(new ComponentProvider<BaseDataCreator>(self, 15));
        updateActionProvider = DoubleCheck.provider(new ComponentProvider<UpdateAction>(self, 16));
        userNotifierProvider = DoubleCheck.provider(new ComponentProvider<LocationAction>(self, 17));
        homeNotifierProvider = DoubleCheck.provider(new ComponentProvider<CardListBinder>(self, 18));
        roomListNotifierProvider = DoubleCheck.provider(new ComponentProvider<NamedListBinder>(self, 19));
        roomNotifierProvider = DoubleCheck.provider(new ComponentProvider<ChannelEventBinder>(self, 20));
        moduleNotifierProvider = DoubleCheck.provider(new ComponentProvider<ModuleEventBinder>(self, 21));
        actionBinderProvider = DoubleCheck.provider(new ComponentProvider<ActionBinder>(self, 22));
        roomEventBinderProvider = DoubleCheck.provider(new ComponentProvider<RoomEventBinder>(self, 23));
        mapEventBinderProvider = DoubleCheck.provider(new ComponentProvider<MapEventBinder>(self, 24));
        currentHomeNotifierProvider = DoubleCheck.provider(new ComponentProvider<CardOpenAction>(self, 25));
        homeApiProvider = DoubleCheck.provider(new ComponentProvider<HomeApi>(self, 26));
        urlBuilderProvider = DoubleCheck.provider(new ComponentProvider<UrlBuilder>(self, 27));
        appProvider = DoubleCheck.provider(new ComponentProvider<App>(self, 28));
        weatherAppProvider = DoubleCheck.provider(new ComponentProvider<WeatherApp>(self, 29));
        domainUrlProvider = DoubleCheck.provider(new ComponentProvider<DomainUrl>(self, 30));
        authManagerProvider = DoubleCheck.provider(new ComponentProvider<AuthManager>(self, 31));
        applicationProvider = DoubleCheck.provider(new ComponentProvider<Application>(self, 32));
        authClientProvider = DoubleCheck.provider(new ComponentProvider<AuthClient>(self, 33));
        httpClientProvider = DoubleCheck.provider(new ComponentProvider<HttpClient>(self, 34));
        sSLTrustManagerProvider = DoubleCheck.provider(new ComponentProvider<SSLTrustManager>(self, 35));
        sSLTrustConfigProvider = DoubleCheck.provider(new ComponentProvider<SSLTrustConfig>(self, 36));
        authConfigurationProvider = DoubleCheck.provider(new ComponentProvider<AuthConfiguration>(self, 37));
        storageManager2Provider = DoubleCheck.provider(new ComponentProvider<StorageManager>(self, 38));
        applicationParametersProvider = DoubleCheck.provider(new ComponentProvider<ApplicationParameters>(self, 39));
        getHomesDataMapperProvider = DoubleCheck.provider(new ComponentProvider<GetHomesDataMapper>(self, 40));
        homeMapperProvider = DoubleCheck.provider(new ComponentProvider<HomeMapper>(self, 41));
        moduleMapperProvider = DoubleCheck.provider(new ComponentProvider<ModuleMapper>(self, 42));
        scenarioMapperProvider = DoubleCheck.provider(new ComponentProvider<ScenarioMapper>(self, 43));
        roomMapperProvider = DoubleCheck.provider(new ComponentProvider<RoomMapper>(self, 44));
        userMapperProvider = DoubleCheck.provider(new ComponentProvider<UserMapper>(self, 45));
        getStatusDataMapperProvider = DoubleCheck.provider(new ComponentProvider<GetStatusDataMapper>(self, 46));
        parametersMapperProvider = DoubleCheck.provider(new ComponentProvider<ParametersMapper>(self, 47));
        apiCacheProvider = DoubleCheck.provider(new ComponentProvider<ApiCache>(self, 48));
        queueApiProvider = DoubleCheck.provider(new ComponentProvider<QueueApi>(self, 49));
        priorityManagerProvider = DoubleCheck.provider(new ComponentProvider<PriorityManager>(self, 50));
        moduleListCreatorProvider = DoubleCheck.provider(new ComponentProvider<ModuleListCreator>(self, 51));
        moduleCreatorProvider = DoubleCheck.provider(new ComponentProvider<ModuleCreator>(self, 52));
        roomOrderStorageProvider = DoubleCheck.provider(new ComponentProvider<RoomOrderStorage>(self, 53));
        storageManagerProvider = DoubleCheck.provider(new ComponentProvider<app.provider.ComponentProvider>(self, 54));
        storageProviderProvider = DoubleCheck.provider(new ComponentProvider<StorageProvider>(self, 55));
        readingListCreatorProvider = DoubleCheck.provider(new ComponentProvider<ReadingListCreator>(self, 56));
        readingCreatorProvider = DoubleCheck.provider(new ComponentProvider<ReadingCreator>(self, 57));
        measureListCreatorProvider = DoubleCheck.provider(new ComponentProvider<MeasureListCreator>(self, 58));
        measureCreatorProvider = DoubleCheck.provider(new ComponentProvider<MeasureCreator>(self, 59));
        timeServerProvider = DoubleCheck.provider(new ComponentProvider<Clock>(self, 60));
        serverClockProvider = DoubleCheck.provider(new ComponentProvider<ServerClock>(self, 61));
        profileCreatorProvider = DoubleCheck.provider(new ComponentProvider<ProfileCreator>(self, 62));
        localeStoreProvider = DoubleCheck.provider(new ComponentProvider<LocaleStore>(self, 63));
        stationEventAdapterProvider = DoubleCheck.provider(new ComponentProvider<StationEventAdapter>(self, 64));
        measureHolderProvider = DoubleCheck.provider(new ComponentProvider<MeasureHolder>(self, 65));
        forecastModuleProvider = DoubleCheck.provider(new ComponentProvider<ForecastModule>(self, 66));
        forecastSeriesProvider = DoubleCheck.provider(new ComponentProvider<ForecastSeries>(self, 67));
        forecastListLoaderProvider = DoubleCheck.provider(new ComponentProvider<ForecastListLoader>(self, 68));
        coreModuleInitializerProvider = DoubleCheck.provider(new ComponentProvider<CoreModuleInitializer>(self, 69));
        forecastAdapterProvider = DoubleCheck.provider(new ComponentProvider<ForecastAdapter>(self, 70));
        forecastApiProvider = DoubleCheck.provider(new ComponentProvider<ForecastApi>(self, 71));
        forecastApiClientProvider = DoubleCheck.provider(new ComponentProvider<ForecastApiClient>(self, 72));
        homeControllerProvider = DoubleCheck.provider(new ComponentProvider<HomeController>(self, 73));
        actionCallbackProvider = DoubleCheck.provider(new ComponentProvider<ActionCallback>(self, 74));
        messagesByIdProvider = DoubleCheck.provider(new ComponentProvider<MessagesById>(self, 75));
        authConfigProvider = DoubleCheck.provider(new ComponentProvider<AuthConfig>(self, 76));
        httpClient2Provider = DoubleCheck.provider(new ComponentProvider<net.jalvovia.HttpClient>(self, 77));
        okHttpNetworkClientProvider = DoubleCheck.provider(new ComponentProvider<OkHttpNetworkClient>(self, 78));
        routeHandlerProvider = DoubleCheck.provider(new ComponentProvider<RouteHandler>(self, 79));
        networkOptionsProvider = DoubleCheck.provider(new ComponentProvider<NetworkOptions>(self, 80));
        deviceInfoProvider = DoubleCheck.provider(new ComponentProvider<DeviceInfo>(self, 81));
        weatherStationDescriptorProvider = DoubleCheck.provider(new ComponentProvider<WeatherStationDescriptor>(self, 82));
        urlProviderProvider = DoubleCheck.provider(new ComponentProvider<UrlProvider>(self, 83));
        forecastUrlProviderProvider = DoubleCheck.provider(new ComponentProvider<ForecastUrlProvider>(self, 84));
        parametersMapper2Provider = DoubleCheck.provider(new ComponentProvider<json.mapping.ParametersMapper>(self, 85));
        deviceParamsRequestProvider = DoubleCheck.provider(new ComponentProvider<DeviceParamsRequest>(self, 86));
        apiUrlsProvider = DoubleCheck.provider(new ComponentProvider<ApiUrls>(self, 87));
        // Id 88 is not used, so readOnlyHomeParser takes 89. Ids only have to match a case label
        // in provide, not form a continuous range.
        readOnlyHomeParserProvider = DoubleCheck.provider(new ComponentProvider<ReadOnlyHomeParser>(self, 89));
        weatherStationsNotifierProvider = DoubleCheck.provider(new ComponentProvider<WeatherStationEventAdapter>(self, 90));
        weatherErrorFactoryProvider = DoubleCheck.provider(new ComponentProvider<WeatherErrorFactory>(self, 91));
        setProvider = DoubleCheck.provider(new ComponentProvider<Set>(self, 92));
        measureParserProvider = DoubleCheck.provider(new ComponentProvider<MeasureParser>(self, 93));
        roomDeviceMapperProvider = DoubleCheck.provider(new ComponentProvider<RoomDeviceMapper>(self, 94));
        deviceMapperProvider = DoubleCheck.provider(new ComponentProvider<DeviceMapper>(self, 95));
        measureResponseParserProvider = DoubleCheck.provider(new ComponentProvider<MeasureResponseParser>(self, 96));
        keyRecordParserProvider = DoubleCheck.provider(new ComponentProvider<KeyRecordParser>(self, 97));
        formattedErrorFactoryProvider = DoubleCheck.provider(new ComponentProvider<ErrorFormatter>(self, 98));
        formattedErrorMapperProvider = DoubleCheck.provider(new ComponentProvider<FormattedErrorMapper>(self, 99));
        modelActionDispatcherProvider = DoubleCheck.provider(new ComponentProvider<ModelActionDispatcher>(self, 100));
        pushDispatcherProvider = DoubleCheck.provider(new ComponentProvider<PushDispatcher>(self, 101));
        pushDispatcherImplProvider = DoubleCheck.provider(new ComponentProvider<PushDispatcherImpl>(self, 102));
        embeddedJsonPushHandlerProvider = DoubleCheck.provider(new ComponentProvider<EmbeddedJsonPushHandler>(self, 103));
        parserHolderProvider = DoubleCheck.provider(new ComponentProvider<ParserHolder>(self, 104));
        objectProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 105));
        pushContextProvider = DoubleCheck.provider(new ComponentProvider<PushContext>(self, 106));
        sessionStateProvider = DoubleCheck.provider(new ComponentProvider<SessionState>(self, 107));
        sequenceMapsProvider = DoubleCheck.provider(new ComponentProvider<SequenceMaps>(self, 108));
        roomFilterManagerProvider = DoubleCheck.provider(new ComponentProvider<FilterManager>(self, 109));
        routingReadyHandlerProvider = DoubleCheck.provider(new ComponentProvider<RoutingReadyHandler>(self, 110));
        lifecycleHolderProvider = DoubleCheck.provider(new ComponentProvider<LifecycleHolder>(self, 111));
        wrappedActionQueueProvider = DoubleCheck.provider(new ComponentProvider<WrappedActionQueue>(self, 112));
        routingControllerProvider = DoubleCheck.provider(new ComponentProvider<RoutingController>(self, 113));
        pushRegistryProvider = DoubleCheck.provider(new ComponentProvider<PushRegistry>(self, 114));
        pushRegistryImplProvider = DoubleCheck.provider(new ComponentProvider<PushRegistryImpl>(self, 115));
        homeSelectorProvider = DoubleCheck.provider(new ComponentProvider<HomeSelector>(self, 116));
        defaultHomeSelectorProvider = DoubleCheck.provider(new ComponentProvider<DefaultHomeSelector>(self, 117));
        requestManagerProvider = DoubleCheck.provider(new ComponentProvider<ErrorDispatcher>(self, 118));
        homeDiskCacheProvider = DoubleCheck.provider(new ComponentProvider<HomeDiskCache>(self, 119));
        forecastBehaviorProvider = DoubleCheck.provider(new ComponentProvider<CurrentStationBehavior>(self, 120));
        currentStationNotifierProvider = DoubleCheck.provider(new ComponentProvider<StationValidator>(self, 121));
        forecastsDispatcherProvider = DoubleCheck.provider(new ComponentProvider<ModelDispatcher>(self, 122));
        actionRouterProvider = DoubleCheck.provider(new ComponentProvider<ActionRouter>(self, 123));
        forecastPullingHandlerProvider = DoubleCheck.provider(new ComponentProvider<ForecastPollingAction>(self, 124));
        updateForecastWidgetHandlerProvider = DoubleCheck.provider(new ComponentProvider<ForecastFreshnessAction>(self, 125));
        marketingNotificationHandlerProvider = DoubleCheck.provider(new ComponentProvider<MarketingNotificationHandler>(self, 126));
        stripeCheckoutProviderProvider = DoubleCheck.provider(new ComponentProvider<StripeCheckoutProvider>(self, 127));
        paypalCheckoutProviderProvider = DoubleCheck.provider(new ComponentProvider<PaypalCheckoutProvider>(self, 128));
        forecastsNotifierProvider = DoubleCheck.provider(new ComponentProvider<ForecastEventHandler>(self, 129));
        productNotifierProvider = DoubleCheck.provider(new ComponentProvider<ModuleAdapter>(self, 130));
        weatherHomesNotifierProvider = DoubleCheck.provider(new ComponentProvider<HomeEventAdapter>(self, 131));
        keyExtractorProvider = DoubleCheck.provider(new ComponentProvider<KeyExtractor>(self, 132));
        weatherUserNotifierProvider = DoubleCheck.provider(new ComponentProvider<StationDataAdapter>(self, 133));
        kitIntentHelperProvider = DoubleCheck.provider(new ComponentProvider<ModuleIntentFactory>(self, 134));
        marketingMessagingInboxProvider = DoubleCheck.provider(new ComponentProvider<MarketingInbox>(self, 135));
        marketingInboxManagerProvider = DoubleCheck.provider(new ComponentProvider<MarketingInboxManager>(self, 136));
        campaignServiceProvider = DoubleCheck.provider(new ComponentProvider<CampaignService>(self, 137));
        stageProvider = DoubleCheck.provider(new ComponentProvider<Stage>(self, 138));
        wrappableProvider = DoubleCheck.provider(new ComponentProvider<Wrappable>(self, 139));
        defaultMarketingImplProvider = DoubleCheck.provider(new ComponentProvider<DefaultMarketingImpl>(self, 140));
        graphInputsManagerProvider = DoubleCheck.provider(new ComponentProvider<GraphPeriodProvider>(self, 141));
        dashboardStateBuilderProvider = DoubleCheck.provider(new ComponentProvider<DashboardStateBuilder>(self, 142));
        defaultNameManagerProvider = DoubleCheck.provider(new ComponentProvider<DeviceNameResolver>(self, 143));
        sharingHelperProvider = DoubleCheck.provider(new ComponentProvider<ImageSharer>(self, 144));
        trustedDeviceManagerProvider = DoubleCheck.provider(new ComponentProvider<DeviceSettingsStore>(self, 145));
        trustedDeviceManager2Provider = DoubleCheck.provider(new ComponentProvider<TrustedDeviceManager>(self, 146));
        trustedDeviceStorageProvider = DoubleCheck.provider(new ComponentProvider<TrustedDeviceStorage>(self, 147));
        keyStoreManagerProvider = DoubleCheck.provider(new ComponentProvider<KeyStoreManager>(self, 148));
        taskQueueProvider = DoubleCheck.provider(new ComponentProvider<TaskQueue>(self, 149));
        fileStringReaderProvider = DoubleCheck.provider(new ComponentProvider<FileStringReader>(self, 150));
        cryptoProviderProvider = DoubleCheck.provider(new ComponentProvider<CryptoProvider>(self, 151));
        defaultCryptoProviderProvider = DoubleCheck.provider(new ComponentProvider<DefaultCryptoProvider>(self, 152));
        prefsStoreProvider = DoubleCheck.provider(new ComponentProvider<PrefsStore>(self, 153));
        syncClientProvider = DoubleCheck.provider(new ComponentProvider<SyncClient>(self, 154));
        keychainConfiguratorProvider = DoubleCheck.provider(new ComponentProvider<KeychainConfigurator>(self, 155));
        keychainUpdaterProvider = DoubleCheck.provider(new ComponentProvider<KeychainUpdater>(self, 156));
        keystoreManagerProvider = DoubleCheck.provider(new ComponentProvider<KeystoreManager>(self, 157));
        userApiProvider = DoubleCheck.provider(new ComponentProvider<UserApi>(self, 158));
        userApiClientProvider = DoubleCheck.provider(new ComponentProvider<UserApiClient>(self, 159));
        apiEndpointProvider = DoubleCheck.provider(new ComponentProvider<ApiEndpoint>(self, 160));
        connectionState2Provider = DoubleCheck.provider(new ComponentProvider<app.api.ConnectionState>(self, 161));
        keychainMigrationManagerProvider = DoubleCheck.provider(new ComponentProvider<KeychainMigrationManager>(self, 162));
        keychainProvider = DoubleCheck.provider(new ComponentProvider<keychain.Keychain>(self, 163));
        productInstallerProvider = DoubleCheck.provider(new ComponentProvider<DialogReasons>(self, 164));
        tutorialManagerProvider = DoubleCheck.provider(new ComponentProvider<TutorialManager>(self, 165));
        tutorialPersistorProvider = DoubleCheck.provider(new ComponentProvider<TutorialPersistor>(self, 166));
        measuresManagerProvider = DoubleCheck.provider(new ComponentProvider<MeasuresManager>(self, 167));
        cachingMeasuresManagerProvider = DoubleCheck.provider(new ComponentProvider<CachingMeasuresManager>(self, 168));
        measureRequesterProvider = DoubleCheck.provider(new ComponentProvider<MeasureRequester>(self, 169));
        measuresRequesterProvider = DoubleCheck.provider(new ComponentProvider<MeasuresRequester>(self, 170));
        measuresUrlBuilderProvider = DoubleCheck.provider(new ComponentProvider<MeasuresUrlBuilder>(self, 171));
        measuresUrlsProvider = DoubleCheck.provider(new ComponentProvider<MeasuresUrls>(self, 172));
        notificationManagerProvider = DoubleCheck.provider(new ComponentProvider<NotificationManager>(self, 173));
        notificationHelperProvider = DoubleCheck.provider(new ComponentProvider<NotificationHelper>(self, 174));
        notificationViewConfigProvider = DoubleCheck.provider(new ComponentProvider<NotificationViewConfig>(self, 175));
        localeUtilsProvider = DoubleCheck.provider(new ComponentProvider<LocaleUtils>(self, 176));
        creditCardUtilsProvider = DoubleCheck.provider(new ComponentProvider<CreditCardUtils>(self, 177));
        braintreePaymentNonceFetcherProvider = DoubleCheck.provider(new ComponentProvider<BraintreePaymentNonceFetcher>(self, 178));
        paypalTokenFetcherProvider = DoubleCheck.provider(new ComponentProvider<PaypalTokenFetcher>(self, 179));
        marketingHttpClientProvider = DoubleCheck.provider(new ComponentProvider<MarketingHttpClient>(self, 180));
        paypalBackendOrdererProvider = DoubleCheck.provider(new ComponentProvider<BackendOrderer>(self, 181));
        stripeBackendOrdererProvider = DoubleCheck.provider(new ComponentProvider<BackendOrderer>(self, 182));
        belsaBexManagerProvider = DoubleCheck.provider(new ComponentProvider<BelsaBexManager>(self, 183));
        welcomeInteractorProvider = DoubleCheck.provider(new ComponentProvider<WelcomeFlowCallbacks>(self, 184));
        dashboardInteractorProvider = DoubleCheck.provider(new ComponentProvider<DashboardCallbacks>(self, 185));
        dashboardPresenterProvider = DoubleCheck.provider(new ComponentProvider<DashboardPresenter>(self, 186));
        logOutInterfaceProvider = DoubleCheck.provider(new ComponentProvider<LogOutInterface>(self, 187));
        // The ids jump from 187 to 194 here and later skip 196, 197, 200, 201 and 203. No wrapper
        // is created for those numbers.
        kitIntentHelper2Provider = DoubleCheck.provider(new ComponentProvider<com.dordatix.base.kit.intent.KitIntentHelper>(self, 194));
        urlProvider2Provider = DoubleCheck.provider(new ComponentProvider<app.ui.UrlProvider>(self, 195));
        tutorialManager2Provider = DoubleCheck.provider(new ComponentProvider<app.tutorial.TutorialManager>(self, 198));
        tutorialPersistor2Provider = DoubleCheck.provider(new ComponentProvider<app.tutorial.TutorialPersistor>(self, 199));
        weatherPersistorProvider = DoubleCheck.provider(new ComponentProvider<WeatherPersistor>(self, 202));
        measureDetailsBuilderProvider = DoubleCheck.provider(new ComponentProvider<BottomSheetDependencies>(self, 204));
        externalLinkManagerProvider = DoubleCheck.provider(new ComponentProvider<ExternalLinkManager>(self, 205));
        externalLinkRouterProvider = DoubleCheck.provider(new ComponentProvider<ExternalLinkRouter>(self, 206));
        configuratorSetProvider = DoubleCheck.provider(new ComponentProvider<ConfiguratorSet>(self, 207));
        deepLinkConfigProvider = DoubleCheck.provider(new ComponentProvider<DeepLinkConfig>(self, 208));
        widgetInteractorProvider = DoubleCheck.provider(new ComponentProvider<WidgetContract.Interactor>(self, 209));
        roomAdapterProvider = DoubleCheck.provider(new ComponentProvider<RoomAdapter>(self, 210));
        widgetPersistorProvider = DoubleCheck.provider(new ComponentProvider<WidgetPersistor>(self, 211));
        widgetViewFactoryProvider = DoubleCheck.provider(new ComponentProvider<WidgetViewFactory>(self, 212));
        supportFeedbackConfigurationProvider = DoubleCheck.provider(new ComponentProvider<LogsNotificationConfig>(self, 213));
        supportLogConfigurationProvider = DoubleCheck.provider(new ComponentProvider<SupportLogConfiguration>(self, 214));
        controlFactoryProvider = DoubleCheck.provider(new ComponentProvider<ControlIdParser>(self, 215));
        globalDeviceControlManagerProvider = DoubleCheck.provider(new ComponentProvider<ControlManager>(self, 216));
        // These two are aliases, not new wrappers, and they must stay after the assignments of
        // formattedErrorFactoryProvider and registryProvider. Moved earlier, they would copy null
        // and case 186 would fail when it calls get() on them.
        formattedErrorManagerProvider = formattedErrorFactoryProvider;
        pullingManagerProvider = registryProvider;
        // From here on every id feeds an Object field. The unchecked cast in provide never fails
        // for these, and several cases just return another binding's instance.
        appConfigProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 217));
        belsaBexRepositoryProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 218));
        codeScannerDelegateProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 219));
        defaultRoomManagementInteractorProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 220));
        deviceConnectorProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 221));
        discoverModulesPresenterProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 222));
        discoverPresenterProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 223));
        discoverStationPresenterProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 224));
        eventDispatcherProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 225));
        feedbackSenderProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 226));
        homeManagementInteractorProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 227));
        homesNotifierProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 228));
        installNotifierProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 229));
        installStateManagerProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 230));
        installationTrackerProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 231));
        keyStoreConfigurerFactoryProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 232));
        logsManagerProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 233));
        messageDetailsInteractorProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 234));
        moduleSettingsNotifierProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 235));
        obvezaClientProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 236));
        pairingManagerProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 237));
        productInstallHelperProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 238));
        productManagementHelperProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 239));
        pushHandlerProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 240));
        pushTokenManagerProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 241));
        roomManagementInteractorProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 242));
        securityAnalyzerManagerProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 243));
        signInteractorProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 244));
        stationNotifierProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 245));
        stationUserNotifierProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 246));
        torveBexInteractorProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 247));
        tutorialInteractorProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 248));
        weathermapSelectionProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 249));
        weathermapTutorialInteractorProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 250));
        webContentManagerProvider = DoubleCheck.provider(new ComponentProvider<Object>(self, 251));
    }

    /**
     * Sets the application's fields from the scoped providers, so the first call builds most of
     * the graph, including case 8's activity-lifecycle registration reached through
     * registryProvider. Calling it again assigns the same scoped objects, but the four lists are
     * new each time and their factories run again. The object from pushTokenManagerProvider is
     * cast to PushClient, so case 241 must return one or this method throws ClassCastException.
     */
    @Override
    public void injectWeatherApplication(WeatherApplication application) {
        // Id 0 forwards to id 1, whose factory also builds the network monitor of ids 2 and 3. The
        // widget interactor of case 209 later receives the same monitor and callback.
        application.networkCallback = networkCallbackProvider.get();
        // The weather kit module from case 5. Its creation needs only channelsViewBridge and
        // applicationContextModule.a.
        application.runtimeConfig = runtimeConfigProvider.get();
        application.registry = registryProvider.get();
        // CurrentStationBehavior needs the global dispatcher of id 10, so this assignment builds
        // the large dispatcher chain of cases 10 to 12.
        application.forecastBehavior = forecastBehaviorProvider.get();
        // The ForecastListLoader of id 68, the same object that ForecastModule and
        // CoreModuleInitializer hold.
        application.forecastsDispatcher = forecastsDispatcherProvider.get();
        application.forecastPullingHandler = forecastPullingHandlerProvider.get();
        application.updateForecastWidgetHandler = updateForecastWidgetHandlerProvider.get();
        application.marketingNotificationHandler = marketingNotificationHandlerProvider.get();
        // The StationValidator of id 121, the same object case 64 links as a child notifier and
        // case 120 hands to CurrentStationBehavior.
        application.currentStationNotifier = currentStationNotifierProvider.get();
        // Both checkout providers are built from their module object alone, so these two gets pull
        // in nothing else.
        application.stripeCheckoutProvider = stripeCheckoutProviderProvider.get();
        application.paypalCheckoutProvider = paypalCheckoutProviderProvider.get();
        // MultiKitApplication's fields, which its onCreate and initializeComponents use without
        // null checks.
        application.eventDispatcher = globalDispatcherProvider.get();
        application.scheduler = userNotifierProvider.get();
        // The notification manager of id 173. keyedKitEntries reads it again below and gets the
        // same scoped object.
        application.notificationManager = notificationManagerProvider.get();
        // The push dispatcher of ids 101 and 102, the same object case 240 returns for the push
        // listener.
        application.kitConfigStore = pushDispatcherProvider.get();
        // The push registry of ids 114 and 115, which cases 113 and 164 also receive.
        application.jobManager = pushRegistryProvider.get();
        application.appState = routeHandlerProvider.get();
        // The push registry's listener (ServiceModule's, over the FCM registrar) and the marketing push handler.
        application.serviceList = new java.util.ArrayList<>(Collections.singletonList(ServiceModule.createRoomRepository(
                roomDatabaseModule, applicationContextModule.a, (app.provider2.PushClient) pushTokenManagerProvider.get())));
        // The push handlers from buildPushHandlers are copied into a new ArrayList, so the
        // application gets a mutable list separate from the factory's result. A new
        // DependencyScope is made on each call, and the notifier uses the first
        // NotificationFactoryConfig and the scoped notification manager.
        application.keyedKitEntries = new java.util.ArrayList<>(marketing.MarketingModule.buildPushHandlers(new DependencyScope(),
                MessagingHelpers.createNotifier(notificationFactoryConfig, notificationManagerProvider.get())));
        // No notification handlers: KitModule's provider collects them from base.kit Kits, which the
        // current kit list does not hold; WeatherApplication.onCreate adds the app's own two.
        application.notificationHandlers = new java.util.ArrayList<>();
        // Demo mode's handlers (ServiceModule's ModuleRegistrar) and the forecast module's
        // interceptor (its mock forecast loader), which initializeComponents registers while the
        // application is in simulation mode.
        app.parsers.StatusErrorsParser simulationStatusParser = new app.parsers.StatusErrorsParser();
        // Linked the same way case 26 links its parser, but this StatusErrorsParser is a separate
        // object. Both register the one scoped MeasureParser of id 93.
        simulationStatusParser.registerHomeParser(measureParserProvider.get());
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList. The method
        // reference evaluates forecastModuleProvider.get().getInterceptor() here and now, so the
        // forecast module and its chain (ids 66 to 72) are built during injection, whether or not
        // the registrar is ever run.
        application.startupTasks = new java.util.ArrayList<>(java.util.Arrays.<com.dordatix.base.netflux.actions.HandlerRegistrar>asList(ServiceModule.createSessionManager(
                graphView2, applicationContextModule.a, updateActionProvider.get(), baseDataCreatorProvider.get(),
                profileCreatorProvider.get(), moduleCreatorProvider.get(), readingListCreatorProvider.get(),
                readingCreatorProvider.get(), measureCreatorProvider.get(), readOnlyHomeParserProvider.get(),
                simulationStatusParser, new app.parsers.HomeMeasureParser(), new app.parsers.HomeParser()),
                forecastModuleProvider.get().getInterceptor()::initialize));
    }

    /** The medium widgets' base gets the widget interactor, as its members injector sets it. */
    @Override
    public void injectCommonWidgetProvider(CommonWidgetProvider commonWidgetProvider) { com.dordatix.dordatix.widget.CommonWidgetProvider_MembersInjector.injectWidgetInteractor(commonWidgetProvider, widgetInteractorProvider.get()); }

    /** No module turns the fragment getContext fix off, so the set is empty and the fix stays on. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // Collections.emptySet() is immutable, so a caller adding to the returned set throws
        // UnsupportedOperationException.
        return Collections.emptySet();
    }

    /** The forecast blocks: the forecast module (also the weather kit's conditional module). */
    private Set forecastBlocks() {
        // Each call makes a new one-element immutable set, but its element is the scoped
        // ForecastModule. Cases 10, 11 and 12 therefore see the same module, and the first call
        // builds it.
        return Collections.singleton(forecastModuleProvider.get());
    }

    @Override
    public RetainedComponentBuilder retainedComponentBuilder() {
        // A new builder on every call, given this component as its argument. Builders made at
        // different times all refer to the same scoped providers.
        return new RetainedComponentBuilder(self);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // Like retainedComponentBuilder: a new builder per call, bound to this component.
        return new ServiceComponentBuilder(self);
    }

    /** The widget interactor, shared by the widget services and the configuration screen. */
    public WidgetContract.Interactor widgetInteractor() {
        // Scoped id 209, so the widget services and the configuration screen receive one object.
        // The first call builds its thirteen-argument chain, including the global dispatcher and
        // the network monitor.
        return widgetInteractorProvider.get();
    }

    // Unscoped accessors the activity injector calls. The account API is the locale store's
    // instance.
    public ResultListener accountApi() {
        // Id 63, built as an AccountApiClient. The return type requires LocaleStore to be
        // assignable to ResultListener, and the instance is the one NewsModule.provideMessageBus
        // receives in case 62.
        return localeStoreProvider.get();
    }

    /** The one Bonjour manager of the app (app.di.DiscoveryModule picks its backend from the runtime options). */
    private app.bonjour.BonjourManager bonjourManager;

    /** The install flows over the app's two Obveza transports: mDNS discovery (Wi-Fi, WAC) and Bluetooth channels. */
    public synchronized InstallFlows installFlowManager() {
        Context context = applicationContextModule.a;
        // Created on the first call only. Because the method is synchronized, two threads calling
        // at once still make one manager, and later calls reuse it with the runtime config read at
        // that first call.
        if (bonjourManager == null) {
            bonjourManager = app.di.DiscoveryModule.createDiscoveryService(new app.bonjour.BonjourModule(), context,
                    runtimeConfigProvider.get());
        }
        // A new InstallFlows, DiscoveryFactory and bluetooth ChannelFactory on every call. Only
        // the Bonjour manager inside the DiscoveryFactory is shared between calls.
        return new InstallFlows(context, new discovery2.DiscoveryFactory(bonjourManager),
                new bluetooth.transport.ChannelFactory(context));
    }

    public HomeController sessionManager() {
        // The HomeController of id 73. The first call builds it with the auth config of 76 and the
        // requester chosen by case 74 from the map of case 75.
        return homeControllerProvider.get();
    }

    /** The WAC manager the install interactors store under WacConstants.managerTag. */
    public discovery.WacSetupFlow wifiScanner() {
        // Calls wacManager on every call with no caching here. Whether repeated calls share a
        // manager rests on that method alone.
        return discovery.DiscoveryModule.wacManager(applicationContextModule.a);
    }

    public WeatherMapRequest publicMeasuresApi() {
        // A new WeatherMapRequest and a new PublicMeasuresAdapter on each call, over the same
        // scoped controller, HTTP client, device info and parameters mapper that ForecastApiClient
        // uses. Case 249 calls this once because its binding is scoped.
        return new WeatherMapRequest(homeControllerProvider.get(), httpClient2Provider.get(), deviceInfoProvider.get(), parametersMapper2Provider.get(), new PublicMeasuresAdapter(), urlProvider2Provider.get());
    }

    /**
     * Makes the binding with the given id. DoubleCheck wraps each instance, so get() runs once per
     * id and component; the ids are those given in initialize().
     */
    public static final class ComponentProvider<T> implements dagger.internal.Provider<T> {
        /**
         * A static nested class has no outer instance, so it keeps the component in this field to
         * reach provide.
         */
        private final AppComponent appComponent;
        /**
         * Must equal a case label in provide. An id with no label fails only when get() is called,
         * not when the provider is created.
         */
        private final int id;

        public ComponentProvider(AppComponent appComponent, int id) {
            this.appComponent = appComponent;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            // No caching here: every call reruns provide(id). An instance used without the
            // DoubleCheck wrapper from initialize() would build a new object on each get().
            return appComponent.provide(id);
        }
    }

    @SuppressWarnings("unchecked")
    <T> T provide(int id) {
        switch (id) {
            // Returns the object of id 1, so the application's networkCallback and the widget
            // interactor's network callback argument are the NetworkStateCallback built there.
            case 0: {
                // NetworkChangeCallback is bound to its one implementation in the tree.
                return (T) networkStateCallbackProvider.get();
            }
            // Built from diComponent and the monitor of id 2, which is id 3's ConnectionState.
            // Case 209 receives the same monitor through networkMonitorProvider.
            case 1: {
                // provideNetworkModel in app/iap/NetworkStateProvider.kt
                return (T) NetworkStateProvider.provideNetworkModel(diComponent, networkMonitorProvider.get());
            }
            case 2: {
                // NetworkMonitor is bound to its one implementation in the tree.
                return (T) connectionStateProvider.get();
            }
            // connection.ConnectionState, unrelated to the app.api.ConnectionState of id 161. Ids
            // 2 and 3 share this one instance through their wrappers.
            case 3: {
                return (T) new ConnectionState();
            }
            // Forwarding makes the RuntimeConfigVisitor and RuntimeConfigCleaner one object. Cases
            // 217 and 219 also return it as Object.
            case 4: {
                // RuntimeConfigVisitor is bound to its one implementation in the tree.
                return (T) runtimeConfigCleanerProvider.get();
            }
            // Depends on no other binding, only on channelsViewBridge and
            // applicationContextModule.a, so it can be built first and has no chain below it.
            case 5: {
                // createWeatherKitModule in app/weather3/KitFactory.kt
                return (T) KitFactory.createWeatherKitModule(channelsViewBridge, applicationContextModule.a);
            }
            // Returns applicationContextModule.a unchanged. The cases in provide read that field
            // directly, and none of them calls contextProvider.
            case 6: {
                return (T) applicationContextModule.a;
            }
            // Needs the foreground tracker of id 8, so building this scheduler registers the
            // activity-lifecycle callbacks. It also pulls in the global dispatcher (10) and the
            // home disk cache (119), and pullingManagerProvider and case 124 get this same object.
            case 7: {
                // provideRequestHandlers in app/di3/RequestHandlerModule.java
                return (T) RequestHandlerModule.provideRequestHandlers(stateUtils, foregroundTrackerProvider.get(), selectedHomeNotifierProvider.get(), globalDispatcherProvider.get(), homeDiskCacheProvider.get());
            }
            // The cast requires getApplicationContext() to return the Application object. The
            // binding is scoped, so the callbacks are registered once per component, however many
            // bindings ask for the tracker.
            case 8: {
                // The tracker watches the application's activities, so the pulling scheduler hears
                // when the app comes to the foreground and leaves it.
                ForegroundTracker foregroundTracker = new ForegroundTracker();
                ((Application) applicationContextModule.a.getApplicationContext()).registerActivityLifecycleCallbacks(foregroundTracker);
                return (T) foregroundTracker;
            }
            // Depends only on homeQuerySource, yet cases 7, 14, 15, 16, 98, 110, 216 and 228 all
            // read this selected-home notifier, so it is shared widely.
            case 9: {
                // provideSchedulerFactory in app/di3/ClientModule.java
                return (T) ClientModule.provideSchedulerFactory(homeQuerySource);
            }
            // The top of the largest chain: it needs the result collector (11), the module bundle
            // (12), the ErrorDispatcher (118), the kits (13), the forecast blocks and the route
            // handler. Case 12 builds the ErrorFormatter of case 98, whose dispatcher (case 100)
            // refers back to this binding, so case 100 must keep a provider rather than an
            // instance.
            case 10: {
                // createChartData in app/chart2/ChartFactories.kt
                return (T) ChartFactories.createChartData(stateUtils, resultCollectorProvider.get(), moduleBundleProvider.get(), requestManagerProvider.get(), kitsProvider.get(), forecastBlocks(), routeHandlerProvider.get());
            }
            // Shares the module bundle, kits, forecast module and route handler with case 10, so
            // those are built once, whichever of the two is asked for first.
            case 11: {
                // provideMappings in app/di/NetworkModule.java
                return (T) NetworkModule.provideMappings(stateUtils, moduleBundleProvider.get(), kitsProvider.get(), forecastBlocks(), routeHandlerProvider.get());
            }
            // Twenty-four arguments, including the ErrorFormatter (98), the push dispatcher (101),
            // the embedded JSON push handler (103) and the routing chain (110, 112). Their order
            // must match createPresenterRegistry's parameter list exactly.
            case 12: {
                // createPresenterRegistry in app/di/AppModule.java
                return (T) AppModule.createPresenterRegistry(stateUtils, kitsProvider.get(), forecastBlocks(), setProvider.get(), homeApiProvider.get(), updateActionProvider.get(), baseDataCreatorProvider.get(), moduleCreatorProvider.get(), readingCreatorProvider.get(), measureListCreatorProvider.get(), measureCreatorProvider.get(), profileCreatorProvider.get(), measureParserProvider.get(), roomDeviceMapperProvider.get(), deviceMapperProvider.get(), measureResponseParserProvider.get(), formattedErrorFactoryProvider.get(), pushDispatcherProvider.get(), embeddedJsonPushHandlerProvider.get(), sequenceMapsProvider.get(), routeHandlerProvider.get(), roomFilterManagerProvider.get(), routingReadyHandlerProvider.get(), wrappedActionQueueProvider.get());
            }
            // The kit list takes the install module of id 14, so asking for kits builds much of
            // the weather side as well.
            case 13: {
                return (T) KitFactory.createKitList(kitContainer, weatherInstallModuleProvider.get());
            }
            // Twelve arguments. Among them, the station event adapter (64) needs the homes,
            // stations, current-station and user stores, and the forecast module (66) needs the
            // forecast chain.
            case 14: {
                // provideRepository in app/di3/InterceptorModule.java
                return (T) InterceptorModule.provideRepository(lazyLayoutHolder, applicationContextModule.a, baseDataCreatorProvider.get(), updateActionProvider.get(), stationEventAdapterProvider.get(), measureHolderProvider.get(), forecastModuleProvider.get(), deviceParamsRequestProvider.get(), weatherStationsNotifierProvider.get(), readOnlyHomeParserProvider.get(), selectedHomeNotifierProvider.get(), weatherErrorFactoryProvider.get());
            }
            // Three helpers are made inline rather than as bindings: a selection notifier, a
            // station notifier and a HomeStatusRetrievalAction. Each wraps the one scoped stations
            // notifier of id 90, and because this binding is scoped each helper is created only
            // once.
            case 15: {
                // createHomeRegistry in app/di/HomeModule2.kt
                return (T) HomeModule2.createHomeRegistry(homeQueryModule, updateActionProvider.get(), homeApiProvider.get(), moduleListCreatorProvider.get(), profileCreatorProvider.get(), storageManagerProvider.get(), selectedHomeNotifierProvider.get(), SelectionModule.createSelectionNotifier(appScopeModule, weatherStationsNotifierProvider.get()), app.di.DiscoveryModule.createStationNotifier(appScopeModule, weatherStationsNotifierProvider.get()), new app.widget.HomeStatusRetrievalAction(weatherStationsNotifierProvider.get(), timeServerProvider.get()));
            }
            // The converter registry combines four notifiers: ids 17, 18, 9 and 25. Building it
            // builds the six binders behind id 18 as well.
            case 16: {
                // buildConverterRegistry in app/di/StorageModule.kt
                return (T) StorageModule.buildConverterRegistry(homeQueryModule, userNotifierProvider.get(), homeNotifierProvider.get(), selectedHomeNotifierProvider.get(), currentHomeNotifierProvider.get());
            }
            // Depends only on ratingSink, but cases 16, 52, 62, 113, 142, 146, 155, 163, 164, 204
            // and 209, and the application's scheduler field, all receive this same object.
            case 17: {
                // createStateHolder in app/news/ComposeFactories.java
                return (T) ComposeFactories.createStateHolder(ratingSink);
            }
            // Fed by six binders, ids 19 to 24. Each is built from one created module alone
            // (queryFactory, ratingSink or homeQueryModule), so this binding has no deeper chain.
            case 18: {
                // provideEventBus in app/di/ServiceProvider.java
                return (T) ServiceProvider.provideEventBus(queryFactory, roomListNotifierProvider.get(), roomNotifierProvider.get(), moduleNotifierProvider.get(), actionBinderProvider.get(), roomEventBinderProvider.get(), mapEventBinderProvider.get());
            }
            case 19: {
                // provideEmptyRepository in app/di/EmptyModule.java
                return (T) EmptyModule.provideEmptyRepository(queryFactory);
            }
            case 20: {
                // provideFilters in app/di/AppModule.java
                return (T) AppModule.provideFilters(queryFactory);
            }
            // Built from ratingSink, unlike its neighbours in this group, which use queryFactory
            // or homeQueryModule.
            case 21: {
                // createRenderer in app/chart2/ChartFactories.kt
                return (T) ChartFactories.createRenderer(ratingSink);
            }
            case 22: {
                // provideWorkFactory in app/di/WorkModule.java
                return (T) WorkModule.provideWorkFactory(queryFactory);
            }
            case 23: {
                // createEmptyCache in app/di/SecurityModule.kt
                return (T) SecurityModule.createEmptyCache(homeQueryModule);
            }
            case 24: {
                // createStore in app/di/ServiceModule.kt
                return (T) ServiceModule.createStore(homeQueryModule);
            }
            // The current-home notifier, read by cases 16 and 113.
            case 25: {
                // provideDispatcher in app/di/ViewModelModule.java
                return (T) ViewModelModule.provideDispatcher(queryFactory);
            }
            // Each HomeApi build makes its own StatusErrorsParser, HomeParser and
            // HomeMeasureParser, and the URL set from UrlModule.provideUrls is not kept as a
            // binding. The ReadOnlyHomeParser (89), MeasureParser (93), HTTP client (77) and disk
            // cache (119) are shared scoped objects.
            case 26: {
                // proxyHomeApi in com/dordatix/base/kit/core/KitModule_HomeApiFactory.java
                // The end point URLs (app.di3.UrlModule) come from the app's base URL. The home status's "home" is a
                // home as the homes parser reads one (case 93).
                app.parsers.StatusErrorsParser statusParser = new app.parsers.StatusErrorsParser();
                statusParser.registerHomeParser(measureParserProvider.get());
                return (T) KitModule_HomeApiFactory.proxyHomeApi(kitModule, app.di3.UrlModule.provideUrls(stateUtils, routeHandlerProvider.get()), homeControllerProvider.get(), httpClient2Provider.get(), readOnlyHomeParserProvider.get(), statusParser, new app.parsers.HomeParser(), parametersMapper2Provider.get(), deviceInfoProvider.get(), homeDiskCacheProvider.get(), runtimeConfigProvider.get(), new app.parsers.HomeMeasureParser());
            }
            // Built from App, which is the WeatherApp of ids 28 and 29.
            case 27: {
                // proxyUrlBuilder in com/dordatix/base/kit/core/KitModule_UrlBuilderFactory.java
                return (T) KitModule_UrlBuilderFactory.proxyUrlBuilder(kitModule, appProvider.get());
            }
            // App and WeatherApp are one object. It feeds the URL builder, the HTTP client, the
            // SSL config, the auth configuration, the application parameters and the notification
            // view config (27, 34, 36, 37, 39, 175), and case 221 reads its baseUrl().
            case 28: {
                // App is bound to its one implementation in the tree.
                return (T) weatherAppProvider.get();
            }
            // Needs only DomainUrl (30), which itself needs only applicationContextModule.a, so
            // this pair has no further chain.
            case 29: {
                return (T) new WeatherApp(applicationContextModule.a, domainUrlProvider.get());
            }
            case 30: {
                return (T) new DomainUrl(applicationContextModule.a);
            }
            // The auth chain: the manager needs ids 32, 33 and 37. The client (33) needs the HTTP
            // client (34), which needs the SSL trust manager (35) and config (36), and those rest
            // on App (28). One AuthManager request therefore builds every id from 28 to 39.
            case 31: {
                // proxyAuthManager in com/dordatix/base/kit/core/KitModule_AuthManagerFactory.java
                return (T) KitModule_AuthManagerFactory.proxyAuthManager(kitModule, applicationProvider.get(), authClientProvider.get(), authConfigurationProvider.get());
            }
            // Hilt's Contexts.getApplication finds the Application from
            // applicationContextModule.a. Cases 31, 73, 142 and 186 receive this Application.
            case 32: {
                return (T) Contexts.getApplication(applicationContextModule.a);
            }
            case 33: {
                // proxyAuthClient in com/dordatix/base/kit/core/KitModule_AuthClientFactory.java
                return (T) KitModule_AuthClientFactory.proxyAuthClient(kitModule, httpClientProvider.get(), authConfigurationProvider.get(), applicationParametersProvider.get());
            }
            case 34: {
                // proxyHttpClient in com/dordatix/base/kit/core/KitModule_HttpClientFactory.java
                return (T) KitModule_HttpClientFactory.proxyHttpClient(kitModule, appProvider.get(), sSLTrustManagerProvider.get());
            }
            case 35: {
                // proxySslTrustManager in com/dordatix/base/kit/core/KitModule_SslTrustManagerFactory.java
                return (T) KitModule_SslTrustManagerFactory.proxySslTrustManager(kitModule, applicationContextModule.a, sSLTrustConfigProvider.get());
            }
            case 36: {
                // proxySslTrustConfig in com/dordatix/base/kit/core/KitModule_SslTrustConfigFactory.java
                return (T) KitModule_SslTrustConfigFactory.proxySslTrustConfig(kitModule, appProvider.get());
            }
            case 37: {
                // proxyAuthConfiguration in com/dordatix/base/kit/core/KitModule_AuthConfigurationFactory.java
                return (T) KitModule_AuthConfigurationFactory.proxyAuthConfiguration(kitModule, applicationContextModule.a, storageManager2Provider.get(), appProvider.get());
            }
            case 38: {
                // proxyStorageManager in com/dordatix/base/kit/core/KitModule_StorageManagerFactory.java
                return (T) KitModule_StorageManagerFactory.proxyStorageManager(kitModule, applicationContextModule.a);
            }
            case 39: {
                // proxyProvideApplicationParameters in com/dordatix/base/kit/core/KitModule_ProvideApplicationParametersFactory.java
                return (T) KitModule_ProvideApplicationParametersFactory.proxyProvideApplicationParameters(kitModule, appProvider.get());
            }
            // The mapper group shares one HomeMapper (41). The homes-data, status-data and
            // parameters mappers (40, 46, 47) all receive it; it is made from the module and room
            // mappers (42, 44), and the module mapper is made from the scenario mapper (43).
            case 40: {
                // proxyGetHomesDataMapper in com/dordatix/base/kit/core/KitModule_GetHomesDataMapperFactory.java
                return (T) KitModule_GetHomesDataMapperFactory.proxyGetHomesDataMapper(kitModule, homeMapperProvider.get(), userMapperProvider.get());
            }
            case 41: {
                // proxyHomeMapper in com/dordatix/base/kit/core/KitModule_HomeMapperFactory.java
                return (T) KitModule_HomeMapperFactory.proxyHomeMapper(kitModule, moduleMapperProvider.get(), roomMapperProvider.get());
            }
            case 42: {
                // proxyModuleMapper in com/dordatix/base/kit/core/KitModule_ModuleMapperFactory.java
                return (T) KitModule_ModuleMapperFactory.proxyModuleMapper(kitModule, scenarioMapperProvider.get());
            }
            case 43: {
                // proxyScenarioMapper in com/dordatix/base/kit/core/KitModule_ScenarioMapperFactory.java
                return (T) KitModule_ScenarioMapperFactory.proxyScenarioMapper(kitModule);
            }
            case 44: {
                // proxyRoomMapper in com/dordatix/base/kit/core/KitModule_RoomMapperFactory.java
                return (T) KitModule_RoomMapperFactory.proxyRoomMapper(kitModule);
            }
            case 45: {
                // proxyUserMapper in com/dordatix/base/kit/core/KitModule_UserMapperFactory.java
                return (T) KitModule_UserMapperFactory.proxyUserMapper(kitModule);
            }
            case 46: {
                // proxyGetStatusDataMapper in com/dordatix/base/kit/core/KitModule_GetStatusDataMapperFactory.java
                return (T) KitModule_GetStatusDataMapperFactory.proxyGetStatusDataMapper(kitModule, homeMapperProvider.get());
            }
            case 47: {
                // proxyParametersMapper in com/dordatix/base/kit/core/KitModule_ParametersMapperFactory.java
                return (T) KitModule_ParametersMapperFactory.proxyParametersMapper(kitModule, homeMapperProvider.get());
            }
            // Needs the application parameters of 39, so building the cache also builds App and
            // DomainUrl.
            case 48: {
                // proxyApiCache in com/dordatix/base/kit/core/KitModule_ApiCacheFactory.java
                return (T) KitModule_ApiCacheFactory.proxyApiCache(kitModule, applicationContextModule.a, applicationParametersProvider.get());
            }
            // Needs the priority manager of 50, which is built from kitModule alone.
            case 49: {
                // proxyQueueApi in com/dordatix/base/kit/core/KitModule_QueueApiFactory.java
                return (T) KitModule_QueueApiFactory.proxyQueueApi(kitModule, priorityManagerProvider.get());
            }
            case 50: {
                // proxyPriorityManager in com/dordatix/base/kit/core/KitModule_PriorityManagerFactory.java
                return (T) KitModule_PriorityManagerFactory.proxyPriorityManager(kitModule);
            }
            // Reads the homes notifier (18), so building the module list creator also builds the
            // six binders behind it.
            case 51: {
                // provideAdapters in app/di/AdapterModule.java
                return (T) AdapterModule.provideAdapters(queryFactory, moduleCreatorProvider.get(), homeNotifierProvider.get(), readingListCreatorProvider.get(), measureListCreatorProvider.get(), roomOrderStorageProvider.get());
            }
            case 52: {
                // provideHomeMappings in app/di/HomeModule.java
                return (T) HomeModule.provideHomeMappings(queryFactory, homeApiProvider.get(), userNotifierProvider.get(), roomOrderStorageProvider.get());
            }
            // Goes through storageManagerProvider, which is id 54 forwarding to the ImageModule
            // cache of id 55.
            case 53: {
                // provideCoordinator in app/di/LifecycleModule.java
                return (T) LifecycleModule.provideCoordinator(queryFactory, storageManagerProvider.get());
            }
            // The storage binding read by cases 15, 53, 65, 76, 117, 164, 165, 183, 198, 202 and
            // 241 is this forward to id 55. All of them share the object ImageModule.provideCache
            // returns.
            case 54: {
                // ComponentProvider is bound to its one implementation in the tree.
                return (T) storageProviderProvider.get();
            }
            case 55: {
                // provideCache in app/di3/ImageModule.java
                return (T) ImageModule.provideCache(stateUtils, applicationContextModule.a);
            }
            // Needs the reading creator (57) and HomeApi (26), so it builds the HTTP and parser
            // chain.
            case 56: {
                // createComponent in app/marketing/MarketingModule.java
                return (T) MarketingModule.createComponent(queryFactory, readingCreatorProvider.get(), homeApiProvider.get());
            }
            case 57: {
                // createApiRegistry in app/di/ApplicationModule.kt
                return (T) ApplicationModule.createApiRegistry(homeQueryModule, homeApiProvider.get());
            }
            case 58: {
                // provideRouter in app/di/NetworkModule.java
                return (T) NetworkModule.provideRouter(queryFactory, measureCreatorProvider.get());
            }
            // Needs HomeApi and the clock of id 60, which is the TimeModule source of id 61.
            case 59: {
                // provideActions in app/di/ActionModule.java
                return (T) ActionModule.provideActions(queryFactory, homeApiProvider.get(), timeServerProvider.get());
            }
            // Clock and ServerClock are one object. Cases 15, 59, 125, 186 and 209 read it through
            // timeServerProvider.
            case 60: {
                // Clock is bound to its one implementation in the tree.
                return (T) serverClockProvider.get();
            }
            case 61: {
                // provideTimeSource in app/di3/TimeModule.java
                return (T) TimeModule.provideTimeSource(stateUtils);
            }
            // Needs the locale store (63), whose client needs the HomeController (73), so building
            // the profile creator builds the auth-request side.
            case 62: {
                // provideMessageBus in app/news/NewsModule.kt
                return (T) NewsModule.provideMessageBus(ratingSink, userNotifierProvider.get(), localeStoreProvider.get());
            }
            // Six scoped arguments. The API endpoint (160) comes from keychainConfig and the route
            // handler, and the user API client of case 159 receives the same endpoint.
            case 63: {
                // The account API: the locale store (NewsModule.provideMessageBus) and accountApi().
                return (T) new account.AccountApiClient(homeControllerProvider.get(), httpClient2Provider.get(),
                        deviceInfoProvider.get(), parametersMapper2Provider.get(), apiEndpointProvider.get(),
                        actionCallbackProvider.get());
            }
            // Each lambda casts its data to WeatherData, so this adapter only handles that type.
            // The third child gets a new StationFinder and StationQuery on every update rather
            // than a stored pair.
            case 64: {
                // The weather kit's notifier (its WeatherData in the global model) feeds the weather stores that the
                // screens read: the homes, the stations, the current station (StationFinder: the selected one, else
                // a station without id) and the user's settings.
                StationEventAdapter kitNotifier = new StationEventAdapter();
                kitNotifier.addChildNotifier(weatherHomesNotifierProvider.get(), data -> ((WeatherData) data).getHomes());
                kitNotifier.addChildNotifier(weatherStationsNotifierProvider.get(), data -> ((WeatherData) data).getWeatherStations());
                kitNotifier.addChildNotifier(currentStationNotifierProvider.get(), data -> new app.weather.StationFinder(0).reduce(
                        new StationQuery(((WeatherData) data).getSelectedStationId(), ((WeatherData) data).getWeatherStations())));
                kitNotifier.addChildNotifier(weatherUserNotifierProvider.get(), data -> ((WeatherData) data).getUser());
                return (T) kitNotifier;
            }
            // The storage object is id 54's, which is the ImageModule cache of 55. The value field
            // is set before provide returns, so no holder obtained through this binding is ever
            // seen without it.
            case 65: {
                // The holder's storage is the app's storage manager (the kit mapper and SelectStationAction read it).
                MeasureHolder measureHolder = new MeasureHolder();
                measureHolder.value = storageManagerProvider.get();
                return (T) measureHolder;
            }
            // Needs four bindings: the series (67) with its forecasts handler (129), the list
            // loader (68), the core initializer (69, which uses 68 and the adapter 70) and the
            // forecast API (71, forwarding to 72). Cases 66, 69 and 122 all hold the same
            // ForecastListLoader.
            case 66: {
                return (T) new ForecastModule(forecastSeriesProvider.get(), forecastListLoaderProvider.get(), coreModuleInitializerProvider.get(), forecastApiProvider.get());
            }
            // The child link is made before returning, so every holder of the series sees it
            // already wired to the ForecastEventHandler that cases 186, 209 and 249 also receive.
            case 67: {
                // The forecasts by station (forecastsNotifier) are the forecasts of the forecast module's list.
                ForecastSeries forecastSeries = new ForecastSeries();
                forecastSeries.addChildNotifier(forecastsNotifierProvider.get(), new app.forecast3.ForecastFieldMapper(0));
                return (T) forecastSeries;
            }
            case 68: {
                return (T) new ForecastListLoader();
            }
            case 69: {
                return (T) new CoreModuleInitializer(applicationContextModule.a, forecastListLoaderProvider.get(), forecastAdapterProvider.get());
            }
            case 70: {
                return (T) new ForecastAdapter();
            }
            case 71: {
                // ForecastApi is bound to its one implementation in the tree.
                return (T) forecastApiClientProvider.get();
            }
            // Forecast requests use the forecast URL provider (83 forwarding to 84), whose base is
            // set from the route handler, plus the shared controller, HTTP client, device info and
            // parameters mapper.
            case 72: {
                return (T) new ForecastApiClient(homeControllerProvider.get(), httpClient2Provider.get(), deviceInfoProvider.get(), urlProviderProvider.get(), parametersMapper2Provider.get());
            }
            // Needs the auth settings (76) and the client API that case 74 picks from case 75's
            // map. The map's requester uses httpClient2 (77, 78), so building the controller also
            // builds the OkHttp network client and its route handler (79).
            case 73: {
                // createMainHandler in app/di/HandlerModule.kt
                return (T) HandlerModule.createMainHandler(graphView2, applicationProvider.get(), actionCallbackProvider.get(), authConfigProvider.get());
            }
            case 74: {
                // selectMaxEntry in app/di/SelectionModule.kt
                return (T) SelectionModule.selectMaxEntry(graphView2, messagesByIdProvider.get());
            }
            // Only key 1 is put, so this requester is the single entry case 74 can choose from.
            case 75: {
                // The OAuth client API by version (selectMaxEntry takes the highest): the token
                // requester on the app's HTTP client, auth settings and device info.
                MessagesById messages = new MessagesById();
                messages.put(1, new auth.AuthRequester(httpClient2Provider.get(), authConfigProvider.get(), deviceInfoProvider.get()));
                return (T) messages;
            }
            // The token store is created here over the shared object of id 54. It is not a binding
            // of its own, so no other class receives this store instance.
            case 76: {
                // The OAuth end points under the base URL; the refresh token in preferences.
                return (T) new app.ui4.AppAuthConfig(routeHandlerProvider.get(), new app.auth.PreferencesRefreshTokenStore(storageManagerProvider.get()));
            }
            case 77: {
                // HttpClient is bound to its one implementation in the tree.
                return (T) okHttpNetworkClientProvider.get();
            }
            // Receives the null of case 80 as its NetworkOptions argument.
            case 78: {
                // createHttpClient in app/di/NetworkModule2.kt
                return (T) NetworkModule2.createHttpClient(graphView2, applicationContextModule.a, routeHandlerProvider.get(), networkOptionsProvider.get());
            }
            // Built from applicationContextModule.a alone. Cases 84, 87 and 172 build their URLs
            // from its getBaseUrl(), and many other cases receive the handler itself.
            case 79: {
                return (T) new RouteHandler<Object>(applicationContextModule.a);
            }
            case 80: {
                // An optional binding (NetworkModule2.createHttpClient takes it nullable) that no
                // module of the tree provides: absent.
                return null;
            }
            // The weather station descriptor of 82, built from stateUtils and the route handler.
            // It goes into the request clients of cases 63, 72, 75, 86, 159, 170, 237 and 241, and
            // into case 119.
            case 81: {
                // DeviceInfo is bound to its one implementation in the tree.
                return (T) weatherStationDescriptorProvider.get();
            }
            case 82: {
                // provideWeatherStationAdapter in app/di/ViewModelModule.java
                return (T) ViewModelModule.provideWeatherStationAdapter(stateUtils, routeHandlerProvider.get());
            }
            case 83: {
                // UrlProvider is bound to its one implementation in the tree.
                return (T) forecastUrlProviderProvider.get();
            }
            // Concatenation with no separator handling: with a base URL B, the forecast base is B
            // followed by "/api/", whether or not B already ends in a slash. baseUri is set before
            // return, so DoubleCheck only ever hands out the configured provider.
            case 84: {
                // Its base must be set before getUrl: the server's "/api/" path, as UrlModule and
                // NetworkModule.provideApiClient build theirs from the device config's base URL.
                ForecastUrlProvider forecastUrls = new ForecastUrlProvider();
                forecastUrls.baseUri = android.net.Uri.parse(routeHandlerProvider.get().getBaseUrl() + "/api/");
                return (T) forecastUrls;
            }
            case 85: {
                return (T) new json.mapping.ParametersMapper();
            }
            case 86: {
                return (T) new DeviceParamsRequest(homeControllerProvider.get(), httpClient2Provider.get(), deviceInfoProvider.get(), parametersMapper2Provider.get(), apiUrlsProvider.get(), readOnlyHomeParserProvider.get());
            }
            // Same string rule as case 84, but kept as a String and taken from a fresh
            // getBaseUrl() call on the shared route handler.
            case 87: {
                // DeviceParamsRequest appends its end points (modifydeviceparam, checkdoublemac) to
                // baseUrl: the server's "/api/" path; nothing reads fallbackUrl, given the same.
                String deviceApiUrl = routeHandlerProvider.get().getBaseUrl() + "/api/";
                return (T) new ApiUrls(deviceApiUrl, deviceApiUrl);
            }
            // Linked before returning, so consumers always receive the parser already wired.
            // HomeApi (26), the install module (14), DeviceParamsRequest (86) and the session
            // manager registrar in injectWeatherApplication share it.
            case 89: {
                // The homes parser gets its "homes" (each a home, case 93) and "user" fields linked here.
                ReadOnlyHomeParser readOnlyHomeParser = new ReadOnlyHomeParser();
                readOnlyHomeParser.registerHomeParser(measureParserProvider.get());
                readOnlyHomeParser.registerUserParser(measureResponseParserProvider.get());
                return (T) readOnlyHomeParser;
            }
            // The stations notifier is whatever ImageModule.provideImageLoader returns over
            // lazyLayoutHolder. Cases 14, 15, 64, 142, 186, 198, 209, 245 and 249 receive it.
            case 90: {
                // provideImageLoader in app/di3/ImageModule.java
                return (T) ImageModule.provideImageLoader(lazyLayoutHolder);
            }
            case 91: {
                // Also placed in the ErrorFormatter's one-element list in case 98.
                return (T) new WeatherErrorFactory(applicationContextModule.a);
            }
            // Collections.emptySet() is immutable, so cases 12 and 164 cannot add to it.
            case 92: {
                return (T) Collections.emptySet();
            }
            // This one MeasureParser is the home parser of cases 26, 89 and 105 and of
            // injectWeatherApplication's simulation parser. It is wired to the room store (94) and
            // the device mapper (95).
            case 93: {
                // A home's "rooms" and "modules" are linked to the room and module parsers.
                MeasureParser measureParser = new MeasureParser();
                measureParser.registerRoomParser(roomDeviceMapperProvider.get());
                measureParser.registerModuleParser(deviceMapperProvider.get());
                return (T) measureParser;
            }
            case 94: {
                // provideStore in app/di3/StoreModule.java
                return (T) StoreModule.provideStore(stateUtils);
            }
            case 95: {
                return (T) new DeviceMapper();
            }
            // The user parser that case 89 registers is KeyModule's registry over the
            // KeyRecordParser of 97.
            case 96: {
                // provideKeyRegistry in app/di3/KeyModule.java
                return (T) KeyModule.provideKeyRegistry(stateUtils, keyRecordParserProvider.get());
            }
            case 97: {
                return (T) new KeyRecordParser();
            }
            // Needs the module notifier (21), the error mapper (99), the dispatcher proxy (100)
            // and the selected-home notifier (9). Its error factory list is an immutable
            // singletonList holding the factory of 91.
            case 98: {
                return (T) new ErrorFormatter(applicationContextModule.a, moduleNotifierProvider.get(), java.util.Collections.singletonList(weatherErrorFactoryProvider.get()), formattedErrorMapperProvider.get(), modelActionDispatcherProvider.get(), selectedHomeNotifierProvider.get());
            }
            case 99: {
                return (T) new FormattedErrorMapper();
            }
            // Trace: the global dispatcher (10) needs the module bundle (12), which needs the
            // ErrorFormatter (98), which needs this binding. Calling
            // globalDispatcherProvider.get() here would re-enter id 10 while it is still being
            // built. Passing the provider lets DeferredDispatcher call get() later, after id 10
            // has finished.
            case 100: {
                // The error formatter's errorTracker is the global dispatcher, which is itself built
                // from the registries that take the formatter: looked up on first use.
                return (T) new DeferredDispatcher(globalDispatcherProvider);
            }
            // PushDispatcher, PushDispatcherImpl and the Object binding 240 are one object, built
            // from DispatcherModule over pushModule. The application stores it as kitConfigStore.
            case 101: {
                // PushDispatcher is bound to its one implementation in the tree.
                return (T) pushDispatcherImplProvider.get();
            }
            case 102: {
                // provideDispatcher in app/provider2/DispatcherModule.java
                return (T) DispatcherModule.provideDispatcher(pushModule);
            }
            // The embedded JSON push chain: parser holder 104 (the broker over the payload
            // registry 105) and push context 106 (session state 107, sequence maps 108, base data
            // creator 15). Cases 103 to 107 all use moduleInstanceOwn.
            case 103: {
                // provideHandler in app/forecast/HandlerProvider.java
                return (T) HandlerProvider.provideHandler(moduleInstanceOwn, baseDataCreatorProvider.get(), parserHolderProvider.get(), pushContextProvider.get());
            }
            case 104: {
                // provideBroker in app/forecast/BrokerProvider.java
                return (T) BrokerProvider.provideBroker(moduleInstanceOwn, objectProvider.get());
            }
            case 105: {
                // The push payload registry the broker casts its argument to (PayloadTypeAdapter),
                // its "home" key parsed with the homes parser.
                return (T) app.forecast.RegistryProvider.provideRegistry(moduleInstanceOwn, measureParserProvider.get());
            }
            case 106: {
                // provideChannel in app/forecast/ChannelProvider.java
                return (T) ChannelProvider.provideChannel(moduleInstanceOwn, sessionStateProvider.get(), sequenceMapsProvider.get(), baseDataCreatorProvider.get());
            }
            case 107: {
                // provideRandom in app/forecast/RandomProvider.java
                return (T) RandomProvider.provideRandom(moduleInstanceOwn);
            }
            case 108: {
                // create in app/tortarix/StateFactory.java
                return (T) StateFactory.create(appModule);
            }
            case 109: {
                // provideStorage in app/di/ContextModule.java
                return (T) ContextModule.provideStorage(queryFactory, applicationContextModule.a);
            }
            // Needs the lifecycle holder (111) and the module creator (52), whose HomeApi builds
            // the whole HTTP and parser chain.
            case 110: {
                // provideScheduler in app/di3/SchedulerModule.java
                return (T) SchedulerModule.provideScheduler(stateUtils, selectedHomeNotifierProvider.get(), lifecycleHolderProvider.get(), moduleCreatorProvider.get(), routeHandlerProvider.get());
            }
            case 111: {
                // provideLifecycleHolder in app/di/LifecycleModule.java
                return (T) LifecycleModule.provideLifecycleHolder(stateUtils);
            }
            // Needs the routing controller (113), which pulls in the push registry (114), the home
            // selector (116) and the HomeController, so case 12's request for this queue builds
            // those too.
            case 112: {
                // createRouting in app/di/HomeModule.java
                return (T) HomeModule.createRouting(stateUtils, applicationContextModule.a, routingControllerProvider.get(), baseDataCreatorProvider.get());
            }
            case 113: {
                // provideRouter in app/di3/RoutingModule.java
                return (T) RoutingModule.provideRouter(stateUtils, routeHandlerProvider.get(), updateActionProvider.get(), currentHomeNotifierProvider.get(), homeControllerProvider.get(), pushRegistryProvider.get(), homeSelectorProvider.get(), kitsProvider.get(), userNotifierProvider.get(), applicationContextModule.a);
            }
            // PushRegistry and PushRegistryImpl are one object, from NewsModule.provideNewsStore
            // over pushRegistryFactory. The application stores it as jobManager, and cases 113 and
            // 164 read it.
            case 114: {
                // PushRegistry is bound to its one implementation in the tree.
                return (T) pushRegistryImplProvider.get();
            }
            case 115: {
                // provideNewsStore in app/news/NewsModule.kt
                return (T) NewsModule.provideNewsStore(pushRegistryFactory);
            }
            // The object of case 117, built from the kits, the storage object of 54 and the route
            // handler.
            case 116: {
                // HomeSelector is bound to its one implementation in the tree.
                return (T) defaultHomeSelectorProvider.get();
            }
            case 117: {
                // provideWorkScheduler in app/di/WorkModule.java
                return (T) WorkModule.provideWorkScheduler(stateUtils, kitsProvider.get(), storageManagerProvider.get(), routeHandlerProvider.get());
            }
            // Built from stateUtils alone, so it adds no chain of its own to case 10.
            case 118: {
                // provideCoreService in app/di/CoreModule.java: the error handler the dispatchers report to
                return (T) app.di.CoreModule.provideCoreService(stateUtils);
            }
            // The home disk cache read by cases 7, 26 and 164 is whatever
            // LocationModule.createLocationClient returns over the device info of 81.
            case 119: {
                // createLocationClient in app/di/LocationModule.kt
                return (T) LocationModule.createLocationClient(graphView2, applicationContextModule.a, deviceInfoProvider.get());
            }
            // Needs the global dispatcher, so the application's forecastBehavior cannot be set
            // without building case 10's chain. The StationValidator of 121 is also a child of the
            // kit notifier in case 64.
            case 120: {
                return (T) new CurrentStationBehavior(globalDispatcherProvider.get(), currentStationNotifierProvider.get());
            }
            case 121: {
                return (T) new StationValidator();
            }
            // ModelDispatcher and ForecastListLoader are one object here, the same one held by
            // ForecastModule (66) and CoreModuleInitializer (69).
            case 122: {
                // The forecasts' dispatcher is the forecast list's, ForecastModule's ForecastItem child.
                return (T) forecastListLoaderProvider.get();
            }
            case 123: {
                return (T) new ActionRouter();
            }
            // Receives the PullingScheduler of id 7, the same object as pullingManagerProvider.
            case 124: {
                return (T) new ForecastPollingAction(registryProvider.get());
            }
            case 125: {
                // createTimeKeeper in app/di/TimeModule.kt
                return (T) app.di.TimeModule.createTimeKeeper(appScopeModule, timeServerProvider.get());
            }
            // Built from appScopeModule and the clock of id 60. The application stores it as
            // updateForecastWidgetHandler.
            case 126: {
                // createContextHelper in app/chart2/ChartFactories.kt
                return (T) ChartFactories.createContextHelper(notificationFactoryConfig, applicationContextModule.a);
            }
            // Each checkout provider takes only its module object, so building it pulls in no
            // other binding.
            case 127: {
                // provideStripeCheckoutProvider in com/dordatix/android/marketingpayment/stripe/MarketingPaymentStripeModule_ProvideStripeCheckoutProviderFactory.java
                return (T) MarketingPaymentStripeModule_ProvideStripeCheckoutProviderFactory.provideStripeCheckoutProvider(stripeModule);
            }
            case 128: {
                // providesPaypalCheckoutProvider in com/dordatix/android/marketingpayment/paypal/MarketingPaymentPaypalModule_ProvidesPaypalCheckoutProviderFactory.java
                return (T) MarketingPaymentPaypalModule_ProvidesPaypalCheckoutProviderFactory.providesPaypalCheckoutProvider(paypalModule);
            }
            case 129: {
                return (T) new ForecastEventHandler();
            }
            // The products store. Case 131 feeds it, and the Object binding 235 hands it out as
            // the product notifier.
            case 130: {
                return (T) new ModuleAdapter();
            }
            // The three children are added before returning, and the adapter keys items with the
            // extractor of case 132. stationsIndex is a field, not a binding; case 220 evaluates
            // weatherHomesNotifierProvider.get() before reading it, so the index is linked here
            // first.
            case 131: {
                // The weather homes store feeds the shared StationsIndex (home id -> modules), as the kit linked its products notifier.
                HomeEventAdapter weatherHomes = new HomeEventAdapter(keyExtractorProvider.get());
                weatherHomes.addChildNotifier(stationsIndex, new HomeModulesMapper());
                // ... and the products store (home id and module id -> module) that the dashboard's module cards read.
                weatherHomes.addChildNotifier(productNotifierProvider.get(), new app.weather.ModuleMapper());
                // ... and the rooms store (home id and room id -> room) that the room screen's presenter listens on.
                weatherHomes.addChildNotifier(roomAdapterProvider.get(), new app.weather.RoomMapper());
                return (T) weatherHomes;
            }
            // A non-WeatherHome item makes the cast throw ClassCastException when its key is read.
            case 132: {
                // The weather homes store keys its WeatherHome items by home id (the extractors in
                // the tree key stations, forecasts and HomeData).
                return (T) (app.observable.KeyExtractor) home -> ((com.dordatix.android.kit.weather.models.WeatherHome) home).id();
            }
            case 133: {
                return (T) new StationDataAdapter();
            }
            // ModuleIntentFactory is SecurityModule.createSecureStorage over graphView2. It is
            // distinct from the KitModule helper of 194, and each consumer picks one of the two by
            // field.
            case 134: {
                // createSecureStorage in app/di/SecurityModule.kt
                return (T) SecurityModule.createSecureStorage(graphView2, applicationContextModule.a);
            }
            // MarketingInbox and MarketingInboxManager are one object. It needs the campaign
            // service (137), whose stage (138) is read from the runtime config.
            case 135: {
                // MarketingInbox is bound to its one implementation in the tree.
                return (T) marketingInboxManagerProvider.get();
            }
            case 136: {
                // provideClient in app/di3/ClientModule.java
                return (T) ClientModule.provideClient(clientConfig, applicationContextModule.a, campaignServiceProvider.get(), runtimeConfigProvider.get());
            }
            case 137: {
                // provideNewsService in app/news/NewsModule.kt
                return (T) NewsModule.provideNewsService(marketingConfigOwn, applicationContextModule.a, homeControllerProvider.get(), stageProvider.get(), runtimeConfigProvider.get(), wrappableProvider.get());
            }
            // readValue's result reaches Stage only through the unchecked cast, so a stored value
            // of another type fails where case 137 uses it, not here.
            case 138: {
                // The marketing back end's stage, as the runtime config sets it (p39's note).
                return (T) runtimeConfigProvider.get().readValue(app.marketing.MarketingSettings.MARKETING_MESSAGING);
            }
            case 139: {
                // Wrappable is bound to its one implementation in the tree.
                return (T) defaultMarketingImplProvider.get();
            }
            case 140: {
                return (T) new DefaultMarketingImpl();
            }
            // GraphPeriodProvider is the DashboardStateBuilder of 142.
            case 141: {
                // GraphPeriodProvider is bound to its one implementation in the tree.
                return (T) dashboardStateBuilderProvider.get();
            }
            case 142: {
                return (T) new DashboardStateBuilder(applicationContextModule.a, userNotifierProvider.get(), weatherStationsNotifierProvider.get(), applicationProvider.get());
            }
            case 143: {
                return (T) new DeviceNameResolver(applicationContextModule.a, homeNotifierProvider.get());
            }
            case 144: {
                return (T) new ImageSharer(applicationContextModule.a);
            }
            // DeviceSettingsStore is the TrustedDeviceManager of 146, whose storage (147) needs
            // the KeyStoreManager (148). Case 164, which reads this binding, therefore builds the
            // full key store chain.
            case 145: {
                // DeviceSettingsStore is bound to its one implementation in the tree.
                return (T) trustedDeviceManager2Provider.get();
            }
            case 146: {
                return (T) new TrustedDeviceManager(userNotifierProvider.get(), trustedDeviceStorageProvider.get());
            }
            case 147: {
                return (T) new TrustedDeviceStorage(keyStoreManagerProvider.get());
            }
            // This chain loops back to itself. The sync client (154) is the keychain configurator
            // (155), which needs the keychain updater (156), which needs the KeystoreManager of
            // 157; the keychain (163) also needs 156. Case 157 returns a lambda, not an instance,
            // so this constructor can complete before the lambda is ever called.
            case 148: {
                return (T) new KeyStoreManager(applicationContextModule.a, taskQueueProvider.get(), fileStringReaderProvider.get(), cryptoProviderProvider.get(), prefsStoreProvider.get(), syncClientProvider.get(), keychainProvider.get());
            }
            case 149: {
                // The key store's task queue (its own worker thread).
                return (T) new keychain.TaskQueue();
            }
            // The file reader comes from KeychainModule's static method, not from either
            // KeychainModule object passed to the constructor.
            case 150: {
                return (T) KeychainModule.provideKeyStoreFile(applicationContextModule.a);
            }
            case 151: {
                // CryptoProvider is bound to its one implementation in the tree.
                return (T) defaultCryptoProviderProvider.get();
            }
            // CryptoProvider and DefaultCryptoProvider are one object, from ProviderFactory.create
            // over cyvilor.
            case 152: {
                // create in app/di/factories/ProviderFactory.java
                return (T) ProviderFactory.create(cyvilor);
            }
            // The preferences name is a fixed literal. Changing it would open a different file,
            // and values stored under the old name would not be found. MODE_PRIVATE keeps the file
            // to this app.
            case 153: {
                // The key store's seed preferences: the keychain's preferences file, as
                // PrefsInitializer opens it.
                return (T) new keychain.PrefsStore(applicationContextModule.a.getSharedPreferences("ks_shared_pref_1", Context.MODE_PRIVATE));
            }
            case 154: {
                // SyncClient is bound to its one implementation in the tree.
                return (T) keychainConfiguratorProvider.get();
            }
            // Same argument pattern as case 163, but built through KeychainProvider. Both pass the
            // first BackslashEscaper field, the shared updater (156) and the migration manager
            // (162).
            case 155: {
                // provideKeychainMigrator in app/attrs/KeychainProvider.kt
                return (T) KeychainProvider.provideKeychainMigrator(backslashEscaper, userNotifierProvider.get(), baseDataCreatorProvider.get(), keychainUpdaterProvider.get(), keychainMigrationManagerProvider.get());
            }
            // Takes the lambda of 157 and the user API (158, forwarding to 159). The connection
            // state of 161 is made from the same user API.
            case 156: {
                // createKeychainUpdater in app/provider2/RepositoryFactory.kt
                return (T) RepositoryFactory.INSTANCE.createKeychainUpdater(backslashEscaper, keystoreManagerProvider.get(), userApiProvider.get(), connectionState2Provider.get());
            }
            // Each call of the lambda goes through keyStoreManagerProvider.get(), which returns
            // the cached KeyStoreManager after the first time. Calling it while case 148 is still
            // being built would re-enter that construction.
            case 157: {
                // The keystore, created on the first get().
                return (T) (KeystoreManager) () -> keyStoreManagerProvider.get();
            }
            case 158: {
                // UserApi is bound to its one implementation in the tree.
                return (T) userApiClientProvider.get();
            }
            case 159: {
                // provideRepository in app/news/NewsModule.kt
                return (T) NewsModule.provideRepository(userApiModule, homeControllerProvider.get(), httpClient2Provider.get(), deviceInfoProvider.get(), parametersMapper2Provider.get(), apiEndpointProvider.get());
            }
            // Built from keychainConfig and the route handler. The account client (63) and the
            // user API client (159) share it.
            case 160: {
                // provideApiClient in app/di/NetworkModule.java
                return (T) NetworkModule.provideApiClient(keychainConfig, routeHandlerProvider.get());
            }
            case 161: {
                // createKeyStoreWrapper in app/di/SecurityModule.kt
                return (T) SecurityModule.createKeyStoreWrapper(backslashEscaper, userApiProvider.get());
            }
            case 162: {
                // The keychain's format migrations (stateless).
                return (T) new KeychainMigrationManager();
            }
            case 163: {
                // createKeychainSyncer in app/provider2/ProviderFactory.kt: the in-memory keychain the key store reads.
                return (T) app.provider2.ProviderFactory.INSTANCE.createKeychainSyncer(backslashEscaper, userNotifierProvider.get(),
                        baseDataCreatorProvider.get(), keychainUpdaterProvider.get(), keychainMigrationManagerProvider.get());
            }
            // Thirteen arguments, among them the key store manager (148) and the trusted device
            // store (145), so building this object builds the whole keychain chain. The logout
            // lambda of 187 and SignViewFactory (244) receive it.
            case 164: {
                // The injectors cast it to app.di.DialogReasons (the logout/sign-in settings: add-product installer,
                // web view and sign screens).
                return (T) MarketingModule.newRouter(stateUtils, applicationContextModule.a, homeControllerProvider.get(),
                        storageManagerProvider.get(), homeDiskCacheProvider.get(), pushRegistryProvider.get(),
                        routeHandlerProvider.get(), kitsProvider.get(), setProvider.get(), globalDispatcherProvider.get(),
                        userNotifierProvider.get(), keyStoreManagerProvider.get(), trustedDeviceManagerProvider.get());
            }
            // Two tutorial stacks exist side by side. Cases 165 and 166 (app.tutorial2, over
            // tutorialModuleOwn) feed case 250, while 198 and 199 (app.tutorial) feed the
            // dashboard presenter and case 248.
            case 165: {
                // createTutorialManager in app/di/HomeModule2.kt
                return (T) HomeModule2.createTutorialManager(tutorialModuleOwn, applicationContextModule.a, tutorialPersistorProvider.get(), storageManagerProvider.get());
            }
            case 166: {
                // createTutorialPersistor in app/di/StorageModule.kt
                return (T) StorageModule.createTutorialPersistor(tutorialModuleOwn, applicationContextModule.a);
            }
            // MeasuresManager is the caching manager of 168, whose requester chain (169 to 172)
            // ends in MeasuresUrls.
            case 167: {
                return (T) cachingMeasuresManagerProvider.get();
            }
            case 168: {
                return (T) new CachingMeasuresManager(measureRequesterProvider.get());
            }
            case 169: {
                // MeasureRequester is bound to its one implementation in the tree.
                return (T) measuresRequesterProvider.get();
            }
            case 170: {
                return (T) new MeasuresRequester(homeControllerProvider.get(), httpClient2Provider.get(), deviceInfoProvider.get(), measuresUrlBuilderProvider.get());
            }
            case 171: {
                // MeasuresUrlBuilder is bound to its one implementation in the tree.
                return (T) measuresUrlsProvider.get();
            }
            // Unlike cases 84 and 87, this passes the base URL without "/api/" appended.
            case 172: {
                // MeasuresUrls appends "api/getmeasure" etc. itself: the server's base URL.
                return (T) new MeasuresUrls(routeHandlerProvider.get().getBaseUrl());
            }
            // The notification chain: the manager (173) needs the helper (174), which needs the
            // view config (175) from KitModule and App. injectWeatherApplication reads the manager
            // twice and gets the same object both times.
            case 173: {
                // provideNotificationManager in com/dordatix/android/notification/NotificationModule_ProvideNotificationManagerFactory.java
                return (T) NotificationModule_ProvideNotificationManagerFactory.provideNotificationManager(notificationModule, applicationContextModule.a, notificationHelperProvider.get());
            }
            case 174: {
                // provideNotificationHelper in com/dordatix/android/notification/NotificationModule_ProvideNotificationHelperFactory.java
                return (T) NotificationModule_ProvideNotificationHelperFactory.provideNotificationHelper(notificationModule, applicationContextModule.a, notificationViewConfigProvider.get());
            }
            case 175: {
                // proxyProvideNotificationViewConfig in com/dordatix/base/kit/core/KitModule_ProvideNotificationViewConfigFactory.java
                return (T) KitModule_ProvideNotificationViewConfigFactory.proxyProvideNotificationViewConfig(kitModule, appProvider.get());
            }
            case 176: {
                return (T) MarketingPaymentStripeModule_ProvideLocaleUtilsFactory.provideLocaleUtils(stripeModule);
            }
            case 177: {
                // provideCreditCardUtils in com/dordatix/android/marketingpayment/stripe/MarketingPaymentStripeModule_ProvideCreditCardUtilsFactory.java
                return (T) MarketingPaymentStripeModule_ProvideCreditCardUtilsFactory.provideCreditCardUtils(stripeModule);
            }
            case 178: {
                // providesBraintreePaymentNonceFetcher in com/dordatix/android/marketingpayment/paypal/MarketingPaymentPaypalModule_ProvidesBraintreePaymentNonceFetcherFactory.java
                return (T) MarketingPaymentPaypalModule_ProvidesBraintreePaymentNonceFetcherFactory.providesBraintreePaymentNonceFetcher(paypalModule);
            }
            case 179: {
                // providesPaypalTokenFetcher in com/dordatix/android/marketingpayment/paypal/MarketingPaymentPaypalFlavorModule_ProvidesPaypalTokenFetcherFactory.java
                return (T) MarketingPaymentPaypalFlavorModule_ProvidesPaypalTokenFetcherFactory.providesPaypalTokenFetcher(paypalFlavorModule, applicationContextModule.a, marketingHttpClientProvider.get(), runtimeConfigProvider.get());
            }
            // Needs the HomeController (73). The token fetcher (179), both flavor orderers (181,
            // 182) and case 234 share this client.
            case 180: {
                // provideMarketingHttpClient in com/dordatix/android/marketingpayment/MarketingPaymentModule_ProvideMarketingHttpClientFactory.java
                return (T) MarketingPaymentModule_ProvideMarketingHttpClientFactory.provideMarketingHttpClient(marketingPaymentModule, applicationContextModule.a, homeControllerProvider.get());
            }
            // paypalBackendOrdererProvider and stripeBackendOrdererProvider have the same type,
            // BackendOrderer. Only the field and id tell them apart, so a consumer must use the
            // right field.
            case 181: {
                return (T) MarketingPaymentPaypalFlavorModule_ProvidesBackendOrdererFactory.providesBackendOrderer(paypalFlavorModule, applicationContextModule.a, marketingHttpClientProvider.get(), runtimeConfigProvider.get());
            }
            case 182: {
                return (T) MarketingPaymentStripeFlavorModule_ProvidesBackendOrdererFactory.providesBackendOrderer(stripeFlavorModule, applicationContextModule.a, marketingHttpClientProvider.get(), runtimeConfigProvider.get());
            }
            // The shortcut set from buildShortcutSet is made inside this call and not kept as a
            // binding. The manager also takes the ModuleIntentFactory of 134, and the Object
            // binding 218 returns this same manager.
            case 183: {
                // provideNotifier in app/di/ContextModule.java, with the install assistant's entries of buildShortcutSet in app/di/ApplicationModule.kt
                return (T) ContextModule.provideNotifier(stateUtils, applicationContextModule.a, storageManagerProvider.get(), kitIntentHelperProvider.get(),
                        app.di.ApplicationModule.buildShortcutSet(routeHandlerProvider.get(), graphView2, kitsProvider.get()));
            }
            case 184: {
                // The welcome flow's interactor, one per app (WelcomeActivity adds and removes its
                // listeners on resume and pause).
                return (T) new com.dordatix.dordatix.welcome.WelcomeFlowInteractor(applicationContextModule.a, kitIntentHelper2Provider.get());
            }
            // DashboardCallbacks and DashboardPresenter are one object, so the interactor's
            // callers and the presenter's callers share its state.
            case 185: {
                return (T) dashboardPresenterProvider.get();
            }
            // Twenty-three arguments. formattedErrorManagerProvider and pullingManagerProvider are
            // the alias fields, so the presenter shares the ErrorFormatter (98) and
            // PullingScheduler (7) with the rest of the app. Building it also builds the logout
            // lambda (187), the tutorials (198), the marketing inbox (135) and the link router
            // (205).
            case 186: {
                return (T) new DashboardPresenter(applicationProvider.get(), globalDispatcherProvider.get(), routingControllerProvider.get(), applicationContextModule.a, logOutInterfaceProvider.get(), moduleNotifierProvider.get(), weatherHomesNotifierProvider.get(), weatherUserNotifierProvider.get(), weatherStationsNotifierProvider.get(), currentStationNotifierProvider.get(), forecastsNotifierProvider.get(), kitIntentHelper2Provider.get(), sharingHelperProvider.get(), urlProvider2Provider.get(), marketingMessagingInboxProvider.get(), timeServerProvider.get(), tutorialManager2Provider.get(), homeControllerProvider.get(), pullingManagerProvider.get(), weatherPersistorProvider.get(), formattedErrorManagerProvider.get(), measureDetailsBuilderProvider.get(), externalLinkManagerProvider.get());
            }
            // The activity argument is ignored, and each logout builds a new LogoutTask whose
            // second argument is null. productInstallerProvider.get() runs at every logout but
            // returns the one scoped object of 164.
            case 187: {
                // The dashboard's logout ends the session as the add-product screen's does: push
                // registrations stop, then the logout settings (binding 164) sign the user out.
                return (T) (LogOutInterface) activity -> new app.di.LogoutTask(productInstallerProvider.get(), null).run();
            }
            // KitModule's intent helper. The welcome interactor (184) and the dashboard presenter
            // take this one, not the ModuleIntentFactory of 134.
            case 194: {
                return (T) com.dordatix.base.kit.core.KitModule_ProvideKitIntentHelperFactory.proxyProvideKitIntentHelper(kitModule, applicationContextModule.a);
            }
            // Built from the runtime config. The dashboard, the discover presenters (222, 224),
            // the home settings presenter (227), the settings page URL (239), the push endpoint
            // (241) and publicMeasuresApi receive it.
            case 195: {
                return (T) new app.ui.UrlProvider(runtimeConfigProvider.get(), applicationContextModule.a);
            }
            case 198: {
                return (T) new app.tutorial.TutorialManager(applicationContextModule.a, tutorialPersistor2Provider.get(), weatherStationsNotifierProvider.get(), storageManagerProvider.get());
            }
            case 199: {
                return (T) new app.tutorial.TutorialPersistor(applicationContextModule.a);
            }
            case 202: {
                // The dashboard's stored weather-map flag, kept in the default preferences.
                return (T) new WeatherPersistor(storageManagerProvider.get());
            }
            case 204: {
                // DashboardPresenter's measure details (imported there as MeasureDetailsBuilder).
                return (T) new BottomSheetDependencies(userNotifierProvider.get(), weatherUserNotifierProvider.get(), globalDispatcherProvider.get());
            }
            // ExternalLinkManager is the router of 206, which needs the configurator set (207) and
            // DeepLinkConfig (208). Case 207 also needs 208, and DoubleCheck gives both the same
            // DeepLinkConfig.
            case 205: {
                // ExternalLinkManager is bound to its one implementation in the tree.
                return (T) externalLinkRouterProvider.get();
            }
            case 206: {
                return (T) new ExternalLinkRouter(configuratorSetProvider.get(), deepLinkConfigProvider.get());
            }
            // Both handlers are inner-class instances of the one DeepLinkHandlers made here.
            // Arrays.asList gives a fixed-size list that keeps this order: the two handlers first,
            // the debug kit last.
            case 207: {
                // The external-link kits: the voice-assistant account linking and communication
                // preference links of DeepLinkHandlers, and the debug list.
                app.deeplink.DeepLinkHandlers handlers = new app.deeplink.DeepLinkHandlers();
                return (T) new ConfiguratorSet<app.debug.ExternalLinkKit>(java.util.Arrays.asList(
                        handlers.new AlexaLinkHandler(), handlers.new CommunicationPreferenceHandler(),
                        new app.debug.DebugExternalLinkKit(deepLinkConfigProvider.get())));
            }
            case 208: {
                return (T) new DeepLinkConfig(applicationContextModule.a);
            }
            // Thirteen arguments, among them the global dispatcher, the rooms store (210), the
            // network monitor (2) and the network callback (0), so the first widget request can
            // build a large part of the graph.
            case 209: {
                // provideWidgetInteractor in com/dordatix/dordatix/widget/WidgetModule_ProvideWidgetInteractorFactory.java
                return (T) WidgetModule_ProvideWidgetInteractorFactory.provideWidgetInteractor(widgetModule, applicationContextModule.a, globalDispatcherProvider.get(), weatherStationsNotifierProvider.get(), roomAdapterProvider.get(), userNotifierProvider.get(), forecastsNotifierProvider.get(), timeServerProvider.get(), homeControllerProvider.get(), widgetPersistorProvider.get(), widgetViewFactoryProvider.get(), networkMonitorProvider.get(), networkCallbackProvider.get());
            }
            // A plain store. Case 131 feeds it, and cases 209 and 242 read it.
            case 210: {
                return (T) new RoomAdapter();
            }
            case 211: {
                return (T) new WidgetPersistor(applicationContextModule.a);
            }
            case 212: {
                // createWidgetViewFactory in app/di/WidgetViewModule.kt
                return (T) WidgetViewModule.createWidgetViewFactory(appScopeModule, applicationContextModule.a);
            }
            // LogsNotificationConfig and SupportLogConfiguration are one object, from
            // LocationModule.createLocationStore. The Object binding 233 hands it out too.
            case 213: {
                // LogsNotificationConfig is bound to its one implementation in the tree.
                return (T) supportLogConfigurationProvider.get();
            }
            case 214: {
                // createLocationStore in app/di/LocationModule.kt
                return (T) LocationModule.createLocationStore(appScopeModule, applicationContextModule.a);
            }
            case 215: {
                return (T) new ControlIdParser(applicationContextModule.a);
            }
            // The handler receives the manager before it is added to the manager's providers, so
            // each holds the other. getProviders() must return a mutable collection, or add
            // throws.
            case 216: {
                // The weather kit's provider is the manager's one provider.
                ControlManager manager = new ControlManager();
                manager.getProviders().add(new HomeModulesControlHandler(applicationContextModule.a, manager,
                        selectedHomeNotifierProvider.get(), homeNotifierProvider.get()));
                return (T) manager;
            }
            // From here on the cases fill Object-typed fields. Several only return another
            // binding, so they share that binding's instance rather than making a new one.
            case 217:
                // The injectors cast it to the runtime config the add-product presenter takes.
                return (T) runtimeConfigProvider.get();
            case 218:
                // The install assistant card's repository is the install assistant manager (ViewInjector's BelsaBexCardView).
                return (T) belsaBexManagerProvider.get();
            case 219:
                // The code scanner's delegate is the runtime config that ViewInjector sets on CodeScanner.
                return (T) runtimeConfigProvider.get();
            // Arguments are evaluated left to right, so weatherHomesNotifierProvider.get() has
            // linked stationsIndex through case 131 before the presenter receives it.
            case 220:
                // DefaultRoomManagementActivity's navigator: the home's rooms, with the modules indexed by id.
                return (T) new WeatherHomePresenter(applicationContextModule.a, kitIntentHelperProvider.get(),
                        weatherHomesNotifierProvider.get(), stationsIndex);
            // A new DeviceUrlBuilderImpl is made here from App's baseUrl(). The client uses the
            // KitModule HTTP client (34) and auth manager (31), not the httpClient2 of 77.
            case 221:
                // The install screens' device client: KitModule's, with the device URLs under the app's base URL.
                return (T) com.dordatix.base.kit.core.KitModule_DeviceClientFactory.proxyDeviceClient(kitModule, httpClientProvider.get(),
                        authConfigurationProvider.get(), applicationParametersProvider.get(),
                        new com.dordatix.device.impl.DeviceUrlBuilderImpl(appProvider.get().baseUrl()), authManagerProvider.get());
            // Built over the shared app.ui.UrlProvider of 195, as case 224 is.
            case 222:
                // The discover-modules view's links (video, online store).
                return (T) new discover.actions.DiscoverLinksPresenterImpl(urlProvider2Provider.get());
            case 223:
                // The discover view's presenter: hands the station and modules choices to the attached view.
                return (T) new app.discover2.ViewPresenter();
            case 224:
                // The discover-station view's links (video, online store).
                return (T) new app.discover.LinksPresenter(urlProvider2Provider.get());
            // Returns the base data creator of 15 itself, the same object cases 12, 14, 103, 106,
            // 112, 155 and 163 receive.
            case 225:
                // The web view presenter takes the base data creator as its event dispatcher.
                return (T) baseDataCreatorProvider.get();
            // A new WeatherFileConfiguration, created once because the binding is scoped, over the
            // shared runtime config.
            case 226:
                // The send-logs screen's log files: the app's file configuration (cache directory, log setting).
                return (T) new app.weather.config.WeatherFileConfiguration(applicationContextModule.a, runtimeConfigProvider.get());
            case 227:
                // The home management screen's navigator (ActivityInjector's HomeManagementInteractor).
                return (T) new app.home.settings.HomeSettingsPresenter(applicationContextModule.a, kitIntentHelperProvider.get(),
                        currentStationNotifierProvider.get(), weatherHomesNotifierProvider.get(), urlProvider2Provider.get());
            case 228:
                // The injectors hand it where the presenters take the selected-home notifier.
                return (T) selectedHomeNotifierProvider.get();
            case 229:
                // The install screens' notifier is the weather homes store (ActivityInjector's InstallNotifier).
                return (T) weatherHomesNotifierProvider.get();
            // A new HomeNotifier is made for this manager alone; it is not the scoped homes
            // notifier of 18.
            case 230:
                // The install screens' default-name manager (WeatherKitModule's); it only holds its context and notifier.
                return (T) new com.dordatix.android.kit.weather.install.software.DefaultNameManager(
                        applicationContextModule.a, new com.dordatix.base.netflux.notifier.HomeNotifier());
            case 231:
                // The installation analytics (ActivityInjector's InstallationTracker); its events are static.
                return (T) new app.analytics.installer.InstallationEvents();
            case 232:
                // The keychain screens' configuration state (ActivityInjector's KeyStoreConfigurerFactory).
                return (T) connectionState2Provider.get();
            case 233:
                // The log screens take the support-log configuration as their logs manager.
                return (T) supportFeedbackConfigurationProvider.get();
            // The orderer comes from MarketingPaymentModule's own factory and is neither of the
            // two flavor orderers (181, 182). It shares only the marketing HTTP client with them.
            case 234:
                // The message details presenter orders through the marketing backend orderer.
                return (T) new MessageDetailsPresenterImpl(marketingMessagingInboxProvider.get(),
                        MarketingPaymentModule_ProvidesBackendOrdererFactory.providesBackendOrderer(marketingPaymentModule,
                                applicationContextModule.a, marketingHttpClientProvider.get(), runtimeConfigProvider.get()));
            case 235:
                // The module management presenters take the module notifier as their product notifier.
                return (T) productNotifierProvider.get();
            case 236:
                // The device-protocol factory (ActivityInjector's ObvezaClient).
                return (T) new com.dordatix.obveza.ObvezaFactory();
            // provideManagementRequest builds the request part inline. Case 244 repeats the same
            // provideEventTracker call instead of reading this binding, so whether the two share
            // an object rests on that method.
            case 237:
                // The install flows' management client (getipinfo, country translation): the one SignViewFactory takes.
                return (T) ClientModule.provideEventTracker(stateUtils, httpClient2Provider.get(), authConfigProvider.get(),
                        deviceInfoProvider.get(), NewsModule.provideManagementRequest(stateUtils, routeHandlerProvider.get()));
            case 238:
                // The injectors pass it where the add-product presenter takes the legacy weather API.
                return (T) deviceParamsRequestProvider.get();
            // A fresh ScopeModule is made here instead of the moduleInstance field passed to the
            // constructor.
            case 239:
                // The module management screens' settings-page URL builder (ActivityInjector's
                // ProductManagementHelper): ServiceModule's, over the settings URL.
                return (T) ServiceModule.createServerUri(new scope.ScopeModule(), urlProvider2Provider.get());
            case 240:
                // FCMListenerService's dispatcher: the app's push dispatcher, where the kits' and the app's handlers are registered.
                return (T) pushDispatcherProvider.get();
            // Uri.Builder.appendPath adds "api" as a path segment with its own separator, unlike
            // the string concatenation in cases 84 and 87. The endpoint is set on the new
            // PushContextUrlProvider before the request sender takes it, and a new token provider
            // object is made for this session.
            case 241: {
                // FCMListenerService's token manager: the FCM registrar, sending tokens through the push-context API
                // (register/drop URLs under the server's "api" path, as EditRoomModule builds them).
                PushContextUrlProvider pushContext = new PushContextUrlProvider();
                pushContext.endpointUri = android.net.Uri.parse(
                        urlProvider2Provider.get().getBaseUri().buildUpon().appendPath("api").toString());
                return (T) app.provider2.ProviderFactory.INSTANCE.createHomeSession(roomDatabaseModule, applicationContextModule.a,
                        RepositoryFactory.INSTANCE.createRequestSender(roomDatabaseModule, homeControllerProvider.get(),
                                httpClient2Provider.get(), deviceInfoProvider.get(), pushContext),
                        storageManagerProvider.get(), deviceInfoProvider.get(), new FirebaseTokenProvider());
            }
            // Reads the rooms store of 210 directly, the same object case 131 feeds.
            case 242:
                // The room management activity's navigator: one room's modules, from the room notifier.
                return (T) new WeatherRoomPresenter(kitIntentHelperProvider.get(), roomAdapterProvider.get());
            case 243:
                // The app settings screen's security analyzer (AppManagementInteractor calls nothing on it).
                return (T) new com.dordatix.android.securityanalyzer.SecurityAnalyzerManager();
            // Calls provideEventTracker, provideManagementRequest, provideFeatures and
            // createConfig inline. Because the binding is scoped, they run once.
            // routeHandlerProvider.get() is read three times and returns the same handler each
            // time.
            case 244:
                // SignActivity's view factory; the activity makes its presenter from it (createPresenter()). The
                // sign-up / country service posts to the management URL, the scopes are the kits' features.
                return (T) new SignViewFactory(applicationContextModule.a, homeControllerProvider.get(),
                        ClientModule.provideEventTracker(stateUtils, httpClient2Provider.get(), authConfigProvider.get(),
                                deviceInfoProvider.get(), NewsModule.provideManagementRequest(stateUtils, routeHandlerProvider.get())),
                        FeatureModule.provideFeatures(routeHandlerProvider.get(), stateUtils, kitsProvider.get()),
                        routeHandlerProvider.get(), productInstallerProvider.get(),
                        MessagingHelpers.INSTANCE.createConfig(stateUtils, applicationContextModule.a),
                        formattedErrorFactoryProvider.get());
            case 245:
                // The same stations notifier the dashboard presenter receives.
                return (T) weatherStationsNotifierProvider.get();
            case 246:
                // The outdoor measure view's station user notifier: the weather user store.
                return (T) weatherUserNotifierProvider.get();
            // Built from the current-station validator (121) and the device parameters request
            // (86).
            case 247:
                return (T) new app.torvebex.TorveBexPresenter(currentStationNotifierProvider.get(), deviceParamsRequestProvider.get());
            case 248:
                // The tutorial screen's presenter over the app's tutorial state.
                return (T) new app.tutorial.TutorialPresenter(tutorialManager2Provider.get());
            // publicMeasuresApi() builds a new WeatherMapRequest that only this handler keeps.
            case 249:
                // The weather map's station selection (WeatherMapSelectionSource): an own station is
                // refreshed through a home status request, another loads its public measures.
                return (T) new app.dashboard.callbacks.WeatherMapHandler(applicationContextModule.a, globalDispatcherProvider.get(),
                        forecastsNotifierProvider.get(), publicMeasuresApi(), weatherPersistorProvider.get(), weatherStationsNotifierProvider.get());
            // Uses the app.tutorial2 manager of 165, while case 248 uses the app.tutorial manager
            // of 198.
            case 250:
                return (T) new app.tutorial2.TutorialPresenter(tutorialManagerProvider.get());
            case 251:
                // The web view presenter takes the app's route handler as its web content manager.
                return (T) routeHandlerProvider.get();
            // Ids with no case here, such as 88, 188 to 193, 196, 197, 200, 201 and 203, end in an
            // AssertionError carrying the id. initialize() creates no provider for any of them.
            default:
                throw new AssertionError(id);
        }
    }
}
