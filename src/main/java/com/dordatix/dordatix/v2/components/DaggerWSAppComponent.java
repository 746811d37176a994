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
import com.dordatix.android.marketingmessaging.MessageDetailsActivityComponent;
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

/**
 * Implements WSAppComponent by holding one javax.inject.Provider per binding in the app graph,
 * plus the module instances whose bindings need an object to call. Each dependency is obtained
 * through its provider's get(). Whether get() returns a shared instance or a fresh one depends on
 * the Provider stored in the field, not on the field itself.
 */
public final class DaggerWSAppComponent implements WSAppComponent {
  /**
   * The module fields are final and so must be set once, at construction. The provider fields
   * below are not final and can be filled in afterwards. A provider that captures another provider
   * field while that field is still null keeps the null, and throws a NullPointerException on its
   * first get(). So each provider has to be assigned after every provider it reads.
   */
  private final WSInteractorsModule wsInteractorsModule;

  private final MarketingMessagingModule marketingMessagingModule;

  private final WeatherKitModule weatherKitModule;

  private final BtModule btModule;

  private final BtIapStackModule btIapStackModule;

  /**
   * The order in which these fields are declared has no effect at run time. Only the order in
   * which they are assigned matters, for providers that capture one another.
   */
  private Provider<Application> applicationProvider;

  private Provider<Context> contextProvider;

  private Provider<DomainUrl> domainUrlProvider;

  private Provider<App<?>> appProvider;

  /**
   * Trust config and trust manager are separate bindings from the HTTP client. Each is reached
   * only through its own provider, so replacing one provider does not change the others.
   */
  private Provider<SSLTrustConfig> sSLTrustConfigProvider;

  private Provider<SSLTrustManager> sSLTrustManagerProvider;

  private Provider<HttpClient> httpClientProvider;

  private Provider<StorageManager> storageManagerProvider;

  private Provider<AuthConfiguration> authConfigurationProvider;

  private Provider<ApplicationParameters> applicationParametersProvider;

  private Provider<AuthClient> authClientProvider;

  private Provider<AuthManager> authManagerProvider;

  private Provider<MgtUrlBuilder> mgtUrlBuilderProvider;

  private Provider<MgtClient> mgtClientProvider;

  private Provider<FCMUrlBuilder> fCMUrlBuilderProvider;

  private Provider<FCMPushClient> fCMPushClientProvider;

  /**
   * The field name drops the trailing "Provider" because the bound type already ends in it. get()
   * returns the FCMTokenProvider object itself, not another Provider.
   */
  private Provider<FCMTokenProvider> fCMTokenProvider;

  private Provider<FCMRegistration> fCMRegistrationProvider;

  private Provider<NavigationUrlBuilder> navigationUrlBuilderProvider;

  private Provider<DemoManager> demoManagerProvider;

  /**
   * This Provider has no type argument, so get() returns Object and every use needs a cast. A
   * binding of the wrong type surfaces only as a ClassCastException at that cast, never at compile
   * time.
   */
  private Provider welcomeInteractorImplProvider;

  private Provider<WelcomeContract.Interactor> welcomeInteractorProvider;

  private Provider<ForecastsNotifier> forecastsNotifierProvider;

  private Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;

  private Provider<UserNotifier> userNotifierProvider;

  private Provider<PreviewForecastNotifier> previewForecastNotifierProvider;

  private Provider<PreviewStationNotifier> previewStationNotifierProvider;

  private Provider<PreviewUserNotifier> previewUserNotifierProvider;

  private Provider<PreviewDataManager> providePreviewDataManagerProvider;

  private Provider<TimeServer> timeServerProvider;

  private Provider<UrlBuilder> urlBuilderProvider;

  private Provider<WeatherUrlBuilder> weatherUrlBuilderProvider;

  private Provider<Mapper> mapperProvider;

  /**
   * This is a different class from the ApplicationParameters in applicationParametersProvider,
   * which comes from com.dordatix.api. This one is from the legacy tools package. The two are not
   * interchangeable, and the "2" suffix only keeps the field names apart.
   */
  private Provider<com.dordatix.legacy.base.tools.ApplicationParameters>
      applicationParametersProvider2;

  private Provider<WmapApi> wMapApiProvider;

  private Provider<BaseWeatherStationNotifier> baseWeatherStationNotifierProvider;

  private Provider<NewDeviceSelectedUniNotifier> newDeviceSelectedUniNotifierProvider;

  private Provider<RoutingUniNoCacheNotifier> routingUniNoCacheNotifierProvider;

  private Provider<PreviewModeNotifier> previewModeNotifierProvider;

  private Provider<WSGlobalNotifier> wSGlobalNotifierProvider;

  private Provider<LoadingStateManager> loadingStateManagerProvider;

  private Provider<WeatherStationApi> weatherStationApiProvider;

  private Provider<WeatherStationRequestManager> weatherStationRequestManagerProvider;

  private Provider<ApplicationStateDispatcher> applicationStateDispatcherProvider;

  private Provider<BaseWeatherStationDispatcher> baseWeatherStationDispatcherProvider;

  private Provider<GraphUrlBuilder> graphUrlBuilderProvider;

  private Provider<GraphApi> graphApiProvider;

  private Provider<PreviewDataDispatcher> previewDataDispatcherProvider;

  private Provider<BaseApi> baseApiProvider;

  private Provider<UserDispatcher> userDispatcherProvider;

  private Provider<WSGlobalDispatcher> wSGlobalDispatcherProvider;

  /**
   * Raw like welcomeInteractorImplProvider, with the same casting rule. The same applies to
   * marketingMessagingApiProvider below.
   */
  private Provider marketingMessagingUrlBuilderProvider;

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
   * Each builder provider hands out a Builder rather than a finished subcomponent. A subcomponent
   * is therefore only created when build() is called on a builder taken from here.
   */
  private Provider<LegalsWebViewActivityComponent.Builder>
      legalsWebViewActivityComponentBuilderProvider;

  private Provider<MessageDetailsActivityComponent.Builder>
      messageDetailsActivityComponentBuilderProvider;

  private Provider<FCMListenerServiceComponent.Builder>
      fCMListenerServiceComponentBuilderProvider;

  private Provider<NotificationForegroundActionReceiverSubComponent.Builder>
      notificationForegroundActionReceiverSubComponentBuilderProvider;

  private Provider<NotificationBackgroundActionReceiverSubComponent.Builder>
      notificationBackgroundActionReceiverSubComponentBuilderProvider;

  private Provider<KitInternalModule_InjectSignActivity.SignActivitySubcomponent.Builder>
      signActivitySubcomponentBuilderProvider;

  private Provider<WebviewActivityComponent.Builder>
      webviewActivityComponentBuilderProvider;

  private Provider<ConfigActivityComponent.Builder>
      configActivityComponentBuilderProvider;

  /**
   * The provider's type is the Builder nested inside the subcomponent, which is nested inside the
   * KitInternalModule- or WeatherKitInternalModule-style holder class. Renaming the holder changes
   * the whole type path of this field.
   */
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

  private Provider<PushDispatcher> pushDispatcherProvider;

  private Provider<NotificationViewConfig> notificationViewConfigProvider;

  private Provider<NotificationHelper> notificationHelperProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  /**
   * A List keeps order and allows repeats. The kits come back in the order the list was built, and
   * a kit added twice appears twice. The extension and product sets below collapse equal elements
   * and promise no iteration order.
   */
  private Provider<List<Kit<?>>> baseProvidesKitListProvider;

  private Provider<Set<KitExtension<?>>> baseProvidesKitExtensionSetProvider;

  private Provider<Set<Product>> baseProvidesProductSetProvider;

  private Provider<ScenarioMapper> scenarioMapperProvider;

  private Provider<ModuleMapper> moduleMapperProvider;

  private Provider<RoomMapper> roomMapperProvider;

  private Provider<HomeMapper> homeMapperProvider;

  private Provider<UserMapper> userMapperProvider;

  private Provider<GetHomesDataMapper> getHomesDataMapperProvider;

  private Provider<GetStatusDataMapper> getStatusDataMapperProvider;

  private Provider<ParametersMapper> parametersMapperProvider;

  private Provider<ApiCache> apiCacheProvider;

  private Provider<PriorityManager> priorityManagerProvider;

  private Provider<QueueApi> queueApiProvider;

  private Provider<HomeApi> homeApiProvider;

  /**
   * This is the com.dordatix.base UserNotifier, a separate type from the legacy UserNotifier held
   * in userNotifierProvider. Swapping the two fields does not type-check.
   */
  private Provider<com.dordatix.base.netflux.notifier.UserNotifier>
      baseUserNotifierProvider;

  private Provider<RoomFilterManager> roomFilterManagerProvider;

  private Provider<RoomListNotifier> roomListNotifierProvider;

  private Provider<RoomNotifier> roomNotifierProvider;

  private Provider<ScenarioListNotifier> scenarioListNotifierProvider;

  private Provider<ScenarioNotifier> scenarioNotifierProvider;

  private Provider<ModuleNotifier> moduleNotifierProvider;

  private Provider<ModulesNotifier> modulesNotifierProvider;

  private Provider<RoomModuleListNotifier> roomModuleListNotifierProvider;

  private Provider<HomeBridgeListNotifier> homeBridgeListNotifierProvider;

  private Provider<HomeNotifier> homeNotifierProvider;

  private Provider<SelectedHomeNotifier> selectedHomeNotifierProvider;

  private Provider<CurrentHomeNotifier> currentHomeNotifierProvider;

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

  private Provider<BaseDataDispatcher> baseDataDispatcherProvider;

  /**
   * Held as a List, so the formatters keep the order in which they were put in and duplicates are
   * kept.
   */
  private Provider<List<BaseErrorFormatter>> providesErrorFormatterListProvider;

  private Provider<FormattedErrorManager> formattedErrorManagerProvider;

  /**
   * Raw Provider as well, so get() yields Object and needs a cast where it is used.
   */
  private Provider basePushHandlerProvider;

  private Provider<EmbeddedJsonPushCreator> embeddedJsonPushCreatorProvider;

  private Provider<PushCorrelationManager> pushCorrelationManagerProvider;

  private Provider<PushSequenceIdManager> pushSequenceIdManagerProvider;

  private Provider<EmbeddedJsonPushDropManager> embeddedJsonPushDropManagerProvider;

  private Provider<EmbeddedJsonPushHandler> embeddedJsonPushHandlerProvider;

  /**
   * Same naming as fCMTokenProvider: get() returns the KitNetfluxProvider object.
   */
  private Provider<KitNetfluxProvider> kitNetfluxProvider;

  private Provider<GlobalNotifier> globalNotifierProvider;

  private Provider<ErrorsNotifier> errorsNotifierProvider;

  private Provider<GlobalDispatcher> globalDispatcherProvider;

  private Provider<AutoLoginContract.Interactor> autoLoginInteractorProvider;

  private Provider<WeatherLegacyUrlBuilder> weatherLegacyUrlBuilderProvider;

  private Provider<WeatherLegacyApi> weatherLegacyApiProvider;

  /**
   * An EnumSet holds each AuthScope at most once. It iterates in the enum's declaration order
   * whatever order the scopes were added in, and adding null throws a NullPointerException. For
   * example, adding B then A then B again yields two elements, iterated A, B.
   */
  private Provider<EnumSet<AuthScope>> authScopesProvider;

  /**
   * Same naming again: get() returns the FCMProvider object.
   */
  private Provider<FCMProvider> fCMProvider;
}
