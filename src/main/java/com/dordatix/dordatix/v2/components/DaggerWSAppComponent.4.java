package com.dordatix.dordatix.v2.components;

import android.app.Application;
import android.content.Context;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule;
import com.dordatix.android.marketingmessaging.MarketingMessagingInbox;
import com.dordatix.android.marketingmessaging.MarketingMessagingModule;
import com.dordatix.android.marketingmessaging.MarketingMessagingModule_ProvideMessageDetailsContractInteractorFactory;
import com.dordatix.android.marketingmessaging.MessageDetailsContract;
import com.dordatix.android.notification.NotificationModule;
import com.dordatix.android.push.FCMModule;
import com.dordatix.android.push.FCMRegistration;
import com.dordatix.android.push.FCMTokenProvider;
import com.dordatix.android.push.FCMUrlBuilder;
import com.dordatix.android.push.PushModule;
import com.dordatix.android.push.api.FCMPushClient;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.auth.AuthClient;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.graph.GraphModuleDefault;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.core.KitModule;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.http.HttpClient;
import com.dordatix.http.impl.SSLTrustConfig;
import com.dordatix.http.impl.SSLTrustManager;
import com.dordatix.legacy.base.application.BaseComponent;
import com.dordatix.legacy.base.netflux.DeprecatedBaseNetfluxModuleDefault;
import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.request.api.interactors.SignInteractor;
import com.dordatix.legacy.base.weatherstation.WeatherStationModuleDefault;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.WmapApi;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.WmapModuleDefault;
import com.dordatix.legacy.base.weatherstation.netflux.WeatherStationNetfluxDefault;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.lib_obveza_bt.dagger.BtModule;
import com.dordatix.lib_obveza_bt.iap.BtIapStackModule;
import com.dordatix.libraries.module_install.dagger.modules.ModuleInstallModule;
import com.dordatix.mdns.BonjourModule;
import com.dordatix.mgt.MgtClient;
import com.dordatix.mgt.MgtUrlBuilder;
import com.dordatix.dordatix.appwidget.WidgetInteractor;
import com.dordatix.dordatix.main.WeatherStationClient.interactors.WSDashFragmentInteractor;
import com.dordatix.dordatix.main.feedbackcenter.FeedbackCenterInteractor;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.netflux.WSNetfluxModule;
import com.dordatix.dordatix.netflux.notifiers.NewDeviceSelectedUniNotifier;
import com.dordatix.dordatix.netflux.notifiers.RoutingUniNoCacheNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewForecastNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewUserNotifier;
import com.dordatix.dordatix.signinup.SignInUpModule;
import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule;
import com.dordatix.dordatix.v2.autologin.AutoLoginModule;
import com.dordatix.dordatix.v2.config.DomainUrl;
import com.dordatix.dordatix.v2.dashboard.WSDashboardForecastContract;
import com.dordatix.dordatix.v2.dashboard.configuration.NavigationUrlBuilder;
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
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule;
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
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataModuleDefault;
import com.dordatix.dordatix.v2.wmap.background.WeatherMapViewInteractor;
import com.dordatix.dordatix.welcome.WelcomeContract;
import com.dordatix.dordatix.welcome.WelcomeModule;
import com.dordatix.obveza.ObvezaModule;
import com.dordatix.obveza.tcp.ObvezaTCPModule;
import com.dordatix.runtimeconfig.ui.RuntimeConfigModule;
import com.dordatix.storage.StorageManager;

import javax.inject.Provider;

/**
 * Root graph for the weather station app. It hands out subcomponents and builds interactors from
 * the providers held below. Every static getter reads those providers, so all of them must be
 * assigned before any getter runs.
 */
public final class DaggerWSAppComponent implements WSAppComponent {
  /**
   * Module instances the component keeps. Of these, marketingMessagingModule is the only one the
   * getters below read, as the receiver for the message details proxy.
   */
  private final WSInteractorsModule wSInteractorsModule;

  private final MarketingMessagingModule marketingMessagingModule;

  private final WeatherKitModule weatherKitModule;

  private final BtModule btModule;

  private final BtIapStackModule btIapStackModule;

  /**
   * These are non-final so they can be assigned after the module fields. Each get() below goes
   * through one of them. Whether an interactor gets a shared or a fresh collaborator is set by the
   * provider stored here, not by the getter.
   */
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
    // This builder is new, and every module it lacks is filled in below. So this path never passes
    // a null module to the constructor.
    Builder builder = new Builder();
    if (builder.wSInteractorsModule == null) {
      builder.wSInteractorsModule = new WSInteractorsModule();
    }
    if (builder.kitModule == null) {
      builder.kitModule = new KitModule();
    }
    if (builder.weatherStationApplicationModule == null) {
      builder.weatherStationApplicationModule = new WeatherStationApplicationModule();
    }
    if (builder.fCMModule == null) {
      builder.fCMModule = new FCMModule();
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
    if (builder.deprecatedBaseNetfluxModuleDefault == null) {
      builder.deprecatedBaseNetfluxModuleDefault = new DeprecatedBaseNetfluxModuleDefault();
    }
    if (builder.wSNetfluxModule == null) {
      builder.wSNetfluxModule = new WSNetfluxModule();
    }
    if (builder.previewDataModuleDefault == null) {
      builder.previewDataModuleDefault = new PreviewDataModuleDefault();
    }
    if (builder.wmapModuleDefault == null) {
      builder.wmapModuleDefault = new WmapModuleDefault();
    }
    if (builder.weatherStationModuleDefault == null) {
      builder.weatherStationModuleDefault = new WeatherStationModuleDefault();
    }
    if (builder.graphModuleDefault == null) {
      builder.graphModuleDefault = new GraphModuleDefault();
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
    if (builder.baseNetfluxModuleDefault == null) {
      builder.baseNetfluxModuleDefault = new BaseNetfluxModuleDefault();
    }
    // This module has the same simple name as the imported PushModule. That is why it uses the
    // fully qualified name and its own kitPushModule field.
    if (builder.kitPushModule == null) {
      builder.kitPushModule = new com.dordatix.base.kit.push.PushModule();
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
    if (builder.obvezaTCPModule == null) {
      builder.obvezaTCPModule = new ObvezaTCPModule();
    }
    if (builder.bonjourModule == null) {
      builder.bonjourModule = new BonjourModule();
    }
    if (builder.runtimeConfigModule == null) {
      builder.runtimeConfigModule = new RuntimeConfigModule();
    }
    // The arguments are positional and must follow the constructor's parameter order exactly.
    // Adding a module means adding a default above and a matching slot here.
    return new DaggerWSAppComponent(builder.wSInteractorsModule, builder.kitModule,
        builder.weatherStationApplicationModule, builder.fCMModule, builder.signInUpModule,
        builder.welcomeModule, builder.weatherStationNetfluxDefault,
        builder.deprecatedBaseNetfluxModuleDefault, builder.wSNetfluxModule,
        builder.previewDataModuleDefault, builder.wmapModuleDefault,
        builder.weatherStationModuleDefault, builder.graphModuleDefault,
        builder.marketingMessagingModule, builder.weatherKitModule, builder.moduleInstallModule,
        builder.pushModule, builder.notificationModule, builder.baseNetfluxModuleDefault,
        builder.kitPushModule, builder.autoLoginModule, builder.obvezaModule,
        builder.btIapStackModule, builder.btModule, builder.obvezaTCPModule,
        builder.bonjourModule, builder.runtimeConfigModule);
  }

  /**
   * This returns a new subcomponent on every call and caches nothing. A caller that needs one
   * shared instance must keep the result.
   */
  @Override
  public final BaseComponent getBaseComponent() {
    return new BaseComponentImpl();
  }

  /**
   * The return type is Object, so callers must cast to the concrete subcomponent. As with the
   * other getters, each call creates a new instance.
   */
  @Override
  public final Object getInstallComponent() {
    return new WSInstallComponentImpl();
  }

  /**
   * Each call creates a new dashboard subcomponent; repeated calls do not share state held in it.
   */
  @Override
  public final Object getDashComponent() {
    return new WSDashComponentImpl();
  }

  @Override
  public final Object getLoginComponent() {
    return new WSLoginComponentImpl();
  }

  /**
   * Each static getter builds a new interactor on every call by calling the module proxy directly.
   * It reads each dependency from the component's providers at that moment. The component is
   * passed in explicitly instead of using this. This getter and the dashboard fragment getter both
   * pass authManager and fCMRegistration.
   */
  static SignInteractor getSignInteractor(DaggerWSAppComponent component) {
    return WSInteractorsModule_ProvideSignInteractorFactory.proxyProvideSignInteractor(
        component.authManager$AppProvider.get(), component.mgtClient$AppProvider.get(),
        component.storageManager$AppProvider.get(), component.fCMRegistration$AppProvider.get());
  }

  /**
   * Arguments go in the proxy's own parameter order. Here forecastsNotifier comes before
   * weatherStationsNotifier. The cyvilor getter takes the same seven values but puts
   * weatherStationsNotifier first, so do not copy an argument list from one getter to another.
   */
  static WSDashOutdoorMainInteractor getWSDashOutdoorMainInteractor(DaggerWSAppComponent component) {
    return WSInteractorsModule_DashboardItemExteriorMainInteractorFactory
        .proxyDashboardItemExteriorMainInteractor(component.forecastsNotifier$AppProvider.get(),
            component.weatherStationsNotifier$AppProvider.get(), component.userNotifier$AppProvider.get(),
            component.previewForecastNotifier$AppProvider.get(),
            component.previewStationNotifier$AppProvider.get(),
            component.previewUserNotifier$AppProvider.get(), component.previewDataManager$AppProvider.get());
  }

  /**
   * Needs only the station and user notifiers, with no preview collaborators.
   */
  static WSDashIndoorModelMainInteractor getWSDashIndoorModelMainInteractor(
      DaggerWSAppComponent component) {
    return WSInteractorsModule_DashboardItemInteriorMainInteractorFactory
        .proxyDashboardItemInteriorMainInteractor(component.weatherStationsNotifier$AppProvider.get(),
            component.userNotifier$AppProvider.get());
  }

  /**
   * Uses the station notifier, its preview counterpart and previewDataManager, in that order.
   */
  static WSDashIndoorModelMapInteractor getWSDashIndoorModelMapInteractor(
      DaggerWSAppComponent component) {
    return WSInteractorsModule_DashIndoorModelMapInteractorImplFactory
        .proxyDashIndoorModelMapInteractorImpl(component.weatherStationsNotifier$AppProvider.get(),
            component.previewStationNotifier$AppProvider.get(), component.previewDataManager$AppProvider.get());
  }

  /**
   * Besides the notifiers, this takes wmapApi, storageManager and demoManager. A change to any of
   * their providers affects the favorite star.
   */
  static WSDashFavoriteStarInteractor getWSDashFavoriteStarInteractor(DaggerWSAppComponent component) {
    return WSInteractorsModule_DashFavoriteStarInteractorFactory.proxyDashFavoriteStarInteractor(
        component.weatherStationsNotifier$AppProvider.get(), component.previewStationNotifier$AppProvider.get(),
        component.previewDataManager$AppProvider.get(), component.wmapApi$AppProvider.get(),
        component.storageManager$AppProvider.get(), component.demoManager$AppProvider.get());
  }

  /**
   * Takes the same two dependencies in the same order as the interior main getter, but goes
   * through a different proxy.
   */
  static WSDashboardItemAdditionalModuleInteractor getWSDashboardItemAdditionalModuleInteractor(
      DaggerWSAppComponent component) {
    return WSInteractorsModule_DashboardItemAdditionalModuleInteractorFactory
        .proxyDashboardItemAdditionalModuleInteractor(component.weatherStationsNotifier$AppProvider.get(),
            component.userNotifier$AppProvider.get());
  }

  /**
   * Takes five values: the station and user notifiers first, then their preview counterparts, then
   * previewDataManager.
   */
  static WSDashOutdoorModelRenmerenInteractor getWSDashOutdoorModelRenmerenInteractor(
      DaggerWSAppComponent component) {
    return WSInteractorsModule_DashboardItemExteriorRenmerenInteractorFactory
        .proxyDashboardItemExteriorRenmerenInteractor(component.weatherStationsNotifier$AppProvider.get(),
            component.userNotifier$AppProvider.get(), component.previewStationNotifier$AppProvider.get(),
            component.previewUserNotifier$AppProvider.get(), component.previewDataManager$AppProvider.get());
  }

  /**
   * Here weatherStationsNotifier comes before forecastsNotifier, unlike the exterior main getter.
   */
  static WSDashOutdoorCyvilorInteractor getWSDashOutdoorCyvilorInteractor(
      DaggerWSAppComponent component) {
    return WSInteractorsModule_DashboardItemExteriorCyvilorInteractorFactory
        .proxyDashboardItemExteriorCyvilorInteractor(component.weatherStationsNotifier$AppProvider.get(),
            component.forecastsNotifier$AppProvider.get(), component.userNotifier$AppProvider.get(),
            component.previewForecastNotifier$AppProvider.get(),
            component.previewStationNotifier$AppProvider.get(),
            component.previewUserNotifier$AppProvider.get(), component.previewDataManager$AppProvider.get());
  }

  /**
   * The preview values are not grouped here. previewDataManager sits between forecastsNotifier and
   * previewForecastNotifier.
   */
  static WSDashboardGradientInteractor getWSDashboardGradientInteractor(DaggerWSAppComponent component) {
    return WSInteractorsModule_DashboardGradientInteractorFactory.proxyDashboardGradientInteractor(
        component.weatherStationsNotifier$AppProvider.get(), component.forecastsNotifier$AppProvider.get(),
        component.previewDataManager$AppProvider.get(), component.previewForecastNotifier$AppProvider.get(),
        component.previewStationNotifier$AppProvider.get());
  }

  /**
   * Named for traffic and pollution, but it calls the "item other" proxy. It takes only
   * forecast-related notifiers and previewDataManager.
   */
  static WSDashTrafficPollutionInteractor getWSDashTrafficPollutionInteractor(
      DaggerWSAppComponent component) {
    return WSInteractorsModule_DashboardItemOtherInteractorFactory.proxyDashboardItemOtherInteractor(
        component.forecastsNotifier$AppProvider.get(), component.previewForecastNotifier$AppProvider.get(),
        component.previewDataManager$AppProvider.get());
  }

  /**
   * Takes userNotifier before weatherStationsNotifier, which is the reverse of most getters here.
   */
  static FeedbackCenterInteractor getFeedbackCenterInteractor(DaggerWSAppComponent component) {
    return WSInteractorsModule_GetFeedbackCenterInteractorFactory.proxyGetFeedbackCenterInteractor(
        component.userNotifier$AppProvider.get(), component.weatherStationsNotifier$AppProvider.get());
  }

  /**
   * Takes authManager and fCMRegistration along with the global dispatcher and
   * routingUniNoCacheNotifier. Any provider change for sign-in or push registration also reaches
   * this interactor.
   */
  static WSDashFragmentInteractor getWSDashFragmentInteractor(DaggerWSAppComponent component) {
    return WSInteractorsModule_DashFragmentInteractorFactory.proxyDashFragmentInteractor(
        component.authManager$AppProvider.get(), component.wSGlobalDispatcher$AppProvider.get(),
        component.weatherStationsNotifier$AppProvider.get(),
        component.routingUniNoCacheNotifier$AppProvider.get(), component.fCMRegistration$AppProvider.get());
  }

  /**
   * Takes the same seven values as the cyvilor getter, in the same order, but calls the
   * forecast proxy.
   */
  static WSDashboardForecastContract.Interactor getWSDashboardForecastInteractor(
      DaggerWSAppComponent component) {
    return WSInteractorsModule_DashboardItemForecastInteractorFactory.proxyDashboardItemForecastInteractor(
        component.weatherStationsNotifier$AppProvider.get(), component.forecastsNotifier$AppProvider.get(),
        component.userNotifier$AppProvider.get(), component.previewForecastNotifier$AppProvider.get(),
        component.previewStationNotifier$AppProvider.get(), component.previewUserNotifier$AppProvider.get(),
        component.previewDataManager$AppProvider.get());
  }

  /**
   * The only dashboard getter that takes appContext, passed last.
   */
  static WSDashboardInteractor getWSDashboardInteractor(DaggerWSAppComponent component) {
    return WSInteractorsModule_DashboardInteractorFactory.proxyDashboardInteractor(
        component.weatherStationsNotifier$AppProvider.get(), component.userNotifier$AppProvider.get(),
        component.appContext$AppProvider.get());
  }

  /**
   * wmapApi comes first, then userNotifier, then weatherStationsNotifier.
   */
  static WeatherMapViewInteractor getWeatherMapViewInteractor(DaggerWSAppComponent component) {
    return WSInteractorsModule_WeatherMapViewInteractorFactory.proxyWeatherMapViewInteractor(
        component.wmapApi$AppProvider.get(), component.userNotifier$AppProvider.get(),
        component.weatherStationsNotifier$AppProvider.get());
  }

  /**
   * timeServer is passed last, after the preview values; the interior getter ends with it too.
   */
  static WSDashExtAdapterInteractor getWSDashExtAdapterInteractor(DaggerWSAppComponent component) {
    return WSInteractorsModule_DashboardExteriorInteractorFactory.proxyDashboardExteriorInteractor(
        component.storageManager$AppProvider.get(), component.weatherStationsNotifier$AppProvider.get(),
        component.forecastsNotifier$AppProvider.get(), component.previewStationNotifier$AppProvider.get(),
        component.previewForecastNotifier$AppProvider.get(), component.previewDataManager$AppProvider.get(),
        component.timeServer$AppProvider.get());
  }

  /**
   * The only getter that uses newDeviceSelectedUniNotifier. It sits between the preview station
   * notifier and previewDataManager.
   */
  static WSDashIndoorModelInteractor getWSDashIndoorModelInteractor(DaggerWSAppComponent component) {
    return WSInteractorsModule_DashboardInteriorInteractorFactory.proxyDashboardInteriorInteractor(
        component.weatherStationsNotifier$AppProvider.get(), component.previewStationNotifier$AppProvider.get(),
        component.newDeviceSelectedUniNotifier$AppProvider.get(), component.previewDataManager$AppProvider.get(),
        component.storageManager$AppProvider.get(), component.demoManager$AppProvider.get(),
        component.timeServer$AppProvider.get());
  }

  /**
   * The dispatcher comes first, then the station and user notifiers, then previewDataManager.
   */
  static WSNavigationDeviceListInteractor getWSNavigationDeviceListInteractor(
      DaggerWSAppComponent component) {
    return WSInteractorsModule_NavigationDeviceListInteractorFactory.proxyNavigationDeviceListInteractor(
        component.wSGlobalDispatcher$AppProvider.get(), component.weatherStationsNotifier$AppProvider.get(),
        component.userNotifier$AppProvider.get(), component.previewDataManager$AppProvider.get());
  }

  /**
   * appContext comes first and authManager last. Between them are the dispatcher, three notifiers
   * and timeServer.
   */
  static WidgetInteractor getWidgetInteractor(DaggerWSAppComponent component) {
    return WSInteractorsModule_ProvideWidgetUpdateServiceInteractorFactory
        .proxyProvideWidgetUpdateServiceInteractor(component.appContext$AppProvider.get(),
            component.wSGlobalDispatcher$AppProvider.get(), component.weatherStationsNotifier$AppProvider.get(),
            component.userNotifier$AppProvider.get(), component.forecastsNotifier$AppProvider.get(),
            component.timeServer$AppProvider.get(), component.authManager$AppProvider.get());
  }

  /**
   * storageManager is passed last, after userNotifier.
   */
  static WSGraphContract.Interactor getWSGraphInteractor(DaggerWSAppComponent component) {
    return WSInteractorsModule_WSGraphInteractorFactory.proxyWSGraphInteractor(
        component.weatherStationsNotifier$AppProvider.get(), component.previewDataManager$AppProvider.get(),
        component.previewStationNotifier$AppProvider.get(), component.userNotifier$AppProvider.get(),
        component.storageManager$AppProvider.get());
  }

  /**
   * The only getter that passes a module instance, which is why marketingMessagingModule is kept
   * as a field.
   */
  static MessageDetailsContract.Interactor getMessageDetailsInteractor(DaggerWSAppComponent component) {
    return MarketingMessagingModule_ProvideMessageDetailsContractInteractorFactory
        .proxyProvideMessageDetailsContractInteractor(component.marketingMessagingModule,
            component.marketingMessagingInbox$AppProvider.get());
  }
}
