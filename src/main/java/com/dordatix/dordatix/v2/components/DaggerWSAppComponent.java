/*
 * Builds the weather-station app's dependency graph and injects it into screens, views, services
 * and receivers. The private constructor receives 27 module instances and assigns providers in
 * dependency order: application and context, then domain URL, app, TLS trust, HTTP, auth and
 * management clients, FCM push, legacy weather-station notifiers and dispatchers, marketing,
 * weather kit, station install, the kit netflux graph, push handling and Obveza kits. Most
 * providers are wrapped in DoubleCheck, so once first requested one instance serves the whole
 * component. Inner component and subcomponent classes read those providers through
 * DaggerWSAppComponent.this, and static getters assemble interactors from the providers' values at
 * call time. A factory keeps the provider objects passed to it, so each one must be assigned on an
 * earlier line, while a lambda reads its field only when called.
 */
package com.dordatix.dordatix.v2.components;

import android.app.Application;
import android.content.Context;

import com.dordatix.android.kit.weather.WeatherKit;
import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.android.kit.weather.WeatherLegacyUrlBuilder;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectAddProductActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectRenmerenModuleManagementActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectHardwareInstallActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectIndoorModuleManagementActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectOutdoorModuleManagementActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectCyvilorModuleManagementActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectSoftwareInstallActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectWeatherStationManagementActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule;
import com.dordatix.android.kit.weather.netflux.notifiers.ProductNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.ProductsNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherDataNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherHomesNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherRoomNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherRoomsNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherUserNotifier;
import com.dordatix.android.marketingmessaging.MarketingMessagingInbox;
import com.dordatix.android.marketingmessaging.MarketingMessagingModule;
import com.dordatix.android.notification.NotificationBackgroundActionReceiverSubComponent;
import com.dordatix.android.notification.NotificationForegroundActionReceiverSubComponent;
import com.dordatix.android.notification.NotificationHelper;
import com.dordatix.android.notification.NotificationManager;
import com.dordatix.android.notification.NotificationViewConfig;
import com.dordatix.android.push.FCMProvider;
import com.dordatix.android.push.FCMRegistration;
import com.dordatix.android.push.FCMTokenProvider;
import com.dordatix.android.push.FCMUrlBuilder;
import com.dordatix.android.push.PushDispatcher;
import com.dordatix.android.push.api.FCMPushClient;
import com.dordatix.android.push.services.FCMListenerServiceComponent;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.auth.AuthClient;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.oauth.AuthScope;
import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.graph.api.GraphApi;
import com.dordatix.base.graph.api.GraphUrlBuilder;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.KitExtension;
import com.dordatix.base.kit.Product;
import com.dordatix.base.kit.core.KitInternalModule_InjectSignActivity;
import com.dordatix.base.kit.core.KitNetfluxProvider;
import com.dordatix.base.kit.error.BaseErrorFormatter;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.kit.push.EmbeddedJsonPushCreator;
import com.dordatix.base.kit.push.EmbeddedJsonPushDropManager;
import com.dordatix.base.kit.push.EmbeddedJsonPushHandler;
import com.dordatix.base.kit.push.PushCorrelationManager;
import com.dordatix.base.kit.push.PushSequenceIdManager;
import com.dordatix.base.kit.ui.KitUiModule_InjectDeleteRoomDialogFragment;
import com.dordatix.base.kit.ui.KitUiModule_InjectEditRoomActivity;
import com.dordatix.base.kit.ui.KitUiModule_InjectErrorDialogFragment;
import com.dordatix.base.kit.ui.KitUiModule_InjectMoveModuleActivity;
import com.dordatix.base.kit.ui.KitUiModule_InjectRemoveSyleMexDialogFragment;
import com.dordatix.base.kit.ui.KitUiModule_InjectRemoveModuleDialogFragment;
import com.dordatix.base.kit.ui.KitUiModule_InjectRenameHomeDialogFragment;
import com.dordatix.base.kit.ui.KitUiModule_InjectRenameModuleDialogFragment;
import com.dordatix.base.kit.ui.KitUiModule_InjectRenameRoomDialogFragment;
import com.dordatix.base.kit.webview.WebviewActivityComponent;
import com.dordatix.base.mapper.GetHomesDataMapper;
import com.dordatix.base.mapper.GetStatusDataMapper;
import com.dordatix.base.mapper.HomeMapper;
import com.dordatix.base.mapper.ModuleMapper;
import com.dordatix.base.mapper.RoomMapper;
import com.dordatix.base.mapper.ScenarioMapper;
import com.dordatix.base.mapper.UserMapper;
import com.dordatix.base.netflux.dispatchers.BaseDataDispatcher;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.dispatchers.HomeDispatcher;
import com.dordatix.base.netflux.dispatchers.HomesDispatcher;
import com.dordatix.base.netflux.dispatchers.ModuleDispatcher;
import com.dordatix.base.netflux.dispatchers.ModulesDispatcher;
import com.dordatix.base.netflux.dispatchers.RoomDispatcher;
import com.dordatix.base.netflux.dispatchers.RoomsDispatcher;
import com.dordatix.base.netflux.notifier.BaseDataNotifier;
import com.dordatix.base.netflux.notifier.CurrentHomeNotifier;
import com.dordatix.base.netflux.notifier.GlobalNotifier;
import com.dordatix.base.netflux.notifier.HomeBridgeListNotifier;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.netflux.notifier.ModuleNotifier;
import com.dordatix.base.netflux.notifier.ModulesNotifier;
import com.dordatix.base.netflux.notifier.RoomListNotifier;
import com.dordatix.base.netflux.notifier.RoomModuleListNotifier;
import com.dordatix.base.netflux.notifier.RoomNotifier;
import com.dordatix.base.netflux.notifier.ScenarioListNotifier;
import com.dordatix.base.netflux.notifier.ScenarioNotifier;
import com.dordatix.base.netflux.notifier.SelectedHomeNotifier;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.cache.ApiCache;
import com.dordatix.base.request.queue.PriorityManager;
import com.dordatix.base.request.queue.QueueApi;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.http.HttpClient;
import com.dordatix.http.impl.SSLTrustConfig;
import com.dordatix.http.impl.SSLTrustManager;
import com.dordatix.legacy.base.netflux.dispatchers.UserDispatcher;
import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.request.api.BaseApi;
import com.dordatix.legacy.base.tools.GlobalErrorHandler;
import com.dordatix.legacy.base.weatherstation.api.WeatherStationApi;
import com.dordatix.legacy.base.weatherstation.api.WeatherUrlBuilder;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.WmapApi;
import com.dordatix.legacy.base.weatherstation.netflux.dispatchers.BaseWeatherStationDispatcher;
import com.dordatix.legacy.base.weatherstation.netflux.managers.WeatherStationRequestManager;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.BaseWeatherStationNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.legacy.base.weatherstation.utils.LoadingStateManager;
import com.dordatix.legals.LegalsWebViewActivityComponent;
import com.dordatix.lib_obveza_bt.dagger.BtModule;
import com.dordatix.lib_obveza_bt.iap.BtIapStackModule;
import com.dordatix.libraries.base_install.install.bluetooth.DordatixBluetoothCtrl;
import com.dordatix.mgt.MgtClient;
import com.dordatix.mgt.MgtUrlBuilder;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.netflux.WSGlobalNotifier;
import com.dordatix.dordatix.netflux.dispatcher.ApplicationStateDispatcher;
import com.dordatix.dordatix.netflux.dispatcher.PreviewDataDispatcher;
import com.dordatix.dordatix.netflux.notifiers.NewDeviceSelectedUniNotifier;
import com.dordatix.dordatix.netflux.notifiers.PreviewModeNotifier;
import com.dordatix.dordatix.netflux.notifiers.RoutingUniNoCacheNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewForecastNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewUserNotifier;
import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.autologin.AutoLoginContract;
import com.dordatix.dordatix.v2.config.DomainUrl;
import com.dordatix.dordatix.v2.dashboard.configuration.NavigationUrlBuilder;
import com.dordatix.dordatix.v2.dashboard.interactors.LogoutInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.dordatix.welcome.WelcomeContract;
import com.dordatix.netflux.errors.ErrorsNotifier;
import com.dordatix.runtimeconfig.ui.ConfigActivityComponent;
import com.dordatix.storage.StorageManager;
import com.dordatix.utils.mapper.Mapper;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import javax.inject.Provider;
import com.dordatix.dordatix.v2.dashboard.interactors.impl.WSGLRendererInteractorImpl;
import com.dordatix.dordatix.appwidget.ConfigureWidgetActivity;
import com.dordatix.dordatix.appwidget.ConfigureWidgetActivity_MembersInjector;
import com.dordatix.dordatix.main.Entry.views.WSViewMainMenu;
import com.dordatix.dordatix.main.Entry.views.WSViewMainMenu_MembersInjector;
import com.dordatix.dordatix.WSInstallActivity;
import com.dordatix.dordatix.WSInstallActivity_MembersInjector;
import com.dordatix.dordatix.main.install.logic.WSInstObvezaCtrl;
import com.dordatix.dordatix.main.install.logic.WSInstObvezaCtrl_MembersInjector;
import com.dordatix.dordatix.main.install.modules_install.WSBTInstallFragmentModulesList;
import com.dordatix.dordatix.main.install.modules_install.WSBTInstallFragmentModulesList_MembersInjector;
import com.dordatix.dordatix.main.install.modules_install.interactor.InstallModulesInteractor;
import com.dordatix.dordatix.main.install.modules_install.logic.WSInstModuleCtrl;
import com.dordatix.dordatix.main.install.modules_install.logic.WSInstModuleCtrl_MembersInjector;
import com.dordatix.dordatix.main.install.pager.WSViewBTInstallPager;
import com.dordatix.dordatix.main.install.pager.WSViewBTInstallPager_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.fragments.graphs.WSGraphMeasuresListAdapter;
import com.dordatix.dordatix.v2.dashboard.fragments.graphs.WSGraphMeasuresListAdapter_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.fragments.graphs.WSGraphStationsListAdapter;
import com.dordatix.dordatix.v2.dashboard.fragments.graphs.WSGraphStationsListAdapter_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_GetInstallModulesInteractorFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_GraphMesureListInteractorFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_GraphStationListInteratorFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_ProvideWSInstallActivityInteractorFactory;
import com.dordatix.dordatix.v2.install.blocks.bt.fragments.BTFragment;
import com.dordatix.dordatix.v2.install.blocks.bt.fragments.BTFragment_MembersInjector;
import com.dordatix.dordatix.v2.install.blocks.firmware.fragments.FirmwareFragment;
import com.dordatix.dordatix.v2.install.blocks.firmware.fragments.FirmwareFragment_MembersInjector;
import com.dordatix.dordatix.v2.install.blocks.obveza.fragments.ObvezaGetDataFragment;
import com.dordatix.dordatix.v2.install.blocks.obveza.fragments.ObvezaGetDataFragment_MembersInjector;
import com.dordatix.dordatix.v2.install.blocks.wifi.fragments.WifiFragment;
import com.dordatix.dordatix.v2.install.blocks.wifi.fragments.WifiFragment_MembersInjector;
import com.dordatix.dordatix.v2.install.dagger.configuration.StationInstallConfiguration;
import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqCommonApi;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqFirmwareApi;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqStorageApi;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaSessionApi;
import com.dordatix.libraries.module_install.dagger.modules.ModuleInstallModule_GetBTFsmFactory;
import com.dordatix.libraries.module_install.dagger.modules.ModuleInstallModule_GetBtInteractorFactory;
import com.dordatix.libraries.module_install.dagger.modules.ModuleInstallModule_GetFirmwareInteractorFactory;
import com.dordatix.libraries.module_install.dagger.modules.ModuleInstallModule_GetObvezaAskHelperFactory;
import com.dordatix.libraries.module_install.dagger.modules.ModuleInstallModule_GetObvezaCtrlFactory;
import com.dordatix.libraries.module_install.dagger.modules.ModuleInstallModule_GetObvezaFacadeFactory;
import com.dordatix.libraries.module_install.dagger.modules.ModuleInstallModule_GetObvezaFsmFactory;
import com.dordatix.libraries.module_install.dagger.modules.ModuleInstallModule_GetObvezaInteractorFactory;
import com.dordatix.libraries.module_install.dagger.modules.ModuleInstallModule_GetObvezaReqFirmwareApiFactory;
import com.dordatix.libraries.module_install.dagger.modules.ModuleInstallModule_GetObvezaReqStorageApiFactory;
import com.dordatix.libraries.module_install.dagger.modules.ModuleInstallModule_GetObvezaSetGetInteractorFactory;
import com.dordatix.libraries.module_install.dagger.modules.ModuleInstallModule_GetWifiFsmFactory;
import com.dordatix.libraries.module_install.dagger.modules.ModuleInstallModule_GetWifiInteractorFactory;
import com.dordatix.libraries.module_install.dagger.type.InstallConfiguration;
import com.dordatix.libraries.module_install.install.interactors.InstallActivityInteractorBase;
import com.dordatix.libraries.module_install.v2.interactors.bt.BTInteractor;
import com.dordatix.libraries.module_install.v2.interactors.firmware.FirmwareInteractor;
import com.dordatix.libraries.module_install.v2.interactors.obveza.ObvezaInteractor;
import com.dordatix.libraries.module_install.v2.interactors.obveza.ObvezaSetGetInteractor;
import com.dordatix.libraries.module_install.v2.interactors.wifi.WifiInteractor;
import com.dordatix.android.kit.weather.install.software.DefaultNameManager;
import com.dordatix.android.kit.weather.tracking.WeatherKitTracker;
import com.dordatix.android.notification.NotificationModule;
import com.dordatix.android.push.FCMModule;
import com.dordatix.android.push.PushModule;
import com.dordatix.android.push.PushProvider;
import com.dordatix.android.push.PushRegistration;
import com.dordatix.base.graph.GraphModuleDefault;
import com.dordatix.base.kit.core.KitModule;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.kit.intent.sign.SignConfiguration;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault;
import com.dordatix.device.DeviceClient;
import com.dordatix.device.DeviceUrlBuilder;
import com.dordatix.legacy.base.netflux.DeprecatedBaseNetfluxModuleDefault;
import com.dordatix.legacy.base.weatherstation.WeatherStationModuleDefault;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.WmapModuleDefault;
import com.dordatix.legacy.base.weatherstation.netflux.WeatherStationNetfluxDefault;
import com.dordatix.libraries.module_install.dagger.modules.ModuleInstallModule;
import com.dordatix.mdns.BonjourManager;
import com.dordatix.mdns.BonjourModule;
import com.dordatix.dordatix.netflux.WSNetfluxModule;
import com.dordatix.dordatix.signinup.SignInUpModule;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule;
import com.dordatix.dordatix.v2.autologin.AutoLoginModule;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataModuleDefault;
import com.dordatix.dordatix.welcome.WelcomeModule;
import com.dordatix.obveza.ObvezaKit;
import com.dordatix.obveza.ObvezaManager;
import com.dordatix.obveza.ObvezaModule;
import com.dordatix.obveza.tcp.ObvezaTCPModule;
import com.dordatix.runtimeconfig.RuntimeConfig;
import com.dordatix.runtimeconfig.ui.RuntimeConfigModule;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule_ProvideDefaultNameManagerFactory;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule_ProvideProductNotifierFactory;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule_ProvideProductsNotifierFactory;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule_ProvideWeatherDataNotifierFactory;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule_ProvideWeatherHomesNotifierFactory;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule_ProvideWeatherKitFactory;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule_ProvideWeatherLegacyApiFactory;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule_ProvideWeatherLegacyUrlBuilderFactory;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule_ProvideWeatherRoomNotifierFactory;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule_ProvideWeatherRoomsNotifierFactory;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule_ProvideWeatherTrackerFactory;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule_ProvideWeatherUserNotifierFactory;
import com.dordatix.android.marketingmessaging.MarketingMessagingModule_ProvideInboxFactory;
import com.dordatix.android.marketingmessaging.MarketingMessagingModule_ProvideMarketingMessagingAPIFactory;
import com.dordatix.android.marketingmessaging.MarketingMessagingModule_ProvideStageInterfaceFactory;
import com.dordatix.android.notification.NotificationModule_ProvideNotificationHelperFactory;
import com.dordatix.android.notification.NotificationModule_ProvideNotificationManagerFactory;
import com.dordatix.android.push.FCMModule_ProvideGcmTokenProviderFactory;
import com.dordatix.android.push.FCMModule_ProvidePushClientFactory;
import com.dordatix.android.push.FCMModule_ProvideRegistrationFactory;
import com.dordatix.android.push.FCMModule_ProviderFCMProviderFactory;
import com.dordatix.android.push.PushModule_ProvideNotificationDispatcherFactory;
import com.dordatix.android.push.PushModule_ProvideNotificationRegistrationFactory;
import com.dordatix.base.graph.GraphModuleDefault_GraphApiFactory;
import com.dordatix.base.kit.core.KitModule_ApiCacheFactory;
import com.dordatix.base.kit.core.KitModule_AuthClientFactory;
import com.dordatix.base.kit.core.KitModule_AuthConfigurationFactory;
import com.dordatix.base.kit.core.KitModule_AuthManagerFactory;
import com.dordatix.base.kit.core.KitModule_DeviceClientFactory;
import com.dordatix.base.kit.core.KitModule_ErrorsNotifierFactory;
import com.dordatix.base.kit.core.KitModule_GetHomesDataMapperFactory;
import com.dordatix.base.kit.core.KitModule_GetStatusDataMapperFactory;
import com.dordatix.base.kit.core.KitModule_HomeApiFactory;
import com.dordatix.base.kit.core.KitModule_HomeMapperFactory;
import com.dordatix.base.kit.core.KitModule_HttpClientFactory;
import com.dordatix.base.kit.core.KitModule_ModuleMapperFactory;
import com.dordatix.base.kit.core.KitModule_ParametersMapperFactory;
import com.dordatix.base.kit.core.KitModule_PriorityManagerFactory;
import com.dordatix.base.kit.core.KitModule_ProvideApplicationParametersFactory;
import com.dordatix.base.kit.core.KitModule_ProvideFormattedErrorFactoryFactory;
import com.dordatix.base.kit.core.KitModule_ProvideGlobalDispatcherFactory;
import com.dordatix.base.kit.core.KitModule_ProvideGlobalNotifierFactory;
import com.dordatix.base.kit.core.KitModule_ProvideKitExtensionsFactory;
import com.dordatix.base.kit.core.KitModule_ProvideKitNetfluxProviderFactory;
import com.dordatix.base.kit.core.KitModule_ProvideLogOutManagerFactory;
import com.dordatix.base.kit.core.KitModule_ProvideMgtClientFactory;
import com.dordatix.base.kit.core.KitModule_ProvideMgtUrlBuilderFactory;
import com.dordatix.base.kit.core.KitModule_ProvideNotificationViewConfigFactory;
import com.dordatix.base.kit.core.KitModule_ProvideProductsFactory;
import com.dordatix.base.kit.core.KitModule_ProvideScopesFactory;
import com.dordatix.base.kit.core.KitModule_QueueApiFactory;
import com.dordatix.base.kit.core.KitModule_RoomMapperFactory;
import com.dordatix.base.kit.core.KitModule_ScenarioMapperFactory;
import com.dordatix.base.kit.core.KitModule_SslTrustConfigFactory;
import com.dordatix.base.kit.core.KitModule_SslTrustManagerFactory;
import com.dordatix.base.kit.core.KitModule_StorageManagerFactory;
import com.dordatix.base.kit.core.KitModule_TimeServerFactory;
import com.dordatix.base.kit.core.KitModule_UrlBuilderFactory;
import com.dordatix.base.kit.core.KitModule_UserMapperFactory;
import com.dordatix.base.kit.push.PushModule_ProvideEmbbedEmbeddedJsonPushHandlerFactory;
import com.dordatix.base.kit.push.PushModule_ProvideEmbeddedJsonPushCreatorFactory;
import com.dordatix.base.kit.push.PushModule_ProvideEmbeddedJsonPushDropManagerFactory;
import com.dordatix.base.kit.push.PushModule_ProvideEmbeddedJsonPushMapperFactory;
import com.dordatix.base.kit.push.PushModule_ProvidePushCorrelationManagerFactory;
import com.dordatix.base.kit.push.PushModule_ProvidePushSequenceIdManagerFactory;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault_BaseDataDispatcherFactory;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault_BaseDataNotifierFactory;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault_CurrentHomeNotifierFactory;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault_HomeBridgeListNotifierFactory;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault_HomeDispatcherFactory;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault_HomeNotifierFactory;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault_HomesDispatcherFactory;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault_ModuleDispatcherFactory;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault_ModuleNotifierFactory;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault_ModulesDispatcherFactory;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault_ModulesNotifierFactory;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault_RoomDispatcherFactory;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault_RoomFilterManagerFactory;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault_RoomListNotifierFactory;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault_RoomModuleListNotifierFactory;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault_RoomNotifierFactory;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault_RoomsDispatcherFactory;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault_ScenarioListNotifierFactory;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault_ScenarioNotifierFactory;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault_SelectedHomeNotifierFactory;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault_UserDispatcherFactory;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault_UserNotifierFactory;
import com.dordatix.legacy.base.netflux.DeprecatedBaseNetfluxModuleDefault_BaseApiFactory;
import com.dordatix.legacy.base.netflux.DeprecatedBaseNetfluxModuleDefault_UserDispatcherFactory;
import com.dordatix.legacy.base.netflux.DeprecatedBaseNetfluxModuleDefault_UserNotifierFactory;
import com.dordatix.legacy.base.weatherstation.WeatherStationModuleDefault_ApiFactory;
import com.dordatix.legacy.base.weatherstation.WeatherStationModuleDefault_LoadingStateManagerFactory;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.WmapModuleDefault_ApiFactory;
import com.dordatix.legacy.base.weatherstation.netflux.WeatherStationNetfluxDefault_GetForecastNotifierFactory;
import com.dordatix.legacy.base.weatherstation.netflux.WeatherStationNetfluxDefault_GetRequestManagerFactory;
import com.dordatix.legacy.base.weatherstation.netflux.WeatherStationNetfluxDefault_GetWeatherStationGlobalNotifierFactory;
import com.dordatix.legacy.base.weatherstation.netflux.WeatherStationNetfluxDefault_GetWeatherStationNotifierFactory;
import com.dordatix.legacy.base.weatherstation.netflux.WeatherStationNetfluxDefault_GetWeatherstationDispatcherFactory;
import com.dordatix.lib_obveza_bt.dagger.BtModule_ProvideKitFactory;
import com.dordatix.lib_obveza_bt.iap.BtIapStackModule_ProvideKitFactory;
import com.dordatix.libraries.module_install.dagger.modules.ModuleInstallModule_GetDordatixBluetoothCtrlFactory;
import com.dordatix.mdns.BonjourModule_ProvideBonjourManagerFactory;
import com.dordatix.dordatix.netflux.WSNetfluxModule_GetApplicationStateDispatcherFactory;
import com.dordatix.dordatix.netflux.WSNetfluxModule_GetGlobalDispatcherFactory;
import com.dordatix.dordatix.netflux.WSNetfluxModule_GetGlobalNotifierFactory;
import com.dordatix.dordatix.netflux.WSNetfluxModule_GetNewDeviceSelectedNotifierFactory;
import com.dordatix.dordatix.netflux.WSNetfluxModule_GetPreviewForecastNotifierFactory;
import com.dordatix.dordatix.netflux.WSNetfluxModule_GetPreviewModeNotifierFactory;
import com.dordatix.dordatix.netflux.WSNetfluxModule_GetPreviewStationDispatcherFactory;
import com.dordatix.dordatix.netflux.WSNetfluxModule_GetPreviewStationNotifierFactory;
import com.dordatix.dordatix.netflux.WSNetfluxModule_GetPreviewUserNotifierFactory;
import com.dordatix.dordatix.netflux.WSNetfluxModule_GetRoutingNotifierFactory;
import com.dordatix.dordatix.signinup.SignInUpModule_ProvideSignInUpInteractorFactory;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule_ApplicationContextFactory;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule_ApplicationParametersFactory;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule_DeviceUrlBuilderFactory;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule_GetDemoManagerFactory;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule_GetDomainUrlFactory;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule_GetLogoutInteractorFactory;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule_GetNavigationUrlBuilderFactory;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule_MapperFactory;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule_NotificationProvidersFactory;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule_ProvideAppFactory;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule_ProvideApplicationFactory;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule_ProvideErrorFormattersFactory;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule_ProvideGlobalErrorHandlerFactory;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule_ProvideGraphUrlBuilderFactory;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule_ProvideKitsFactory;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule_ProvideObvezaKitsFactory;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule_ProvideSignConfigurationFactory;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule_ProvideWeatherUrlBuilderFactory;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule_ProvidesGcmUrlBuilderFactory;
import com.dordatix.dordatix.v2.autologin.AutoLoginModule_ProvideAutoLoginInteractorFactory;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataModuleDefault_PreviewDataManagerFactory;
import com.dordatix.dordatix.welcome.WelcomeModule_ProvideWelcomeInteractorFactory;
import com.dordatix.obveza.ObvezaModule_ProvideObvezaManagerFactory;
import com.dordatix.obveza.tcp.ObvezaTCPModule_ProvideKitFactory;
import com.dordatix.runtimeconfig.ui.RuntimeConfigModule_ProvideRuntimeConfigFactory;
import dagger.internal.DoubleCheck;
import com.dordatix.android.marketingmessaging.MarketingMessagingModule_ProvideMessageDetailsContractInteractorFactory;
import com.dordatix.android.marketingmessaging.MessageDetailsContract;
import com.dordatix.legacy.base.application.BaseComponent;
import com.dordatix.legacy.base.request.api.interactors.SignInteractor;
import com.dordatix.dordatix.appwidget.WidgetInteractor;
import com.dordatix.dordatix.main.WeatherStationClient.interactors.WSDashFragmentInteractor;
import com.dordatix.dordatix.main.feedbackcenter.FeedbackCenterInteractor;
import com.dordatix.dordatix.v2.dashboard.WSDashboardForecastContract;
import com.dordatix.dordatix.v2.dashboard.graphs.WSGraphContract;
import com.dordatix.dordatix.v2.dashboard.interactors.WSDashboardGradientInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashExtAdapterInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashFavoriteStarInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashIndoorModelInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashIndoorModelMainInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashIndoorModelMapInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashOutdoorMainInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashOutdoorModelRenmerenInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashOutdoorCyvilorInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashTrafficPollutionInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashboardInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashboardItemAdditionalModuleInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSNavigationDeviceListInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_DashFavoriteStarInteractorFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_DashFragmentInteractorFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_DashIndoorModelMapInteractorImplFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_DashboardExteriorInteractorFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_DashboardGradientInteractorFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_DashboardInteractorFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_DashboardInteriorInteractorFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_DashboardItemAdditionalModuleInteractorFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_DashboardItemExteriorRenmerenInteractorFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_DashboardItemExteriorMainInteractorFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_DashboardItemExteriorCyvilorInteractorFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_DashboardItemForecastInteractorFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_DashboardItemInteriorMainInteractorFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_DashboardItemOtherInteractorFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_GetFeedbackCenterInteractorFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_NavigationDeviceListInteractorFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_ProvideSignInteractorFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_ProvideWidgetUpdateServiceInteractorFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_WSGraphInteractorFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule_WeatherMapViewInteractorFactory;
import com.dordatix.dordatix.v2.wmap.background.WeatherMapViewInteractor;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule_ProvideAddProductWorkflowFactoryFactory;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule_ProvideHardwareInstallWorkflowFactoryFactory;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule_ProvideModuleRemoverFactory;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule_ProvideSoftwareInstallWorkflowFactoryFactory;
import com.dordatix.android.kit.weather.install.addproduct.AddProductWorkflowFactory;
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallWorkflowFactory;
import com.dordatix.android.kit.weather.install.software.SoftwareInstallWorkflowFactory;
import com.dordatix.base.kit.ui.error.ErrorDialogFragment;
import com.dordatix.base.kit.ui.error.ErrorDialogFragment_MembersInjector;
import com.dordatix.base.kit.ui.error.ErrorModule;
import com.dordatix.base.kit.ui.error.ErrorModule_ProvideErrorInteractorFactory;
import com.dordatix.base.kit.ui.management.home.remove.RemoveSyleMexDialogFragment;
import com.dordatix.base.kit.ui.management.home.remove.RemoveSyleMexDialogFragment_MembersInjector;
import com.dordatix.base.kit.ui.management.home.remove.RemoveSyleMexModule;
import com.dordatix.base.kit.ui.management.home.remove.RemoveSyleMexModule_ProvideRemoveSyleMexInteractorFactory;
import com.dordatix.base.kit.ui.management.home.rename.RenameHomeDialogFragment;
import com.dordatix.base.kit.ui.management.home.rename.RenameHomeDialogFragment_MembersInjector;
import com.dordatix.base.kit.ui.management.home.rename.RenameHomeModule;
import com.dordatix.base.kit.ui.management.home.rename.RenameHomeModule_ProvideRenameHomeInteractorFactory;
import com.dordatix.base.kit.ui.management.module.remove.RemoveModuleDialogFragment;
import com.dordatix.base.kit.ui.management.module.remove.RemoveModuleDialogFragment_MembersInjector;
import com.dordatix.base.kit.ui.management.module.remove.RemoveModuleModule;
import com.dordatix.base.kit.ui.management.module.remove.RemoveModuleModule_ProvideRemoveModuleInteractorFactory;
import com.dordatix.base.kit.ui.management.module.rename.RenameModuleDialogFragment;
import com.dordatix.base.kit.ui.management.module.rename.RenameModuleDialogFragment_MembersInjector;
import com.dordatix.base.kit.ui.management.module.rename.RenameModuleModule;
import com.dordatix.base.kit.ui.management.module.rename.RenameModuleModule_ProvideRenameModuleInteractorFactory;
import com.dordatix.base.kit.ui.management.room.delete.DeleteRoomDialogFragment;
import com.dordatix.base.kit.ui.management.room.delete.DeleteRoomDialogFragment_MembersInjector;
import com.dordatix.base.kit.ui.management.room.delete.DeleteRoomModule;
import com.dordatix.base.kit.ui.management.room.delete.DeleteRoomModule_ProvideDeleteRoomInteractorFactory;
import com.dordatix.base.kit.ui.management.room.rename.RenameRoomDialogFragment;
import com.dordatix.base.kit.ui.management.room.rename.RenameRoomDialogFragment_MembersInjector;
import com.dordatix.base.kit.ui.management.room.rename.RenameRoomModule;
import com.dordatix.base.kit.ui.management.room.rename.RenameRoomModule_ProvideRenameRoomInteractorFactory;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;
import com.dordatix.android.kit.weather.install.software.SoftwareInstallActivity;
import com.dordatix.android.kit.weather.install.software.SoftwareInstallActivity_MembersInjector;
import com.dordatix.android.kit.weather.install.software.SoftwareInstallModule;
import com.dordatix.android.kit.weather.install.software.SoftwareInstallModule_ProvideSoftwareInstallInteractorFactory;
import com.dordatix.android.kit.weather.management.product.renmeren.RenmerenModuleManagementActivity;
import com.dordatix.android.kit.weather.management.product.renmeren.RenmerenModuleManagementActivity_MembersInjector;
import com.dordatix.android.kit.weather.management.product.renmeren.RenmerenModuleManagementModule;
import com.dordatix.android.kit.weather.management.product.renmeren.RenmerenModuleManagementModule_ProvideRenmerenModuleManagementPresenterFactory;
import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementActivity;
import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementActivity_MembersInjector;
import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementModule;
import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementModule_ProvideIndoorModuleManagementPresenterFactory;
import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementActivity;
import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementActivity_MembersInjector;
import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementModule;
import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementModule_ProvideOutdoorModuleManagementPresenterFactory;
import com.dordatix.android.kit.weather.management.product.cyvilor.CyvilorModuleManagementActivity;
import com.dordatix.android.kit.weather.management.product.cyvilor.CyvilorModuleManagementActivity_MembersInjector;
import com.dordatix.android.kit.weather.management.product.cyvilor.CyvilorModuleManagementModule;
import com.dordatix.android.kit.weather.management.product.cyvilor.CyvilorModuleManagementModule_ProvideCyvilorModuleManagementPresenterFactory;
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementActivity;
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementActivity_MembersInjector;
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementModule;
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementModule_ProvideWeatherStationManagementPresenterFactory;
import com.dordatix.base.kit.ui.management.module.move.MoveModuleActivity;
import com.dordatix.base.kit.ui.management.module.move.MoveModuleActivity_MembersInjector;
import com.dordatix.base.kit.ui.management.module.move.MoveModuleModule;
import com.dordatix.base.kit.ui.management.module.move.MoveModuleModule_ProvideMoveModuleInteractorFactory;
import com.dordatix.base.kit.ui.management.room.edit.EditRoomActivity;
import com.dordatix.base.kit.ui.management.room.edit.EditRoomActivity_MembersInjector;
import com.dordatix.base.kit.ui.management.room.edit.EditRoomModule;
import com.dordatix.base.kit.ui.management.room.edit.EditRoomModule_ProvideEditRoomInteractorFactory;
import com.dordatix.android.kit.weather.install.addproduct.AddProductActivity;
import com.dordatix.android.kit.weather.install.addproduct.AddProductActivity_MembersInjector;
import com.dordatix.android.kit.weather.install.addproduct.AddProductModule;
import com.dordatix.android.kit.weather.install.addproduct.AddProductModule_ProvideAddProductInteractorFactory;
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity;
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity_MembersInjector;
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallModule;
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallModule_ProvideHardwareInstallInteractorFactory;
import com.dordatix.android.notification.NotificationBackgroundActionReceiver;
import com.dordatix.android.notification.NotificationBackgroundActionReceiver_MembersInjector;
import com.dordatix.android.notification.NotificationForegroundActionReceiver;
import com.dordatix.android.notification.NotificationForegroundActionReceiver_MembersInjector;
import com.dordatix.android.push.services.FCMListenerService;
import com.dordatix.android.push.services.FCMListenerService_MembersInjector;
import com.dordatix.base.kit.intent.sign.SignActivity;
import com.dordatix.base.kit.intent.sign.SignActivity_MembersInjector;
import com.dordatix.base.kit.webview.WebviewActivity;
import com.dordatix.base.kit.webview.WebviewActivity_MembersInjector;
import com.dordatix.base.kit.webview.WebviewModule;
import com.dordatix.base.kit.webview.WebviewModule_ProvideWebSettingsPresenterFactory;
import com.dordatix.legals.LegalsWebViewActivity;
import com.dordatix.legals.LegalsWebViewActivity_MembersInjector;
import com.dordatix.legals.LegalsWebViewModule;
import com.dordatix.legals.LegalsWebViewModule_ProvideWebViewInteractorFactory;
import com.dordatix.runtimeconfig.ui.ConfigActivity;
import com.dordatix.dordatix.v2.dashboard.fragments.WSDashboardFragment;
import com.dordatix.dordatix.v2.dashboard.fragments.WSDashboardFragment_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.fragments.WSForecastFragment;
import com.dordatix.dordatix.v2.dashboard.fragments.WSForecastFragment_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardFavoriteStarView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardFavoriteStarView_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemAdditionalModuleView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemAdditionalModuleView_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorRenmerenView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorRenmerenView_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorCyvilorView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorCyvilorView_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorView_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemInteriorView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemInteriorView_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemTrafficPollutionView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemTrafficPollutionView_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.views.WSGradientBackgroundView;
import com.dordatix.dordatix.v2.dashboard.views.WSGradientBackgroundView_MembersInjector;
import com.dordatix.dordatix.v2.wmap.foreground.views.DashboardMapView;
import com.dordatix.dordatix.v2.wmap.foreground.views.DashboardMapView_MembersInjector;
import dagger.internal.MapBuilder;
import java.util.Collections;
import java.util.Map;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.WSApplication_MembersInjector;
import com.dordatix.dordatix.WSDashboardActivity;
import com.dordatix.dordatix.WSDashboardActivity_MembersInjector;
import com.dordatix.dordatix.appwidget.WidgetConfigurationActivity;
import com.dordatix.dordatix.appwidget.WidgetConfigurationActivity_MembersInjector;
import com.dordatix.dordatix.appwidget.AppWidgetReceiver;
import com.dordatix.dordatix.appwidget.AppWidgetReceiver_MembersInjector;
import com.dordatix.dordatix.appwidget.WidgetUpdateService;
import com.dordatix.dordatix.appwidget.WidgetUpdateService_MembersInjector;
import com.dordatix.dordatix.discover.DiscoverModulesActivity;
import com.dordatix.dordatix.discover.DiscoverModulesActivity_MembersInjector;
import com.dordatix.dordatix.discover.DiscoverStationActivity;
import com.dordatix.dordatix.discover.DiscoverStationActivity_MembersInjector;
import com.dordatix.dordatix.main.Entry.views.AppModeDemoLauncher;
import com.dordatix.dordatix.main.Entry.views.AppModeDemoLauncher_MembersInjector;
import com.dordatix.dordatix.main.Entry.views.AppModeWmapLauncher;
import com.dordatix.dordatix.main.Entry.views.AppModeWmapLauncher_MembersInjector;
import com.dordatix.dordatix.signinup.SignInUpView;
import com.dordatix.dordatix.signinup.SignInUpView_MembersInjector;
import com.dordatix.dordatix.signinup.signin.SignInGroupView;
import com.dordatix.dordatix.signinup.signin.SignInGroupView_MembersInjector;
import com.dordatix.dordatix.signinup.signup.SignUpGroupView;
import com.dordatix.dordatix.signinup.signup.SignUpGroupView_MembersInjector;
import com.dordatix.dordatix.v2.autologin.AutoLoginDialog;
import com.dordatix.dordatix.v2.autologin.AutoLoginDialog_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.WSNavigationDrawerCtrl;
import com.dordatix.dordatix.v2.dashboard.WSNavigationDrawerCtrl_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.adapters.WSExteriorAdapter;
import com.dordatix.dordatix.v2.dashboard.adapters.WSExteriorAdapter_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.adapters.WSForecastAdapter;
import com.dordatix.dordatix.v2.dashboard.adapters.WSForecastAdapter_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.adapters.WSInteriorAdapter;
import com.dordatix.dordatix.v2.dashboard.adapters.WSInteriorAdapter_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.fragments.WSFirstUseFragment;
import com.dordatix.dordatix.v2.dashboard.fragments.WSFirstUseFragment_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.fragments.WSViewWebSettingsFragment;
import com.dordatix.dordatix.v2.dashboard.fragments.WSViewWebSettingsFragment_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.graphs.DeviceMeasureApi;
import com.dordatix.dordatix.v2.dashboard.graphs.DeviceMeasureApi_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.graphs.GraphView;
import com.dordatix.dordatix.v2.dashboard.graphs.GraphView_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemBuyModuleView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemBuyModuleView_MembersInjector;
import com.dordatix.dordatix.v2.wmap.foreground.views.WeatherMapView;
import com.dordatix.dordatix.v2.wmap.foreground.views.WeatherMapView_MembersInjector;
import com.dordatix.dordatix.welcome.WelcomeActivity;
import com.dordatix.dordatix.welcome.WelcomeActivity_MembersInjector;
import com.dordatix.dordatix.welcome.WelcomeView;
import com.dordatix.dordatix.welcome.WelcomeView_MembersInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

/**
 * The graph root. create() is the only shown path that constructs it, and each of
 * getBaseComponent, getInstallComponent, getDashComponent and getLoginComponent returns a new
 * inner object with no state of its own, so all of them draw on this instance's providers.
 */
public final class DaggerWSAppComponent implements WSAppComponent {
  /**
   * Interactor module from the builder. The main constructor stores the same object here and in
   * wSInteractorsModule and interactorsModule. The graph list adapters pass this field to their
   * interactor factories each time they are injected.
   */
  private final WSInteractorsModule wsInteractorsModule;

  /**
   * Kept after construction because getMessageDetailsInteractor hands the module object itself to
   * its proxy along with the cached inbox. The constructor also built the stage interface, API and
   * inbox providers from this same module.
   */
  private final MarketingMessagingModule marketingMessagingModule;

  /**
   * Weather kit module kept past construction. The notifier, kit, legacy URL builder, legacy API,
   * tracker and default name manager providers were already built from it in the constructor, and
   * the remove-module dialog injection reads it again.
   */
  private final WeatherKitModule weatherKitModule;

  /**
   * Bluetooth kit module, stored next to btIapStackModule. The constructor builds btKitProvider
   * from it, and the IAP kit provider then wraps that provider.
   */
  private final BtModule btModule;

  /**
   * IAP stack module. Its kit factory takes btKitProvider, so the IAP kit in the Obveza kit list
   * sits on top of a Bluetooth kit.
   */
  private final BtIapStackModule btIapStackModule;

  /**
   * Cached Application. It feeds the auth manager. homeApiProvider and the FCM listener service
   * injection also cast it to injection.ComponentHolder, and cast its generatedComponent() to
   * app.di2.AppComponent, so the object returned here must satisfy both casts or those paths throw
   * ClassCastException.
   */
  private Provider<Application> applicationProvider;

  /**
   * Cached context from the application module. It is the first input for the domain URL, storage,
   * trust manager, FCM token, notifications, Bluetooth, runtime config and many interactors, so it
   * is assigned right after the application and before everything else.
   */
  private Provider<Context> contextProvider;

  /**
   * Built from the context. The app provider and the navigation, weather, graph and device URL
   * builders all take this one cached DomainUrl, so every address they form derives from the same
   * value.
   */
  private Provider<DomainUrl> domainUrlProvider;

  /**
   * Kit App built from context and domain URL. TLS trust config, HTTP client, auth configuration,
   * kit parameters, management and legacy URL builders, notification view config, the kit netflux
   * provider and the global notifier and dispatcher all read this one cached value.
   */
  private Provider<App<?>> appProvider;

  private Provider<SSLTrustConfig> sSLTrustConfigProvider;

  private Provider<SSLTrustManager> sSLTrustManagerProvider;

  /**
   * One cached client shared by auth, management, FCM push, the wmap, weather station, graph and
   * base APIs, the weather legacy API and the device client. The legacy GCM registration instead
   * builds a client of its own through toBuilder() with an OAuth interceptor added.
   */
  private Provider<HttpClient> httpClientProvider;

  /**
   * The com.dordatix.storage manager, a separate type from toolsStorageManagerProvider. Auth
   * configuration, FCM registration, the demo manager, the application state dispatcher, logout,
   * the base data dispatcher, the logout manager and many screens share this one cached instance.
   */
  private Provider<StorageManager> storageManagerProvider;

  /**
   * Built from context, storage manager and app. The auth client, auth manager, management client
   * and device client all take it, and WSApplication receives the same instance directly.
   */
  private Provider<AuthConfiguration> authConfigurationProvider;

  /**
   * The com.dordatix.api parameters, derived from the app. Kit-side clients receive this one:
   * auth, management, FCM client and token provider, API cache, weather legacy API, device client
   * and the legacy GCM registration. The legacy APIs take the other parameters type.
   */
  private Provider<ApplicationParameters> applicationParametersProvider;

  /**
   * Auth client over HTTP client, auth configuration and kit parameters; only the auth manager
   * consumes it.
   */
  private Provider<AuthClient> authClientProvider;

  /**
   * Auth manager built from the Application, not the context, together with the auth client and
   * configuration. Nearly every network-facing provider takes it, and many screens, WSApplication
   * and the sign interactor receive the same cached instance.
   */
  private Provider<AuthManager> authManagerProvider;

  /**
   * Management URL builder derived from the app; only the management client provider reads it.
   */
  private Provider<MgtUrlBuilder> mgtUrlBuilderProvider;

  /**
   * Management client over HTTP, auth configuration, kit parameters and its URL builder. The sign
   * interactor, the sign configuration and the firmware interactor read this one instance.
   */
  private Provider<MgtClient> mgtClientProvider;

  private Provider<FCMUrlBuilder> fCMUrlBuilderProvider;

  private Provider<FCMPushClient> fCMPushClientProvider;

  private Provider<FCMTokenProvider> fCMTokenProvider;

  private Provider<FCMRegistration> fCMRegistrationProvider;

  /**
   * Navigation URL builder from the domain URL. Both discover activities receive it, one through
   * injectNavigationUrlBuilder and the other through injectUrlBuilder.
   */
  private Provider<NavigationUrlBuilder> navigationUrlBuilderProvider;

  /**
   * Demo manager built from the storage manager and cached. Dashboard views, the discover
   * activities, the logout interactor and the favourite-star and interior interactors all share
   * the one instance.
   */
  private Provider<DemoManager> demoManagerProvider;

  private Provider welcomeInteractorImplProvider;

  /**
   * Welcome interactor built from the context and cached, so each WelcomeView injection receives
   * the same object.
   */
  private Provider<WelcomeContract.Interactor> welcomeInteractorProvider;

  /**
   * Legacy forecasts notifier, built with no inputs and cached. The base weather station notifier,
   * the request manager, the widget interactor and several dashboard interactors share it.
   */
  private Provider<ForecastsNotifier> forecastsNotifierProvider;

  /**
   * Legacy stations notifier, the provider read most widely here. Dashboard interactors, install
   * interactors, widget injections, the graph adapters and WSDashboardActivity get the same cached
   * instance. The install interactors and WSInstObvezaCtrl reach it through lambdas.
   */
  private Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;

  private Provider<UserNotifier> userNotifierProvider;

  /**
   * Preview forecast notifier, with no inputs. It and the preview station and preview user
   * notifiers below are cached, and the WS global notifier and the dashboard interactors receive
   * these same three instances.
   */
  private Provider<PreviewForecastNotifier> previewForecastNotifierProvider;

  private Provider<PreviewStationNotifier> previewStationNotifierProvider;

  private Provider<PreviewUserNotifier> previewUserNotifierProvider;

  private Provider<PreviewDataManager> providePreviewDataManagerProvider;

  /**
   * Time server with no inputs. The request manager, preview dispatcher, module dispatcher,
   * several interactors and the map, weather map and drawer views share it.
   */
  private Provider<TimeServer> timeServerProvider;

  /**
   * Kit URL builder from the app. It is passed to the wmap, weather station, graph and base APIs
   * and to the legacy GCM push client.
   */
  private Provider<UrlBuilder> urlBuilderProvider;

  /**
   * Weather URL builder from the domain URL; only the wmap and weather station APIs take it.
   */
  private Provider<WeatherUrlBuilder> weatherUrlBuilderProvider;

  /**
   * Mapper from the application module with no inputs. The four legacy APIs and the legacy GCM
   * push client share it.
   */
  private Provider<Mapper> mapperProvider;

  /**
   * This is a different class from the ApplicationParameters in applicationParametersProvider,
   * which comes from com.dordatix.api. This one is from the legacy tools package. The two are not
   * interchangeable, and the "2" suffix only keeps the field names apart.
   */
  private Provider<com.dordatix.legacy.base.tools.ApplicationParameters>
      applicationParametersProvider2;

  private Provider<WmapApi> wMapApiProvider;

  /**
   * Combines the stations and forecasts notifiers into one object. Both the WS global notifier and
   * the base weather station dispatcher are built over it.
   */
  private Provider<BaseWeatherStationNotifier> baseWeatherStationNotifierProvider;

  private Provider<NewDeviceSelectedUniNotifier> newDeviceSelectedUniNotifierProvider;

  private Provider<RoutingUniNoCacheNotifier> routingUniNoCacheNotifierProvider;

  /**
   * Preview mode notifier. The WS global notifier is built with it, and WSDashboardFragment
   * receives the same instance directly.
   */
  private Provider<PreviewModeNotifier> previewModeNotifierProvider;

  private Provider<WSGlobalNotifier> wSGlobalNotifierProvider;

  /**
   * Loading state manager given both to the weather station API and to WSDashboardFragment, so the
   * API and the fragment hold the same state object.
   */
  private Provider<LoadingStateManager> loadingStateManagerProvider;

  /**
   * Legacy weather station API over the kit and weather URL builders, auth, HTTP, mapper, legacy
   * parameters and the loading state manager. The request manager, base dispatcher, logout
   * interactor and WSInstObvezaCtrl read it.
   */
  private Provider<WeatherStationApi> weatherStationApiProvider;

  /**
   * Request manager over the weather station API, the stations and forecasts notifiers and the
   * time server. The application state, base weather station and preview data dispatchers all
   * share this one instance.
   */
  private Provider<WeatherStationRequestManager> weatherStationRequestManagerProvider;

  /**
   * Built from the request manager and storage manager; only the WS global dispatcher takes it.
   */
  private Provider<ApplicationStateDispatcher> applicationStateDispatcherProvider;

  /**
   * Base weather station dispatcher over the combined notifier, the API and the request manager;
   * only the WS global dispatcher takes it.
   */
  private Provider<BaseWeatherStationDispatcher> baseWeatherStationDispatcherProvider;

  /**
   * Graph URL builder from the domain URL, read only by the graph API provider.
   */
  private Provider<GraphUrlBuilder> graphUrlBuilderProvider;

  /**
   * Graph API, built like the other legacy APIs but with the graph URL builder. The preview data
   * dispatcher and DeviceMeasureApi use this instance.
   */
  private Provider<GraphApi> graphApiProvider;

  /**
   * Preview data dispatcher over the graph and wmap APIs, the request manager and the time server.
   */
  private Provider<PreviewDataDispatcher> previewDataDispatcherProvider;

  /**
   * Base API over the kit URL builder, auth, HTTP, mapper and legacy parameters; only the legacy
   * user dispatcher reads it.
   */
  private Provider<BaseApi> baseApiProvider;

  private Provider<UserDispatcher> userDispatcherProvider;

  /**
   * Second name for wsGlobalDispatcherProvider, assigned right after it. The install interactors,
   * WSInstObvezaCtrl and ConfigureWidgetActivity read this name. Both names hold the same provider
   * object, so they yield one dispatcher.
   */
  private Provider<WSGlobalDispatcher> wSGlobalDispatcherProvider;

  private Provider marketingMessagingUrlBuilderProvider;

  /**
   * Raw-typed provider of the marketing messaging API, built from context, auth manager and the
   * stage interface; only the inbox provider takes it.
   */
  private Provider marketingMessagingApiProvider;

  /**
   * Marketing inbox from context and API. The dashboard fragment, dashboard activity, navigation
   * drawer and message details interactor share the one cached inbox.
   */
  private Provider<MarketingMessagingInbox> marketingMessagingInboxProvider;

  /**
   * Logout interactor. The dashboard fragment, dashboard activity, web settings fragment and
   * navigation drawer receive the one cached instance.
   */
  private Provider<LogoutInteractor> logoutInteractorProvider;

  /**
   * Start of the weather kit notifier chain: rooms, products, room and product notifiers feed the
   * homes notifier, the homes and user notifiers feed the data notifier, and the data notifier
   * feeds the weather kit.
   */
  private Provider<WeatherRoomsNotifier> weatherRoomsNotifierProvider;

  private Provider<ProductsNotifier> productsNotifierProvider;

  private Provider<WeatherRoomNotifier> weatherRoomNotifierProvider;

  private Provider<ProductNotifier> productNotifierProvider;

  private Provider<WeatherHomesNotifier> weatherHomesNotifierProvider;

  private Provider<WeatherUserNotifier> weatherUserNotifierProvider;

  private Provider<WeatherDataNotifier> weatherDataNotifierProvider;

  /**
   * Weather kit from context and data notifier. The kit list, WSDashboardFragment and
   * WSApplication share it, so kit extensions, products and auth scopes are all derived from this
   * one kit.
   */
  private Provider<WeatherKit> weatherKitProvider;

  /**
   * Bluetooth controller from the context, cached. WSDashboardActivity receives it, and the
   * install flow's Bluetooth state machine reads it through a lambda, so both work with one
   * controller.
   */
  private Provider<DordatixBluetoothCtrl> dordatixBluetoothCtrlProvider;
  /**
   * Install scope (WSInstallComponent): one Obveza session over the station's Bluetooth link,
   * shared by the install activity, its pager and the v2 install blocks.
   */
  private Provider<InstallConfiguration> installConfigurationProvider;
  /**
   * Cached bridge facade. The session, common, storage and firmware request APIs are all built
   * over this provider, and WSInstallActivity receives it too, so each install step talks through
   * the same bridge object.
   */
  private Provider<ObvezaBridgeFacade> obvezaBridgeFacadeProvider;
  /**
   * Session API over the facade; only the Obveza state machine reads it.
   */
  private Provider<ObvezaSessionApi> obvezaSessionApiProvider;
  /**
   * Common request API over the facade; the set/get interactor takes it together with the storage
   * API.
   */
  private Provider<ObvezaReqCommonApi> obvezaReqCommonApiProvider;
  /**
   * Storage request API, shared by the set/get interactor and the firmware interactor.
   */
  private Provider<ObvezaReqStorageApi> obvezaReqStorageApiProvider;
  /**
   * Firmware request API. FirmwareFragment receives it directly as well as inside its firmware
   * interactor, and both routes reach the same cached instance.
   */
  private Provider<ObvezaReqFirmwareApi> obvezaReqFirmwareApiProvider;
  /**
   * Not wrapped in DoubleCheck, so each get() asks the factory again. The Bluetooth state machine
   * passed to that factory is cached, so every interactor obtained here works over one machine.
   */
  private Provider<BTInteractor> btInteractorProvider;
  /**
   * Uncached like the Bluetooth interactor, over a cached Obveza state machine built from the
   * session API.
   */
  private Provider<ObvezaInteractor> obvezaInteractorProvider;
  /**
   * Uncached Wi-Fi interactor over one cached Wi-Fi state machine built from the context.
   */
  private Provider<WifiInteractor> wifiInteractorProvider;
  /**
   * Uncached set/get interactor over the storage and common request APIs.
   */
  private Provider<ObvezaSetGetInteractor> obvezaSetGetInteractorProvider;
  /**
   * Uncached firmware interactor. Its device client, management client and context are reached
   * through lambdas, so they are read when the factory runs.
   */
  private Provider<FirmwareInteractor> firmwareInteractorProvider;
  /**
   * Uncached, so each WSInstallActivity injection gets an interactor from a new factory call, over
   * the stations notifier.
   */
  private Provider<InstallActivityInteractorBase> installActivityInteractorProvider;
  /**
   * Uncached. WSInstModuleCtrl and WSBTInstallFragmentModulesList each get theirs from a separate
   * factory call, but both sit on the same WS global dispatcher and stations notifier.
   */
  private Provider<InstallModulesInteractor> installModulesInteractorProvider;
  /**
   * The legacy screens' storage (com.dordatix.base.tools.storage: the entry menu, the sign views of
   * the entry pager, the widget configuration and the graph station list read it).
   */
  private Provider<com.dordatix.base.tools.storage.StorageManager> toolsStorageManagerProvider;
  /**
   * The legacy GCM push registration of GcmInstanceIdListenerService: addpushcontext through the kit's UrlBuilder,
   * authorized as BaseApiImpl's requests are (the OAuth interceptor over the auth manager).
   */
  private Provider<com.dordatix.base.request.gcm.GcmRegistration> gcmRegistrationProvider;

  /**
   * Global error handler from the application module with no inputs; only WSDashboardActivity
   * receives it.
   */
  private Provider<GlobalErrorHandler> globalErrorHandlerProvider;

  /**
   * Each get() returns a new builder, so each legals activity gets its own builder and
   * subcomponent. The same holds for every builder provider declared below.
   */
  private Provider<LegalsWebViewActivityComponent.Builder>
      legalsWebViewActivityComponentBuilderProvider;

  private Provider<FCMListenerServiceComponent.Builder>
      fCMListenerServiceComponentBuilderProvider;

  /**
   * The builder providers for the foreground and background notification receivers. Both resulting
   * subcomponents inject the same cached notification manager.
   */
  private Provider<NotificationForegroundActionReceiverSubComponent.Builder>
      notificationForegroundActionReceiverSubComponentBuilderProvider;

  private Provider<NotificationBackgroundActionReceiverSubComponent.Builder>
      notificationBackgroundActionReceiverSubComponentBuilderProvider;

  /**
   * Sign activity builders come from here. Their subcomponent injects the cached sign
   * configuration.
   */
  private Provider<KitInternalModule_InjectSignActivity.SignActivitySubcomponent.Builder>
      signActivitySubcomponentBuilderProvider;

  private Provider<WebviewActivityComponent.Builder>
      webviewActivityComponentBuilderProvider;

  private Provider<ConfigActivityComponent.Builder>
      configActivityComponentBuilderProvider;

  private
      Provider<
              WeatherKitInternalModule_InjectHardwareInstallActivity
                  .HardwareInstallActivitySubcomponent
                  .Builder>
          hardwareInstallActivitySubcomponentBuilderProvider;

  private
      Provider<
              WeatherKitInternalModule_InjectAddProductActivity
                  .AddProductActivitySubcomponent
                  .Builder>
          addProductActivitySubcomponentBuilderProvider;

  private
      Provider<
              WeatherKitInternalModule_InjectWeatherStationManagementActivity
                  .WeatherStationManagementActivitySubcomponent
                  .Builder>
          weatherStationManagementActivitySubcomponentBuilderProvider;

  private
      Provider<
              WeatherKitInternalModule_InjectOutdoorModuleManagementActivity
                  .OutdoorModuleManagementActivitySubcomponent
                  .Builder>
          outdoorModuleManagementActivitySubcomponentBuilderProvider;

  private
      Provider<
              WeatherKitInternalModule_InjectIndoorModuleManagementActivity
                  .IndoorModuleManagementActivitySubcomponent
                  .Builder>
          indoorModuleManagementActivitySubcomponentBuilderProvider;

  private
      Provider<
              WeatherKitInternalModule_InjectRenmerenModuleManagementActivity
                  .RenmerenModuleManagementActivitySubcomponent
                  .Builder>
          renmerenModuleManagementActivitySubcomponentBuilderProvider;

  private
      Provider<
              WeatherKitInternalModule_InjectCyvilorModuleManagementActivity
                  .CyvilorModuleManagementActivitySubcomponent
                  .Builder>
          cyvilorModuleManagementActivitySubcomponentBuilderProvider;

  private
      Provider<
              WeatherKitInternalModule_InjectSoftwareInstallActivity
                  .SoftwareInstallActivitySubcomponent
                  .Builder>
          softwareInstallActivitySubcomponentBuilderProvider;

  private
      Provider<
              KitUiModule_InjectEditRoomActivity
                  .EditRoomActivitySubcomponent
                  .Builder>
          editRoomActivitySubcomponentBuilderProvider;

  private
      Provider<
              KitUiModule_InjectMoveModuleActivity
                  .MoveModuleActivitySubcomponent
                  .Builder>
          moveModuleActivitySubcomponentBuilderProvider;

  private
      Provider<
              KitUiModule_InjectErrorDialogFragment
                  .ErrorDialogFragmentSubcomponent
                  .Builder>
          errorDialogFragmentSubcomponentBuilderProvider;

  private
      Provider<
              KitUiModule_InjectRenameHomeDialogFragment
                  .RenameHomeDialogFragmentSubcomponent
                  .Builder>
          renameHomeDialogFragmentSubcomponentBuilderProvider;

  private
      Provider<
              KitUiModule_InjectRemoveSyleMexDialogFragment
                  .RemoveSyleMexDialogFragmentSubcomponent
                  .Builder>
          removeSyleMexDialogFragmentSubcomponentBuilderProvider;

  private
      Provider<
              KitUiModule_InjectRenameRoomDialogFragment
                  .RenameRoomDialogFragmentSubcomponent
                  .Builder>
          renameRoomDialogFragmentSubcomponentBuilderProvider;

  private
      Provider<
              KitUiModule_InjectDeleteRoomDialogFragment
                  .DeleteRoomDialogFragmentSubcomponent
                  .Builder>
          deleteRoomDialogFragmentSubcomponentBuilderProvider;

  private
      Provider<
              KitUiModule_InjectRenameModuleDialogFragment
                  .RenameModuleDialogFragmentSubcomponent
                  .Builder>
          renameModuleDialogFragmentSubcomponentBuilderProvider;

  private
      Provider<
              KitUiModule_InjectRemoveModuleDialogFragment
                  .RemoveModuleDialogFragmentSubcomponent
                  .Builder>
          removeModuleDialogFragmentSubcomponentBuilderProvider;

  /**
   * Push dispatcher from the android push module, with no inputs. The kit netflux provider and
   * WSApplication share it.
   */
  private Provider<PushDispatcher> pushDispatcherProvider;

  /**
   * View config derived from the app; the notification helper is built over it.
   */
  private Provider<NotificationViewConfig> notificationViewConfigProvider;

  /**
   * Helper from context and view config; only the notification manager takes it.
   */
  private Provider<NotificationHelper> notificationHelperProvider;

  /**
   * Notification manager over context and helper. Both notification receivers and WSApplication
   * receive this one cached instance.
   */
  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<List<Kit<?>>> baseProvidesKitListProvider;

  private Provider<Set<KitExtension<?>>> baseProvidesKitExtensionSetProvider;

  private Provider<Set<Product>> baseProvidesProductSetProvider;

  /**
   * Scenario mapper is built first because the module mapper takes it; the module and room mappers
   * then feed the home mapper.
   */
  private Provider<ScenarioMapper> scenarioMapperProvider;

  private Provider<ModuleMapper> moduleMapperProvider;

  private Provider<RoomMapper> roomMapperProvider;

  /**
   * Home mapper over the module and room mappers. The homes data, status data, parameters and
   * embedded push mappers and the kit netflux provider all derive from it.
   */
  private Provider<HomeMapper> homeMapperProvider;

  private Provider<UserMapper> userMapperProvider;

  private Provider<GetHomesDataMapper> getHomesDataMapperProvider;

  private Provider<GetStatusDataMapper> getStatusDataMapperProvider;

  /**
   * Parameters mapper built from the home mapper.
   */
  private Provider<ParametersMapper> parametersMapperProvider;

  /**
   * API cache from context and kit parameters; the logout manager takes it.
   */
  private Provider<ApiCache> apiCacheProvider;

  /**
   * Priority manager with no inputs; the queue API is built over it.
   */
  private Provider<PriorityManager> priorityManagerProvider;

  private Provider<QueueApi> queueApiProvider;

  /**
   * Cached home API taken from the Application's other component. Each base dispatcher and the kit
   * netflux provider read it, so they all share that component's instance.
   */
  private Provider<HomeApi> homeApiProvider;

  /**
   * This is the com.dordatix.base UserNotifier, a separate type from the legacy UserNotifier held
   * in userNotifierProvider. Swapping the two fields does not type-check.
   */
  private Provider<com.dordatix.base.netflux.notifier.UserNotifier>
      baseUserNotifierProvider;

  /**
   * Room filter manager from the context. The room list notifier, the kit netflux provider and the
   * edit-room and move-module screens share it.
   */
  private Provider<RoomFilterManager> roomFilterManagerProvider;

  private Provider<RoomListNotifier> roomListNotifierProvider;

  private Provider<RoomNotifier> roomNotifierProvider;

  private Provider<ScenarioListNotifier> scenarioListNotifierProvider;

  private Provider<ScenarioNotifier> scenarioNotifierProvider;

  private Provider<ModuleNotifier> moduleNotifierProvider;

  private Provider<ModulesNotifier> modulesNotifierProvider;

  private Provider<RoomModuleListNotifier> roomModuleListNotifierProvider;

  private Provider<HomeBridgeListNotifier> homeBridgeListNotifierProvider;

  /**
   * Home notifier that composes eight child notifiers. The base data notifier, the homes
   * dispatcher, the default name manager, the workflow factories and several management screens
   * read it.
   */
  private Provider<HomeNotifier> homeNotifierProvider;

  private Provider<SelectedHomeNotifier> selectedHomeNotifierProvider;

  private Provider<CurrentHomeNotifier> currentHomeNotifierProvider;

  /**
   * Base data notifier over the base user, home, selected home and current home notifiers.
   */
  private Provider<BaseDataNotifier> baseDataNotifierProvider;

  private Provider<HomeDispatcher> homeDispatcherProvider;

  private Provider<RoomDispatcher> roomDispatcherProvider;

  private Provider<RoomsDispatcher> roomsDispatcherProvider;

  private Provider<ModuleDispatcher> moduleDispatcherProvider;

  private Provider<ModulesDispatcher> modulesDispatcherProvider;

  private Provider<HomesDispatcher> homesDispatcherProvider;

  /**
   * This is the com.dordatix.base UserDispatcher, a separate type from the legacy UserDispatcher in
   * userDispatcherProvider. The "2" suffix only separates the names.
   */
  private Provider<com.dordatix.base.netflux.dispatchers.UserDispatcher>
      userDispatcherProvider2;

  /**
   * Base data dispatcher. The formatted error manager, push drop manager, push handler, kit
   * netflux provider and web settings presenter all take it.
   */
  private Provider<BaseDataDispatcher> baseDataDispatcherProvider;

  private Provider<List<BaseErrorFormatter>> providesErrorFormatterListProvider;

  private Provider<FormattedErrorManager> formattedErrorManagerProvider;

  private Provider basePushHandlerProvider;

  /**
   * Push creator over the embedded JSON push mapper.
   */
  private Provider<EmbeddedJsonPushCreator> embeddedJsonPushCreatorProvider;

  /**
   * Correlation and sequence-id managers have no inputs. The drop manager takes both, and the kit
   * netflux provider also takes the sequence-id manager.
   */
  private Provider<PushCorrelationManager> pushCorrelationManagerProvider;

  private Provider<PushSequenceIdManager> pushSequenceIdManagerProvider;

  private Provider<EmbeddedJsonPushDropManager> embeddedJsonPushDropManagerProvider;

  /**
   * Push handler over the base data dispatcher, the push creator and the drop manager.
   */
  private Provider<EmbeddedJsonPushHandler> embeddedJsonPushHandlerProvider;

  private Provider<KitNetfluxProvider> kitNetfluxProvider;

  /**
   * Global notifier over the kit netflux provider, kits, extensions and app.
   */
  private Provider<GlobalNotifier> globalNotifierProvider;

  /**
   * Errors notifier with no inputs; only the global dispatcher takes it.
   */
  private Provider<ErrorsNotifier> errorsNotifierProvider;

  /**
   * Kit global dispatcher, a different type from the WS global dispatcher. The logout manager, the
   * kit dialogs and management screens, the software, add-product and hardware installs, and
   * WSApplication share it.
   */
  private Provider<GlobalDispatcher> globalDispatcherProvider;

  /**
   * Auto-login interactor over context and auth manager; AutoLoginDialog receives it.
   */
  private Provider<AutoLoginContract.Interactor> autoLoginInteractorProvider;

  /**
   * Legacy weather URL builder from the app; only the weather legacy API reads it.
   */
  private Provider<WeatherLegacyUrlBuilder> weatherLegacyUrlBuilderProvider;

  /**
   * Weather legacy API over auth, HTTP, kit parameters and its URL builder. The hardware and
   * add-product workflow factories, the hardware install interactor and WSFirstUseFragment use it.
   */
  private Provider<WeatherLegacyApi> weatherLegacyApiProvider;

  private Provider<EnumSet<AuthScope>> authScopesProvider;

  private Provider<FCMProvider> fCMProvider;

  // ---- part 2 ----


  private Provider<List<PushProvider>> pushProviders;

  private Provider<PushRegistration> pushRegistration;

  private Provider<LogOutManager> logOutManager;

  private Provider<SignConfiguration> signConfiguration;

  /**
   * The three ObvezaKit providers share one type, so the compiler will not catch one being
   * assigned or read in place of another. Only the field names tell them apart.
   */
  private Provider<ObvezaKit> obvezaKitPrimary;

  private Provider<ObvezaKit> obvezaKitSecondary;

  private Provider<RuntimeConfig> runtimeConfig;

  private Provider<BonjourManager> bonjourManager;

  private Provider<ObvezaKit> obvezaKitTertiary;

  private Provider<List<ObvezaKit>> obvezaKits;

  private Provider<ObvezaManager> obvezaManager;

  private Provider<DeviceUrlBuilder> deviceUrlBuilder;

  private Provider<DeviceClient> deviceClient;

  private Provider<WeatherKitTracker> weatherKitTracker;

  private Provider<DefaultNameManager> defaultNameManager;

  // Overload with a trailing marker byte; forwards all modules to the main constructor.
  private DaggerWSAppComponent(
      WSInteractorsModule wSInteractorsModuleParam,
      KitModule kitModuleParam,
      WeatherStationApplicationModule weatherStationApplicationModuleParam,
      FCMModule fCMModuleParam,
      SignInUpModule signinup1,
      WelcomeModule welcomeModuleParam,
      WeatherStationNetfluxDefault weatherStationNetfluxDefaultParam,
      DeprecatedBaseNetfluxModuleDefault deprecatedBaseNetfluxModuleDefaultParam,
      WSNetfluxModule wSNetfluxModuleParam,
      PreviewDataModuleDefault previewDataModuleDefaultParam,
      WmapModuleDefault wmapModuleDefaultParam,
      WeatherStationModuleDefault weatherStationModuleDefaultParam,
      GraphModuleDefault graphModuleDefaultParam,
      MarketingMessagingModule marketingMessagingModuleParam,
      WeatherKitModule weatherKitModuleParam,
      ModuleInstallModule moduleInstallModuleParam,
      PushModule pushModuleParam,
      NotificationModule notificationModuleParam,
      BaseNetfluxModuleDefault baseNetfluxModuleDefaultParam,
      com.dordatix.base.kit.push.PushModule pushModule,
      AutoLoginModule autoLoginModuleParam,
      ObvezaModule obvezaModuleParam,
      BtIapStackModule btIapStackModuleParam,
      BtModule btModuleParam,
      ObvezaTCPModule obvezaTCPModuleParam,
      BonjourModule bonjourModuleParam,
      RuntimeConfigModule runtimeConfigModuleParam,
      byte ignored) {

    // Arguments go in the same order as the main constructor's parameters, one for one. The marker
    // byte is dropped, so this call reaches the constructor that does the wiring.
    this(
        wSInteractorsModuleParam,
        kitModuleParam,
        weatherStationApplicationModuleParam,
        fCMModuleParam,
        signinup1,
        welcomeModuleParam,
        weatherStationNetfluxDefaultParam,
        deprecatedBaseNetfluxModuleDefaultParam,
        wSNetfluxModuleParam,
        previewDataModuleDefaultParam,
        wmapModuleDefaultParam,
        weatherStationModuleDefaultParam,
        graphModuleDefaultParam,
        marketingMessagingModuleParam,
        weatherKitModuleParam,
        moduleInstallModuleParam,
        pushModuleParam,
        notificationModuleParam,
        baseNetfluxModuleDefaultParam,
        pushModule,
        autoLoginModuleParam,
        obvezaModuleParam,
        btIapStackModuleParam,
        btModuleParam,
        obvezaTCPModuleParam,
        bonjourModuleParam,
        runtimeConfigModuleParam);
  }

  // ---- part 3 ----

    private Provider<SSLTrustConfig> sslTrustConfigProvider;
    /**
     * Bonjour manager from context and runtime config; the Obveza TCP kit is built over it.
     */
    private Provider<com.dordatix.mdns.BonjourManager> bonjourManagerProvider;
    /**
     * IAP kit provider, uncached. It wraps btKitProvider, and only the Obveza kit list reads it.
     */
    private Provider<com.dordatix.obveza.ObvezaKit> btIapKitProvider;
    /**
     * Bluetooth kit provider from the context, uncached.
     */
    private Provider<com.dordatix.obveza.ObvezaKit> btKitProvider;
    /**
     * Device URL builder from the domain URL; only the device client reads it.
     */
    private Provider<com.dordatix.device.DeviceUrlBuilder> deviceUrlBuilderProvider;
    /**
     * Raw-typed provider of the embedded JSON push mapper, built from the home mapper.
     */
    private Provider embeddedJsonPushMapperProvider;
    /**
     * Error formatter list from the application module; only the formatted error manager takes it.
     */
    private Provider<java.util.List<com.dordatix.base.kit.error.BaseErrorFormatter>> errorFormattersProvider;
    /**
     * FCM push provider over the FCM registration. It is the one input of the push provider list.
     */
    private Provider<com.dordatix.android.push.FCMProvider> fcmProviderProvider;
    /**
     * Formatted error manager, read under this name by the kit dialogs, the management screens and
     * the web settings presenter.
     */
    private Provider<com.dordatix.base.kit.error.FormattedErrorManager> formattedErrorFactoryProvider;
    private Provider<com.dordatix.base.mapper.GetHomesDataMapper> homesDataMapperProvider;
    /**
     * Kit extension set, derived from the kit list.
     */
    private Provider<java.util.Set<com.dordatix.base.kit.KitExtension<?>>> kitExtensionsProvider;
    /**
     * Kit netflux provider. The global notifier and global dispatcher are built over it.
     */
    private Provider<com.dordatix.base.kit.core.KitNetfluxProvider> kitNetfluxProviderProvider;
    /**
     * Kit list built from the weather kit alone. Extensions, products, auth scopes, the global
     * notifier and dispatcher and the logout manager all derive from it.
     */
    private Provider<java.util.List<com.dordatix.base.kit.Kit<?>>> kitsProvider;
    /**
     * Uncached push provider list, rebuilt on each get().
     */
    private Provider<java.util.List<com.dordatix.android.push.PushProvider>> notificationProvidersProvider;
    /**
     * Cached push registration over the provider list; the logout manager takes it.
     */
    private Provider<com.dordatix.android.push.PushRegistration> notificationRegistrationProvider;
    /**
     * Cached list of Obveza kits: the IAP kit and the TCP kit, in the order the factory receives
     * them.
     */
    private Provider<java.util.List<com.dordatix.obveza.ObvezaKit>> obvezaKitsProvider;
    /**
     * Uncached TCP kit over the Bonjour manager.
     */
    private Provider<com.dordatix.obveza.ObvezaKit> obvezaTcpKitProvider;
    /**
     * Product set derived from the kit list.
     */
    private Provider<java.util.Set<com.dordatix.base.kit.Product>> productsProvider;
    /**
     * Runtime config from the context; only the Bonjour manager reads it.
     */
    private Provider<com.dordatix.runtimeconfig.RuntimeConfig> runtimeConfigProvider;
    /**
     * Auth scopes derived from the kit list; the sign configuration takes them.
     */
    private Provider<java.util.EnumSet<com.dordatix.auth.oauth.AuthScope>> scopesProvider;
    private Provider<com.dordatix.base.mapper.GetStatusDataMapper> statusDataMapperProvider;
    /**
     * Weather kit tracker with no inputs. The software, add-product and hardware install
     * interactors share it.
     */
    private Provider<com.dordatix.android.kit.weather.tracking.WeatherKitTracker> weatherTrackerProvider;
    /**
     * Trust manager from context and trust config; the HTTP client is built over it.
     */
    private Provider<SSLTrustManager> sslTrustManagerProvider;
    /**
     * FCM URL builder, built from the context alone by the application module's GCM-named factory.
     */
    private Provider<FCMUrlBuilder> fcmUrlBuilderProvider;
    /**
     * FCM push client over auth manager, HTTP client, kit parameters and the FCM URL builder.
     */
    private Provider<FCMPushClient> fcmPushClientProvider;
    /**
     * FCM token provider over kit parameters and context.
     */
    private Provider<FCMTokenProvider> fcmTokenProviderProvider;
    /**
     * FCM registration over push client, storage manager, kit parameters and token provider.
     * Logout, the sign interactor, the dashboard fragment interactor, WSInstObvezaCtrl,
     * WSApplication and the FCM push provider share it.
     */
    private Provider<FCMRegistration> fcmRegistrationProvider;
    /**
     * Raw-typed, cached sign-in/up interactor built from the context; SignInUpView receives it.
     */
    private Provider signInUpInteractorProvider;
    /**
     * Legacy user notifier with no inputs. The WS global notifier, the legacy user dispatcher,
     * many dashboard interactors and the navigation drawer share it.
     */
    private Provider<UserNotifier> legacyUserNotifierProvider;
    /**
     * Preview data manager with no inputs. It is passed to most dashboard interactors, logout and
     * WSInstObvezaCtrl, and injected directly into several dashboard views.
     */
    private Provider<PreviewDataManager> previewDataManagerProvider;
    /**
     * This legacy ApplicationParameters is a different type from
     * com.dordatix.api.ApplicationParameters above. Legacy APIs receive this one; kit clients
     * receive the other.
     */
    private Provider<com.dordatix.legacy.base.tools.ApplicationParameters> legacyApplicationParametersProvider;
    /**
     * Wmap API over the kit and weather URL builders, auth, HTTP, mapper and legacy parameters.
     */
    private Provider<WmapApi> wmapApiProvider;
    /**
     * New-device-selected notifier with no inputs. The WS global notifier and the interior adapter
     * interactor share it.
     */
    private Provider<NewDeviceSelectedUniNotifier> newDeviceSelectedNotifierProvider;
    /**
     * Routing notifier with no inputs. The WS global notifier and the dashboard fragment
     * interactor share it.
     */
    private Provider<RoutingUniNoCacheNotifier> routingNotifierProvider;
    /**
     * WS global notifier composed from eight notifiers; only the WS global dispatcher takes it.
     */
    private Provider<WSGlobalNotifier> wsGlobalNotifierProvider;
    /**
     * Legacy user dispatcher over the base API and legacy user notifier.
     */
    private Provider<UserDispatcher> legacyUserDispatcherProvider;
    /**
     * WS global dispatcher. Views, WSApplication, the widget service and several interactors read
     * it under this name, and the rest under its second name, wSGlobalDispatcherProvider.
     */
    private Provider<WSGlobalDispatcher> wsGlobalDispatcherProvider;
    /**
     * Raw-typed stage interface; the marketing API is built over it.
     */
    private Provider stageInterfaceProvider;
    /**
     * The FCM listener service builder provider that the class-to-builder map uses.
     */
    private Provider<FCMListenerServiceComponent.Builder> fcmListenerServiceComponentBuilderProvider;

    // Wires up all the providers of the application graph.
    private DaggerWSAppComponent(WSInteractorsModule wsInteractorsModule, KitModule kitModule,
            WeatherStationApplicationModule applicationModule, FCMModule fcmModule, SignInUpModule signInUpModule,
            WelcomeModule welcomeModule, WeatherStationNetfluxDefault weatherStationNetfluxDefault,
            DeprecatedBaseNetfluxModuleDefault deprecatedBaseNetfluxModuleDefault, WSNetfluxModule wsNetfluxModule,
            PreviewDataModuleDefault previewDataModuleDefault, WmapModuleDefault wmapModuleDefault,
            WeatherStationModuleDefault weatherStationModuleDefault, GraphModuleDefault graphModuleDefault,
            MarketingMessagingModule marketingMessagingModule, WeatherKitModule weatherKitModule,
            ModuleInstallModule moduleInstallModule, PushModule pushModule, NotificationModule notificationModule,
            BaseNetfluxModuleDefault baseNetfluxModuleDefault, com.dordatix.base.kit.push.PushModule kitPushModule,
            AutoLoginModule autoLoginModule, ObvezaModule obvezaModule, BtIapStackModule btIapStackModule,
            BtModule btModule, ObvezaTCPModule obvezaTCPModule, BonjourModule bonjourModule,
            RuntimeConfigModule runtimeConfigModule) {
        // Only these five module fields outlive construction. The other 22 modules are captured by
        // the factories built from them below and are not stored.
        this.wsInteractorsModule = wsInteractorsModule;
        // The other slices of this class name the same module wSInteractorsModule and interactorsModule.
        this.wSInteractorsModule = wsInteractorsModule;
        this.interactorsModule = wsInteractorsModule;
        this.marketingMessagingModule = marketingMessagingModule;
        this.weatherKitModule = weatherKitModule;
        this.btModule = btModule;
        this.btIapStackModule = btIapStackModule;
        // The two root providers come first. Later factories capture applicationProvider or
        // contextProvider as objects, so a factory built before them would hold null.
        applicationProvider = DoubleCheck.provider(WeatherStationApplicationModule_ProvideApplicationFactory.create(applicationModule));
        contextProvider = DoubleCheck.provider(WeatherStationApplicationModule_ApplicationContextFactory.create(applicationModule));
        // Domain URL depends on context, and app depends on both, so these three lines keep this
        // order.
        domainUrlProvider = DoubleCheck.provider(WeatherStationApplicationModule_GetDomainUrlFactory.create(applicationModule, contextProvider));
        appProvider = DoubleCheck.provider(WeatherStationApplicationModule_ProvideAppFactory.create(applicationModule, contextProvider, domainUrlProvider));
        // TLS chain: trust config from the app, trust manager from context and config, then the
        // HTTP client from app and trust manager. Moving any of these lines down would hand a
        // factory a null provider.
        sslTrustConfigProvider = DoubleCheck.provider(KitModule_SslTrustConfigFactory.create(kitModule, appProvider));
        sslTrustManagerProvider = DoubleCheck.provider(KitModule_SslTrustManagerFactory.create(kitModule, contextProvider, sslTrustConfigProvider));
        httpClientProvider = DoubleCheck.provider(KitModule_HttpClientFactory.create(kitModule, appProvider, sslTrustManagerProvider));
        storageManagerProvider = DoubleCheck.provider(KitModule_StorageManagerFactory.create(kitModule, contextProvider));
        // Auth configuration needs the storage manager, so storage is assigned on the line above.
        authConfigurationProvider = DoubleCheck.provider(KitModule_AuthConfigurationFactory.create(kitModule, contextProvider, storageManagerProvider, appProvider));
        applicationParametersProvider = DoubleCheck.provider(KitModule_ProvideApplicationParametersFactory.create(kitModule, appProvider));
        authClientProvider = DoubleCheck.provider(KitModule_AuthClientFactory.create(kitModule, httpClientProvider, authConfigurationProvider, applicationParametersProvider));
        // Takes applicationProvider rather than contextProvider, so the first auth manager request
        // resolves the Application provider.
        authManagerProvider = DoubleCheck.provider(KitModule_AuthManagerFactory.create(kitModule, applicationProvider, authClientProvider, authConfigurationProvider));
        mgtUrlBuilderProvider = DoubleCheck.provider(KitModule_ProvideMgtUrlBuilderFactory.create(kitModule, appProvider));
        mgtClientProvider = DoubleCheck.provider(KitModule_ProvideMgtClientFactory.create(kitModule, httpClientProvider, authConfigurationProvider, applicationParametersProvider, mgtUrlBuilderProvider));
        // The FCM URL builder uses only the context. The push client then combines it with auth,
        // HTTP and kit parameters.
        fcmUrlBuilderProvider = DoubleCheck.provider(WeatherStationApplicationModule_ProvidesGcmUrlBuilderFactory.create(applicationModule, contextProvider));
        fcmPushClientProvider = DoubleCheck.provider(FCMModule_ProvidePushClientFactory.create(fcmModule, authManagerProvider, httpClientProvider, applicationParametersProvider, fcmUrlBuilderProvider));
        fcmTokenProviderProvider = DoubleCheck.provider(FCMModule_ProvideGcmTokenProviderFactory.create(fcmModule, applicationParametersProvider, contextProvider));
        // Registration follows its four inputs: push client, storage manager, kit parameters and
        // token provider.
        fcmRegistrationProvider = DoubleCheck.provider(FCMModule_ProvideRegistrationFactory.create(fcmModule, fcmPushClientProvider, storageManagerProvider, applicationParametersProvider, fcmTokenProviderProvider));
        navigationUrlBuilderProvider = DoubleCheck.provider(WeatherStationApplicationModule_GetNavigationUrlBuilderFactory.create(applicationModule, domainUrlProvider));
        demoManagerProvider = DoubleCheck.provider(WeatherStationApplicationModule_GetDemoManagerFactory.create(applicationModule, storageManagerProvider));
        // Sign-in/up and welcome interactors each depend on the context alone.
        signInUpInteractorProvider = DoubleCheck.provider(SignInUpModule_ProvideSignInUpInteractorFactory.create(signInUpModule, contextProvider));
        welcomeInteractorProvider = DoubleCheck.provider(WelcomeModule_ProvideWelcomeInteractorFactory.create(welcomeModule, contextProvider));
        forecastsNotifierProvider = DoubleCheck.provider(WeatherStationNetfluxDefault_GetForecastNotifierFactory.create(weatherStationNetfluxDefault));
        weatherStationsNotifierProvider = DoubleCheck.provider(WeatherStationNetfluxDefault_GetWeatherStationNotifierFactory.create(weatherStationNetfluxDefault));
        // Legacy user notifier from the deprecated netflux module, assigned early because the WS
        // global notifier and legacy user dispatcher take it.
        legacyUserNotifierProvider = DoubleCheck.provider(DeprecatedBaseNetfluxModuleDefault_UserNotifierFactory.create(deprecatedBaseNetfluxModuleDefault));
        previewForecastNotifierProvider = DoubleCheck.provider(WSNetfluxModule_GetPreviewForecastNotifierFactory.create(wsNetfluxModule));
        previewStationNotifierProvider = DoubleCheck.provider(WSNetfluxModule_GetPreviewStationNotifierFactory.create(wsNetfluxModule));
        previewUserNotifierProvider = DoubleCheck.provider(WSNetfluxModule_GetPreviewUserNotifierFactory.create(wsNetfluxModule));
        previewDataManagerProvider = DoubleCheck.provider(PreviewDataModuleDefault_PreviewDataManagerFactory.create(previewDataModuleDefault));
        timeServerProvider = DoubleCheck.provider(KitModule_TimeServerFactory.create(kitModule));
        urlBuilderProvider = DoubleCheck.provider(KitModule_UrlBuilderFactory.create(kitModule, appProvider));
        weatherUrlBuilderProvider = DoubleCheck.provider(WeatherStationApplicationModule_ProvideWeatherUrlBuilderFactory.create(applicationModule, domainUrlProvider));
        mapperProvider = DoubleCheck.provider(WeatherStationApplicationModule_MapperFactory.create(applicationModule));
        // The application module builds the legacy parameters with no inputs. The wmap, weather
        // station, graph and base APIs take these instead of the kit parameters.
        legacyApplicationParametersProvider = DoubleCheck.provider(WeatherStationApplicationModule_ApplicationParametersFactory.create(applicationModule));
        // Takes six providers in this order: kit URL builder, weather URL builder, auth, HTTP,
        // mapper and legacy parameters. The weather station and graph APIs below repeat this
        // order, apart from the builder and any extra manager.
        wmapApiProvider = DoubleCheck.provider(WmapModuleDefault_ApiFactory.create(wmapModuleDefault, urlBuilderProvider, weatherUrlBuilderProvider, authManagerProvider, httpClientProvider, mapperProvider, legacyApplicationParametersProvider));
        baseWeatherStationNotifierProvider = DoubleCheck.provider(WeatherStationNetfluxDefault_GetWeatherStationGlobalNotifierFactory.create(weatherStationNetfluxDefault, weatherStationsNotifierProvider, forecastsNotifierProvider));
        newDeviceSelectedNotifierProvider = DoubleCheck.provider(WSNetfluxModule_GetNewDeviceSelectedNotifierFactory.create(wsNetfluxModule));
        routingNotifierProvider = DoubleCheck.provider(WSNetfluxModule_GetRoutingNotifierFactory.create(wsNetfluxModule));
        previewModeNotifierProvider = DoubleCheck.provider(WSNetfluxModule_GetPreviewModeNotifierFactory.create(wsNetfluxModule));
        // Eight inputs in this order: combined weather station notifier, new-device-selected,
        // routing, legacy user, preview station, preview mode, preview forecast and preview user.
        // All are assigned above, which is why the preview notifiers are created first.
        wsGlobalNotifierProvider = DoubleCheck.provider(WSNetfluxModule_GetGlobalNotifierFactory.create(wsNetfluxModule, baseWeatherStationNotifierProvider, newDeviceSelectedNotifierProvider, routingNotifierProvider, legacyUserNotifierProvider, previewStationNotifierProvider, previewModeNotifierProvider, previewForecastNotifierProvider, previewUserNotifierProvider));
        loadingStateManagerProvider = DoubleCheck.provider(WeatherStationModuleDefault_LoadingStateManagerFactory.create(weatherStationModuleDefault));
        // Same inputs as the wmap API plus the loading state manager, which is assigned on the
        // line above for that reason.
        weatherStationApiProvider = DoubleCheck.provider(WeatherStationModuleDefault_ApiFactory.create(weatherStationModuleDefault, urlBuilderProvider, weatherUrlBuilderProvider, authManagerProvider, httpClientProvider, mapperProvider, legacyApplicationParametersProvider, loadingStateManagerProvider));
        // The request manager must precede the three dispatchers that take it: application state,
        // base weather station and preview data.
        weatherStationRequestManagerProvider = DoubleCheck.provider(WeatherStationNetfluxDefault_GetRequestManagerFactory.create(weatherStationNetfluxDefault, weatherStationApiProvider, weatherStationsNotifierProvider, forecastsNotifierProvider, timeServerProvider));
        applicationStateDispatcherProvider = DoubleCheck.provider(WSNetfluxModule_GetApplicationStateDispatcherFactory.create(wsNetfluxModule, weatherStationRequestManagerProvider, storageManagerProvider));
        baseWeatherStationDispatcherProvider = DoubleCheck.provider(WeatherStationNetfluxDefault_GetWeatherstationDispatcherFactory.create(weatherStationNetfluxDefault, baseWeatherStationNotifierProvider, weatherStationApiProvider, weatherStationRequestManagerProvider));
        graphUrlBuilderProvider = DoubleCheck.provider(WeatherStationApplicationModule_ProvideGraphUrlBuilderFactory.create(applicationModule, domainUrlProvider));
        graphApiProvider = DoubleCheck.provider(GraphModuleDefault_GraphApiFactory.create(graphModuleDefault, urlBuilderProvider, graphUrlBuilderProvider, authManagerProvider, httpClientProvider, mapperProvider, legacyApplicationParametersProvider));
        // Preview data dispatcher over graph API, wmap API, request manager and time server, so
        // the graph API is assigned just before it.
        previewDataDispatcherProvider = DoubleCheck.provider(WSNetfluxModule_GetPreviewStationDispatcherFactory.create(wsNetfluxModule, graphApiProvider, wmapApiProvider, weatherStationRequestManagerProvider, timeServerProvider));
        baseApiProvider = DoubleCheck.provider(DeprecatedBaseNetfluxModuleDefault_BaseApiFactory.create(deprecatedBaseNetfluxModuleDefault, urlBuilderProvider, authManagerProvider, httpClientProvider, mapperProvider, legacyApplicationParametersProvider));
        // Legacy user dispatcher over the base API and the legacy user notifier.
        legacyUserDispatcherProvider = DoubleCheck.provider(DeprecatedBaseNetfluxModuleDefault_UserDispatcherFactory.create(deprecatedBaseNetfluxModuleDefault, baseApiProvider, legacyUserNotifierProvider));
        // WS global dispatcher over the WS notifier and four dispatchers: application state, base
        // weather station, preview data and legacy user. Each of those must already be assigned.
        wsGlobalDispatcherProvider = DoubleCheck.provider(WSNetfluxModule_GetGlobalDispatcherFactory.create(wsNetfluxModule, wsGlobalNotifierProvider, applicationStateDispatcherProvider, baseWeatherStationDispatcherProvider, previewDataDispatcherProvider, legacyUserDispatcherProvider));
        // The other slices of this class read the same dispatcher as wSGlobalDispatcherProvider.
        wSGlobalDispatcherProvider = wsGlobalDispatcherProvider;
        stageInterfaceProvider = DoubleCheck.provider(MarketingMessagingModule_ProvideStageInterfaceFactory.create(marketingMessagingModule));
        // Marketing chain: stage interface, then the API over context, auth manager and stage
        // interface, then the inbox over context and API.
        marketingMessagingApiProvider = DoubleCheck.provider(MarketingMessagingModule_ProvideMarketingMessagingAPIFactory.create(marketingMessagingModule, contextProvider, authManagerProvider, stageInterfaceProvider));
        marketingMessagingInboxProvider = DoubleCheck.provider(MarketingMessagingModule_ProvideInboxFactory.create(marketingMessagingModule, contextProvider, marketingMessagingApiProvider));
        // Logout depends on FCM registration, WS global dispatcher, weather station API, preview
        // data manager, storage manager, demo manager and context, all assigned above.
        logoutInteractorProvider = DoubleCheck.provider(WeatherStationApplicationModule_GetLogoutInteractorFactory.create(applicationModule, fcmRegistrationProvider, wsGlobalDispatcherProvider, weatherStationApiProvider, previewDataManagerProvider, storageManagerProvider, demoManagerProvider, contextProvider));
        weatherRoomsNotifierProvider = DoubleCheck.provider(WeatherKitModule_ProvideWeatherRoomsNotifierFactory.create(weatherKitModule));
        productsNotifierProvider = DoubleCheck.provider(WeatherKitModule_ProvideProductsNotifierFactory.create(weatherKitModule));
        weatherRoomNotifierProvider = DoubleCheck.provider(WeatherKitModule_ProvideWeatherRoomNotifierFactory.create(weatherKitModule));
        productNotifierProvider = DoubleCheck.provider(WeatherKitModule_ProvideProductNotifierFactory.create(weatherKitModule));
        // Homes notifier composes the rooms, products, room and product notifiers, in that order.
        weatherHomesNotifierProvider = DoubleCheck.provider(WeatherKitModule_ProvideWeatherHomesNotifierFactory.create(weatherKitModule, weatherRoomsNotifierProvider, productsNotifierProvider, weatherRoomNotifierProvider, productNotifierProvider));
        weatherUserNotifierProvider = DoubleCheck.provider(WeatherKitModule_ProvideWeatherUserNotifierFactory.create(weatherKitModule));
        // Data notifier combines the homes and user notifiers. The weather kit is built from it
        // and the context.
        weatherDataNotifierProvider = DoubleCheck.provider(WeatherKitModule_ProvideWeatherDataNotifierFactory.create(weatherKitModule, weatherHomesNotifierProvider, weatherUserNotifierProvider));
        weatherKitProvider = DoubleCheck.provider(WeatherKitModule_ProvideWeatherKitFactory.create(weatherKitModule, contextProvider, weatherDataNotifierProvider));
        // Bluetooth controller from the context; the install state machine below reads it through
        // a lambda.
        dordatixBluetoothCtrlProvider = DoubleCheck.provider(ModuleInstallModule_GetDordatixBluetoothCtrlFactory.create(moduleInstallModule, contextProvider));
        // Install scope. Providers assigned further down (context, dispatcher, clients) are read
        // through lambdas, so the order of these lines does not matter.
        installConfigurationProvider = DoubleCheck.provider(() -> new StationInstallConfiguration());
        obvezaBridgeFacadeProvider = DoubleCheck.provider(ModuleInstallModule_GetObvezaFacadeFactory.create(moduleInstallModule));
        // The four request APIs below take the same cached facade provider, so they share one
        // bridge object once the facade is first requested.
        obvezaSessionApiProvider = DoubleCheck.provider(ModuleInstallModule_GetObvezaCtrlFactory.create(moduleInstallModule, obvezaBridgeFacadeProvider));
        obvezaReqCommonApiProvider = DoubleCheck.provider(ModuleInstallModule_GetObvezaAskHelperFactory.create(moduleInstallModule, obvezaBridgeFacadeProvider));
        obvezaReqStorageApiProvider = DoubleCheck.provider(ModuleInstallModule_GetObvezaReqStorageApiFactory.create(moduleInstallModule, obvezaBridgeFacadeProvider));
        obvezaReqFirmwareApiProvider = DoubleCheck.provider(ModuleInstallModule_GetObvezaReqFirmwareApiFactory.create(moduleInstallModule, obvezaBridgeFacadeProvider));
        // The Bluetooth state machine reads the controller through a lambda, which looks up
        // dordatixBluetoothCtrlProvider when the machine is built. It also takes
        // installConfigurationProvider, the configuration the install pager receives.
        btInteractorProvider = ModuleInstallModule_GetBtInteractorFactory.create(moduleInstallModule,
                DoubleCheck.provider(ModuleInstallModule_GetBTFsmFactory.create(moduleInstallModule, () -> dordatixBluetoothCtrlProvider.get(), installConfigurationProvider)));
        // The Obveza state machine is built over the session API and cached. The interactor
        // factory around it is not.
        obvezaInteractorProvider = ModuleInstallModule_GetObvezaInteractorFactory.create(moduleInstallModule,
                DoubleCheck.provider(ModuleInstallModule_GetObvezaFsmFactory.create(moduleInstallModule, obvezaSessionApiProvider)));
        // The Wi-Fi state machine reads the context through a lambda and is cached.
        wifiInteractorProvider = ModuleInstallModule_GetWifiInteractorFactory.create(moduleInstallModule,
                DoubleCheck.provider(ModuleInstallModule_GetWifiFsmFactory.create(moduleInstallModule, () -> contextProvider.get())));
        // The set/get interactor takes the storage API before the common API.
        obvezaSetGetInteractorProvider = ModuleInstallModule_GetObvezaSetGetInteractorFactory.create(moduleInstallModule, obvezaReqStorageApiProvider, obvezaReqCommonApiProvider);
        // The firmware interactor takes the firmware API, the storage API, then device client,
        // management client and context through lambdas. deviceClientProvider is still null at
        // this point and is assigned near the end of the constructor, so it can only be reached
        // this way.
        firmwareInteractorProvider = ModuleInstallModule_GetFirmwareInteractorFactory.create(moduleInstallModule, obvezaReqFirmwareApiProvider, obvezaReqStorageApiProvider,
                () -> deviceClientProvider.get(), () -> mgtClientProvider.get(), () -> contextProvider.get());
        // The install activity interactor reads the stations notifier through a lambda.
        installActivityInteractorProvider = WSInteractorsModule_ProvideWSInstallActivityInteractorFactory.create(wsInteractorsModule, () -> weatherStationsNotifierProvider.get());
        // Reads the dispatcher through its second name, wSGlobalDispatcherProvider, which is
        // already assigned a few lines above.
        installModulesInteractorProvider = WSInteractorsModule_GetInstallModulesInteractorFactory.create(wsInteractorsModule, () -> wSGlobalDispatcherProvider.get(), () -> weatherStationsNotifierProvider.get());
        // Creates one StorageManagerImpl on first request and caches it. The legacy screens that
        // use com.dordatix.base.tools.storage read this instance, not storageManagerProvider.
        toolsStorageManagerProvider = DoubleCheck.provider(() -> new com.dordatix.base.tools.storage.impl.StorageManagerImpl(contextProvider.get()));
        // Built on first request. A push client is made over an HTTP client derived from the
        // shared one with an OAuth interceptor, plus mapper, URL builder and auth manager. A
        // registration is then made over that client, tools storage, kit parameters and context.
        // Every provider it reads is assigned before the constructor returns.
        gcmRegistrationProvider = DoubleCheck.provider(() -> new com.dordatix.base.request.gcm.impl.GcmRegistrationImpl(new com.dordatix.base.request.gcm.api.GCMPushClientImpl(
                httpClientProvider.get().toBuilder().addInterceptor(new com.dordatix.auth.oauth.OAuthInterceptor(authManagerProvider.get())).build(), mapperProvider.get(), urlBuilderProvider.get(), authManagerProvider.get()),
                toolsStorageManagerProvider.get(), applicationParametersProvider.get(), contextProvider.get()));
        // Global error handler from the application module with no inputs.
        globalErrorHandlerProvider = DoubleCheck.provider(WeatherStationApplicationModule_ProvideGlobalErrorHandlerFactory.create(applicationModule));
        // Plain anonymous providers rather than DoubleCheck, so each get() creates a new builder
        // and no builder is shared between two injections.
        legalsWebViewActivityComponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                // Uses the package-private byte constructor, which forwards to the private
                // no-argument one.
                return new LegalsWebViewActivityComponentBuilder((byte) 0);
            }
        };
        // FCM listener service builder, assigned to the field the class-to-builder map reads.
        fcmListenerServiceComponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new FCMListenerServiceComponentBuilder();
            }
        };
        // Foreground and background notification receivers each get a builder of their own kind on
        // each request.
        notificationForegroundActionReceiverSubComponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new NotificationForegroundActionReceiverSubComponentBuilder();
            }
        };
        notificationBackgroundActionReceiverSubComponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new NotificationBackgroundActionReceiverSubComponentBuilder();
            }
        };
        // Sign activity builder; its subcomponent injects only the sign configuration.
        signActivitySubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new SignActivitySubcomponentBuilder();
            }
        };
        // Webview and config activity builders. The config subcomponent injects nothing into its
        // activity.
        webviewActivityComponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new WebviewActivityComponentBuilder();
            }
        };
        configActivityComponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new ConfigActivityComponentBuilder();
            }
        };
        // Weather kit screens start here: hardware install, add product, station management,
        // outdoor, indoor, Renmeren and Cyvilor module management, and software install. Each
        // provider returns a new builder per request.
        hardwareInstallActivitySubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new HardwareInstallActivitySubcomponentBuilder();
            }
        };
        addProductActivitySubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new AddProductActivitySubcomponentBuilder();
            }
        };
        weatherStationManagementActivitySubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new WeatherStationManagementActivitySubcomponentBuilder();
            }
        };
        outdoorModuleManagementActivitySubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new OutdoorModuleManagementActivitySubcomponentBuilder();
            }
        };
        indoorModuleManagementActivitySubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new IndoorModuleManagementActivitySubcomponentBuilder();
            }
        };
        renmerenModuleManagementActivitySubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new RenmerenModuleManagementActivitySubcomponentBuilder();
            }
        };
        cyvilorModuleManagementActivitySubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new CyvilorModuleManagementActivitySubcomponentBuilder();
            }
        };
        softwareInstallActivitySubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new SoftwareInstallActivitySubcomponentBuilder();
            }
        };
        // Kit UI screens start here: edit room and move module activities, then seven dialog
        // fragments, each with a builder provider of the same kind.
        editRoomActivitySubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new EditRoomActivitySubcomponentBuilder();
            }
        };
        moveModuleActivitySubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new MoveModuleActivitySubcomponentBuilder();
            }
        };
        errorDialogFragmentSubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new ErrorDialogFragmentSubcomponentBuilder();
            }
        };
        renameHomeDialogFragmentSubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new RenameHomeDialogFragmentSubcomponentBuilder();
            }
        };
        removeSyleMexDialogFragmentSubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new RemoveSyleMexDialogFragmentSubcomponentBuilder();
            }
        };
        renameRoomDialogFragmentSubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new RenameRoomDialogFragmentSubcomponentBuilder();
            }
        };
        deleteRoomDialogFragmentSubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new DeleteRoomDialogFragmentSubcomponentBuilder();
            }
        };
        renameModuleDialogFragmentSubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new RenameModuleDialogFragmentSubcomponentBuilder();
            }
        };
        removeModuleDialogFragmentSubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new RemoveModuleDialogFragmentSubcomponentBuilder();
            }
        };
        // Push dispatcher from the android push module with no inputs.
        pushDispatcherProvider = DoubleCheck.provider(PushModule_ProvideNotificationDispatcherFactory.create(pushModule));
        // Notification view config from the app; the helper and then the manager are built over
        // it, in that order.
        notificationViewConfigProvider = DoubleCheck.provider(KitModule_ProvideNotificationViewConfigFactory.create(kitModule, appProvider));
        notificationHelperProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationHelperFactory.create(notificationModule, contextProvider, notificationViewConfigProvider));
        notificationManagerProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationManagerFactory.create(notificationModule, contextProvider, notificationHelperProvider));
        // The kit list is built from the weather kit alone. Extensions and products are derived
        // from the list, and so are auth scopes further down.
        kitsProvider = DoubleCheck.provider(WeatherStationApplicationModule_ProvideKitsFactory.create(applicationModule, weatherKitProvider));
        kitExtensionsProvider = DoubleCheck.provider(KitModule_ProvideKitExtensionsFactory.create(kitModule, kitsProvider));
        productsProvider = DoubleCheck.provider(KitModule_ProvideProductsFactory.create(kitModule, kitsProvider));
        // Mapper chain: scenario, then module over scenario, room, then home over module and room,
        // then user.
        scenarioMapperProvider = DoubleCheck.provider(KitModule_ScenarioMapperFactory.create(kitModule));
        moduleMapperProvider = DoubleCheck.provider(KitModule_ModuleMapperFactory.create(kitModule, scenarioMapperProvider));
        roomMapperProvider = DoubleCheck.provider(KitModule_RoomMapperFactory.create(kitModule));
        homeMapperProvider = DoubleCheck.provider(KitModule_HomeMapperFactory.create(kitModule, moduleMapperProvider, roomMapperProvider));
        userMapperProvider = DoubleCheck.provider(KitModule_UserMapperFactory.create(kitModule));
        // Homes data, status data and parameters mappers all derive from the one home mapper.
        homesDataMapperProvider = DoubleCheck.provider(KitModule_GetHomesDataMapperFactory.create(kitModule, homeMapperProvider, userMapperProvider));
        statusDataMapperProvider = DoubleCheck.provider(KitModule_GetStatusDataMapperFactory.create(kitModule, homeMapperProvider));
        parametersMapperProvider = DoubleCheck.provider(KitModule_ParametersMapperFactory.create(kitModule, homeMapperProvider));
        // API cache from context and kit parameters.
        apiCacheProvider = DoubleCheck.provider(KitModule_ApiCacheFactory.create(kitModule, contextProvider, applicationParametersProvider));
        priorityManagerProvider = DoubleCheck.provider(KitModule_PriorityManagerFactory.create(kitModule));
        // Queue API over the priority manager.
        queueApiProvider = DoubleCheck.provider(KitModule_QueueApiFactory.create(kitModule, priorityManagerProvider));
        // The home API takes ten providers: URL builder, auth, HTTP, three mappers, parameters,
        // cache and queue. It must follow all of them.
        // The program's one HomeApi, from the component of the Application (app.di2.AppComponent).
        homeApiProvider = DoubleCheck.provider((Provider<HomeApi>) () -> ((app.di2.AppComponent) ((injection.ComponentHolder<?>) applicationProvider.get()).generatedComponent()).homeApiProvider.get());
        // Base netflux notifiers. All of them need only the module, except the room list notifier,
        // which needs the room filter manager built from the context.
        baseUserNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_UserNotifierFactory.create(baseNetfluxModuleDefault));
        roomFilterManagerProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_RoomFilterManagerFactory.create(baseNetfluxModuleDefault, contextProvider));
        roomListNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_RoomListNotifierFactory.create(baseNetfluxModuleDefault, roomFilterManagerProvider));
        roomNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_RoomNotifierFactory.create(baseNetfluxModuleDefault));
        scenarioListNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_ScenarioListNotifierFactory.create(baseNetfluxModuleDefault));
        scenarioNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_ScenarioNotifierFactory.create(baseNetfluxModuleDefault));
        moduleNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_ModuleNotifierFactory.create(baseNetfluxModuleDefault));
        modulesNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_ModulesNotifierFactory.create(baseNetfluxModuleDefault));
        roomModuleListNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_RoomModuleListNotifierFactory.create(baseNetfluxModuleDefault));
        homeBridgeListNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_HomeBridgeListNotifierFactory.create(baseNetfluxModuleDefault));
        // The home notifier composes eight child notifiers in this order: room list, room,
        // scenario list, scenario, module, modules, room module list and home bridge list.
        homeNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_HomeNotifierFactory.create(baseNetfluxModuleDefault, roomListNotifierProvider, roomNotifierProvider, scenarioListNotifierProvider, scenarioNotifierProvider, moduleNotifierProvider, modulesNotifierProvider, roomModuleListNotifierProvider, homeBridgeListNotifierProvider));
        selectedHomeNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_SelectedHomeNotifierFactory.create(baseNetfluxModuleDefault));
        currentHomeNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_CurrentHomeNotifierFactory.create(baseNetfluxModuleDefault));
        // The base data notifier combines the base user, home, selected home and current home
        // notifiers.
        baseDataNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_BaseDataNotifierFactory.create(baseNetfluxModuleDefault, baseUserNotifierProvider, homeNotifierProvider, selectedHomeNotifierProvider, currentHomeNotifierProvider));
        // Dispatchers start here. They receive homeApiProvider, whose cached lambda reaches the
        // Application's other component only on its first get(), not while these factories are
        // built.
        homeDispatcherProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_HomeDispatcherFactory.create(baseNetfluxModuleDefault, homeApiProvider, baseUserNotifierProvider));
        roomDispatcherProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_RoomDispatcherFactory.create(baseNetfluxModuleDefault, homeApiProvider));
        // The rooms dispatcher depends on the single room dispatcher, so the room dispatcher comes
        // first. The same holds for modules after module.
        roomsDispatcherProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_RoomsDispatcherFactory.create(baseNetfluxModuleDefault, roomDispatcherProvider, homeApiProvider));
        moduleDispatcherProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_ModuleDispatcherFactory.create(baseNetfluxModuleDefault, homeApiProvider, timeServerProvider));
        modulesDispatcherProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_ModulesDispatcherFactory.create(baseNetfluxModuleDefault, moduleDispatcherProvider));
        // Homes dispatcher over home dispatcher, home notifier, home API, rooms dispatcher and
        // modules dispatcher.
        homesDispatcherProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_HomesDispatcherFactory.create(baseNetfluxModuleDefault, homeDispatcherProvider, homeNotifierProvider, homeApiProvider, roomsDispatcherProvider, modulesDispatcherProvider));
        userDispatcherProvider2 = DoubleCheck.provider(BaseNetfluxModuleDefault_UserDispatcherFactory.create(baseNetfluxModuleDefault, baseUserNotifierProvider));
        // Base data dispatcher over the base data notifier, home API, homes dispatcher, base user
        // dispatcher, storage manager and selected home notifier.
        baseDataDispatcherProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_BaseDataDispatcherFactory.create(baseNetfluxModuleDefault, baseDataNotifierProvider, homeApiProvider, homesDispatcherProvider, userDispatcherProvider2, storageManagerProvider, selectedHomeNotifierProvider));
        errorFormattersProvider = DoubleCheck.provider(WeatherStationApplicationModule_ProvideErrorFormattersFactory.create(applicationModule));
        // The formatted error manager needs the base data dispatcher, so it follows the dispatcher
        // chain.
        formattedErrorFactoryProvider = DoubleCheck.provider(KitModule_ProvideFormattedErrorFactoryFactory.create(kitModule, contextProvider, moduleNotifierProvider, errorFormattersProvider, baseDataDispatcherProvider, selectedHomeNotifierProvider));
        // The raw-typed push mapper is built over the home mapper, and the push creator below
        // takes it.
        embeddedJsonPushMapperProvider = DoubleCheck.provider(PushModule_ProvideEmbeddedJsonPushMapperFactory.create(kitPushModule, homeMapperProvider));
        embeddedJsonPushCreatorProvider = DoubleCheck.provider(PushModule_ProvideEmbeddedJsonPushCreatorFactory.create(kitPushModule, embeddedJsonPushMapperProvider));
        pushCorrelationManagerProvider = DoubleCheck.provider(PushModule_ProvidePushCorrelationManagerFactory.create(kitPushModule));
        pushSequenceIdManagerProvider = DoubleCheck.provider(PushModule_ProvidePushSequenceIdManagerFactory.create(kitPushModule));
        // The drop manager combines correlation, sequence-id and base data dispatcher.
        embeddedJsonPushDropManagerProvider = DoubleCheck.provider(PushModule_ProvideEmbeddedJsonPushDropManagerFactory.create(kitPushModule, pushCorrelationManagerProvider, pushSequenceIdManagerProvider, baseDataDispatcherProvider));
        // The push handler takes the base data dispatcher, the creator and the drop manager, so
        // all three are assigned above.
        embeddedJsonPushHandlerProvider = DoubleCheck.provider(PushModule_ProvideEmbbedEmbeddedJsonPushHandlerFactory.create(kitPushModule, baseDataDispatcherProvider, embeddedJsonPushCreatorProvider, embeddedJsonPushDropManagerProvider));
        // 22 providers, passed by position. Each must already be assigned, which is why this line
        // comes after the dispatchers, mappers, error manager, push dispatcher and push handlers.
        // modulesDispatcherProvider goes before moduleDispatcherProvider.
        kitNetfluxProviderProvider = DoubleCheck.provider(KitModule_ProvideKitNetfluxProviderFactory.create(kitModule, kitsProvider, kitExtensionsProvider, productsProvider, homeApiProvider, baseDataNotifierProvider, baseDataDispatcherProvider, homeDispatcherProvider, roomDispatcherProvider, modulesDispatcherProvider,
                moduleDispatcherProvider, userDispatcherProvider2, homeMapperProvider, roomMapperProvider, moduleMapperProvider, scenarioMapperProvider, userMapperProvider, formattedErrorFactoryProvider, pushDispatcherProvider, embeddedJsonPushHandlerProvider, pushSequenceIdManagerProvider, appProvider, roomFilterManagerProvider));
        // The global notifier and dispatcher are both built over the kit netflux provider; the
        // dispatcher also takes the notifier, so the notifier comes first.
        globalNotifierProvider = DoubleCheck.provider(KitModule_ProvideGlobalNotifierFactory.create(kitModule, kitNetfluxProviderProvider, kitsProvider, kitExtensionsProvider, appProvider));
        errorsNotifierProvider = DoubleCheck.provider(KitModule_ErrorsNotifierFactory.create(kitModule));
        globalDispatcherProvider = DoubleCheck.provider(KitModule_ProvideGlobalDispatcherFactory.create(kitModule, globalNotifierProvider, kitNetfluxProviderProvider, errorsNotifierProvider, kitsProvider, kitExtensionsProvider, appProvider));
        // Auto-login interactor from context and auth manager.
        autoLoginInteractorProvider = DoubleCheck.provider(AutoLoginModule_ProvideAutoLoginInteractorFactory.create(autoLoginModule, contextProvider, authManagerProvider));
        weatherLegacyUrlBuilderProvider = DoubleCheck.provider(WeatherKitModule_ProvideWeatherLegacyUrlBuilderFactory.create(weatherKitModule, appProvider));
        // Weather legacy API over auth manager, HTTP client, kit parameters and the legacy URL
        // builder.
        weatherLegacyApiProvider = DoubleCheck.provider(WeatherKitModule_ProvideWeatherLegacyApiFactory.create(weatherKitModule, authManagerProvider, httpClientProvider, applicationParametersProvider, weatherLegacyUrlBuilderProvider));
        // Auth scopes are derived from the kit list.
        scopesProvider = DoubleCheck.provider(KitModule_ProvideScopesFactory.create(kitModule, kitsProvider));
        // FCM provider over the FCM registration; it is the only entry source for the push
        // provider list.
        fcmProviderProvider = DoubleCheck.provider(FCMModule_ProviderFCMProviderFactory.create(fcmModule, fcmRegistrationProvider));
        // Not cached, so the list is rebuilt on each get(). The cached registration below requests
        // it when the registration itself is first requested.
        notificationProvidersProvider = WeatherStationApplicationModule_NotificationProvidersFactory.create(applicationModule, fcmProviderProvider);
        notificationRegistrationProvider = DoubleCheck.provider(PushModule_ProvideNotificationRegistrationFactory.create(pushModule, notificationProvidersProvider));
        // The logout manager takes ten inputs, including the push registration and the kit global
        // dispatcher, so it follows both.
        logOutManagerProvider = DoubleCheck.provider(KitModule_ProvideLogOutManagerFactory.create(kitModule, contextProvider, authManagerProvider, storageManagerProvider, apiCacheProvider, notificationRegistrationProvider, appProvider, kitsProvider, kitExtensionsProvider, globalDispatcherProvider));
        // The sign configuration needs the logout manager and auth scopes, so it comes after both.
        signConfigurationProvider = DoubleCheck.provider(WeatherStationApplicationModule_ProvideSignConfigurationFactory.create(applicationModule, contextProvider, authManagerProvider, mgtClientProvider, scopesProvider, appProvider,
                logOutManagerProvider));
        // Bluetooth kit from the context. The IAP kit provider wraps this provider rather than a
        // kit instance.
        btKitProvider = BtModule_ProvideKitFactory.create(btModule, contextProvider);
        btIapKitProvider = BtIapStackModule_ProvideKitFactory.create(btIapStackModule, btKitProvider);
        // Runtime config, then the Bonjour manager over it, then the TCP kit over the Bonjour
        // manager.
        runtimeConfigProvider = DoubleCheck.provider(RuntimeConfigModule_ProvideRuntimeConfigFactory.create(runtimeConfigModule, contextProvider));
        bonjourManagerProvider = DoubleCheck.provider(BonjourModule_ProvideBonjourManagerFactory.create(bonjourModule, contextProvider, runtimeConfigProvider));
        obvezaTcpKitProvider = ObvezaTCPModule_ProvideKitFactory.create(obvezaTCPModule, bonjourManagerProvider);
        // The obveza kit list is cached. The Bluetooth IAP and TCP kits it receives are fetched
        // once, when the list is built. Any other consumer of those uncached providers would get
        // its own instances.
        obvezaKitsProvider = DoubleCheck.provider(WeatherStationApplicationModule_ProvideObvezaKitsFactory.create(applicationModule, btIapKitProvider, obvezaTcpKitProvider));
        // The Obveza manager is built over the cached kit list.
        obvezaManagerProvider = DoubleCheck.provider(ObvezaModule_ProvideObvezaManagerFactory.create(obvezaModule, obvezaKitsProvider));
        // The device URL builder comes from the domain URL, and the device client below takes it.
        deviceUrlBuilderProvider = DoubleCheck.provider(WeatherStationApplicationModule_DeviceUrlBuilderFactory.create(applicationModule, domainUrlProvider));
        // The device client is assigned only here. The firmware interactor reaches it through a
        // lambda, and the software install, add-product and hardware install injections read it
        // when they run.
        deviceClientProvider = DoubleCheck.provider(KitModule_DeviceClientFactory.create(kitModule, httpClientProvider, authConfigurationProvider, applicationParametersProvider, deviceUrlBuilderProvider, authManagerProvider));
        weatherTrackerProvider = DoubleCheck.provider(WeatherKitModule_ProvideWeatherTrackerFactory.create(weatherKitModule));
        // The default name manager is built from the context and the base home notifier.
        defaultNameManagerProvider = DoubleCheck.provider(WeatherKitModule_ProvideDefaultNameManagerFactory.create(weatherKitModule, contextProvider, homeNotifierProvider));
    }

  // ---- part 4 ----

  private final WSInteractorsModule wSInteractorsModule;





  private Provider<Application> application$AppProvider;

  private Provider<Context> appContext$AppProvider;

  private Provider<DomainUrl> domainUrl$AppProvider;

  private Provider<App<?>> app$AppProvider;

  private Provider<SSLTrustConfig> sSLTrustConfig$AppProvider;

  private Provider<SSLTrustManager> sSLTrustManager$AppProvider;

  private Provider<HttpClient> httpClient$AppProvider;

  private Provider<StorageManager> storageManager$AppProvider;

  private Provider<AuthConfiguration> authConfiguration$AppProvider;

  private Provider<ApplicationParameters> applicationParameters$AppProvider;

  private Provider<AuthClient> authClient$AppProvider;

  private Provider<AuthManager> authManager$AppProvider;

  private Provider<MgtUrlBuilder> mgtUrlBuilder$AppProvider;

  private Provider<MgtClient> mgtClient$AppProvider;

  private Provider<FCMUrlBuilder> fCMUrlBuilder$AppProvider;

  private Provider<FCMPushClient> fCMPushClient$AppProvider;

  private Provider<FCMTokenProvider> fCMTokenProvider$AppProvider;

  private Provider<FCMRegistration> fCMRegistration$AppProvider;

  private Provider<NavigationUrlBuilder> navigationUrlBuilder$AppProvider;

  private Provider<DemoManager> demoManager$AppProvider;

  private Provider provideMessageDetailsContractInteractorProvider;

  private Provider<WelcomeContract.Interactor> welcomeInteractor$AppProvider;

  private Provider<ForecastsNotifier> forecastsNotifier$AppProvider;

  private Provider<WeatherStationsNotifier> weatherStationsNotifier$AppProvider;

  private Provider<UserNotifier> userNotifier$AppProvider;

  private Provider<PreviewForecastNotifier> previewForecastNotifier$AppProvider;

  private Provider<PreviewStationNotifier> previewStationNotifier$AppProvider;

  private Provider<PreviewUserNotifier> previewUserNotifier$AppProvider;

  private Provider<PreviewDataManager> previewDataManager$AppProvider;

  private Provider<TimeServer> timeServer$AppProvider;

  private Provider<WmapApi> wmapApi$AppProvider;

  private Provider<NewDeviceSelectedUniNotifier> newDeviceSelectedUniNotifier$AppProvider;

  private Provider<RoutingUniNoCacheNotifier> routingUniNoCacheNotifier$AppProvider;

  private Provider<WSGlobalDispatcher> wSGlobalDispatcher$AppProvider;

  private Provider<MarketingMessagingInbox> marketingMessagingInbox$AppProvider;

  // Builds the component, using a default instance for every module not set on the builder.
  public static WSAppComponent create() {
    // A fresh Builder has every module field null, so each of the 27 checks below installs a
    // default module. A check is skipped only when the field already holds a module.
    Builder builder = new Builder();
    if (builder.interactorsModule == null) {
      builder.interactorsModule = new WSInteractorsModule();
    }
    if (builder.kitModule == null) {
      builder.kitModule = new KitModule();
    }
    if (builder.weatherStationApplicationModule == null) {
      builder.weatherStationApplicationModule = new WeatherStationApplicationModule();
    }
    if (builder.fcmModule == null) {
      builder.fcmModule = new FCMModule();
    }
    if (builder.signInUpModule == null) {
      builder.signInUpModule = new SignInUpModule();
    }
    if (builder.welcomeModule == null) {
      builder.welcomeModule = new WelcomeModule();
    }
    if (builder.weatherStationNetfluxDefault == null) {
      builder.weatherStationNetfluxDefault = new WeatherStationNetfluxDefault();
    }
    if (builder.deprecatedBaseNetfluxModule == null) {
      builder.deprecatedBaseNetfluxModule = new DeprecatedBaseNetfluxModuleDefault();
    }
    if (builder.wsNetfluxModule == null) {
      builder.wsNetfluxModule = new WSNetfluxModule();
    }
    if (builder.previewDataModule == null) {
      builder.previewDataModule = new PreviewDataModuleDefault();
    }
    if (builder.wmapModule == null) {
      builder.wmapModule = new WmapModuleDefault();
    }
    if (builder.weatherStationModule == null) {
      builder.weatherStationModule = new WeatherStationModuleDefault();
    }
    if (builder.graphModule == null) {
      builder.graphModule = new GraphModuleDefault();
    }
    if (builder.marketingMessagingModule == null) {
      builder.marketingMessagingModule = new MarketingMessagingModule();
    }
    if (builder.weatherKitModule == null) {
      builder.weatherKitModule = new WeatherKitModule();
    }
    if (builder.moduleInstallModule == null) {
      builder.moduleInstallModule = new ModuleInstallModule();
    }
    if (builder.pushModule == null) {
      builder.pushModule = new PushModule();
    }
    if (builder.notificationModule == null) {
      builder.notificationModule = new NotificationModule();
    }
    if (builder.baseNetfluxModule == null) {
      builder.baseNetfluxModule = new BaseNetfluxModuleDefault();
    }
    // The kit push module, a different type from the android push module checked above; the
    // constructor needs both.
    if (builder.basePushModule == null) {
      builder.basePushModule = new com.dordatix.base.kit.push.PushModule();
    }
    if (builder.autoLoginModule == null) {
      builder.autoLoginModule = new AutoLoginModule();
    }
    if (builder.obvezaModule == null) {
      builder.obvezaModule = new ObvezaModule();
    }
    if (builder.btIapStackModule == null) {
      builder.btIapStackModule = new BtIapStackModule();
    }
    if (builder.btModule == null) {
      builder.btModule = new BtModule();
    }
    if (builder.obvezaTcpModule == null) {
      builder.obvezaTcpModule = new ObvezaTCPModule();
    }
    if (builder.bonjourModule == null) {
      builder.bonjourModule = new BonjourModule();
    }
    if (builder.runtimeConfigModule == null) {
      builder.runtimeConfigModule = new RuntimeConfigModule();
    }
    // Modules go by position in the main constructor's order. The list has 27 entries and no
    // trailing byte, so it reaches the constructor that does the wiring.
    return new DaggerWSAppComponent(builder.interactorsModule, builder.kitModule,
        builder.weatherStationApplicationModule, builder.fcmModule, builder.signInUpModule,
        builder.welcomeModule, builder.weatherStationNetfluxDefault,
        builder.deprecatedBaseNetfluxModule, builder.wsNetfluxModule,
        builder.previewDataModule, builder.wmapModule,
        builder.weatherStationModule, builder.graphModule,
        builder.marketingMessagingModule, builder.weatherKitModule, builder.moduleInstallModule,
        builder.pushModule, builder.notificationModule, builder.baseNetfluxModule,
        builder.basePushModule, builder.autoLoginModule, builder.obvezaModule,
        builder.btIapStackModule, builder.btModule, builder.obvezaTcpModule,
        builder.bonjourModule, builder.runtimeConfigModule);
  }

  @Override
  public final BaseComponent getBaseComponent() {
    // Returns a new, empty BaseComponentImpl on each call.
    return new BaseComponentImpl();
  }

  @Override
  public final Object getInstallComponent() {
    // Declared as Object, so a caller has to cast the result to WSInstallComponent before calling
    // its inject methods. Each call returns a new instance that uses this component's install
    // providers.
    return new WSInstallComponentImpl();
  }

  @Override
  public final WSDashComponent getDashComponent() {
    // Returns a new dashboard component on each call. It holds nothing of its own and reads this
    // component's providers.
    return new WSDashComponentImpl();
  }

  @Override
  public final WSLoginComponent getLoginComponent() {
    // Returns a new login component on each call, bound to this instance.
    return new WSLoginComponentImpl();
  }

  static SignInteractor getSignInteractor(DaggerWSAppComponent component) {
    // Reads four cached values on each call and passes them to the module's static provide method,
    // so each sign view injection calls that method again over the same auth manager, management
    // client, storage manager and FCM registration.
    return WSInteractorsModule_ProvideSignInteractorFactory.provideSignInteractor(
        component.authManagerProvider.get(), component.mgtClientProvider.get(),
        component.storageManagerProvider.get(), component.fcmRegistrationProvider.get());
  }

  /**
   * Arguments go in the proxy's own parameter order. Here forecastsNotifier comes before
   * weatherStationsNotifier. The cyvilor getter takes the same seven values but puts
   * weatherStationsNotifier first, so do not copy an argument list from one getter to another.
   */
  static WSDashOutdoorMainInteractor getWSDashOutdoorMainInteractor(DaggerWSAppComponent component) {
    // Each exterior view injection calls this getter again. The notifiers and preview data manager
    // it reads are cached, so separate views see the same instances.
    return WSInteractorsModule_DashboardItemExteriorMainInteractorFactory
        .provideDashboardItemExteriorMainInteractor(component.forecastsNotifierProvider.get(),
            component.weatherStationsNotifierProvider.get(), component.legacyUserNotifierProvider.get(),
            component.previewForecastNotifierProvider.get(),
            component.previewStationNotifierProvider.get(),
            component.previewUserNotifierProvider.get(), component.previewDataManagerProvider.get());
  }

  static WSDashIndoorModelMainInteractor getWSDashIndoorModelMainInteractor(
      DaggerWSAppComponent component) {
    // Interior main interactor from only the stations and legacy user notifiers.
    return WSInteractorsModule_DashboardItemInteriorMainInteractorFactory
        .provideDashboardItemInteriorMainInteractor(component.weatherStationsNotifierProvider.get(),
            component.legacyUserNotifierProvider.get());
  }

  static WSDashIndoorModelMapInteractor getWSDashIndoorModelMapInteractor(
      DaggerWSAppComponent component) {
    // The map interactor takes the stations notifier, preview station notifier and preview data
    // manager. DashboardMapView receives it first, before its storage manager and time server.
    return WSInteractorsModule_DashIndoorModelMapInteractorImplFactory
        .proxyDashIndoorModelMapInteractor(component.weatherStationsNotifierProvider.get(),
            component.previewStationNotifierProvider.get(), component.previewDataManagerProvider.get());
  }

  static WSDashFavoriteStarInteractor getWSDashFavoriteStarInteractor(DaggerWSAppComponent component) {
    // Six inputs. Besides notifiers and the preview manager it takes the wmap API, storage manager
    // and demo manager.
    return WSInteractorsModule_DashFavoriteStarInteractorFactory.proxyDashFavoriteStarInteractor(
        component.weatherStationsNotifierProvider.get(), component.previewStationNotifierProvider.get(),
        component.previewDataManagerProvider.get(), component.wmapApiProvider.get(),
        component.storageManagerProvider.get(), component.demoManagerProvider.get());
  }

  static WSDashboardItemAdditionalModuleInteractor getWSDashboardItemAdditionalModuleInteractor(
      DaggerWSAppComponent component) {
    // Same two notifiers as the interior main interactor, given to the additional-module view.
    return WSInteractorsModule_DashboardItemAdditionalModuleInteractorFactory
        .provideDashboardItemAdditionalModuleInteractor(component.weatherStationsNotifierProvider.get(),
            component.legacyUserNotifierProvider.get());
  }

  static WSDashOutdoorModelRenmerenInteractor getWSDashOutdoorModelRenmerenInteractor(
      DaggerWSAppComponent component) {
    // Five inputs: stations, legacy user, preview station and preview user notifiers, then the
    // preview data manager.
    return WSInteractorsModule_DashboardItemExteriorRenmerenInteractorFactory
        .provideDashboardItemExteriorRenmerenInteractor(component.weatherStationsNotifierProvider.get(),
            component.legacyUserNotifierProvider.get(), component.previewStationNotifierProvider.get(),
            component.previewUserNotifierProvider.get(), component.previewDataManagerProvider.get());
  }

  static WSDashOutdoorCyvilorInteractor getWSDashOutdoorCyvilorInteractor(
      DaggerWSAppComponent component) {
    // Seven inputs with the stations notifier first, then forecasts.
    return WSInteractorsModule_DashboardItemExteriorCyvilorInteractorFactory
        .provideDashboardItemExteriorCyvilorInteractor(component.weatherStationsNotifierProvider.get(),
            component.forecastsNotifierProvider.get(), component.legacyUserNotifierProvider.get(),
            component.previewForecastNotifierProvider.get(),
            component.previewStationNotifierProvider.get(),
            component.previewUserNotifierProvider.get(), component.previewDataManagerProvider.get());
  }

  static WSDashboardGradientInteractor getWSDashboardGradientInteractor(DaggerWSAppComponent component) {
    // Five inputs. The preview data manager sits in the middle here, between forecasts and preview
    // forecast.
    return WSInteractorsModule_DashboardGradientInteractorFactory.proxyDashboardGradientInteractor(
        component.weatherStationsNotifierProvider.get(), component.forecastsNotifierProvider.get(),
        component.previewDataManagerProvider.get(), component.previewForecastNotifierProvider.get(),
        component.previewStationNotifierProvider.get());
  }

  static WSDashTrafficPollutionInteractor getWSDashTrafficPollutionInteractor(
      DaggerWSAppComponent component) {
    // Only forecast-related values: forecasts notifier, preview forecast notifier and preview data
    // manager.
    return WSInteractorsModule_DashboardItemOtherInteractorFactory.provideDashboardItemOtherInteractor(
        component.forecastsNotifierProvider.get(), component.previewForecastNotifierProvider.get(),
        component.previewDataManagerProvider.get());
  }

  static FeedbackCenterInteractor getFeedbackCenterInteractor(DaggerWSAppComponent component) {
    // WSDashboardFragment and WSNavigationDrawerCtrl each call this getter, over the same legacy
    // user and stations notifiers.
    return WSInteractorsModule_GetFeedbackCenterInteractorFactory.provideFeedbackCenterInteractor(
        component.legacyUserNotifierProvider.get(), component.weatherStationsNotifierProvider.get());
  }

  static WSDashFragmentInteractor getWSDashFragmentInteractor(DaggerWSAppComponent component) {
    // Dashboard fragment interactor over auth manager, WS global dispatcher, stations notifier,
    // routing notifier and FCM registration.
    return WSInteractorsModule_DashFragmentInteractorFactory.proxyDashFragmentInteractor(
        component.authManagerProvider.get(), component.wsGlobalDispatcherProvider.get(),
        component.weatherStationsNotifierProvider.get(),
        component.routingNotifierProvider.get(), component.fcmRegistrationProvider.get());
  }

  /**
   * Takes the same seven values as the cyvilor getter, in the same order, but calls the
   * forecast proxy.
   */
  static WSDashboardForecastContract.Interactor getWSDashboardForecastInteractor(
      DaggerWSAppComponent component) {
    // WSForecastFragment and WSForecastAdapter both call this getter. Each injection calls the
    // proxy again with the same seven cached values.
    return WSInteractorsModule_DashboardItemForecastInteractorFactory.provideDashboardItemForecastInteractor(
        component.weatherStationsNotifierProvider.get(), component.forecastsNotifierProvider.get(),
        component.legacyUserNotifierProvider.get(), component.previewForecastNotifierProvider.get(),
        component.previewStationNotifierProvider.get(), component.previewUserNotifierProvider.get(),
        component.previewDataManagerProvider.get());
  }

  static WSDashboardInteractor getWSDashboardInteractor(DaggerWSAppComponent component) {
    // Takes the context as its last input. Only WSDashboardActivity's injection calls this getter.
    return WSInteractorsModule_DashboardInteractorFactory.proxyDashboardInteractor(
        component.weatherStationsNotifierProvider.get(), component.legacyUserNotifierProvider.get(),
        component.contextProvider.get());
  }

  static WeatherMapViewInteractor getWeatherMapViewInteractor(DaggerWSAppComponent component) {
    // Weather map interactor over the wmap API and the legacy user and stations notifiers.
    return WSInteractorsModule_WeatherMapViewInteractorFactory.provideWeatherMapViewInteractor(
        component.wmapApiProvider.get(), component.legacyUserNotifierProvider.get(),
        component.weatherStationsNotifierProvider.get());
  }

  static WSDashExtAdapterInteractor getWSDashExtAdapterInteractor(DaggerWSAppComponent component) {
    // Seven inputs ending with the time server; the exterior adapter receives the result.
    return WSInteractorsModule_DashboardExteriorInteractorFactory.proxyDashboardExteriorInteractor(
        component.storageManagerProvider.get(), component.weatherStationsNotifierProvider.get(),
        component.forecastsNotifierProvider.get(), component.previewStationNotifierProvider.get(),
        component.previewForecastNotifierProvider.get(), component.previewDataManagerProvider.get(),
        component.timeServerProvider.get());
  }

  static WSDashIndoorModelInteractor getWSDashIndoorModelInteractor(DaggerWSAppComponent component) {
    // Seven inputs, including the new-device-selected notifier, storage manager, demo manager and
    // time server; the interior adapter receives the result.
    return WSInteractorsModule_DashboardInteriorInteractorFactory.proxyDashboardInteriorInteractor(
        component.weatherStationsNotifierProvider.get(), component.previewStationNotifierProvider.get(),
        component.newDeviceSelectedNotifierProvider.get(), component.previewDataManagerProvider.get(),
        component.storageManagerProvider.get(), component.demoManagerProvider.get(),
        component.timeServerProvider.get());
  }

  static WSNavigationDeviceListInteractor getWSNavigationDeviceListInteractor(
      DaggerWSAppComponent component) {
    // Device list interactor over the WS global dispatcher, the stations and legacy user notifiers
    // and the preview data manager.
    return WSInteractorsModule_NavigationDeviceListInteractorFactory.provideNavigationDeviceListInteractor(
        component.wsGlobalDispatcherProvider.get(), component.weatherStationsNotifierProvider.get(),
        component.legacyUserNotifierProvider.get(), component.previewDataManagerProvider.get());
  }

  static WidgetInteractor getWidgetInteractor(DaggerWSAppComponent component) {
    // Seven inputs starting with the context. WidgetUpdateService and WidgetConfigurationActivity
    // each call this getter.
    return WSInteractorsModule_ProvideWidgetUpdateServiceInteractorFactory
        .provideWidgetUpdateServiceInteractor(component.contextProvider.get(),
            component.wsGlobalDispatcherProvider.get(), component.weatherStationsNotifierProvider.get(),
            component.legacyUserNotifierProvider.get(), component.forecastsNotifierProvider.get(),
            component.timeServerProvider.get(), component.authManagerProvider.get());
  }

  static WSGraphContract.Interactor getWSGraphInteractor(DaggerWSAppComponent component) {
    // Graph interactor for GraphView over stations notifier, preview data manager, preview station
    // notifier, legacy user notifier and storage manager.
    return WSInteractorsModule_WSGraphInteractorFactory.provideWSGraphInteractor(
        component.weatherStationsNotifierProvider.get(), component.previewDataManagerProvider.get(),
        component.previewStationNotifierProvider.get(), component.legacyUserNotifierProvider.get(),
        component.storageManagerProvider.get());
  }

  static MessageDetailsContract.Interactor getMessageDetailsInteractor(DaggerWSAppComponent component) {
    // Passes the stored module object and the cached inbox to the proxy.
    return MarketingMessagingModule_ProvideMessageDetailsContractInteractorFactory
        .proxyProvideMessageDetailsContractInteractor(component.marketingMessagingModule,
            component.marketingMessagingInboxProvider.get());
  }

  // ---- part 5 ----




  private Provider<Context> context;

  private Provider<WeatherLegacyApi> weatherLegacyApi;

  private Provider<GlobalDispatcher> globalDispatcher2;

  private Provider<FormattedErrorManager> formattedErrorManager;

  private Provider<ModuleNotifier> moduleNotifier;

  private Provider<HomeNotifier> homeNotifier;

  private Provider<RoomNotifier> roomNotifier;

  private HardwareInstallWorkflowFactory getHardwareInstallWorkflowFactory() {
    // Called on each add-product and hardware-install injection, over context, home notifier and
    // weather legacy API.
    return WeatherKitModule_ProvideHardwareInstallWorkflowFactoryFactory.createHardwareInstallWorkflowFactory(contextProvider.get(), homeNotifierProvider.get(), weatherLegacyApiProvider.get());
  }

  /**
   * Builds a new Bluetooth kit and IAP wrapper on each call through the static provideKit methods.
   * These objects are separate from the kits in obvezaKitsProvider's list.
   */
  private ObvezaKit getObvezaKit() {
    // The IAP stack kit wraps the Bluetooth kit.
    return BtIapStackModule_ProvideKitFactory.provideKit(BtModule_ProvideKitFactory.provideKit(contextProvider.get()));
  }

  private AddProductWorkflowFactory getAddProductWorkflowFactory() {
    // Add-product workflow factory from context and weather legacy API, built on each call.
    return WeatherKitModule_ProvideAddProductWorkflowFactoryFactory.provideAddProductWorkflowFactory(contextProvider.get(), weatherLegacyApiProvider.get());
  }

  private SoftwareInstallWorkflowFactory getSoftwareInstallWorkflowFactory() {
    // Software-install workflow factory from the home notifier alone, built on each call.
    return WeatherKitModule_ProvideSoftwareInstallWorkflowFactoryFactory.createSoftwareInstallWorkflowFactory(homeNotifierProvider.get());
  }

  /**
   * The subcomponent keeps only its module; the dialog itself arrives as the argument of inject.
   */
  final class RemoveModuleDialogFragmentSubcomponentImpl implements KitUiModule_InjectRemoveModuleDialogFragment.RemoveModuleDialogFragmentSubcomponent {
    private final RemoveModuleModule removeModuleModule;

    private RemoveModuleDialogFragmentSubcomponentImpl(RemoveModuleModule removeModuleModule) {

      this.removeModuleModule = removeModuleModule;
    }

    @Override
    public final void inject(RemoveModuleDialogFragment removeModuleDialogFragment) {
      WeatherKitModule module = weatherKitModule;
      // createModuleRemover() supplies a new remover on each injection. Dispatcher, error manager
      // and module notifier are the shared cached instances.
      RemoveModuleDialogFragment_MembersInjector.injectInteractor(removeModuleDialogFragment, RemoveModuleModule_ProvideRemoveModuleInteractorFactory.proxyProvideRemoveModuleInteractor(removeModuleModule, globalDispatcherProvider.get(), WeatherKitModule_ProvideModuleRemoverFactory.createModuleRemover(), formattedErrorFactoryProvider.get(), moduleNotifierProvider.get()));
    }
  }

  /**
   * Builder for the remove-module dialog. seedInstance must run before build(), and build()
   * supplies a default RemoveModuleModule when none was set.
   */
  final class RemoveModuleDialogFragmentSubcomponentBuilder extends KitUiModule_InjectRemoveModuleDialogFragment.RemoveModuleDialogFragmentSubcomponent.Builder {
    private RemoveModuleModule removeModuleModule;

    private RemoveModuleDialogFragment removeModuleDialogFragment;

    private RemoveModuleDialogFragmentSubcomponentBuilder() {}

    @Override
    public final void seedInstance(RemoveModuleDialogFragment instance) {
      // checkNotNull throws NullPointerException on a null dialog. The stored reference serves
      // only the requirement check in build().
      this.removeModuleDialogFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public final AndroidInjector build() {
      if (removeModuleModule == null) {
        this.removeModuleModule = new RemoveModuleModule();
      }
      // Throws if seedInstance was never called. A builder used without a seeded fragment
      // therefore fails here, not during injection.
      Preconditions.checkBuilderRequirement(removeModuleDialogFragment, RemoveModuleDialogFragment.class);
      return new RemoveModuleDialogFragmentSubcomponentImpl(removeModuleModule);
    }
  }

  final class RenameModuleDialogFragmentSubcomponentImpl implements KitUiModule_InjectRenameModuleDialogFragment.RenameModuleDialogFragmentSubcomponent {
    private final RenameModuleModule renameModuleModule;

    private RenameModuleDialogFragmentSubcomponentImpl(RenameModuleModule renameModuleModule) {

      this.renameModuleModule = renameModuleModule;
    }

    @Override
    public final void inject(RenameModuleDialogFragment renameModuleDialogFragment) {
      // The rename-module interactor takes home notifier, module notifier, error manager and
      // global dispatcher, in that order.
      RenameModuleDialogFragment_MembersInjector.injectInteractor(renameModuleDialogFragment, RenameModuleModule_ProvideRenameModuleInteractorFactory.proxyProvideRenameModuleInteractor(renameModuleModule, homeNotifierProvider.get(), moduleNotifierProvider.get(), formattedErrorFactoryProvider.get(), globalDispatcherProvider.get()));
    }
  }

  /**
   * Same pattern as the remove-module builder: seed first, then build, with a default module when
   * none was set.
   */
  final class RenameModuleDialogFragmentSubcomponentBuilder extends KitUiModule_InjectRenameModuleDialogFragment.RenameModuleDialogFragmentSubcomponent.Builder {
    private RenameModuleModule renameModuleModule;

    private RenameModuleDialogFragment renameModuleDialogFragment;

    private RenameModuleDialogFragmentSubcomponentBuilder() {}

    @Override
    public final void seedInstance(RenameModuleDialogFragment instance) {
      this.renameModuleDialogFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public final AndroidInjector build() {
      if (renameModuleModule == null) {
        this.renameModuleModule = new RenameModuleModule();
      }
      // Fails when no rename-module dialog was seeded.
      Preconditions.checkBuilderRequirement(renameModuleDialogFragment, RenameModuleDialogFragment.class);
      return new RenameModuleDialogFragmentSubcomponentImpl(renameModuleModule);
    }
  }

  final class DeleteRoomDialogFragmentSubcomponentImpl implements KitUiModule_InjectDeleteRoomDialogFragment.DeleteRoomDialogFragmentSubcomponent {
    private final DeleteRoomModule deleteRoomModule;

    private DeleteRoomDialogFragmentSubcomponentImpl(DeleteRoomModule deleteRoomModule) {

      this.deleteRoomModule = deleteRoomModule;
    }

    @Override
    public final void inject(DeleteRoomDialogFragment deleteRoomDialogFragment) {
      // The delete-room interactor needs only room notifier, global dispatcher and error manager.
      DeleteRoomDialogFragment_MembersInjector.injectInteractor(deleteRoomDialogFragment, DeleteRoomModule_ProvideDeleteRoomInteractorFactory.proxyProvideDeleteRoomInteractor(deleteRoomModule, roomNotifierProvider.get(), globalDispatcherProvider.get(), formattedErrorFactoryProvider.get()));
    }
  }

  /**
   * Delete-room builder; a seeded fragment is required and a default module is created on demand.
   */
  final class DeleteRoomDialogFragmentSubcomponentBuilder extends KitUiModule_InjectDeleteRoomDialogFragment.DeleteRoomDialogFragmentSubcomponent.Builder {
    private DeleteRoomModule deleteRoomModule;

    private DeleteRoomDialogFragment deleteRoomDialogFragment;

    private DeleteRoomDialogFragmentSubcomponentBuilder() {}

    @Override
    public final void seedInstance(DeleteRoomDialogFragment instance) {
      this.deleteRoomDialogFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public final AndroidInjector build() {
      if (deleteRoomModule == null) {
        this.deleteRoomModule = new DeleteRoomModule();
      }
      // Fails when no delete-room dialog was seeded.
      Preconditions.checkBuilderRequirement(deleteRoomDialogFragment, DeleteRoomDialogFragment.class);
      return new DeleteRoomDialogFragmentSubcomponentImpl(deleteRoomModule);
    }
  }

  final class RenameRoomDialogFragmentSubcomponentImpl implements KitUiModule_InjectRenameRoomDialogFragment.RenameRoomDialogFragmentSubcomponent {
    private final RenameRoomModule renameRoomModule;

    private RenameRoomDialogFragmentSubcomponentImpl(RenameRoomModule renameRoomModule) {

      this.renameRoomModule = renameRoomModule;
    }

    @Override
    public final void inject(RenameRoomDialogFragment renameRoomDialogFragment) {
      // The rename-room interactor puts the home notifier before the room notifier, then error
      // manager and dispatcher.
      RenameRoomDialogFragment_MembersInjector.injectInteractor(renameRoomDialogFragment, RenameRoomModule_ProvideRenameRoomInteractorFactory.proxyProvideRenameRoomInteractor(renameRoomModule, homeNotifierProvider.get(), roomNotifierProvider.get(), formattedErrorFactoryProvider.get(), globalDispatcherProvider.get()));
    }
  }

  /**
   * Rename-room builder, same seed-then-build rule.
   */
  final class RenameRoomDialogFragmentSubcomponentBuilder extends KitUiModule_InjectRenameRoomDialogFragment.RenameRoomDialogFragmentSubcomponent.Builder {
    private RenameRoomModule renameRoomModule;

    private RenameRoomDialogFragment renameRoomDialogFragment;

    private RenameRoomDialogFragmentSubcomponentBuilder() {}

    @Override
    public final void seedInstance(RenameRoomDialogFragment instance) {
      this.renameRoomDialogFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public final AndroidInjector build() {
      if (renameRoomModule == null) {
        this.renameRoomModule = new RenameRoomModule();
      }
      // Fails when no rename-room dialog was seeded.
      Preconditions.checkBuilderRequirement(renameRoomDialogFragment, RenameRoomDialogFragment.class);
      return new RenameRoomDialogFragmentSubcomponentImpl(renameRoomModule);
    }
  }

  final class RemoveSyleMexDialogFragmentSubcomponentImpl implements KitUiModule_InjectRemoveSyleMexDialogFragment.RemoveSyleMexDialogFragmentSubcomponent {
    private final RemoveSyleMexModule removeSyleMexModule;

    private RemoveSyleMexDialogFragmentSubcomponentImpl(RemoveSyleMexModule removeSyleMexModule) {

      this.removeSyleMexModule = removeSyleMexModule;
    }

    @Override
    public final void inject(RemoveSyleMexDialogFragment removeSyleMexDialogFragment) {
      // The SyleMex removal interactor takes dispatcher, home notifier and error manager.
      RemoveSyleMexDialogFragment_MembersInjector.injectInteractor(removeSyleMexDialogFragment, RemoveSyleMexModule_ProvideRemoveSyleMexInteractorFactory.proxyProvideRemoveSyleMexInteractor(removeSyleMexModule, globalDispatcherProvider.get(), homeNotifierProvider.get(), formattedErrorFactoryProvider.get()));
    }
  }

  /**
   * Builder for the SyleMex removal dialog; build() needs a seeded fragment.
   */
  final class RemoveSyleMexDialogFragmentSubcomponentBuilder extends KitUiModule_InjectRemoveSyleMexDialogFragment.RemoveSyleMexDialogFragmentSubcomponent.Builder {
    private RemoveSyleMexModule removeSyleMexModule;

    private RemoveSyleMexDialogFragment removeSyleMexDialogFragment;

    private RemoveSyleMexDialogFragmentSubcomponentBuilder() {}

    @Override
    public final void seedInstance(RemoveSyleMexDialogFragment instance) {
      this.removeSyleMexDialogFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public final AndroidInjector build() {
      if (removeSyleMexModule == null) {
        this.removeSyleMexModule = new RemoveSyleMexModule();
      }
      // Fails when no SyleMex removal dialog was seeded.
      Preconditions.checkBuilderRequirement(removeSyleMexDialogFragment, RemoveSyleMexDialogFragment.class);
      return new RemoveSyleMexDialogFragmentSubcomponentImpl(removeSyleMexModule);
    }
  }

  final class RenameHomeDialogFragmentSubcomponentImpl implements KitUiModule_InjectRenameHomeDialogFragment.RenameHomeDialogFragmentSubcomponent {
    private final RenameHomeModule renameHomeModule;

    private RenameHomeDialogFragmentSubcomponentImpl(RenameHomeModule renameHomeModule) {

      this.renameHomeModule = renameHomeModule;
    }

    @Override
    public final void inject(RenameHomeDialogFragment renameHomeDialogFragment) {
      // The rename-home interactor takes dispatcher, home notifier and error manager, the same
      // three values as SyleMex removal.
      RenameHomeDialogFragment_MembersInjector.injectInteractor(renameHomeDialogFragment, RenameHomeModule_ProvideRenameHomeInteractorFactory.proxyProvideRenameHomeInteractor(renameHomeModule, globalDispatcherProvider.get(), homeNotifierProvider.get(), formattedErrorFactoryProvider.get()));
    }
  }

  /**
   * Rename-home builder, same seed-then-build rule.
   */
  final class RenameHomeDialogFragmentSubcomponentBuilder extends KitUiModule_InjectRenameHomeDialogFragment.RenameHomeDialogFragmentSubcomponent.Builder {
    private RenameHomeModule renameHomeModule;

    private RenameHomeDialogFragment renameHomeDialogFragment;

    private RenameHomeDialogFragmentSubcomponentBuilder() {}

    @Override
    public final void seedInstance(RenameHomeDialogFragment instance) {
      this.renameHomeDialogFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public final AndroidInjector build() {
      if (renameHomeModule == null) {
        this.renameHomeModule = new RenameHomeModule();
      }
      // Fails when no rename-home dialog was seeded.
      Preconditions.checkBuilderRequirement(renameHomeDialogFragment, RenameHomeDialogFragment.class);
      return new RenameHomeDialogFragmentSubcomponentImpl(renameHomeModule);
    }
  }

  final class ErrorDialogFragmentSubcomponentImpl implements KitUiModule_InjectErrorDialogFragment.ErrorDialogFragmentSubcomponent {
    private final ErrorModule errorModule;

    private ErrorDialogFragmentSubcomponentImpl(ErrorModule errorModule) {

      this.errorModule = errorModule;
    }

    @Override
    public final void inject(ErrorDialogFragment errorDialogFragment) {
      // The error dialog needs only the formatted error manager.
      ErrorDialogFragment_MembersInjector.injectInteractor(errorDialogFragment, ErrorModule_ProvideErrorInteractorFactory.proxyProvideErrorInteractor(errorModule, formattedErrorFactoryProvider.get()));
    }
  }

  /**
   * Error dialog builder; a default ErrorModule is created when none was set.
   */
  final class ErrorDialogFragmentSubcomponentBuilder extends KitUiModule_InjectErrorDialogFragment.ErrorDialogFragmentSubcomponent.Builder {
    private ErrorModule errorModule;

    private ErrorDialogFragment errorDialogFragment;

    private ErrorDialogFragmentSubcomponentBuilder() {}

    @Override
    public final void seedInstance(ErrorDialogFragment instance) {
      this.errorDialogFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public final AndroidInjector build() {
      if (errorModule == null) {
        this.errorModule = new ErrorModule();
      }
      // Fails when no error dialog was seeded.
      Preconditions.checkBuilderRequirement(errorDialogFragment, ErrorDialogFragment.class);
      return new ErrorDialogFragmentSubcomponentImpl(errorModule);
    }
  }

  // ---- part 6 ----

    private Provider<WeatherHomesNotifier> weatherHomesNotifier;
    private Provider<RoomFilterManager> roomFilterManager;
    private Provider<RoomListNotifier> roomListNotifier;

    // WeatherStationManagementActivitySubcomponentBuilder: see part 7 below (it also builds the injector)

    final class WeatherStationManagementActivitySubcomponentImpl implements WeatherKitInternalModule_InjectWeatherStationManagementActivity.WeatherStationManagementActivitySubcomponent {
        private final WeatherStationManagementModule weatherStationManagementModule;

        private WeatherStationManagementActivitySubcomponentImpl(WeatherStationManagementModule weatherStationManagementModule) {
            this.weatherStationManagementModule = weatherStationManagementModule;
        }

        @Override
        public void inject(WeatherStationManagementActivity instance) {
            // provideInteractor() takes no arguments, so station management receives nothing from
            // this component's providers.
            WeatherStationManagementActivity_MembersInjector.injectInteractor(instance, WeatherStationManagementModule_ProvideWeatherStationManagementPresenterFactory.provideInteractor());
        }
    }

    /**
     * Outdoor module management builder: seed, then build with a default module.
     */
    final class OutdoorModuleManagementActivitySubcomponentBuilder extends WeatherKitInternalModule_InjectOutdoorModuleManagementActivity.OutdoorModuleManagementActivitySubcomponent.Builder {
        private OutdoorModuleManagementActivity outdoorModuleManagementActivity;
        private OutdoorModuleManagementModule outdoorModuleManagementModule;

        private OutdoorModuleManagementActivitySubcomponentBuilder() {
        }

        @Override
        public void seedInstance(OutdoorModuleManagementActivity instance) {
            this.outdoorModuleManagementActivity = Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector build() {
            if (this.outdoorModuleManagementModule == null) {
                this.outdoorModuleManagementModule = new OutdoorModuleManagementModule();
            }
            // Fails when no outdoor management activity was seeded.
            Preconditions.checkBuilderRequirement(this.outdoorModuleManagementActivity, OutdoorModuleManagementActivity.class);
            return new OutdoorModuleManagementActivitySubcomponentImpl(this.outdoorModuleManagementModule);
        }
    }

    final class OutdoorModuleManagementActivitySubcomponentImpl implements WeatherKitInternalModule_InjectOutdoorModuleManagementActivity.OutdoorModuleManagementActivitySubcomponent {
        private final OutdoorModuleManagementModule outdoorModuleManagementModule;

        private OutdoorModuleManagementActivitySubcomponentImpl(OutdoorModuleManagementModule outdoorModuleManagementModule) {
            this.outdoorModuleManagementModule = outdoorModuleManagementModule;
        }

        @Override
        public void inject(OutdoorModuleManagementActivity instance) {
            // Like station management, the interactor is built with no inputs from this graph.
            OutdoorModuleManagementActivity_MembersInjector.injectInteractor(instance, OutdoorModuleManagementModule_ProvideOutdoorModuleManagementPresenterFactory.provideInteractor());
        }
    }

    /**
     * Indoor module management builder, same pattern.
     */
    final class IndoorModuleManagementActivitySubcomponentBuilder extends WeatherKitInternalModule_InjectIndoorModuleManagementActivity.IndoorModuleManagementActivitySubcomponent.Builder {
        private IndoorModuleManagementActivity indoorModuleManagementActivity;
        private IndoorModuleManagementModule indoorModuleManagementModule;

        private IndoorModuleManagementActivitySubcomponentBuilder() {
        }

        @Override
        public void seedInstance(IndoorModuleManagementActivity instance) {
            this.indoorModuleManagementActivity = Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector build() {
            if (this.indoorModuleManagementModule == null) {
                this.indoorModuleManagementModule = new IndoorModuleManagementModule();
            }
            // Fails when no indoor management activity was seeded.
            Preconditions.checkBuilderRequirement(this.indoorModuleManagementActivity, IndoorModuleManagementActivity.class);
            return new IndoorModuleManagementActivitySubcomponentImpl(this.indoorModuleManagementModule);
        }
    }

    final class IndoorModuleManagementActivitySubcomponentImpl implements WeatherKitInternalModule_InjectIndoorModuleManagementActivity.IndoorModuleManagementActivitySubcomponent {
        private final IndoorModuleManagementModule indoorModuleManagementModule;

        private IndoorModuleManagementActivitySubcomponentImpl(IndoorModuleManagementModule indoorModuleManagementModule) {
            this.indoorModuleManagementModule = indoorModuleManagementModule;
        }

        @Override
        public void inject(IndoorModuleManagementActivity instance) {
            // The indoor interactor is built with no inputs from this graph.
            IndoorModuleManagementActivity_MembersInjector.injectInteractor(instance, IndoorModuleManagementModule_ProvideIndoorModuleManagementPresenterFactory.provideInteractor());
        }
    }

    /**
     * Renmeren module management builder, same pattern.
     */
    final class RenmerenModuleManagementActivitySubcomponentBuilder extends WeatherKitInternalModule_InjectRenmerenModuleManagementActivity.RenmerenModuleManagementActivitySubcomponent.Builder {
        private RenmerenModuleManagementActivity renmerenModuleManagementActivity;
        private RenmerenModuleManagementModule renmerenModuleManagementModule;

        private RenmerenModuleManagementActivitySubcomponentBuilder() {
        }

        @Override
        public void seedInstance(RenmerenModuleManagementActivity instance) {
            this.renmerenModuleManagementActivity = Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector build() {
            if (this.renmerenModuleManagementModule == null) {
                this.renmerenModuleManagementModule = new RenmerenModuleManagementModule();
            }
            // Fails when no Renmeren management activity was seeded.
            Preconditions.checkBuilderRequirement(this.renmerenModuleManagementActivity, RenmerenModuleManagementActivity.class);
            return new RenmerenModuleManagementActivitySubcomponentImpl(this.renmerenModuleManagementModule);
        }
    }

    final class RenmerenModuleManagementActivitySubcomponentImpl implements WeatherKitInternalModule_InjectRenmerenModuleManagementActivity.RenmerenModuleManagementActivitySubcomponent {
        private final RenmerenModuleManagementModule renmerenModuleManagementModule;

        private RenmerenModuleManagementActivitySubcomponentImpl(RenmerenModuleManagementModule renmerenModuleManagementModule) {
            this.renmerenModuleManagementModule = renmerenModuleManagementModule;
        }

        @Override
        public void inject(RenmerenModuleManagementActivity instance) {
            // The Renmeren interactor is built with no inputs from this graph.
            RenmerenModuleManagementActivity_MembersInjector.injectInteractor(instance, RenmerenModuleManagementModule_ProvideRenmerenModuleManagementPresenterFactory.provideInteractor());
        }
    }

    /**
     * Cyvilor module management builder, same pattern.
     */
    final class CyvilorModuleManagementActivitySubcomponentBuilder extends WeatherKitInternalModule_InjectCyvilorModuleManagementActivity.CyvilorModuleManagementActivitySubcomponent.Builder {
        private CyvilorModuleManagementActivity cyvilorModuleManagementActivity;
        private CyvilorModuleManagementModule cyvilorModuleManagementModule;

        private CyvilorModuleManagementActivitySubcomponentBuilder() {
        }

        @Override
        public void seedInstance(CyvilorModuleManagementActivity instance) {
            this.cyvilorModuleManagementActivity = Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector build() {
            if (this.cyvilorModuleManagementModule == null) {
                this.cyvilorModuleManagementModule = new CyvilorModuleManagementModule();
            }
            // Fails when no Cyvilor management activity was seeded.
            Preconditions.checkBuilderRequirement(this.cyvilorModuleManagementActivity, CyvilorModuleManagementActivity.class);
            return new CyvilorModuleManagementActivitySubcomponentImpl(this.cyvilorModuleManagementModule);
        }
    }

    final class CyvilorModuleManagementActivitySubcomponentImpl implements WeatherKitInternalModule_InjectCyvilorModuleManagementActivity.CyvilorModuleManagementActivitySubcomponent {
        private final CyvilorModuleManagementModule cyvilorModuleManagementModule;

        private CyvilorModuleManagementActivitySubcomponentImpl(CyvilorModuleManagementModule cyvilorModuleManagementModule) {
            this.cyvilorModuleManagementModule = cyvilorModuleManagementModule;
        }

        @Override
        public void inject(CyvilorModuleManagementActivity instance) {
            // The Cyvilor interactor is built with no inputs from this graph.
            CyvilorModuleManagementActivity_MembersInjector.injectInteractor(instance, CyvilorModuleManagementModule_ProvideCyvilorModuleManagementPresenterFactory.provideInteractor());
        }
    }

    /**
     * Software install builder, same pattern.
     */
    final class SoftwareInstallActivitySubcomponentBuilder extends WeatherKitInternalModule_InjectSoftwareInstallActivity.SoftwareInstallActivitySubcomponent.Builder {
        private SoftwareInstallActivity softwareInstallActivity;
        private SoftwareInstallModule softwareInstallModule;

        private SoftwareInstallActivitySubcomponentBuilder() {
        }

        @Override
        public void seedInstance(SoftwareInstallActivity instance) {
            this.softwareInstallActivity = Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector build() {
            if (this.softwareInstallModule == null) {
                this.softwareInstallModule = new SoftwareInstallModule();
            }
            // Fails when no software install activity was seeded.
            Preconditions.checkBuilderRequirement(this.softwareInstallActivity, SoftwareInstallActivity.class);
            return new SoftwareInstallActivitySubcomponentImpl(this.softwareInstallModule);
        }
    }

    final class SoftwareInstallActivitySubcomponentImpl implements WeatherKitInternalModule_InjectSoftwareInstallActivity.SoftwareInstallActivitySubcomponent {
        private final SoftwareInstallModule softwareInstallModule;

        private SoftwareInstallActivitySubcomponentImpl(SoftwareInstallModule softwareInstallModule) {
            this.softwareInstallModule = softwareInstallModule;
        }

        @Override
        public void inject(SoftwareInstallActivity instance) {
            // Six inputs: global dispatcher, a workflow factory built on this call, default name
            // manager, device client, tracker and weather homes notifier.
            SoftwareInstallActivity_MembersInjector.injectInteractor(instance, SoftwareInstallModule_ProvideSoftwareInstallInteractorFactory.provideInteractor(DaggerWSAppComponent.this.globalDispatcherProvider.get(), DaggerWSAppComponent.this.getSoftwareInstallWorkflowFactory(), DaggerWSAppComponent.this.defaultNameManagerProvider.get(), DaggerWSAppComponent.this.deviceClientProvider.get(), DaggerWSAppComponent.this.weatherTrackerProvider.get(), DaggerWSAppComponent.this.weatherHomesNotifierProvider.get()));
        }
    }

    /**
     * Edit room builder, same pattern.
     */
    final class EditRoomActivitySubcomponentBuilder extends KitUiModule_InjectEditRoomActivity.EditRoomActivitySubcomponent.Builder {
        private EditRoomActivity editRoomActivity;
        private EditRoomModule editRoomModule;

        private EditRoomActivitySubcomponentBuilder() {
        }

        @Override
        public void seedInstance(EditRoomActivity instance) {
            this.editRoomActivity = Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector build() {
            if (this.editRoomModule == null) {
                this.editRoomModule = new EditRoomModule();
            }
            // Fails when no edit room activity was seeded.
            Preconditions.checkBuilderRequirement(this.editRoomActivity, EditRoomActivity.class);
            return new EditRoomActivitySubcomponentImpl(this.editRoomModule);
        }
    }

    final class EditRoomActivitySubcomponentImpl implements KitUiModule_InjectEditRoomActivity.EditRoomActivitySubcomponent {
        private final EditRoomModule editRoomModule;

        private EditRoomActivitySubcomponentImpl(EditRoomModule editRoomModule) {
            this.editRoomModule = editRoomModule;
        }

        @Override
        public void inject(EditRoomActivity instance) {
            // Seven cached values after the module: room filter, error manager, dispatcher, then
            // home, room list, room and module notifiers.
            EditRoomActivity_MembersInjector.injectInteractor(instance, EditRoomModule_ProvideEditRoomInteractorFactory.proxyProvideEditRoomInteractor(this.editRoomModule, DaggerWSAppComponent.this.roomFilterManagerProvider.get(), DaggerWSAppComponent.this.formattedErrorFactoryProvider.get(), DaggerWSAppComponent.this.globalDispatcherProvider.get(), DaggerWSAppComponent.this.homeNotifierProvider.get(), DaggerWSAppComponent.this.roomListNotifierProvider.get(), DaggerWSAppComponent.this.roomNotifierProvider.get(), DaggerWSAppComponent.this.moduleNotifierProvider.get()));
        }
    }

    /**
     * Move module builder, same pattern.
     */
    final class MoveModuleActivitySubcomponentBuilder extends KitUiModule_InjectMoveModuleActivity.MoveModuleActivitySubcomponent.Builder {
        private MoveModuleActivity moveModuleActivity;
        private MoveModuleModule moveModuleModule;

        private MoveModuleActivitySubcomponentBuilder() {
        }

        @Override
        public void seedInstance(MoveModuleActivity instance) {
            this.moveModuleActivity = Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector build() {
            if (this.moveModuleModule == null) {
                this.moveModuleModule = new MoveModuleModule();
            }
            // Fails when no move module activity was seeded.
            Preconditions.checkBuilderRequirement(this.moveModuleActivity, MoveModuleActivity.class);
            return new MoveModuleActivitySubcomponentImpl(this.moveModuleModule);
        }
    }

    final class MoveModuleActivitySubcomponentImpl implements KitUiModule_InjectMoveModuleActivity.MoveModuleActivitySubcomponent {
        private final MoveModuleModule moveModuleModule;

        private MoveModuleActivitySubcomponentImpl(MoveModuleModule moveModuleModule) {
            this.moveModuleModule = moveModuleModule;
        }

        @Override
        public void inject(MoveModuleActivity instance) {
            // The move interactor takes room filter, error manager, dispatcher, home notifier and
            // module notifier.
            MoveModuleActivity_MembersInjector.injectInteractor(instance, MoveModuleModule_ProvideMoveModuleInteractorFactory.proxyProvideMoveModuleInteractor(this.moveModuleModule, DaggerWSAppComponent.this.roomFilterManagerProvider.get(), DaggerWSAppComponent.this.formattedErrorFactoryProvider.get(), DaggerWSAppComponent.this.globalDispatcherProvider.get(), DaggerWSAppComponent.this.homeNotifierProvider.get(), DaggerWSAppComponent.this.moduleNotifierProvider.get()));
        }
    }

  // ---- part 7 ----

  private Provider<LogOutManager> logOutManagerProvider;
  /**
   * Read by the add-product and hardware install injections.
   */
  private Provider<ObvezaManager> obvezaManagerProvider;
  /**
   * Read only by SignActivity's injection.
   */
  private Provider<SignConfiguration> signConfigurationProvider;
  /**
   * Assigned near the end of the constructor and read by the firmware interactor lambda and by
   * three install injections.
   */
  private Provider<DeviceClient> deviceClientProvider;
  private Provider<WeatherKitTracker> weatherKitTrackerProvider;
  /**
   * Read by the add-product and software install injections.
   */
  private Provider<DefaultNameManager> defaultNameManagerProvider;

  /**
   * Station management builder. It declares no constructor of its own, so its builder provider
   * uses the default one.
   */
  final class WeatherStationManagementActivitySubcomponentBuilder extends WeatherKitInternalModule_InjectWeatherStationManagementActivity.WeatherStationManagementActivitySubcomponent.Builder {
    private WeatherStationManagementActivity activity;
    private WeatherStationManagementModule module;

    @Override
    public final void seedInstance(WeatherStationManagementActivity instance) {
      activity = Preconditions.checkNotNull(instance);
    }

    @Override
    public final AndroidInjector build() {
      if (module == null) {
        module = new WeatherStationManagementModule();
      }
      // Fails when no station management activity was seeded.
      Preconditions.checkBuilderRequirement(activity, WeatherStationManagementActivity.class);
      return new WeatherStationManagementActivitySubcomponentImpl(module);
    }
  }

  /**
   * Add product builder, same seed-then-build pattern.
   */
  final class AddProductActivitySubcomponentBuilder extends WeatherKitInternalModule_InjectAddProductActivity.AddProductActivitySubcomponent.Builder {
    private AddProductActivity activity;
    private AddProductModule module;

    private AddProductActivitySubcomponentBuilder() {}

    @Override
    public final void seedInstance(AddProductActivity instance) {
      activity = Preconditions.checkNotNull(instance);
    }

    @Override
    public final AndroidInjector build() {
      if (module == null) {
        module = new AddProductModule();
      }
      // Fails when no add product activity was seeded.
      Preconditions.checkBuilderRequirement(activity, AddProductActivity.class);
      return new AddProductActivitySubcomponentImpl(module);
    }
  }

  final class AddProductActivitySubcomponentImpl implements WeatherKitInternalModule_InjectAddProductActivity.AddProductActivitySubcomponent {
    private final AddProductModule module;

    private AddProductActivitySubcomponentImpl(AddProductModule module) {
      this.module = module;
    }

    @Override
    public final void inject(AddProductActivity instance) {
      // Eight values: dispatcher, two workflow factories built on this call, name manager, Obveza
      // manager, device client, a new kit from getObvezaKit() and the tracker.
      AddProductActivity_MembersInjector.injectInteractor(instance, AddProductModule_ProvideAddProductInteractorFactory.provideAddProductInteractor(globalDispatcherProvider.get(), getAddProductWorkflowFactory(), getHardwareInstallWorkflowFactory(), defaultNameManagerProvider.get(), obvezaManagerProvider.get(), deviceClientProvider.get(), getObvezaKit(), weatherTrackerProvider.get()));
    }
  }

  /**
   * Hardware install builder, same pattern.
   */
  final class HardwareInstallActivitySubcomponentBuilder extends WeatherKitInternalModule_InjectHardwareInstallActivity.HardwareInstallActivitySubcomponent.Builder {
    private HardwareInstallActivity activity;
    private HardwareInstallModule module;

    private HardwareInstallActivitySubcomponentBuilder() {}

    @Override
    public final void seedInstance(HardwareInstallActivity instance) {
      activity = Preconditions.checkNotNull(instance);
    }

    @Override
    public final AndroidInjector build() {
      if (module == null) {
        module = new HardwareInstallModule();
      }
      // Fails when no hardware install activity was seeded.
      Preconditions.checkBuilderRequirement(activity, HardwareInstallActivity.class);
      return new HardwareInstallActivitySubcomponentImpl(module);
    }
  }

  final class HardwareInstallActivitySubcomponentImpl implements WeatherKitInternalModule_InjectHardwareInstallActivity.HardwareInstallActivitySubcomponent {
    private final HardwareInstallModule module;

    private HardwareInstallActivitySubcomponentImpl(HardwareInstallModule module) {
      this.module = module;
    }

    @Override
    public final void inject(HardwareInstallActivity instance) {
      // Eight values, including the logout manager, a workflow factory and kit built on this call,
      // and the weather legacy API.
      HardwareInstallActivity_MembersInjector.injectInteractor(instance, HardwareInstallModule_ProvideHardwareInstallInteractorFactory.provideHardwareInstallInteractor(globalDispatcherProvider.get(), getHardwareInstallWorkflowFactory(), obvezaManagerProvider.get(), logOutManagerProvider.get(), deviceClientProvider.get(), getObvezaKit(), weatherLegacyApiProvider.get(), weatherTrackerProvider.get()));
    }
  }

  /**
   * Config activity builder. There is no module to default, so build() only checks the seed.
   */
  final class ConfigActivityComponentBuilder extends ConfigActivityComponent.Builder {
    private ConfigActivity activity;

    private ConfigActivityComponentBuilder() {}

    @Override
    public final void seedInstance(ConfigActivity instance) {
      activity = Preconditions.checkNotNull(instance);
    }

    @Override
    public final AndroidInjector build() {
      // Fails when no config activity was seeded.
      Preconditions.checkBuilderRequirement(activity, ConfigActivity.class);
      return new ConfigActivityComponentImpl();
    }
  }

  final class ConfigActivityComponentImpl implements ConfigActivityComponent {
    private ConfigActivityComponentImpl() {}

    /**
     * The body is empty, so a ConfigActivity gets no value from this graph.
     */
    @Override
    public final void inject(ConfigActivity instance) {
    }
  }

  /**
   * Webview builder; a default WebviewModule is created when none was set.
   */
  final class WebviewActivityComponentBuilder extends WebviewActivityComponent.Builder {
    private WebviewActivity activity;
    private WebviewModule module;

    private WebviewActivityComponentBuilder() {}

    @Override
    public final void seedInstance(WebviewActivity instance) {
      activity = Preconditions.checkNotNull(instance);
    }

    @Override
    public final AndroidInjector build() {
      if (module == null) {
        module = new WebviewModule();
      }
      // Fails when no webview activity was seeded.
      Preconditions.checkBuilderRequirement(activity, WebviewActivity.class);
      return new WebviewActivityComponentImpl(module);
    }
  }

  final class WebviewActivityComponentImpl implements WebviewActivityComponent {
    private final WebviewModule module;

    private WebviewActivityComponentImpl(WebviewModule module) {
      this.module = module;
    }

    @Override
    public final void inject(WebviewActivity instance) {
      // The web settings presenter takes app, auth manager, logout manager, base data dispatcher,
      // selected home notifier and error manager.
      WebviewActivity_MembersInjector.injectWebSettingsPresenter(instance, WebviewModule_ProvideWebSettingsPresenterFactory.proxyProvideWebSettingsPresenter(module, appProvider.get(), authManagerProvider.get(), logOutManagerProvider.get(), baseDataDispatcherProvider.get(), selectedHomeNotifierProvider.get(), formattedErrorFactoryProvider.get()));
    }
  }

  /**
   * Sign activity builder with no module.
   */
  final class SignActivitySubcomponentBuilder extends KitInternalModule_InjectSignActivity.SignActivitySubcomponent.Builder {
    private SignActivity activity;

    private SignActivitySubcomponentBuilder() {}

    @Override
    public final void seedInstance(SignActivity instance) {
      activity = Preconditions.checkNotNull(instance);
    }

    @Override
    public final AndroidInjector build() {
      // Fails when no sign activity was seeded.
      Preconditions.checkBuilderRequirement(activity, SignActivity.class);
      return new SignActivitySubcomponentImpl();
    }
  }

  final class SignActivitySubcomponentImpl implements KitInternalModule_InjectSignActivity.SignActivitySubcomponent {
    private SignActivitySubcomponentImpl() {}

    @Override
    public final void inject(SignActivity instance) {
      // The sign activity receives the one cached sign configuration.
      SignActivity_MembersInjector.injectSignConfiguration(instance, signConfigurationProvider.get());
    }
  }

  /**
   * Background receiver builder; the seed is checked and then dropped.
   */
  final class NotificationBackgroundActionReceiverSubComponentBuilder extends NotificationBackgroundActionReceiverSubComponent.Builder {
    private NotificationBackgroundActionReceiver receiver;

    private NotificationBackgroundActionReceiverSubComponentBuilder() {}

    @Override
    public final void seedInstance(NotificationBackgroundActionReceiver instance) {
      receiver = Preconditions.checkNotNull(instance);
    }

    @Override
    public final AndroidInjector build() {
      // Fails when no background receiver was seeded.
      Preconditions.checkBuilderRequirement(receiver, NotificationBackgroundActionReceiver.class);
      return new NotificationBackgroundActionReceiverSubComponentImpl();
    }
  }

  /**
   * Foreground receiver builder, same rule.
   */
  final class NotificationForegroundActionReceiverSubComponentBuilder extends NotificationForegroundActionReceiverSubComponent.Builder {
    private NotificationForegroundActionReceiver receiver;

    private NotificationForegroundActionReceiverSubComponentBuilder() {}

    @Override
    public final void seedInstance(NotificationForegroundActionReceiver instance) {
      receiver = Preconditions.checkNotNull(instance);
    }

    @Override
    public final AndroidInjector build() {
      // Fails when no foreground receiver was seeded.
      Preconditions.checkBuilderRequirement(receiver, NotificationForegroundActionReceiver.class);
      return new NotificationForegroundActionReceiverSubComponentImpl();
    }
  }

  /**
   * FCM listener service builder, same rule.
   */
  final class FCMListenerServiceComponentBuilder extends FCMListenerServiceComponent.Builder {
    private FCMListenerService service;

    private FCMListenerServiceComponentBuilder() {}

    @Override
    public final void seedInstance(FCMListenerService instance) {
      service = Preconditions.checkNotNull(instance);
    }

    @Override
    public final AndroidInjector build() {
      // Fails when no FCM listener service was seeded.
      Preconditions.checkBuilderRequirement(service, FCMListenerService.class);
      return new FCMListenerServiceComponentImpl();
    }
  }

  final class FCMListenerServiceComponentImpl implements FCMListenerServiceComponent {
    private FCMListenerServiceComponentImpl() {}

    @Override
    public final void inject(FCMListenerService instance) {
      // The push service receives two members, pushDispatcher first and then fcmRegistration. Both
      // come from providers of the enclosing component, so two services injected in turn get
      // whatever those providers return each time.
      // The service's members are the program's push dispatcher and token manager (app.di2.AppComponent, as ServiceComponentImpl injects them).
      app.di2.AppComponent appComponent = (app.di2.AppComponent) ((injection.ComponentHolder<?>) applicationProvider.get()).generatedComponent();
      // The generatedComponent() lookup and casts run on each inject call rather than once.
      FCMListenerService_MembersInjector.injectPushDispatcher(instance, (app.provider2.PushDispatcher) appComponent.pushHandlerProvider.get());
      // The token manager is set after the push dispatcher. Both casts must hold for the returned
      // objects, or ClassCastException is thrown.
      FCMListenerService_MembersInjector.injectPushTokenManager(instance, (app.provider2.PushClient) appComponent.pushTokenManagerProvider.get());
    }
  }

  final class LegalsWebViewActivityComponentImpl implements LegalsWebViewActivityComponent {
    private final LegalsWebViewModule module;

    private LegalsWebViewActivityComponentImpl(LegalsWebViewModule module) {
      this.module = module;
    }

    @Override
    public final void inject(LegalsWebViewActivity instance) {
      // The legals interactor takes only the auth manager and context.
      LegalsWebViewActivity_MembersInjector.injectInteractor(instance, LegalsWebViewModule_ProvideWebViewInteractorFactory.provideWebViewInteractor(authManagerProvider.get(), contextProvider.get()));
    }
  }

  final class NotificationForegroundActionReceiverSubComponentImpl implements NotificationForegroundActionReceiverSubComponent {
    private NotificationForegroundActionReceiverSubComponentImpl() {}

    @Override
    public final void inject(NotificationForegroundActionReceiver instance) {
      // Both receiver kinds get the same cached notification manager.
      NotificationForegroundActionReceiver_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    }
  }

  final class NotificationBackgroundActionReceiverSubComponentImpl implements NotificationBackgroundActionReceiverSubComponent {
    private NotificationBackgroundActionReceiverSubComponentImpl() {}

    @Override
    public final void inject(NotificationBackgroundActionReceiver instance) {
      // Same manager as the foreground receiver.
      NotificationBackgroundActionReceiver_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    }
  }

  // ---- part 8 ----

  
  
  
  private Provider<StorageManager> storageManager;
  
  private Provider<WeatherStationsNotifier> weatherStationsNotifier;
  
  private Provider<DemoManager> demoManager;
  
  private Provider<PreviewDataManager> previewDataManager;
  
  private Provider<TimeServer> timeServer;
  
  private Provider<PreviewModeNotifier> previewModeNotifier;
  
  private Provider<LoadingStateManager> loadingStateManager;
  
  private Provider<WSGlobalDispatcher> globalDispatcher;
  
  private Provider<MarketingMessagingInbox> marketingMessagingInbox;
  
  private Provider<LogoutInteractor> logoutInteractor;
  
  private Provider<WeatherKit> weatherKit;
  
  private Provider<LegalsWebViewActivityComponent.Builder> legalsWebViewActivityBuilderProvider;
  
  private Provider<FCMListenerServiceComponent.Builder> fcmListenerServiceBuilderProvider;
  
  private Provider<NotificationForegroundActionReceiverSubComponent.Builder> notificationForegroundActionReceiverBuilderProvider;
  
  private Provider<NotificationBackgroundActionReceiverSubComponent.Builder> notificationBackgroundActionReceiverBuilderProvider;
  
  private Provider<KitInternalModule_InjectSignActivity.SignActivitySubcomponent.Builder> signActivityBuilderProvider;
  
  private Provider<WebviewActivityComponent.Builder> webviewActivityBuilderProvider;
  
  private Provider<ConfigActivityComponent.Builder> configActivityBuilderProvider;
  
  private Provider<WeatherKitInternalModule_InjectHardwareInstallActivity.HardwareInstallActivitySubcomponent.Builder> hardwareInstallActivityBuilderProvider;
  
  private Provider<WeatherKitInternalModule_InjectAddProductActivity.AddProductActivitySubcomponent.Builder> addProductActivityBuilderProvider;
  
  private Provider<WeatherKitInternalModule_InjectWeatherStationManagementActivity.WeatherStationManagementActivitySubcomponent.Builder> weatherStationManagementActivityBuilderProvider;
  
  private Provider<WeatherKitInternalModule_InjectOutdoorModuleManagementActivity.OutdoorModuleManagementActivitySubcomponent.Builder> outdoorModuleManagementActivityBuilderProvider;
  
  private Provider<WeatherKitInternalModule_InjectIndoorModuleManagementActivity.IndoorModuleManagementActivitySubcomponent.Builder> indoorModuleManagementActivityBuilderProvider;
  
  private Provider<WeatherKitInternalModule_InjectRenmerenModuleManagementActivity.RenmerenModuleManagementActivitySubcomponent.Builder> renmerenModuleManagementActivityBuilderProvider;
  
  private Provider<WeatherKitInternalModule_InjectCyvilorModuleManagementActivity.CyvilorModuleManagementActivitySubcomponent.Builder> cyvilorModuleManagementActivityBuilderProvider;
  
  private Provider<WeatherKitInternalModule_InjectSoftwareInstallActivity.SoftwareInstallActivitySubcomponent.Builder> softwareInstallActivityBuilderProvider;
  
  private Provider<KitUiModule_InjectEditRoomActivity.EditRoomActivitySubcomponent.Builder> editRoomActivityBuilderProvider;
  
  private Provider<KitUiModule_InjectMoveModuleActivity.MoveModuleActivitySubcomponent.Builder> moveModuleActivityBuilderProvider;
  
  private Provider<KitUiModule_InjectErrorDialogFragment.ErrorDialogFragmentSubcomponent.Builder> errorDialogFragmentBuilderProvider;
  
  private Provider<KitUiModule_InjectRenameHomeDialogFragment.RenameHomeDialogFragmentSubcomponent.Builder> renameHomeDialogFragmentBuilderProvider;
  
  private Provider<KitUiModule_InjectRemoveSyleMexDialogFragment.RemoveSyleMexDialogFragmentSubcomponent.Builder> removeSyleMexDialogFragmentBuilderProvider;
  
  private Provider<KitUiModule_InjectRenameRoomDialogFragment.RenameRoomDialogFragmentSubcomponent.Builder> renameRoomDialogFragmentBuilderProvider;
  
  private Provider<KitUiModule_InjectDeleteRoomDialogFragment.DeleteRoomDialogFragmentSubcomponent.Builder> deleteRoomDialogFragmentBuilderProvider;
  
  private Provider<KitUiModule_InjectRenameModuleDialogFragment.RenameModuleDialogFragmentSubcomponent.Builder> renameModuleDialogFragmentBuilderProvider;
  
  private Provider<KitUiModule_InjectRemoveModuleDialogFragment.RemoveModuleDialogFragmentSubcomponent.Builder> removeModuleDialogFragmentBuilderProvider;
  
  final class LegalsWebViewActivityComponentBuilder extends LegalsWebViewActivityComponent.Builder
  {
    private LegalsWebViewModule legalsWebViewModule;
    
    private LegalsWebViewActivity legalsWebViewActivity;
    
    private LegalsWebViewActivityComponentBuilder() {}
    
    /**
     * Forwards to the private constructor; the legals builder provider calls this one.
     */
    LegalsWebViewActivityComponentBuilder(byte ignored) {
      this();
    }
    
    @Override
    public final void seedInstance(LegalsWebViewActivity object) {
      this.legalsWebViewActivity = Preconditions.checkNotNull(object);
    }
    
    @Override
    public final AndroidInjector build() {
      if(this.legalsWebViewModule == null) {
        this.legalsWebViewModule = new LegalsWebViewModule();
      }
      // Fails when no legals activity was seeded.
      Preconditions.checkBuilderRequirement(this.legalsWebViewActivity, LegalsWebViewActivity.class);
      return new LegalsWebViewActivityComponentImpl(this.legalsWebViewModule);
    }
  }
  
  /**
   * Base component with no members and no inject methods shown; getBaseComponent returns a new one
   * each time.
   */
  final class BaseComponentImpl
          implements BaseComponent
  {
    BaseComponentImpl(byte ignored) {
      this();
    }
    
    private BaseComponentImpl() {}
  }
  
  final class WSInstallComponentImpl
          implements WSInstallComponent
  {
    WSInstallComponentImpl(byte ignored) {
      this();
    }
    
    private WSInstallComponentImpl() {}

    @Override
    public final void inject(WSInstObvezaCtrl object) {
      // Five lambdas, so each value is read when the members injector asks for it: FCM
      // registration, WS dispatcher, stations notifier, weather station API and preview data
      // manager.
      WSInstObvezaCtrl_MembersInjector.create(() -> fcmRegistrationProvider.get(), () -> wSGlobalDispatcherProvider.get(),
          () -> weatherStationsNotifierProvider.get(), () -> weatherStationApiProvider.get(),
          () -> previewDataManagerProvider.get()).injectMembers(object);
    }

    @Override
    public final void inject(WSInstallActivity object) {
      // The interactor provider is uncached and the facade provider is cached, so each activity
      // gets its own interactor but the shared bridge.
      WSInstallActivity_MembersInjector.create(installActivityInteractorProvider, obvezaBridgeFacadeProvider).injectMembers(object);
    }

    @Override
    public final void inject(WSInstModuleCtrl object) {
      // Same uncached provider as the modules list fragment.
      WSInstModuleCtrl_MembersInjector.create(installModulesInteractorProvider).injectMembers(object);
    }

    @Override
    public final void inject(WSViewBTInstallPager object) {
      // The pager gets the same cached configuration the Bluetooth state machine reads.
      WSViewBTInstallPager_MembersInjector.create(installConfigurationProvider).injectMembers(object);
    }

    @Override
    public final void inject(WSBTInstallFragmentModulesList object) {
      // Same provider as WSInstModuleCtrl.
      WSBTInstallFragmentModulesList_MembersInjector.create(installModulesInteractorProvider).injectMembers(object);
    }

    @Override
    public final void inject(BTFragment object) {
      // The Bluetooth and Obveza interactors, each from an uncached factory over a cached state
      // machine.
      BTFragment_MembersInjector.create(btInteractorProvider, obvezaInteractorProvider).injectMembers(object);
    }

    @Override
    public final void inject(WifiFragment object) {
      // Wi-Fi interactor over the shared Wi-Fi state machine.
      WifiFragment_MembersInjector.create(wifiInteractorProvider).injectMembers(object);
    }

    @Override
    public final void inject(ObvezaGetDataFragment object) {
      // Set/get interactor over the shared storage and common APIs.
      ObvezaGetDataFragment_MembersInjector.create(obvezaSetGetInteractorProvider).injectMembers(object);
    }

    @Override
    public final void inject(FirmwareFragment object) {
      // The firmware API reaches the fragment directly and inside the interactor, both from the
      // same cached provider.
      FirmwareFragment_MembersInjector.create(obvezaReqFirmwareApiProvider, firmwareInteractorProvider).injectMembers(object);
    }
  }
  
  /**
   * Dashboard component. Its class-to-builder map also serves WSApplication's three dispatching
   * injectors.
   */
  final class WSDashComponentImpl
          implements WSDashComponent
  {
    WSDashComponentImpl(byte ignored) {
      this();
    }
    
    private WSDashComponentImpl() {}
    
    // Maps each injectable Android class to the provider of its subcomponent builder.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getDaggerMapOfClassOfAndProviderOfFactoryOf() {
      // 24 bindings, with 25 given only as the builder's size hint. The map is built anew on each
      // call, so each dispatching injector holds its own map with the same entries.
      MapBuilder builder = MapBuilder.newMapBuilder(25).put(LegalsWebViewActivity.class, DaggerWSAppComponent.this.legalsWebViewActivityComponentBuilderProvider)
              .put(FCMListenerService.class, DaggerWSAppComponent.this.fcmListenerServiceComponentBuilderProvider)
              .put(NotificationForegroundActionReceiver.class, DaggerWSAppComponent.this.notificationForegroundActionReceiverSubComponentBuilderProvider)
              .put(NotificationBackgroundActionReceiver.class, DaggerWSAppComponent.this.notificationBackgroundActionReceiverSubComponentBuilderProvider)
              .put(SignActivity.class, DaggerWSAppComponent.this.signActivitySubcomponentBuilderProvider)
              .put(WebviewActivity.class, DaggerWSAppComponent.this.webviewActivityComponentBuilderProvider)
              .put(ConfigActivity.class, DaggerWSAppComponent.this.configActivityComponentBuilderProvider)
              .put(HardwareInstallActivity.class, DaggerWSAppComponent.this.hardwareInstallActivitySubcomponentBuilderProvider)
              .put(AddProductActivity.class, DaggerWSAppComponent.this.addProductActivitySubcomponentBuilderProvider)
              .put(WeatherStationManagementActivity.class, DaggerWSAppComponent.this.weatherStationManagementActivitySubcomponentBuilderProvider)
              .put(OutdoorModuleManagementActivity.class, DaggerWSAppComponent.this.outdoorModuleManagementActivitySubcomponentBuilderProvider)
              .put(IndoorModuleManagementActivity.class, DaggerWSAppComponent.this.indoorModuleManagementActivitySubcomponentBuilderProvider)
              .put(RenmerenModuleManagementActivity.class, DaggerWSAppComponent.this.renmerenModuleManagementActivitySubcomponentBuilderProvider)
              .put(CyvilorModuleManagementActivity.class, DaggerWSAppComponent.this.cyvilorModuleManagementActivitySubcomponentBuilderProvider)
              .put(SoftwareInstallActivity.class, DaggerWSAppComponent.this.softwareInstallActivitySubcomponentBuilderProvider)
              .put(EditRoomActivity.class, DaggerWSAppComponent.this.editRoomActivitySubcomponentBuilderProvider)
              .put(MoveModuleActivity.class, DaggerWSAppComponent.this.moveModuleActivitySubcomponentBuilderProvider)
              .put(ErrorDialogFragment.class, DaggerWSAppComponent.this.errorDialogFragmentSubcomponentBuilderProvider)
              .put(RenameHomeDialogFragment.class, DaggerWSAppComponent.this.renameHomeDialogFragmentSubcomponentBuilderProvider)
              .put(RemoveSyleMexDialogFragment.class, DaggerWSAppComponent.this.removeSyleMexDialogFragmentSubcomponentBuilderProvider)
              .put(RenameRoomDialogFragment.class, DaggerWSAppComponent.this.renameRoomDialogFragmentSubcomponentBuilderProvider)
              .put(DeleteRoomDialogFragment.class, DaggerWSAppComponent.this.deleteRoomDialogFragmentSubcomponentBuilderProvider)
              .put(RenameModuleDialogFragment.class, DaggerWSAppComponent.this.renameModuleDialogFragmentSubcomponentBuilderProvider)
              .put(RemoveModuleDialogFragment.class, DaggerWSAppComponent.this.removeModuleDialogFragmentSubcomponentBuilderProvider);
      // The map is read-only, so no binding can be added or removed after this method returns.
      return builder.build();
    }
    
    @Override
    public final void inject(WSDashboardItemExteriorView wsDashboardItemExteriorViewParam) {
      // Calls the static getter again on each injection, reading the cached notifiers at that
      // moment.
      WSDashboardItemExteriorView_MembersInjector.injectInteractor(wsDashboardItemExteriorViewParam, getWSDashOutdoorMainInteractor(DaggerWSAppComponent.this));
    }
    
    @Override
    public final void inject(WSDashboardItemInteriorView wsDashboardItemInteriorViewParam) {
      // Interior main interactor, built on each injection.
      WSDashboardItemInteriorView_MembersInjector.injectInteractor(wsDashboardItemInteriorViewParam, getWSDashIndoorModelMainInteractor(DaggerWSAppComponent.this));
    }
    
    @Override
    public final void inject(DashboardMapView dashboardMapViewParam) {
      DashboardMapView_MembersInjector.injectInteractor(dashboardMapViewParam, getWSDashIndoorModelMapInteractor(DaggerWSAppComponent.this));
      DashboardMapView_MembersInjector.injectStorageManager(dashboardMapViewParam, DaggerWSAppComponent.this.storageManagerProvider.get());
      DashboardMapView_MembersInjector.injectTimeServer(dashboardMapViewParam, DaggerWSAppComponent.this.timeServerProvider.get());
    }
    
    @Override
    public final void inject(WSDashboardFavoriteStarView wsDashboardFavoriteStarViewParam) {
      // The preview data manager reaches the star view twice, inside the interactor and directly,
      // and both are the same cached object.
      WSDashboardFavoriteStarView_MembersInjector.injectInteractor(wsDashboardFavoriteStarViewParam, getWSDashFavoriteStarInteractor(DaggerWSAppComponent.this));
      WSDashboardFavoriteStarView_MembersInjector.injectPreviewDataManager(wsDashboardFavoriteStarViewParam, DaggerWSAppComponent.this.previewDataManagerProvider.get());
      WSDashboardFavoriteStarView_MembersInjector.injectDispatcher(wsDashboardFavoriteStarViewParam, DaggerWSAppComponent.this.wsGlobalDispatcherProvider.get());
    }
    
    @Override
    public final void inject(WSDashboardItemAdditionalModuleView wsDashboardItemAdditionalModuleViewParam) {
      // Additional-module interactor, built on each injection.
      WSDashboardItemAdditionalModuleView_MembersInjector.injectInteractor(wsDashboardItemAdditionalModuleViewParam, getWSDashboardItemAdditionalModuleInteractor(DaggerWSAppComponent.this));
    }
    
    @Override
    public final void inject(WSDashboardItemExteriorRenmerenView wsDashboardItemExteriorRenmerenViewParam) {
      // Renmeren exterior interactor, built on each injection.
      WSDashboardItemExteriorRenmerenView_MembersInjector.injectInteractor(wsDashboardItemExteriorRenmerenViewParam, getWSDashOutdoorModelRenmerenInteractor(DaggerWSAppComponent.this));
    }
    
    @Override
    public final void inject(WSDashboardItemExteriorCyvilorView wsDashboardItemExteriorCyvilorViewParam) {
      // Cyvilor exterior interactor, built on each injection.
      WSDashboardItemExteriorCyvilorView_MembersInjector.injectInteractor(wsDashboardItemExteriorCyvilorViewParam, getWSDashOutdoorCyvilorInteractor(DaggerWSAppComponent.this));
    }
    
    @Override
    public final void inject(WSGradientBackgroundView wsGradientBackgroundViewParam) {
      // Gradient interactor, built on each injection.
      WSGradientBackgroundView_MembersInjector.injectInteractor(wsGradientBackgroundViewParam, getWSDashboardGradientInteractor(DaggerWSAppComponent.this));
    }
    
    @Override
    public final void inject(WSDashboardItemTrafficPollutionView wsDashboardItemTrafficPollutionViewParam) {
      // Traffic pollution view receives the forecast-only interactor.
      WSDashboardItemTrafficPollutionView_MembersInjector.injectInteractor(wsDashboardItemTrafficPollutionViewParam, getWSDashTrafficPollutionInteractor(DaggerWSAppComponent.this));
    }
    
    @Override
    public final void inject(WSDashboardFragment wsDashboardFragmentParam) {
      // Eleven members, two of them interactors built on this call; the rest are cached instances
      // also shared by other screens.
      WSDashboardFragment_MembersInjector.injectFeedbackCenterInteractor(wsDashboardFragmentParam, getFeedbackCenterInteractor(DaggerWSAppComponent.this));
      WSDashboardFragment_MembersInjector.injectDemoManager(wsDashboardFragmentParam, DaggerWSAppComponent.this.demoManagerProvider.get());
      WSDashboardFragment_MembersInjector.injectMarketingMessagingInbox(wsDashboardFragmentParam, DaggerWSAppComponent.this.marketingMessagingInboxProvider.get());
      WSDashboardFragment_MembersInjector.injectWSDashFragmentInteractor(wsDashboardFragmentParam, getWSDashFragmentInteractor(DaggerWSAppComponent.this));
      WSDashboardFragment_MembersInjector.injectPreviewDataManager(wsDashboardFragmentParam, DaggerWSAppComponent.this.previewDataManagerProvider.get());
      WSDashboardFragment_MembersInjector.injectStorageManager(wsDashboardFragmentParam, DaggerWSAppComponent.this.storageManagerProvider.get());
      WSDashboardFragment_MembersInjector.injectPreviewModeNotifier(wsDashboardFragmentParam, DaggerWSAppComponent.this.previewModeNotifierProvider.get());
      WSDashboardFragment_MembersInjector.injectLoadingStateManager(wsDashboardFragmentParam, DaggerWSAppComponent.this.loadingStateManagerProvider.get());
      WSDashboardFragment_MembersInjector.injectLogoutInteractor(wsDashboardFragmentParam, DaggerWSAppComponent.this.logoutInteractorProvider.get());
      WSDashboardFragment_MembersInjector.injectWeatherKit(wsDashboardFragmentParam, DaggerWSAppComponent.this.weatherKitProvider.get());
      WSDashboardFragment_MembersInjector.injectWeatherStationsNotifier(wsDashboardFragmentParam, DaggerWSAppComponent.this.weatherStationsNotifierProvider.get());
    }
    
    @Override
    public final void inject(WSForecastFragment wsForecastFragmentParam) {
      // Same getter as the forecast adapter.
      WSForecastFragment_MembersInjector.injectInteractor(wsForecastFragmentParam, getWSDashboardForecastInteractor(DaggerWSAppComponent.this));
    }
  
    // ---- from part 9 ----
        @Override
        public final void inject(WSDashboardActivity wSDashboardActivity) {
            // Eight members, ending with a dashboard interactor built on this call; the Bluetooth
            // controller is the same one the install flow uses.
            WSDashboardActivity_MembersInjector.setBluetoothCtrl(wSDashboardActivity, DaggerWSAppComponent.this.dordatixBluetoothCtrlProvider.get());
            WSDashboardActivity_MembersInjector.setDemoManager(wSDashboardActivity, DaggerWSAppComponent.this.demoManagerProvider.get());
            WSDashboardActivity_MembersInjector.setLogoutInteractor(wSDashboardActivity, DaggerWSAppComponent.this.logoutInteractorProvider.get());
            WSDashboardActivity_MembersInjector.setErrorHandler(wSDashboardActivity, DaggerWSAppComponent.this.globalErrorHandlerProvider.get());
            WSDashboardActivity_MembersInjector.setWeatherStationsNotifier(wSDashboardActivity, DaggerWSAppComponent.this.weatherStationsNotifierProvider.get());
            WSDashboardActivity_MembersInjector.setStorageManager(wSDashboardActivity, DaggerWSAppComponent.this.storageManagerProvider.get());
            WSDashboardActivity_MembersInjector.setMarketingInbox(wSDashboardActivity, DaggerWSAppComponent.this.marketingMessagingInboxProvider.get());
            WSDashboardActivity_MembersInjector.setDashboardInteractor(wSDashboardActivity, getWSDashboardInteractor(DaggerWSAppComponent.this));
        }

        @Override
        public final void inject(WSViewWebSettingsFragment wSViewWebSettingsFragment) {
            // Auth manager and logout interactor only.
            WSViewWebSettingsFragment_MembersInjector.injectAuthManager(wSViewWebSettingsFragment, DaggerWSAppComponent.this.authManagerProvider.get());
            WSViewWebSettingsFragment_MembersInjector.injectLogoutInteractor(wSViewWebSettingsFragment, DaggerWSAppComponent.this.logoutInteractorProvider.get());
        }

        @Override
        public final void inject(WeatherMapView weatherMapView) {
            // Six members; only the map interactor is built on this call.
            WeatherMapView_MembersInjector.injectDemoManager(weatherMapView, DaggerWSAppComponent.this.demoManagerProvider.get());
            WeatherMapView_MembersInjector.injectWeatherMapViewInteractor(weatherMapView, getWeatherMapViewInteractor(DaggerWSAppComponent.this));
            WeatherMapView_MembersInjector.injectPreviewDataManager(weatherMapView, DaggerWSAppComponent.this.previewDataManagerProvider.get());
            WeatherMapView_MembersInjector.injectTimeServer(weatherMapView, DaggerWSAppComponent.this.timeServerProvider.get());
            WeatherMapView_MembersInjector.injectStorageManager(weatherMapView, DaggerWSAppComponent.this.storageManagerProvider.get());
            WeatherMapView_MembersInjector.injectDispatcher(weatherMapView, DaggerWSAppComponent.this.wsGlobalDispatcherProvider.get());
        }

        @Override
        public final void inject(WSExteriorAdapter wSExteriorAdapter) {
            // Exterior adapter interactor, built on each injection.
            WSExteriorAdapter_MembersInjector.injectInteractor(wSExteriorAdapter, getWSDashExtAdapterInteractor(DaggerWSAppComponent.this));
        }

        @Override
        public final void inject(WSInteriorAdapter wSInteriorAdapter) {
            // Interior adapter interactor, built on each injection.
            WSInteriorAdapter_MembersInjector.injectInteractor(wSInteriorAdapter, getWSDashIndoorModelInteractor(DaggerWSAppComponent.this));
        }

        @Override
        public final void inject(WSForecastAdapter wSForecastAdapter) {
            // Forecast interactor built on this call, plus the cached preview data manager.
            WSForecastAdapter_MembersInjector.injectInteractor(wSForecastAdapter, getWSDashboardForecastInteractor(DaggerWSAppComponent.this));
            WSForecastAdapter_MembersInjector.injectPreviewDataManager(wSForecastAdapter, DaggerWSAppComponent.this.previewDataManagerProvider.get());
        }

        @Override
        public final void inject(WSNavigationDrawerCtrl wSNavigationDrawerCtrl) {
            // Ten members; the feedback and device list interactors are built on this call.
            WSNavigationDrawerCtrl_MembersInjector.injectFeedbackCenterInteractor(wSNavigationDrawerCtrl, getFeedbackCenterInteractor(DaggerWSAppComponent.this));
            WSNavigationDrawerCtrl_MembersInjector.injectDeviceListInteractor(wSNavigationDrawerCtrl, getWSNavigationDeviceListInteractor(DaggerWSAppComponent.this));
            WSNavigationDrawerCtrl_MembersInjector.injectTimeServer(wSNavigationDrawerCtrl, DaggerWSAppComponent.this.timeServerProvider.get());
            WSNavigationDrawerCtrl_MembersInjector.injectStorageManager(wSNavigationDrawerCtrl, DaggerWSAppComponent.this.storageManagerProvider.get());
            WSNavigationDrawerCtrl_MembersInjector.injectGlobalDispatcher(wSNavigationDrawerCtrl, DaggerWSAppComponent.this.wsGlobalDispatcherProvider.get());
            WSNavigationDrawerCtrl_MembersInjector.injectPreviewDataManager(wSNavigationDrawerCtrl, DaggerWSAppComponent.this.previewDataManagerProvider.get());
            WSNavigationDrawerCtrl_MembersInjector.injectUserNotifier(wSNavigationDrawerCtrl, DaggerWSAppComponent.this.legacyUserNotifierProvider.get());
            WSNavigationDrawerCtrl_MembersInjector.injectMarketingInbox(wSNavigationDrawerCtrl, DaggerWSAppComponent.this.marketingMessagingInboxProvider.get());
            WSNavigationDrawerCtrl_MembersInjector.injectAuthManager(wSNavigationDrawerCtrl, DaggerWSAppComponent.this.authManagerProvider.get());
            WSNavigationDrawerCtrl_MembersInjector.injectLogoutInteractor(wSNavigationDrawerCtrl, DaggerWSAppComponent.this.logoutInteractorProvider.get());
        }

        @Override
        public final void inject(DeviceMeasureApi deviceMeasureApi) {
            // Only the cached graph API.
            DeviceMeasureApi_MembersInjector.injectGraphApi(deviceMeasureApi, DaggerWSAppComponent.this.graphApiProvider.get());
        }

        @Override
        public final void inject(WSApplication wSApplication) {
            // Activity, fragment and service injectors each get a DispatchingAndroidInjector over
            // a newly built copy of the same 24 bindings and an empty string-keyed map.
            WSApplication_MembersInjector.injectActivityInjector(wSApplication, DispatchingAndroidInjector_Factory.newInstance(getDaggerMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap()));
            WSApplication_MembersInjector.injectFragmentInjector(wSApplication, DispatchingAndroidInjector_Factory.newInstance(getDaggerMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap()));
            WSApplication_MembersInjector.injectStorageManager(wSApplication, DaggerWSAppComponent.this.storageManagerProvider.get());
            WSApplication_MembersInjector.injectAuthManager(wSApplication, DaggerWSAppComponent.this.authManagerProvider.get());
            WSApplication_MembersInjector.injectAuthConfiguration(wSApplication, DaggerWSAppComponent.this.authConfigurationProvider.get());
            WSApplication_MembersInjector.injectFcmRegistration(wSApplication, DaggerWSAppComponent.this.fcmRegistrationProvider.get());
            WSApplication_MembersInjector.injectPushDispatcher(wSApplication, DaggerWSAppComponent.this.pushDispatcherProvider.get());
            WSApplication_MembersInjector.injectNotificationManager(wSApplication, DaggerWSAppComponent.this.notificationManagerProvider.get());
            // WSApplication receives both dispatchers: the WS global dispatcher here and the kit
            // global dispatcher on the next line, which are different types.
            WSApplication_MembersInjector.injectWsGlobalDispatcher(wSApplication, DaggerWSAppComponent.this.wsGlobalDispatcherProvider.get());
            WSApplication_MembersInjector.injectGlobalDispatcher(wSApplication, DaggerWSAppComponent.this.globalDispatcherProvider.get());
            WSApplication_MembersInjector.injectWeatherKit(wSApplication, DaggerWSAppComponent.this.weatherKitProvider.get());
            WSApplication_MembersInjector.injectServiceInjector(wSApplication, DispatchingAndroidInjector_Factory.newInstance(getDaggerMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap()));
        }

        @Override
        public final void inject(WSDashboardItemBuyModuleView wSDashboardItemBuyModuleView) {
            WSDashboardItemBuyModuleView_MembersInjector.injectDemoManager(wSDashboardItemBuyModuleView, DaggerWSAppComponent.this.demoManagerProvider.get());
        }

        @Override
        public final void inject(WidgetUpdateService widgetUpdateService) {
            // The widget service gets a widget interactor built on this call, plus the WS
            // dispatcher directly.
            WidgetUpdateService_MembersInjector.injectInteractor(widgetUpdateService, getWidgetInteractor(DaggerWSAppComponent.this));
            WidgetUpdateService_MembersInjector.injectDispatcher(widgetUpdateService, DaggerWSAppComponent.this.wsGlobalDispatcherProvider.get());
        }

        @Override
        public final void inject(com.dordatix.base.request.gcm.services.GcmInstanceIdListenerService service) {
            // The members injector receives the provider itself, so the cached GCM registration is
            // built no earlier than this injection.
            com.dordatix.base.request.gcm.services.GcmInstanceIdListenerService_MembersInjector.create(DaggerWSAppComponent.this.gcmRegistrationProvider).injectMembers(service);
        }

        @Override
        public final void inject(AppWidgetReceiver appWidgetReceiver) {
            // The storage manager provider is passed, not its value.
            AppWidgetReceiver_MembersInjector.create(DaggerWSAppComponent.this.storageManagerProvider).injectMembers(appWidgetReceiver);
        }

        @Override
        public final void inject(WidgetConfigurationActivity widgetConfigurationActivity) {
            // Same getter as the widget service, called again for this activity.
            WidgetConfigurationActivity_MembersInjector.injectInteractor(widgetConfigurationActivity, getWidgetInteractor(DaggerWSAppComponent.this));
        }

        @Override
        public final void inject(ConfigureWidgetActivity configureWidgetActivity) {
            // Four providers: stations notifier, WS dispatcher under its second name, tools
            // storage manager and auth manager.
            ConfigureWidgetActivity_MembersInjector.create(DaggerWSAppComponent.this.weatherStationsNotifierProvider,
                    DaggerWSAppComponent.this.wSGlobalDispatcherProvider, DaggerWSAppComponent.this.toolsStorageManagerProvider,
                    DaggerWSAppComponent.this.authManagerProvider).injectMembers(configureWidgetActivity);
        }

        @Override
        public final void inject(WSGraphMeasuresListAdapter wsGraphMeasuresListAdapter) {
            // The factory is created on each injection with the module and three providers; the
            // members injector then asks it for an interactor.
            WSGraphMeasuresListAdapter_MembersInjector.create(WSInteractorsModule_GraphMesureListInteractorFactory.create(
                    DaggerWSAppComponent.this.wsInteractorsModule, DaggerWSAppComponent.this.weatherStationsNotifierProvider,
                    DaggerWSAppComponent.this.previewStationNotifierProvider, DaggerWSAppComponent.this.previewDataManagerProvider)).injectMembers(wsGraphMeasuresListAdapter);
        }

        @Override
        public final void inject(WSGraphStationsListAdapter wsGraphStationsListAdapter) {
            // Same shape as the measures list, but the last provider is the tools storage manager.
            WSGraphStationsListAdapter_MembersInjector.create(WSInteractorsModule_GraphStationListInteratorFactory.create(
                    DaggerWSAppComponent.this.wsInteractorsModule, DaggerWSAppComponent.this.weatherStationsNotifierProvider,
                    DaggerWSAppComponent.this.previewDataManagerProvider, DaggerWSAppComponent.this.toolsStorageManagerProvider)).injectMembers(wsGraphStationsListAdapter);
        }

        @Override
        public final void inject(AutoLoginDialog autoLoginDialog) {
            // The cached auto-login interactor.
            AutoLoginDialog_MembersInjector.injectInteractor(autoLoginDialog, DaggerWSAppComponent.this.autoLoginInteractorProvider.get());
        }

        @Override
        public final void inject(GraphView graphView) {
            // Graph interactor built on this call.
            GraphView_MembersInjector.injectInteractor(graphView, getWSGraphInteractor(DaggerWSAppComponent.this));
        }

        @Override
        public final void inject(WSFirstUseFragment wSFirstUseFragment) {
            // Only the weather legacy API.
            WSFirstUseFragment_MembersInjector.injectWeatherApi(wSFirstUseFragment, DaggerWSAppComponent.this.weatherLegacyApiProvider.get());
        }
    }

  // ---- part 9 ----

    private final WSInteractorsModule interactorsModule;
    private Provider<AuthConfiguration> authConfiguration;
    private Provider<AuthManager> authManager;
    private Provider<FCMRegistration> fcmRegistration;
    private Provider<NavigationUrlBuilder> navigationUrlBuilder;
    private Provider bonjourProvider;
    private Provider<WelcomeContract.Interactor> welcomeInteractor;
    private Provider<UserNotifier> userNotifier;
    private Provider<GraphApi> graphApi;
    private Provider<DordatixBluetoothCtrl> bluetoothCtrl;
    private Provider<GlobalErrorHandler> globalErrorHandler;
    private Provider<PushDispatcher> pushDispatcher;
    private Provider<NotificationManager> notificationManager;
    private Provider<AutoLoginContract.Interactor> autoLoginInteractor;

    /**
     * Inner, non-static class: every method reaches the enclosing component through
     * DaggerWSAppComponent.this. As a result, all dashboard injections draw on the same set of
     * app-level providers.
     */
    // (WSDashComponentImpl of this part is merged into the one above)

    final class WSLoginComponentImpl implements WSLoginComponent {
        /**
         * Login component with no state; each method reads the enclosing component's providers.
         */
        private WSLoginComponentImpl() {
        }

        @Override
        public final void inject(SignUpGroupView signUpGroupView) {
            // Sign interactor built by getSignInteractor on this call.
            SignUpGroupView_MembersInjector.injectSignInteractor(signUpGroupView, getSignInteractor(DaggerWSAppComponent.this));
        }

        @Override
        public final void inject(SignInGroupView signInGroupView) {
            // Sign interactor plus the com.dordatix.storage manager.
            SignInGroupView_MembersInjector.injectInteractor(signInGroupView, getSignInteractor(DaggerWSAppComponent.this));
            SignInGroupView_MembersInjector.injectStorageManager(signInGroupView, DaggerWSAppComponent.this.storageManagerProvider.get());
        }

        @Override
        public final void inject(AppModeWmapLauncher appModeWmapLauncher) {
            // Sign interactor only, as for the demo launcher.
            AppModeWmapLauncher_MembersInjector.injectSignInteractor(appModeWmapLauncher, getSignInteractor(DaggerWSAppComponent.this));
        }

        @Override
        public final void inject(AppModeDemoLauncher appModeDemoLauncher) {
            // Sign interactor only.
            AppModeDemoLauncher_MembersInjector.injectSignInteractor(appModeDemoLauncher, getSignInteractor(DaggerWSAppComponent.this));
        }

        @Override
        public final void inject(DiscoverStationActivity discoverStationActivity) {
            // Storage manager, navigation URL builder and demo manager, all cached.
            DiscoverStationActivity_MembersInjector.injectStorageManager(discoverStationActivity, DaggerWSAppComponent.this.storageManagerProvider.get());
            DiscoverStationActivity_MembersInjector.injectNavigationUrlBuilder(discoverStationActivity, DaggerWSAppComponent.this.navigationUrlBuilderProvider.get());
            DiscoverStationActivity_MembersInjector.injectDemoManager(discoverStationActivity, DaggerWSAppComponent.this.demoManagerProvider.get());
        }

        @Override
        public final void inject(DiscoverModulesActivity discoverModulesActivity) {
            // Same three values as the station discovery screen, under different member names.
            DiscoverModulesActivity_MembersInjector.injectStorageManager(discoverModulesActivity, DaggerWSAppComponent.this.storageManagerProvider.get());
            DiscoverModulesActivity_MembersInjector.injectUrlBuilder(discoverModulesActivity, DaggerWSAppComponent.this.navigationUrlBuilderProvider.get());
            DiscoverModulesActivity_MembersInjector.injectDemoManager(discoverModulesActivity, DaggerWSAppComponent.this.demoManagerProvider.get());
        }

        @Override
        public final void inject(WelcomeActivity welcomeActivity) {
            // Storage manager only.
            WelcomeActivity_MembersInjector.injectStorageManager(welcomeActivity, DaggerWSAppComponent.this.storageManagerProvider.get());
        }

        @Override
        public final void inject(SignInUpView signInUpView) {
            // Cached sign-in/up interactor.
            SignInUpView_MembersInjector.injectInteractor(signInUpView, DaggerWSAppComponent.this.signInUpInteractorProvider.get());
        }

        @Override
        public final void inject(WelcomeView welcomeView) {
            // Cached welcome interactor.
            WelcomeView_MembersInjector.injectInteractor(welcomeView, DaggerWSAppComponent.this.welcomeInteractorProvider.get());
        }

        @Override
        public final void inject(com.dordatix.dordatix.v2.dashboard.views.SignInGroupView signInGroupView) {
            // The lambda calls getSignInteractor when read and casts the result, so that object
            // must also be a com.dordatix.base.request.api.interactors.SignInteractor. This view
            // takes the tools storage manager.
            com.dordatix.dordatix.v2.dashboard.views.SignInGroupView_MembersInjector.create(() -> (com.dordatix.base.request.api.interactors.SignInteractor) getSignInteractor(DaggerWSAppComponent.this),
                    DaggerWSAppComponent.this.toolsStorageManagerProvider).injectMembers(signInGroupView);
        }

        @Override
        public final void inject(com.dordatix.dordatix.v2.dashboard.views.SignUpGroupView signUpGroupView) {
            // Same lambda and cast as the v2 sign-in view, with no storage manager.
            com.dordatix.dordatix.v2.dashboard.views.SignUpGroupView_MembersInjector.create(() -> (com.dordatix.base.request.api.interactors.SignInteractor) getSignInteractor(DaggerWSAppComponent.this)).injectMembers(signUpGroupView);
        }

        @Override
        public final void inject(WSViewMainMenu wsViewMainMenu) {
            // Same lambda and cast; this view takes the com.dordatix.storage manager provider.
            WSViewMainMenu_MembersInjector.create(() -> (com.dordatix.base.request.api.interactors.SignInteractor) getSignInteractor(DaggerWSAppComponent.this),
                    DaggerWSAppComponent.this.storageManagerProvider).injectMembers(wsViewMainMenu);
        }
    }

    /**
     * Holds 27 module fields that create() fills with defaults. The private constructor means
     * create() is the only code here that makes one.
     */
    public static final class Builder {
        RuntimeConfigModule runtimeConfigModule;
        WSInteractorsModule interactorsModule;
        KitModule kitModule;
        WeatherStationApplicationModule weatherStationApplicationModule;
        FCMModule fcmModule;
        SignInUpModule signInUpModule;
        WelcomeModule welcomeModule;
        WeatherStationNetfluxDefault weatherStationNetfluxDefault;
        DeprecatedBaseNetfluxModuleDefault deprecatedBaseNetfluxModule;
        WSNetfluxModule wsNetfluxModule;
        PreviewDataModuleDefault previewDataModule;
        WmapModuleDefault wmapModule;
        WeatherStationModuleDefault weatherStationModule;
        GraphModuleDefault graphModule;
        MarketingMessagingModule marketingMessagingModule;
        WeatherKitModule weatherKitModule;
        ModuleInstallModule moduleInstallModule;
        PushModule pushModule;
        NotificationModule notificationModule;
        BaseNetfluxModuleDefault baseNetfluxModule;
        /**
         * Written fully qualified because the imported com.dordatix.android.push.PushModule already
         * takes the simple name PushModule in this file. Both modules sit side by side in the
         * builder.
         */
        com.dordatix.base.kit.push.PushModule basePushModule;
        AutoLoginModule autoLoginModule;
        ObvezaModule obvezaModule;
        BtIapStackModule btIapStackModule;
        BtModule btModule;
        ObvezaTCPModule obvezaTcpModule;
        BonjourModule bonjourModule;

        private Builder() {
        }
    }
}
