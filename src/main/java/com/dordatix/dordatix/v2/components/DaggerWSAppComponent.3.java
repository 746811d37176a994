package com.dordatix.dordatix.v2.components;

import android.app.Application;
import android.content.Context;

import com.dordatix.android.kit.weather.WeatherKit;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectAddProductActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectRenmerenModuleManagementActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectHardwareInstallActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectIndoorModuleManagementActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectOutdoorModuleManagementActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectCyvilorModuleManagementActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectWeatherStationManagementActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule;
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
import com.dordatix.android.kit.weather.netflux.notifiers.ProductNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.ProductsNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherDataNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherHomesNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherRoomNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherRoomsNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherUserNotifier;
import com.dordatix.android.marketingmessaging.MarketingMessagingInbox;
import com.dordatix.android.marketingmessaging.MarketingMessagingModule;
import com.dordatix.android.marketingmessaging.MarketingMessagingModule_ProvideInboxFactory;
import com.dordatix.android.marketingmessaging.MarketingMessagingModule_ProvideMarketingMessagingAPIFactory;
import com.dordatix.android.marketingmessaging.MarketingMessagingModule_ProvideStageInterfaceFactory;
import com.dordatix.android.marketingmessaging.MessageDetailsActivityComponent;
import com.dordatix.android.notification.NotificationBackgroundActionReceiverSubComponent;
import com.dordatix.android.notification.NotificationForegroundActionReceiverSubComponent;
import com.dordatix.android.notification.NotificationModule;
import com.dordatix.android.notification.NotificationModule_ProvideNotificationHelperFactory;
import com.dordatix.android.notification.NotificationModule_ProvideNotificationManagerFactory;
import com.dordatix.android.notification.NotificationViewConfig;
import com.dordatix.android.push.FCMModule;
import com.dordatix.android.push.FCMModule_ProvideGcmTokenProviderFactory;
import com.dordatix.android.push.FCMModule_ProvidePushClientFactory;
import com.dordatix.android.push.FCMModule_ProvideRegistrationFactory;
import com.dordatix.android.push.FCMModule_ProviderFCMProviderFactory;
import com.dordatix.android.push.FCMRegistration;
import com.dordatix.android.push.FCMTokenProvider;
import com.dordatix.android.push.FCMUrlBuilder;
import com.dordatix.android.push.PushDispatcher;
import com.dordatix.android.push.PushModule;
import com.dordatix.android.push.PushModule_ProvideNotificationDispatcherFactory;
import com.dordatix.android.push.PushModule_ProvideNotificationRegistrationFactory;
import com.dordatix.android.push.api.FCMPushClient;
import com.dordatix.android.push.services.FCMListenerServiceComponent;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.auth.AuthClient;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.graph.GraphModuleDefault;
import com.dordatix.base.graph.GraphModuleDefault_GraphApiFactory;
import com.dordatix.base.graph.api.GraphApi;
import com.dordatix.base.graph.api.GraphUrlBuilder;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.core.KitInternalModule_InjectSignActivity;
import com.dordatix.base.kit.core.KitModule;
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
import com.dordatix.base.kit.webview.WebviewActivityComponent;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault;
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
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.http.HttpClient;
import com.dordatix.http.impl.SSLTrustConfig;
import com.dordatix.http.impl.SSLTrustManager;
import com.dordatix.legacy.base.netflux.DeprecatedBaseNetfluxModuleDefault;
import com.dordatix.legacy.base.netflux.DeprecatedBaseNetfluxModuleDefault_BaseApiFactory;
import com.dordatix.legacy.base.netflux.DeprecatedBaseNetfluxModuleDefault_UserDispatcherFactory;
import com.dordatix.legacy.base.netflux.DeprecatedBaseNetfluxModuleDefault_UserNotifierFactory;
import com.dordatix.legacy.base.netflux.dispatchers.UserDispatcher;
import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.request.api.BaseApi;
import com.dordatix.legacy.base.tools.GlobalErrorHandler;
import com.dordatix.legacy.base.weatherstation.WeatherStationModuleDefault;
import com.dordatix.legacy.base.weatherstation.WeatherStationModuleDefault_ApiFactory;
import com.dordatix.legacy.base.weatherstation.WeatherStationModuleDefault_LoadingStateManagerFactory;
import com.dordatix.legacy.base.weatherstation.api.WeatherStationApi;
import com.dordatix.legacy.base.weatherstation.api.WeatherUrlBuilder;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.WmapApi;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.WmapModuleDefault;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.WmapModuleDefault_ApiFactory;
import com.dordatix.legacy.base.weatherstation.netflux.WeatherStationNetfluxDefault;
import com.dordatix.legacy.base.weatherstation.netflux.WeatherStationNetfluxDefault_GetForecastNotifierFactory;
import com.dordatix.legacy.base.weatherstation.netflux.WeatherStationNetfluxDefault_GetRequestManagerFactory;
import com.dordatix.legacy.base.weatherstation.netflux.WeatherStationNetfluxDefault_GetWeatherStationGlobalNotifierFactory;
import com.dordatix.legacy.base.weatherstation.netflux.WeatherStationNetfluxDefault_GetWeatherStationNotifierFactory;
import com.dordatix.legacy.base.weatherstation.netflux.WeatherStationNetfluxDefault_GetWeatherstationDispatcherFactory;
import com.dordatix.legacy.base.weatherstation.netflux.dispatchers.BaseWeatherStationDispatcher;
import com.dordatix.legacy.base.weatherstation.netflux.managers.WeatherStationRequestManager;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.BaseWeatherStationNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.legacy.base.weatherstation.utils.LoadingStateManager;
import com.dordatix.legals.LegalsWebViewActivityComponent;
import com.dordatix.lib_obveza_bt.dagger.BtModule;
import com.dordatix.lib_obveza_bt.dagger.BtModule_ProvideKitFactory;
import com.dordatix.lib_obveza_bt.iap.BtIapStackModule;
import com.dordatix.lib_obveza_bt.iap.BtIapStackModule_ProvideKitFactory;
import com.dordatix.libraries.base_install.install.bluetooth.DordatixBluetoothCtrl;
import com.dordatix.libraries.module_install.dagger.modules.ModuleInstallModule;
import com.dordatix.libraries.module_install.dagger.modules.ModuleInstallModule_GetDordatixBluetoothCtrlFactory;
import com.dordatix.mdns.BonjourModule;
import com.dordatix.mdns.BonjourModule_ProvideBonjourManagerFactory;
import com.dordatix.mgt.MgtClient;
import com.dordatix.mgt.MgtUrlBuilder;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.netflux.WSGlobalNotifier;
import com.dordatix.dordatix.netflux.WSNetfluxModule;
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
import com.dordatix.dordatix.netflux.dispatcher.ApplicationStateDispatcher;
import com.dordatix.dordatix.netflux.dispatcher.PreviewDataDispatcher;
import com.dordatix.dordatix.netflux.notifiers.NewDeviceSelectedUniNotifier;
import com.dordatix.dordatix.netflux.notifiers.PreviewModeNotifier;
import com.dordatix.dordatix.netflux.notifiers.RoutingUniNoCacheNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewForecastNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewUserNotifier;
import com.dordatix.dordatix.signinup.SignInUpModule;
import com.dordatix.dordatix.signinup.SignInUpModule_ProvideSignInUpInteractorFactory;
import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule;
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
import com.dordatix.dordatix.v2.autologin.AutoLoginModule;
import com.dordatix.dordatix.v2.autologin.AutoLoginModule_ProvideAutoLoginInteractorFactory;
import com.dordatix.dordatix.v2.config.DomainUrl;
import com.dordatix.dordatix.v2.dashboard.configuration.NavigationUrlBuilder;
import com.dordatix.dordatix.v2.dashboard.interactors.LogoutInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataModuleDefault;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataModuleDefault_PreviewDataManagerFactory;
import com.dordatix.dordatix.welcome.WelcomeContract;
import com.dordatix.dordatix.welcome.WelcomeModule;
import com.dordatix.dordatix.welcome.WelcomeModule_ProvideWelcomeInteractorFactory;
import com.dordatix.obveza.ObvezaModule;
import com.dordatix.obveza.ObvezaModule_ProvideObvezaManagerFactory;
import com.dordatix.obveza.tcp.ObvezaTCPModule;
import com.dordatix.obveza.tcp.ObvezaTCPModule_ProvideKitFactory;
import com.dordatix.runtimeconfig.ui.ConfigActivityComponent;
import com.dordatix.runtimeconfig.ui.RuntimeConfigModule;
import com.dordatix.runtimeconfig.ui.RuntimeConfigModule_ProvideRuntimeConfigFactory;
import com.dordatix.storage.StorageManager;
import com.dordatix.utils.mapper.Mapper;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Implementation of WSAppComponent that holds one Provider per binding. Most providers are wrapped
 * in DoubleCheck, so each of those bindings yields one shared instance per component. A second
 * DaggerWSAppComponent would build a second, separate set of objects.
 */
public final class DaggerWSAppComponent implements WSAppComponent {
    /**
     * These five modules outlive the constructor. Every other module is reachable only through the
     * factories that captured it while the providers below were wired.
     */
    private final WSInteractorsModule wsInteractorsModule;
    private final MarketingMessagingModule marketingMessagingModule;
    private final WeatherKitModule weatherKitModule;
    private final BtModule btModule;
    private final BtIapStackModule btIapStackModule;
    /**
     * Every provider field is assigned in the constructor. Code that reads one of them assumes the
     * constructor has completed.
     */
    private Provider<Application> applicationProvider;
    private Provider<Context> contextProvider;
    private Provider<DomainUrl> domainUrlProvider;
    private Provider<App<?>> appProvider;
    private Provider<SSLTrustConfig> sslTrustConfigProvider;
    private Provider<SSLTrustManager> sslTrustManagerProvider;
    private Provider<HttpClient> httpClientProvider;
    private Provider<StorageManager> storageManagerProvider;
    private Provider<AuthConfiguration> authConfigurationProvider;
    private Provider<ApplicationParameters> applicationParametersProvider;
    private Provider<AuthClient> authClientProvider;
    private Provider<AuthManager> authManagerProvider;
    private Provider<MgtUrlBuilder> mgtUrlBuilderProvider;
    private Provider<MgtClient> mgtClientProvider;
    private Provider<FCMUrlBuilder> fcmUrlBuilderProvider;
    private Provider<FCMPushClient> fcmPushClientProvider;
    private Provider<FCMTokenProvider> fcmTokenProviderProvider;
    private Provider<FCMRegistration> fcmRegistrationProvider;
    private Provider<NavigationUrlBuilder> navigationUrlBuilderProvider;
    private Provider<DemoManager> demoManagerProvider;
    /**
     * Raw Provider type, so get() returns Object and any caller has to cast the result.
     */
    private Provider signInUpInteractorProvider;
    private Provider<WelcomeContract.Interactor> welcomeInteractorProvider;
    private Provider<ForecastsNotifier> forecastsNotifierProvider;
    private Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;
    private Provider<UserNotifier> legacyUserNotifierProvider;
    private Provider<PreviewForecastNotifier> previewForecastNotifierProvider;
    private Provider<PreviewStationNotifier> previewStationNotifierProvider;
    private Provider<PreviewUserNotifier> previewUserNotifierProvider;
    private Provider<PreviewDataManager> previewDataManagerProvider;
    private Provider<TimeServer> timeServerProvider;
    private Provider<UrlBuilder> urlBuilderProvider;
    private Provider<WeatherUrlBuilder> weatherUrlBuilderProvider;
    private Provider<Mapper> mapperProvider;
    /**
     * This legacy ApplicationParameters is a different type from
     * com.dordatix.api.ApplicationParameters above. Legacy APIs receive this one; kit clients
     * receive the other.
     */
    private Provider<com.dordatix.legacy.base.tools.ApplicationParameters> legacyApplicationParametersProvider;
    private Provider<WmapApi> wmapApiProvider;
    private Provider<BaseWeatherStationNotifier> baseWeatherStationNotifierProvider;
    private Provider<NewDeviceSelectedUniNotifier> newDeviceSelectedNotifierProvider;
    private Provider<RoutingUniNoCacheNotifier> routingNotifierProvider;
    private Provider<PreviewModeNotifier> previewModeNotifierProvider;
    private Provider<WSGlobalNotifier> wsGlobalNotifierProvider;
    private Provider<LoadingStateManager> loadingStateManagerProvider;
    private Provider<WeatherStationApi> weatherStationApiProvider;
    private Provider<WeatherStationRequestManager> weatherStationRequestManagerProvider;
    private Provider<ApplicationStateDispatcher> applicationStateDispatcherProvider;
    private Provider<BaseWeatherStationDispatcher> baseWeatherStationDispatcherProvider;
    private Provider<GraphUrlBuilder> graphUrlBuilderProvider;
    private Provider<GraphApi> graphApiProvider;
    private Provider<PreviewDataDispatcher> previewDataDispatcherProvider;
    private Provider<BaseApi> baseApiProvider;
    private Provider<UserDispatcher> legacyUserDispatcherProvider;
    private Provider<WSGlobalDispatcher> wsGlobalDispatcherProvider;
    /**
     * Raw Provider types, like signInUpInteractorProvider: get() returns Object.
     */
    private Provider stageInterfaceProvider;
    private Provider marketingMessagingApiProvider;
    private Provider<MarketingMessagingInbox> marketingMessagingInboxProvider;
    private Provider<LogoutInteractor> logoutInteractorProvider;
    private Provider<WeatherRoomsNotifier> weatherRoomsNotifierProvider;
    private Provider<ProductsNotifier> productsNotifierProvider;
    private Provider<WeatherRoomNotifier> weatherRoomNotifierProvider;
    private Provider<ProductNotifier> productNotifierProvider;
    private Provider<WeatherHomesNotifier> weatherHomesNotifierProvider;
    private Provider<WeatherUserNotifier> weatherUserNotifierProvider;
    private Provider<WeatherDataNotifier> weatherDataNotifierProvider;
    private Provider<WeatherKit> weatherKitProvider;
    private Provider<DordatixBluetoothCtrl> dordatixBluetoothCtrlProvider;
    private Provider<GlobalErrorHandler> globalErrorHandlerProvider;
    /**
     * Builder providers are not cached. Each get() hands out a new builder, so every activity,
     * service, receiver or fragment injection starts from a fresh subcomponent.
     */
    private Provider<LegalsWebViewActivityComponent.Builder> legalsWebViewActivityComponentBuilderProvider;
    private Provider<MessageDetailsActivityComponent.Builder> messageDetailsActivityComponentBuilderProvider;
    private Provider<FCMListenerServiceComponent.Builder> fcmListenerServiceComponentBuilderProvider;
    private Provider<NotificationForegroundActionReceiverSubComponent.Builder> notificationForegroundActionReceiverSubComponentBuilderProvider;
    private Provider<NotificationBackgroundActionReceiverSubComponent.Builder> notificationBackgroundActionReceiverSubComponentBuilderProvider;
    private Provider<KitInternalModule_InjectSignActivity.SignActivitySubcomponent.Builder> signActivitySubcomponentBuilderProvider;
    private Provider<WebviewActivityComponent.Builder> webviewActivityComponentBuilderProvider;
    private Provider<ConfigActivityComponent.Builder> configActivityComponentBuilderProvider;
    private Provider<WeatherKitInternalModule_InjectHardwareInstallActivity.HardwareInstallActivitySubcomponent.Builder> hardwareInstallActivitySubcomponentBuilderProvider;
    private Provider<WeatherKitInternalModule_InjectAddProductActivity.AddProductActivitySubcomponent.Builder> addProductActivitySubcomponentBuilderProvider;
    private Provider<WeatherKitInternalModule_InjectWeatherStationManagementActivity.WeatherStationManagementActivitySubcomponent.Builder> weatherStationManagementActivitySubcomponentBuilderProvider;
    private Provider<WeatherKitInternalModule_InjectOutdoorModuleManagementActivity.OutdoorModuleManagementActivitySubcomponent.Builder> outdoorModuleManagementActivitySubcomponentBuilderProvider;
    private Provider<WeatherKitInternalModule_InjectIndoorModuleManagementActivity.IndoorModuleManagementActivitySubcomponent.Builder> indoorModuleManagementActivitySubcomponentBuilderProvider;
    private Provider<WeatherKitInternalModule_InjectRenmerenModuleManagementActivity.RenmerenModuleManagementActivitySubcomponent.Builder> renmerenModuleManagementActivitySubcomponentBuilderProvider;
    private Provider<WeatherKitInternalModule_InjectCyvilorModuleManagementActivity.CyvilorModuleManagementActivitySubcomponent.Builder> cyvilorModuleManagementActivitySubcomponentBuilderProvider;
    private Provider<PushDispatcher> pushDispatcherProvider;
    private Provider<NotificationViewConfig> notificationViewConfigProvider;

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
        this.wsInteractorsModule = wsInteractorsModule;
        this.marketingMessagingModule = marketingMessagingModule;
        this.weatherKitModule = weatherKitModule;
        this.btModule = btModule;
        this.btIapStackModule = btIapStackModule;
        // DoubleCheck.provider calls the wrapped factory at most once and caches the result. It
        // uses double-checked locking, so concurrent first calls still produce a single instance.
        // No object is built here; each one is created lazily on its first get().
        applicationProvider = DoubleCheck.provider(WeatherStationApplicationModule_ProvideApplicationFactory.create(applicationModule));
        // Application and Context both come from the application module and are the roots of the
        // graph. Most later bindings take contextProvider, so these two must be assigned first.
        contextProvider = DoubleCheck.provider(WeatherStationApplicationModule_ApplicationContextFactory.create(applicationModule));
        // Providers are captured by reference when create() runs. Each line must therefore come
        // after every field it passes in, or the factory receives null and fails only later, when
        // get() is first called. The order below follows the dependency order.
        domainUrlProvider = DoubleCheck.provider(WeatherStationApplicationModule_GetDomainUrlFactory.create(applicationModule, contextProvider));
        // The App binding depends on both the context and the domain URL. It feeds the SSL, HTTP,
        // URL builder, auth and kit bindings further down.
        appProvider = DoubleCheck.provider(WeatherStationApplicationModule_ProvideAppFactory.create(applicationModule, contextProvider, domainUrlProvider));
        // The HTTP client is built in a chain: the App gives the SSL trust config, the trust
        // config gives the trust manager, and the trust manager gives the client. Reordering these
        // three lines breaks the chain.
        sslTrustConfigProvider = DoubleCheck.provider(KitModule_SslTrustConfigFactory.create(kitModule, appProvider));
        sslTrustManagerProvider = DoubleCheck.provider(KitModule_SslTrustManagerFactory.create(kitModule, contextProvider, sslTrustConfigProvider));
        httpClientProvider = DoubleCheck.provider(KitModule_HttpClientFactory.create(kitModule, appProvider, sslTrustManagerProvider));
        storageManagerProvider = DoubleCheck.provider(KitModule_StorageManagerFactory.create(kitModule, contextProvider));
        // The auth configuration needs the storage manager, so storageManagerProvider is assigned
        // on the previous line.
        authConfigurationProvider = DoubleCheck.provider(KitModule_AuthConfigurationFactory.create(kitModule, contextProvider, storageManagerProvider, appProvider));
        applicationParametersProvider = DoubleCheck.provider(KitModule_ProvideApplicationParametersFactory.create(kitModule, appProvider));
        // The auth client shares the single cached HttpClient with every other network client in
        // this graph.
        authClientProvider = DoubleCheck.provider(KitModule_AuthClientFactory.create(kitModule, httpClientProvider, authConfigurationProvider, applicationParametersProvider));
        // The auth manager takes the Application provider, not the Context provider used by most
        // other bindings.
        authManagerProvider = DoubleCheck.provider(KitModule_AuthManagerFactory.create(kitModule, applicationProvider, authClientProvider, authConfigurationProvider));
        mgtUrlBuilderProvider = DoubleCheck.provider(KitModule_ProvideMgtUrlBuilderFactory.create(kitModule, appProvider));
        // The management client reuses the same HTTP client, auth configuration and parameters as
        // the auth client, plus its own URL builder.
        mgtClientProvider = DoubleCheck.provider(KitModule_ProvideMgtClientFactory.create(kitModule, httpClientProvider, authConfigurationProvider, applicationParametersProvider, mgtUrlBuilderProvider));
        // The FCM URL builder is bound by the application module, not by FCMModule. Only the
        // application module knows the app's URL configuration.
        fcmUrlBuilderProvider = DoubleCheck.provider(WeatherStationApplicationModule_ProvidesGcmUrlBuilderFactory.create(applicationModule, contextProvider));
        // The push client depends on the auth manager and the HTTP client, so it must follow them.
        fcmPushClientProvider = DoubleCheck.provider(FCMModule_ProvidePushClientFactory.create(fcmModule, authManagerProvider, httpClientProvider, applicationParametersProvider, fcmUrlBuilderProvider));
        fcmTokenProviderProvider = DoubleCheck.provider(FCMModule_ProvideGcmTokenProviderFactory.create(fcmModule, applicationParametersProvider, contextProvider));
        // Registration combines the push client, storage, parameters and token provider. All four
        // must already be assigned.
        fcmRegistrationProvider = DoubleCheck.provider(FCMModule_ProvideRegistrationFactory.create(fcmModule, fcmPushClientProvider, storageManagerProvider, applicationParametersProvider, fcmTokenProviderProvider));
        navigationUrlBuilderProvider = DoubleCheck.provider(WeatherStationApplicationModule_GetNavigationUrlBuilderFactory.create(applicationModule, domainUrlProvider));
        // The demo manager reads its state through the shared storage manager.
        demoManagerProvider = DoubleCheck.provider(WeatherStationApplicationModule_GetDemoManagerFactory.create(applicationModule, storageManagerProvider));
        signInUpInteractorProvider = DoubleCheck.provider(SignInUpModule_ProvideSignInUpInteractorFactory.create(signInUpModule, contextProvider));
        welcomeInteractorProvider = DoubleCheck.provider(WelcomeModule_ProvideWelcomeInteractorFactory.create(welcomeModule, contextProvider));
        // The notifiers below are cached. The forecast and station notifiers passed to the global
        // notifier are the same instances later passed to the request manager and the station
        // dispatcher. Updates dispatched there therefore reach the notifiers observed through the
        // global notifier.
        forecastsNotifierProvider = DoubleCheck.provider(WeatherStationNetfluxDefault_GetForecastNotifierFactory.create(weatherStationNetfluxDefault));
        weatherStationsNotifierProvider = DoubleCheck.provider(WeatherStationNetfluxDefault_GetWeatherStationNotifierFactory.create(weatherStationNetfluxDefault));
        // Legacy user notifier from the deprecated netflux module. It is distinct from
        // userNotifierProvider, which comes from BaseNetfluxModuleDefault further down.
        legacyUserNotifierProvider = DoubleCheck.provider(DeprecatedBaseNetfluxModuleDefault_UserNotifierFactory.create(deprecatedBaseNetfluxModuleDefault));
        previewForecastNotifierProvider = DoubleCheck.provider(WSNetfluxModule_GetPreviewForecastNotifierFactory.create(wsNetfluxModule));
        previewStationNotifierProvider = DoubleCheck.provider(WSNetfluxModule_GetPreviewStationNotifierFactory.create(wsNetfluxModule));
        previewUserNotifierProvider = DoubleCheck.provider(WSNetfluxModule_GetPreviewUserNotifierFactory.create(wsNetfluxModule));
        previewDataManagerProvider = DoubleCheck.provider(PreviewDataModuleDefault_PreviewDataManagerFactory.create(previewDataModuleDefault));
        // A single TimeServer is shared by the station request manager, the preview dispatcher and
        // the module dispatcher.
        timeServerProvider = DoubleCheck.provider(KitModule_TimeServerFactory.create(kitModule));
        urlBuilderProvider = DoubleCheck.provider(KitModule_UrlBuilderFactory.create(kitModule, appProvider));
        weatherUrlBuilderProvider = DoubleCheck.provider(WeatherStationApplicationModule_ProvideWeatherUrlBuilderFactory.create(applicationModule, domainUrlProvider));
        // One Mapper instance and the legacy ApplicationParameters are passed to every legacy API:
        // wmap, weather station, graph and base API.
        mapperProvider = DoubleCheck.provider(WeatherStationApplicationModule_MapperFactory.create(applicationModule));
        legacyApplicationParametersProvider = DoubleCheck.provider(WeatherStationApplicationModule_ApplicationParametersFactory.create(applicationModule));
        // The wmap API needs the generic and weather URL builders, auth, HTTP, the mapper and the
        // legacy parameters. All of these are assigned above.
        wmapApiProvider = DoubleCheck.provider(WmapModuleDefault_ApiFactory.create(wmapModuleDefault, urlBuilderProvider, weatherUrlBuilderProvider, authManagerProvider, httpClientProvider, mapperProvider, legacyApplicationParametersProvider));
        // The global station notifier wraps the station and forecast notifiers. It must follow
        // both of them.
        baseWeatherStationNotifierProvider = DoubleCheck.provider(WeatherStationNetfluxDefault_GetWeatherStationGlobalNotifierFactory.create(weatherStationNetfluxDefault, weatherStationsNotifierProvider, forecastsNotifierProvider));
        newDeviceSelectedNotifierProvider = DoubleCheck.provider(WSNetfluxModule_GetNewDeviceSelectedNotifierFactory.create(wsNetfluxModule));
        routingNotifierProvider = DoubleCheck.provider(WSNetfluxModule_GetRoutingNotifierFactory.create(wsNetfluxModule));
        previewModeNotifierProvider = DoubleCheck.provider(WSNetfluxModule_GetPreviewModeNotifierFactory.create(wsNetfluxModule));
        // The WS global notifier aggregates eight notifiers: station, new device, routing, legacy
        // user and the four preview ones. Each must be assigned before this line.
        wsGlobalNotifierProvider = DoubleCheck.provider(WSNetfluxModule_GetGlobalNotifierFactory.create(wsNetfluxModule, baseWeatherStationNotifierProvider, newDeviceSelectedNotifierProvider, routingNotifierProvider, legacyUserNotifierProvider, previewStationNotifierProvider, previewModeNotifierProvider, previewForecastNotifierProvider, previewUserNotifierProvider));
        // The loading state manager is only passed to the weather station API here.
        loadingStateManagerProvider = DoubleCheck.provider(WeatherStationModuleDefault_LoadingStateManagerFactory.create(weatherStationModuleDefault));
        weatherStationApiProvider = DoubleCheck.provider(WeatherStationModuleDefault_ApiFactory.create(weatherStationModuleDefault, urlBuilderProvider, weatherUrlBuilderProvider, authManagerProvider, httpClientProvider, mapperProvider, legacyApplicationParametersProvider, loadingStateManagerProvider));
        // The request manager receives the same cached API and notifier instances used elsewhere
        // in the station graph.
        weatherStationRequestManagerProvider = DoubleCheck.provider(WeatherStationNetfluxDefault_GetRequestManagerFactory.create(weatherStationNetfluxDefault, weatherStationApiProvider, weatherStationsNotifierProvider, forecastsNotifierProvider, timeServerProvider));
        // The application state dispatcher drives the request manager and reads storage.
        applicationStateDispatcherProvider = DoubleCheck.provider(WSNetfluxModule_GetApplicationStateDispatcherFactory.create(wsNetfluxModule, weatherStationRequestManagerProvider, storageManagerProvider));
        // The station dispatcher needs the global station notifier, the API and the request
        // manager. It therefore comes after all three.
        baseWeatherStationDispatcherProvider = DoubleCheck.provider(WeatherStationNetfluxDefault_GetWeatherstationDispatcherFactory.create(weatherStationNetfluxDefault, baseWeatherStationNotifierProvider, weatherStationApiProvider, weatherStationRequestManagerProvider));
        graphUrlBuilderProvider = DoubleCheck.provider(WeatherStationApplicationModule_ProvideGraphUrlBuilderFactory.create(applicationModule, domainUrlProvider));
        // The graph API follows the same shape as the other legacy APIs, with its own graph URL
        // builder.
        graphApiProvider = DoubleCheck.provider(GraphModuleDefault_GraphApiFactory.create(graphModuleDefault, urlBuilderProvider, graphUrlBuilderProvider, authManagerProvider, httpClientProvider, mapperProvider, legacyApplicationParametersProvider));
        // The preview dispatcher combines the graph and wmap APIs with the shared request manager
        // and time server.
        previewDataDispatcherProvider = DoubleCheck.provider(WSNetfluxModule_GetPreviewStationDispatcherFactory.create(wsNetfluxModule, graphApiProvider, wmapApiProvider, weatherStationRequestManagerProvider, timeServerProvider));
        baseApiProvider = DoubleCheck.provider(DeprecatedBaseNetfluxModuleDefault_BaseApiFactory.create(deprecatedBaseNetfluxModuleDefault, urlBuilderProvider, authManagerProvider, httpClientProvider, mapperProvider, legacyApplicationParametersProvider));
        // The legacy user dispatcher pairs the legacy base API with the legacy user notifier
        // assigned above.
        legacyUserDispatcherProvider = DoubleCheck.provider(DeprecatedBaseNetfluxModuleDefault_UserDispatcherFactory.create(deprecatedBaseNetfluxModuleDefault, baseApiProvider, legacyUserNotifierProvider));
        // The WS global dispatcher takes the global notifier and four dispatchers. It must be
        // assigned after every one of them.
        wsGlobalDispatcherProvider = DoubleCheck.provider(WSNetfluxModule_GetGlobalDispatcherFactory.create(wsNetfluxModule, wsGlobalNotifierProvider, applicationStateDispatcherProvider, baseWeatherStationDispatcherProvider, previewDataDispatcherProvider, legacyUserDispatcherProvider));
        stageInterfaceProvider = DoubleCheck.provider(MarketingMessagingModule_ProvideStageInterfaceFactory.create(marketingMessagingModule));
        marketingMessagingApiProvider = DoubleCheck.provider(MarketingMessagingModule_ProvideMarketingMessagingAPIFactory.create(marketingMessagingModule, contextProvider, authManagerProvider, stageInterfaceProvider));
        // The inbox depends on the messaging API, and the API depends on the stage interface, so
        // the order here is stage interface, then API, then inbox.
        marketingMessagingInboxProvider = DoubleCheck.provider(MarketingMessagingModule_ProvideInboxFactory.create(marketingMessagingModule, contextProvider, marketingMessagingApiProvider));
        // The logout interactor reaches the FCM registration, the global dispatcher, the station
        // API, preview data, storage and the demo manager. It is placed after the last of these.
        logoutInteractorProvider = DoubleCheck.provider(WeatherStationApplicationModule_GetLogoutInteractorFactory.create(applicationModule, fcmRegistrationProvider, wsGlobalDispatcherProvider, weatherStationApiProvider, previewDataManagerProvider, storageManagerProvider, demoManagerProvider, contextProvider));
        weatherRoomsNotifierProvider = DoubleCheck.provider(WeatherKitModule_ProvideWeatherRoomsNotifierFactory.create(weatherKitModule));
        productsNotifierProvider = DoubleCheck.provider(WeatherKitModule_ProvideProductsNotifierFactory.create(weatherKitModule));
        weatherRoomNotifierProvider = DoubleCheck.provider(WeatherKitModule_ProvideWeatherRoomNotifierFactory.create(weatherKitModule));
        productNotifierProvider = DoubleCheck.provider(WeatherKitModule_ProvideProductNotifierFactory.create(weatherKitModule));
        // The homes notifier aggregates the rooms, products, room and product notifiers assigned
        // just above.
        weatherHomesNotifierProvider = DoubleCheck.provider(WeatherKitModule_ProvideWeatherHomesNotifierFactory.create(weatherKitModule, weatherRoomsNotifierProvider, productsNotifierProvider, weatherRoomNotifierProvider, productNotifierProvider));
        weatherUserNotifierProvider = DoubleCheck.provider(WeatherKitModule_ProvideWeatherUserNotifierFactory.create(weatherKitModule));
        // The data notifier combines the homes and user notifiers. The WeatherKit then takes the
        // data notifier, so these three lines must stay in this order.
        weatherDataNotifierProvider = DoubleCheck.provider(WeatherKitModule_ProvideWeatherDataNotifierFactory.create(weatherKitModule, weatherHomesNotifierProvider, weatherUserNotifierProvider));
        weatherKitProvider = DoubleCheck.provider(WeatherKitModule_ProvideWeatherKitFactory.create(weatherKitModule, contextProvider, weatherDataNotifierProvider));
        dordatixBluetoothCtrlProvider = DoubleCheck.provider(ModuleInstallModule_GetDordatixBluetoothCtrlFactory.create(moduleInstallModule, contextProvider));
        globalErrorHandlerProvider = DoubleCheck.provider(WeatherStationApplicationModule_ProvideGlobalErrorHandlerFactory.create(applicationModule));
        legalsWebViewActivityComponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                // The byte argument is passed as shown to every builder below. Each get() returns
                // a new builder instance.
                return new LegalsWebViewActivityComponentBuilder((byte) 0);
            }
        };
        messageDetailsActivityComponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new MessageDetailsActivityComponentBuilder((byte) 0);
            }
        };
        fcmListenerServiceComponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new FCMListenerServiceComponentBuilder((byte) 0);
            }
        };
        notificationForegroundActionReceiverSubComponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new NotificationForegroundActionReceiverSubComponentBuilder((byte) 0);
            }
        };
        notificationBackgroundActionReceiverSubComponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new NotificationBackgroundActionReceiverSubComponentBuilder((byte) 0);
            }
        };
        signActivitySubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new SignActivitySubcomponentBuilder((byte) 0);
            }
        };
        webviewActivityComponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new WebviewActivityComponentBuilder((byte) 0);
            }
        };
        configActivityComponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new ConfigActivityComponentBuilder((byte) 0);
            }
        };
        hardwareInstallActivitySubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new HardwareInstallActivitySubcomponentBuilder((byte) 0);
            }
        };
        addProductActivitySubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new AddProductActivitySubcomponentBuilder((byte) 0);
            }
        };
        weatherStationManagementActivitySubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new WeatherStationManagementActivitySubcomponentBuilder((byte) 0);
            }
        };
        outdoorModuleManagementActivitySubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new OutdoorModuleManagementActivitySubcomponentBuilder((byte) 0);
            }
        };
        indoorModuleManagementActivitySubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new IndoorModuleManagementActivitySubcomponentBuilder((byte) 0);
            }
        };
        renmerenModuleManagementActivitySubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new RenmerenModuleManagementActivitySubcomponentBuilder((byte) 0);
            }
        };
        cyvilorModuleManagementActivitySubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new CyvilorModuleManagementActivitySubcomponentBuilder((byte) 0);
            }
        };
        softwareInstallActivitySubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new SoftwareInstallActivitySubcomponentBuilder((byte) 0);
            }
        };
        editRoomActivitySubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new EditRoomActivitySubcomponentBuilder((byte) 0);
            }
        };
        moveModuleActivitySubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new MoveModuleActivitySubcomponentBuilder((byte) 0);
            }
        };
        errorDialogFragmentSubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new ErrorDialogFragmentSubcomponentBuilder((byte) 0);
            }
        };
        renameHomeDialogFragmentSubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new RenameHomeDialogFragmentSubcomponentBuilder((byte) 0);
            }
        };
        removeSyleMexDialogFragmentSubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new RemoveSyleMexDialogFragmentSubcomponentBuilder((byte) 0);
            }
        };
        renameRoomDialogFragmentSubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new RenameRoomDialogFragmentSubcomponentBuilder((byte) 0);
            }
        };
        deleteRoomDialogFragmentSubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new DeleteRoomDialogFragmentSubcomponentBuilder((byte) 0);
            }
        };
        renameModuleDialogFragmentSubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new RenameModuleDialogFragmentSubcomponentBuilder((byte) 0);
            }
        };
        removeModuleDialogFragmentSubcomponentBuilderProvider = new Provider() {
            @Override
            public Object get() {
                return new RemoveModuleDialogFragmentSubcomponentBuilder((byte) 0);
            }
        };
        // Push dispatcher, later handed to the kit netflux provider.
        pushDispatcherProvider = DoubleCheck.provider(PushModule_ProvideNotificationDispatcherFactory.create(pushModule));
        notificationViewConfigProvider = DoubleCheck.provider(KitModule_ProvideNotificationViewConfigFactory.create(kitModule, appProvider));
        // The notification helper uses the view config from the previous line. The notification
        // manager on the next line uses the helper.
        notificationHelperProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationHelperFactory.create(notificationModule, contextProvider, notificationViewConfigProvider));
        notificationManagerProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationManagerFactory.create(notificationModule, contextProvider, notificationHelperProvider));
        // The kit list is built from the WeatherKit instance. Extensions, products, scopes and
        // most global kit bindings below derive from this single cached list.
        kitsProvider = DoubleCheck.provider(WeatherStationApplicationModule_ProvideKitsFactory.create(applicationModule, weatherKitProvider));
        kitExtensionsProvider = DoubleCheck.provider(KitModule_ProvideKitExtensionsFactory.create(kitModule, kitsProvider));
        productsProvider = DoubleCheck.provider(KitModule_ProvideProductsFactory.create(kitModule, kitsProvider));
        scenarioMapperProvider = DoubleCheck.provider(KitModule_ScenarioMapperFactory.create(kitModule));
        // Mappers nest: scenario feeds module, module and room feed home, and home and user feed
        // the homes data mapper. The status and parameters mappers reuse the home mapper.
        moduleMapperProvider = DoubleCheck.provider(KitModule_ModuleMapperFactory.create(kitModule, scenarioMapperProvider));
        roomMapperProvider = DoubleCheck.provider(KitModule_RoomMapperFactory.create(kitModule));
        homeMapperProvider = DoubleCheck.provider(KitModule_HomeMapperFactory.create(kitModule, moduleMapperProvider, roomMapperProvider));
        userMapperProvider = DoubleCheck.provider(KitModule_UserMapperFactory.create(kitModule));
        homesDataMapperProvider = DoubleCheck.provider(KitModule_GetHomesDataMapperFactory.create(kitModule, homeMapperProvider, userMapperProvider));
        statusDataMapperProvider = DoubleCheck.provider(KitModule_GetStatusDataMapperFactory.create(kitModule, homeMapperProvider));
        parametersMapperProvider = DoubleCheck.provider(KitModule_ParametersMapperFactory.create(kitModule, homeMapperProvider));
        // The API cache is shared by the home API and the logout manager.
        apiCacheProvider = DoubleCheck.provider(KitModule_ApiCacheFactory.create(kitModule, contextProvider, applicationParametersProvider));
        priorityManagerProvider = DoubleCheck.provider(KitModule_PriorityManagerFactory.create(kitModule));
        // The queue API wraps the priority manager.
        queueApiProvider = DoubleCheck.provider(KitModule_QueueApiFactory.create(kitModule, priorityManagerProvider));
        // The home API takes ten providers: URL builder, auth, HTTP, three mappers, parameters,
        // cache and queue. It must follow all of them.
        homeApiProvider = DoubleCheck.provider(KitModule_HomeApiFactory.create(kitModule, urlBuilderProvider, authManagerProvider, httpClientProvider, homesDataMapperProvider, statusDataMapperProvider, applicationParametersProvider, parametersMapperProvider, apiCacheProvider, queueApiProvider));
        userNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_UserNotifierFactory.create(baseNetfluxModuleDefault));
        roomFilterManagerProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_RoomFilterManagerFactory.create(baseNetfluxModuleDefault, contextProvider));
        // The room list notifier filters through the room filter manager. The same filter manager
        // is later passed to the kit netflux provider.
        roomListNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_RoomListNotifierFactory.create(baseNetfluxModuleDefault, roomFilterManagerProvider));
        roomNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_RoomNotifierFactory.create(baseNetfluxModuleDefault));
        scenarioListNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_ScenarioListNotifierFactory.create(baseNetfluxModuleDefault));
        scenarioNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_ScenarioNotifierFactory.create(baseNetfluxModuleDefault));
        moduleNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_ModuleNotifierFactory.create(baseNetfluxModuleDefault));
        modulesNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_ModulesNotifierFactory.create(baseNetfluxModuleDefault));
        roomModuleListNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_RoomModuleListNotifierFactory.create(baseNetfluxModuleDefault));
        homeBridgeListNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_HomeBridgeListNotifierFactory.create(baseNetfluxModuleDefault));
        // The home notifier aggregates eight child notifiers, from the room list through the home
        // bridge list. All of them must precede it.
        homeNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_HomeNotifierFactory.create(baseNetfluxModuleDefault, roomListNotifierProvider, roomNotifierProvider, scenarioListNotifierProvider, scenarioNotifierProvider, moduleNotifierProvider, modulesNotifierProvider, roomModuleListNotifierProvider, homeBridgeListNotifierProvider));
        selectedHomeNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_SelectedHomeNotifierFactory.create(baseNetfluxModuleDefault));
        currentHomeNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_CurrentHomeNotifierFactory.create(baseNetfluxModuleDefault));
        // The base data notifier combines the user, home, selected home and current home
        // notifiers.
        baseDataNotifierProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_BaseDataNotifierFactory.create(baseNetfluxModuleDefault, userNotifierProvider, homeNotifierProvider, selectedHomeNotifierProvider, currentHomeNotifierProvider));
        // Dispatchers build up from home, room and module to homes, and then to base data. Each
        // one takes only providers assigned on earlier lines.
        homeDispatcherProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_HomeDispatcherFactory.create(baseNetfluxModuleDefault, homeApiProvider, userNotifierProvider));
        roomDispatcherProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_RoomDispatcherFactory.create(baseNetfluxModuleDefault, homeApiProvider));
        roomsDispatcherProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_RoomsDispatcherFactory.create(baseNetfluxModuleDefault, roomDispatcherProvider, homeApiProvider));
        moduleDispatcherProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_ModuleDispatcherFactory.create(baseNetfluxModuleDefault, homeApiProvider, timeServerProvider));
        modulesDispatcherProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_ModulesDispatcherFactory.create(baseNetfluxModuleDefault, moduleDispatcherProvider));
        homesDispatcherProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_HomesDispatcherFactory.create(baseNetfluxModuleDefault, homeDispatcherProvider, homeNotifierProvider, homeApiProvider, roomsDispatcherProvider, modulesDispatcherProvider));
        userDispatcherProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_UserDispatcherFactory.create(baseNetfluxModuleDefault, userNotifierProvider));
        // The base data dispatcher is used by the error factory and the push pipeline below, so it
        // has to come first.
        baseDataDispatcherProvider = DoubleCheck.provider(BaseNetfluxModuleDefault_BaseDataDispatcherFactory.create(baseNetfluxModuleDefault, baseDataNotifierProvider, homeApiProvider, homesDispatcherProvider, userDispatcherProvider, storageManagerProvider, selectedHomeNotifierProvider));
        errorFormattersProvider = DoubleCheck.provider(WeatherStationApplicationModule_ProvideErrorFormattersFactory.create(applicationModule));
        // The formatted error factory reads the module notifier and selected home, and dispatches
        // through the base data dispatcher.
        formattedErrorFactoryProvider = DoubleCheck.provider(KitModule_ProvideFormattedErrorFactoryFactory.create(kitModule, contextProvider, moduleNotifierProvider, errorFormattersProvider, baseDataDispatcherProvider, selectedHomeNotifierProvider));
        // The embedded JSON push pipeline runs mapper, then creator, then drop manager, then
        // handler. The drop manager needs the correlation and sequence ID managers, so those are
        // assigned first.
        embeddedJsonPushMapperProvider = DoubleCheck.provider(PushModule_ProvideEmbeddedJsonPushMapperFactory.create(kitPushModule, homeMapperProvider));
        embeddedJsonPushCreatorProvider = DoubleCheck.provider(PushModule_ProvideEmbeddedJsonPushCreatorFactory.create(kitPushModule, embeddedJsonPushMapperProvider));
        pushCorrelationManagerProvider = DoubleCheck.provider(PushModule_ProvidePushCorrelationManagerFactory.create(kitPushModule));
        pushSequenceIdManagerProvider = DoubleCheck.provider(PushModule_ProvidePushSequenceIdManagerFactory.create(kitPushModule));
        // The same cached sequence ID manager goes to the drop manager here and to the kit netflux
        // provider below.
        embeddedJsonPushDropManagerProvider = DoubleCheck.provider(PushModule_ProvideEmbeddedJsonPushDropManagerFactory.create(kitPushModule, pushCorrelationManagerProvider, pushSequenceIdManagerProvider, baseDataDispatcherProvider));
        embeddedJsonPushHandlerProvider = DoubleCheck.provider(PushModule_ProvideEmbbedEmbeddedJsonPushHandlerFactory.create(kitPushModule, baseDataDispatcherProvider, embeddedJsonPushCreatorProvider, embeddedJsonPushDropManagerProvider));
        // The kit netflux provider needs twenty-three providers, covering kits, the home API,
        // notifiers, dispatchers, mappers, the error factory and push handling. It is placed after
        // all of them.
        kitNetfluxProviderProvider = DoubleCheck.provider(KitModule_ProvideKitNetfluxProviderFactory.create(kitModule, kitsProvider, kitExtensionsProvider, productsProvider, homeApiProvider, baseDataNotifierProvider, baseDataDispatcherProvider, homeDispatcherProvider, roomDispatcherProvider, modulesDispatcherProvider,
                moduleDispatcherProvider, userDispatcherProvider, homeMapperProvider, roomMapperProvider, moduleMapperProvider, scenarioMapperProvider, userMapperProvider, formattedErrorFactoryProvider, pushDispatcherProvider, embeddedJsonPushHandlerProvider, pushSequenceIdManagerProvider, appProvider, roomFilterManagerProvider));
        // The global notifier and global dispatcher share the same cached kit netflux provider,
        // kits and extensions.
        globalNotifierProvider = DoubleCheck.provider(KitModule_ProvideGlobalNotifierFactory.create(kitModule, kitNetfluxProviderProvider, kitsProvider, kitExtensionsProvider, appProvider));
        errorsNotifierProvider = DoubleCheck.provider(KitModule_ErrorsNotifierFactory.create(kitModule));
        // The global dispatcher also takes the errors notifier from the previous line.
        globalDispatcherProvider = DoubleCheck.provider(KitModule_ProvideGlobalDispatcherFactory.create(kitModule, globalNotifierProvider, kitNetfluxProviderProvider, errorsNotifierProvider, kitsProvider, kitExtensionsProvider, appProvider));
        autoLoginInteractorProvider = DoubleCheck.provider(AutoLoginModule_ProvideAutoLoginInteractorFactory.create(autoLoginModule, contextProvider, authManagerProvider));
        weatherLegacyUrlBuilderProvider = DoubleCheck.provider(WeatherKitModule_ProvideWeatherLegacyUrlBuilderFactory.create(weatherKitModule, appProvider));
        weatherLegacyApiProvider = DoubleCheck.provider(WeatherKitModule_ProvideWeatherLegacyApiFactory.create(weatherKitModule, authManagerProvider, httpClientProvider, applicationParametersProvider, weatherLegacyUrlBuilderProvider));
        // Scopes are derived from the kit list and used by the sign configuration.
        scopesProvider = DoubleCheck.provider(KitModule_ProvideScopesFactory.create(kitModule, kitsProvider));
        fcmProviderProvider = DoubleCheck.provider(FCMModule_ProviderFCMProviderFactory.create(fcmModule, fcmRegistrationProvider));
        // Not cached: each get() asks the application module again for the notification providers.
        // The registration on the next line is cached, so it makes that request once.
        notificationProvidersProvider = WeatherStationApplicationModule_NotificationProvidersFactory.create(applicationModule, fcmProviderProvider);
        notificationRegistrationProvider = DoubleCheck.provider(PushModule_ProvideNotificationRegistrationFactory.create(pushModule, notificationProvidersProvider));
        // The logout manager needs the global dispatcher and the notification registration, so it
        // follows both.
        logOutManagerProvider = DoubleCheck.provider(KitModule_ProvideLogOutManagerFactory.create(kitModule, contextProvider, authManagerProvider, storageManagerProvider, apiCacheProvider, notificationRegistrationProvider, appProvider, kitsProvider, kitExtensionsProvider, globalDispatcherProvider));
        // The sign configuration depends on the logout manager, the management client and the
        // scopes.
        signConfigurationProvider = DoubleCheck.provider(WeatherStationApplicationModule_ProvideSignConfigurationFactory.create(applicationModule, contextProvider, authManagerProvider, mgtClientProvider, scopesProvider, appProvider,
                logOutManagerProvider));
        // The Bluetooth kits are not cached. Each get() calls the module factory again, and the
        // IAP kit wraps whatever the Bluetooth kit provider returns.
        btKitProvider = BtModule_ProvideKitFactory.create(btModule, contextProvider);
        btIapKitProvider = BtIapStackModule_ProvideKitFactory.create(btIapStackModule, btKitProvider);
        // Runtime config feeds the Bonjour manager, and the Bonjour manager feeds the TCP kit.
        runtimeConfigProvider = DoubleCheck.provider(RuntimeConfigModule_ProvideRuntimeConfigFactory.create(runtimeConfigModule, contextProvider));
        bonjourManagerProvider = DoubleCheck.provider(BonjourModule_ProvideBonjourManagerFactory.create(bonjourModule, contextProvider, runtimeConfigProvider));
        // The TCP kit is not cached, like the Bluetooth kits.
        obvezaTcpKitProvider = ObvezaTCPModule_ProvideKitFactory.create(obvezaTCPModule, bonjourManagerProvider);
        // The obveza kit list is cached. The Bluetooth IAP and TCP kits it receives are fetched
        // once, when the list is built. Any other consumer of those uncached providers would get
        // its own instances.
        obvezaKitsProvider = DoubleCheck.provider(WeatherStationApplicationModule_ProvideObvezaKitsFactory.create(applicationModule, btIapKitProvider, obvezaTcpKitProvider));
        obvezaManagerProvider = DoubleCheck.provider(ObvezaModule_ProvideObvezaManagerFactory.create(obvezaModule, obvezaKitsProvider));
        deviceUrlBuilderProvider = DoubleCheck.provider(WeatherStationApplicationModule_DeviceUrlBuilderFactory.create(applicationModule, domainUrlProvider));
        // The device client uses the device URL builder from the previous line, plus the shared
        // HTTP, auth and parameter bindings.
        deviceClientProvider = DoubleCheck.provider(KitModule_DeviceClientFactory.create(kitModule, httpClientProvider, authConfigurationProvider, applicationParametersProvider, deviceUrlBuilderProvider, authManagerProvider));
        weatherTrackerProvider = DoubleCheck.provider(WeatherKitModule_ProvideWeatherTrackerFactory.create(weatherKitModule));
        // The default name manager observes the same cached home notifier that the base data
        // notifier aggregates.
        defaultNameManagerProvider = DoubleCheck.provider(WeatherKitModule_ProvideDefaultNameManagerFactory.create(weatherKitModule, contextProvider, homeNotifierProvider));
    }
}
