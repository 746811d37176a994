package com.dordatix.dordatix.v2.components;

import com.dordatix.android.kit.weather.WeatherKit;
import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule;
import com.dordatix.android.marketingmessaging.MarketingMessagingInbox;
import com.dordatix.android.marketingmessaging.MarketingMessagingModule;
import com.dordatix.android.notification.NotificationManager;
import com.dordatix.android.notification.NotificationModule;
import com.dordatix.android.push.FCMModule;
import com.dordatix.android.push.FCMRegistration;
import com.dordatix.android.push.PushDispatcher;
import com.dordatix.android.push.PushModule;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.graph.GraphModuleDefault;
import com.dordatix.base.graph.api.GraphApi;
import com.dordatix.base.kit.core.KitModule;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.legacy.base.netflux.DeprecatedBaseNetfluxModuleDefault;
import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.tools.GlobalErrorHandler;
import com.dordatix.legacy.base.weatherstation.WeatherStationModuleDefault;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.WmapModuleDefault;
import com.dordatix.legacy.base.weatherstation.netflux.WeatherStationNetfluxDefault;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.lib_obveza_bt.dagger.BtModule;
import com.dordatix.lib_obveza_bt.iap.BtIapStackModule;
import com.dordatix.libraries.base_install.install.bluetooth.DordatixBluetoothCtrl;
import com.dordatix.libraries.module_install.dagger.modules.ModuleInstallModule;
import com.dordatix.mdns.BonjourModule;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.WSApplication_MembersInjector;
import com.dordatix.dordatix.WSDashboardActivity;
import com.dordatix.dordatix.WSDashboardActivity_MembersInjector;
import com.dordatix.dordatix.appwidget.WidgetConfigurationActivity;
import com.dordatix.dordatix.appwidget.WidgetConfigurationActivity_MembersInjector;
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
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.netflux.WSNetfluxModule;
import com.dordatix.dordatix.signinup.SignInUpModule;
import com.dordatix.dordatix.signinup.SignInUpView;
import com.dordatix.dordatix.signinup.SignInUpView_MembersInjector;
import com.dordatix.dordatix.signinup.signin.SignInGroupView;
import com.dordatix.dordatix.signinup.signin.SignInGroupView_MembersInjector;
import com.dordatix.dordatix.signinup.signup.SignUpGroupView;
import com.dordatix.dordatix.signinup.signup.SignUpGroupView_MembersInjector;
import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule;
import com.dordatix.dordatix.v2.autologin.AutoLoginContract;
import com.dordatix.dordatix.v2.autologin.AutoLoginDialog;
import com.dordatix.dordatix.v2.autologin.AutoLoginDialog_MembersInjector;
import com.dordatix.dordatix.v2.autologin.AutoLoginModule;
import com.dordatix.dordatix.v2.dashboard.WSNavigationDrawerCtrl;
import com.dordatix.dordatix.v2.dashboard.WSNavigationDrawerCtrl_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.adapters.WSExteriorAdapter;
import com.dordatix.dordatix.v2.dashboard.adapters.WSExteriorAdapter_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.adapters.WSForecastAdapter;
import com.dordatix.dordatix.v2.dashboard.adapters.WSForecastAdapter_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.adapters.WSInteriorAdapter;
import com.dordatix.dordatix.v2.dashboard.adapters.WSInteriorAdapter_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.configuration.NavigationUrlBuilder;
import com.dordatix.dordatix.v2.dashboard.fragments.WSFirstUseFragment;
import com.dordatix.dordatix.v2.dashboard.fragments.WSFirstUseFragment_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.fragments.WSViewWebSettingsFragment;
import com.dordatix.dordatix.v2.dashboard.fragments.WSViewWebSettingsFragment_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.graphs.DeviceMeasureApi;
import com.dordatix.dordatix.v2.dashboard.graphs.DeviceMeasureApi_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.graphs.GraphView;
import com.dordatix.dordatix.v2.dashboard.graphs.GraphView_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.interactors.LogoutInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemBuyModuleView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemBuyModuleView_MembersInjector;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataModuleDefault;
import com.dordatix.dordatix.v2.wmap.foreground.views.WeatherMapView;
import com.dordatix.dordatix.v2.wmap.foreground.views.WeatherMapView_MembersInjector;
import com.dordatix.dordatix.welcome.WelcomeActivity;
import com.dordatix.dordatix.welcome.WelcomeActivity_MembersInjector;
import com.dordatix.dordatix.welcome.WelcomeContract;
import com.dordatix.dordatix.welcome.WelcomeModule;
import com.dordatix.dordatix.welcome.WelcomeView;
import com.dordatix.dordatix.welcome.WelcomeView_MembersInjector;
import com.dordatix.obveza.ObvezaModule;
import com.dordatix.obveza.tcp.ObvezaTCPModule;
import com.dordatix.runtimeconfig.ui.RuntimeConfigModule;
import com.dordatix.storage.StorageManager;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Root Dagger component for the weather station app. Every provider field must be assigned before
 * any inject method runs, because an unassigned field is null and the first get() on it throws
 * NullPointerException.
 */
public final class DaggerWSAppComponent implements WSAppComponent {
    /**
     * These three modules are held as final instance fields rather than behind providers, so they
     * are fixed for the whole life of the component.
     */
    private final WSInteractorsModule interactorsModule;
    private final MarketingMessagingModule marketingMessagingModule;
    private final WeatherKitModule weatherKitModule;
    private Provider<StorageManager> storageManager;
    private Provider<AuthConfiguration> authConfiguration;
    private Provider<AuthManager> authManager;
    private Provider<FCMRegistration> fcmRegistration;
    private Provider<NavigationUrlBuilder> navigationUrlBuilder;
    private Provider<DemoManager> demoManager;
    /**
     * Declared as a raw Provider, so nothing at compile time ties its result to a type. Its value
     * is injected as the interactor of SignInUpView.
     */
    private Provider bonjourProvider;
    private Provider<WelcomeContract.Interactor> welcomeInteractor;
    private Provider<WeatherStationsNotifier> weatherStationsNotifier;
    private Provider<UserNotifier> userNotifier;
    private Provider<PreviewDataManager> previewDataManager;
    private Provider<TimeServer> timeServer;
    private Provider<GraphApi> graphApi;
    private Provider<WSGlobalDispatcher> globalDispatcher;
    private Provider<MarketingMessagingInbox> marketingMessagingInbox;
    private Provider<LogoutInteractor> logoutInteractor;
    private Provider<WeatherKit> weatherKit;
    private Provider<DordatixBluetoothCtrl> bluetoothCtrl;
    private Provider<GlobalErrorHandler> globalErrorHandler;
    private Provider<PushDispatcher> pushDispatcher;
    private Provider<NotificationManager> notificationManager;
    private Provider<GlobalDispatcher> globalDispatcher2;
    private Provider<AutoLoginContract.Interactor> autoLoginInteractor;
    private Provider<WeatherLegacyApi> weatherLegacyApi;

    /**
     * Inner, non-static class: every method reaches the enclosing component through
     * DaggerWSAppComponent.this. As a result, all dashboard injections draw on the same set of
     * app-level providers.
     */
    final class WSDashComponentImpl implements WSDashComponent {
        @Override
        public final void inject(WSDashboardActivity wSDashboardActivity) {
            WSDashboardActivity_MembersInjector.injectBluetoothCtrl(wSDashboardActivity, DaggerWSAppComponent.this.bluetoothCtrl.get());
            WSDashboardActivity_MembersInjector.injectDemoManager(wSDashboardActivity, DaggerWSAppComponent.this.demoManager.get());
            WSDashboardActivity_MembersInjector.injectLogoutInteractor(wSDashboardActivity, DaggerWSAppComponent.this.logoutInteractor.get());
            WSDashboardActivity_MembersInjector.injectGlobalErrorHandler(wSDashboardActivity, DaggerWSAppComponent.this.globalErrorHandler.get());
            WSDashboardActivity_MembersInjector.injectWeatherStationsNotifier(wSDashboardActivity, DaggerWSAppComponent.this.weatherStationsNotifier.get());
            WSDashboardActivity_MembersInjector.injectStorageManager(wSDashboardActivity, DaggerWSAppComponent.this.storageManager.get());
            WSDashboardActivity_MembersInjector.injectMarketingMessagingInbox(wSDashboardActivity, DaggerWSAppComponent.this.marketingMessagingInbox.get());
            // The dashboard interactor comes from a method call on the component rather than from
            // a provider field. Each injection goes through that method again.
            WSDashboardActivity_MembersInjector.injectDashboardInteractor(wSDashboardActivity, DaggerWSAppComponent.this.getDashboardInteractor());
        }

        @Override
        public final void inject(WSViewWebSettingsFragment wSViewWebSettingsFragment) {
            WSViewWebSettingsFragment_MembersInjector.injectAuthManager(wSViewWebSettingsFragment, DaggerWSAppComponent.this.authManager.get());
            WSViewWebSettingsFragment_MembersInjector.injectLogoutInteractor(wSViewWebSettingsFragment, DaggerWSAppComponent.this.logoutInteractor.get());
        }

        @Override
        public final void inject(WeatherMapView weatherMapView) {
            WeatherMapView_MembersInjector.injectDemoManager(weatherMapView, DaggerWSAppComponent.this.demoManager.get());
            WeatherMapView_MembersInjector.injectInteractor(weatherMapView, DaggerWSAppComponent.this.getWeatherMapViewInteractor());
            WeatherMapView_MembersInjector.injectPreviewDataManager(weatherMapView, DaggerWSAppComponent.this.previewDataManager.get());
            WeatherMapView_MembersInjector.injectTimeServer(weatherMapView, DaggerWSAppComponent.this.timeServer.get());
            WeatherMapView_MembersInjector.injectStorageManager(weatherMapView, DaggerWSAppComponent.this.storageManager.get());
            WeatherMapView_MembersInjector.injectGlobalDispatcher(weatherMapView, DaggerWSAppComponent.this.globalDispatcher.get());
        }

        @Override
        public final void inject(WSExteriorAdapter wSExteriorAdapter) {
            WSExteriorAdapter_MembersInjector.injectInteractor(wSExteriorAdapter, DaggerWSAppComponent.this.getExtAdapterInteractor());
        }

        @Override
        public final void inject(WSInteriorAdapter wSInteriorAdapter) {
            WSInteriorAdapter_MembersInjector.injectInteractor(wSInteriorAdapter, DaggerWSAppComponent.this.getIndoorModelInteractor());
        }

        @Override
        public final void inject(WSForecastAdapter wSForecastAdapter) {
            WSForecastAdapter_MembersInjector.injectInteractor(wSForecastAdapter, DaggerWSAppComponent.this.getForecastInteractor());
            WSForecastAdapter_MembersInjector.injectPreviewDataManager(wSForecastAdapter, DaggerWSAppComponent.this.previewDataManager.get());
        }

        @Override
        public final void inject(WSNavigationDrawerCtrl wSNavigationDrawerCtrl) {
            WSNavigationDrawerCtrl_MembersInjector.injectFeedbackCenterInteractor(wSNavigationDrawerCtrl, DaggerWSAppComponent.this.getFeedbackCenterInteractor());
            WSNavigationDrawerCtrl_MembersInjector.injectDeviceListInteractor(wSNavigationDrawerCtrl, DaggerWSAppComponent.this.getDeviceListInteractor());
            WSNavigationDrawerCtrl_MembersInjector.injectTimeServer(wSNavigationDrawerCtrl, DaggerWSAppComponent.this.timeServer.get());
            WSNavigationDrawerCtrl_MembersInjector.injectStorageManager(wSNavigationDrawerCtrl, (StorageManager) DaggerWSAppComponent.this.storageManager.get());
            WSNavigationDrawerCtrl_MembersInjector.injectGlobalDispatcher(wSNavigationDrawerCtrl, DaggerWSAppComponent.this.globalDispatcher.get());
            WSNavigationDrawerCtrl_MembersInjector.injectPreviewDataManager(wSNavigationDrawerCtrl, DaggerWSAppComponent.this.previewDataManager.get());
            WSNavigationDrawerCtrl_MembersInjector.injectUserNotifier(wSNavigationDrawerCtrl, DaggerWSAppComponent.this.userNotifier.get());
            WSNavigationDrawerCtrl_MembersInjector.injectMarketingMessagingInbox(wSNavigationDrawerCtrl, DaggerWSAppComponent.this.marketingMessagingInbox.get());
            WSNavigationDrawerCtrl_MembersInjector.injectAuthManager(wSNavigationDrawerCtrl, DaggerWSAppComponent.this.authManager.get());
            WSNavigationDrawerCtrl_MembersInjector.injectLogoutInteractor(wSNavigationDrawerCtrl, DaggerWSAppComponent.this.logoutInteractor.get());
        }

        @Override
        public final void inject(DeviceMeasureApi deviceMeasureApi) {
            DeviceMeasureApi_MembersInjector.injectGraphApi(deviceMeasureApi, DaggerWSAppComponent.this.graphApi.get());
        }

        @Override
        public final void inject(WSApplication wSApplication) {
            // The activity, fragment and service injectors are each built anew from the same
            // getAndroidInjectorFactories() result with an empty second map. Each
            // inject(WSApplication) call therefore creates three separate dispatching injectors
            // rather than sharing one.
            WSApplication_MembersInjector.injectActivityInjector(wSApplication, DispatchingAndroidInjector_Factory.a(DaggerWSAppComponent.this.getAndroidInjectorFactories(), Collections.emptyMap()));
            WSApplication_MembersInjector.injectFragmentInjector(wSApplication, DispatchingAndroidInjector_Factory.a(DaggerWSAppComponent.this.getAndroidInjectorFactories(), Collections.emptyMap()));
            WSApplication_MembersInjector.injectStorageManager(wSApplication, DaggerWSAppComponent.this.storageManager.get());
            WSApplication_MembersInjector.injectAuthManager(wSApplication, DaggerWSAppComponent.this.authManager.get());
            WSApplication_MembersInjector.injectAuthConfiguration(wSApplication, DaggerWSAppComponent.this.authConfiguration.get());
            WSApplication_MembersInjector.injectFcmRegistration(wSApplication, DaggerWSAppComponent.this.fcmRegistration.get());
            WSApplication_MembersInjector.injectPushDispatcher(wSApplication, DaggerWSAppComponent.this.pushDispatcher.get());
            WSApplication_MembersInjector.injectNotificationManager(wSApplication, DaggerWSAppComponent.this.notificationManager.get());
            // Two different dispatcher providers feed WSApplication. globalDispatcher is the
            // WSGlobalDispatcher and goes to injectWsGlobalDispatcher, while globalDispatcher2 is
            // the plain GlobalDispatcher and goes to injectGlobalDispatcher on the next line.
            // Swapping the two field names here would still read naturally but would wire the
            // wrong type.
            WSApplication_MembersInjector.injectWsGlobalDispatcher(wSApplication, DaggerWSAppComponent.this.globalDispatcher.get());
            WSApplication_MembersInjector.injectGlobalDispatcher(wSApplication, DaggerWSAppComponent.this.globalDispatcher2.get());
            WSApplication_MembersInjector.injectWeatherKit(wSApplication, DaggerWSAppComponent.this.weatherKit.get());
            // This is the third dispatching injector built from the same factory map, this time
            // for services.
            WSApplication_MembersInjector.injectServiceInjector(wSApplication, DispatchingAndroidInjector_Factory.a(DaggerWSAppComponent.this.getAndroidInjectorFactories(), Collections.emptyMap()));
        }

        @Override
        public final void inject(WSDashboardItemBuyModuleView wSDashboardItemBuyModuleView) {
            WSDashboardItemBuyModuleView_MembersInjector.injectDemoManager(wSDashboardItemBuyModuleView, DaggerWSAppComponent.this.demoManager.get());
        }

        @Override
        public final void inject(WidgetUpdateService widgetUpdateService) {
            WidgetUpdateService_MembersInjector.injectWidgetInteractor(widgetUpdateService, DaggerWSAppComponent.this.getWidgetInteractor());
        }

        @Override
        public final void inject(WidgetConfigurationActivity widgetConfigurationActivity) {
            WidgetConfigurationActivity_MembersInjector.injectWidgetInteractor(widgetConfigurationActivity, DaggerWSAppComponent.this.getWidgetInteractor());
        }

        @Override
        public final void inject(AutoLoginDialog autoLoginDialog) {
            AutoLoginDialog_MembersInjector.injectInteractor(autoLoginDialog, DaggerWSAppComponent.this.autoLoginInteractor.get());
        }

        @Override
        public final void inject(GraphView graphView) {
            GraphView_MembersInjector.injectInteractor(graphView, DaggerWSAppComponent.this.getGraphInteractor());
        }

        @Override
        public final void inject(WSFirstUseFragment wSFirstUseFragment) {
            WSFirstUseFragment_MembersInjector.injectWeatherLegacyApi(wSFirstUseFragment, DaggerWSAppComponent.this.weatherLegacyApi.get());
        }
    }

    /**
     * Login-flow counterpart of WSDashComponentImpl. It is also an inner class reading the
     * enclosing component's providers.
     */
    final class WSLoginComponentImpl implements WSLoginComponent {
        /**
         * Private constructor: only DaggerWSAppComponent can create this subcomponent.
         */
        private WSLoginComponentImpl() {
        }

        @Override
        public final void inject(SignUpGroupView signUpGroupView) {
            // getSignInteractor() is called once per injection. SignUpGroupView, SignInGroupView
            // and both launchers each go through it separately.
            SignUpGroupView_MembersInjector.injectSignInteractor(signUpGroupView, DaggerWSAppComponent.this.getSignInteractor());
        }

        @Override
        public final void inject(SignInGroupView signInGroupView) {
            SignInGroupView_MembersInjector.injectSignInteractor(signInGroupView, DaggerWSAppComponent.this.getSignInteractor());
            SignInGroupView_MembersInjector.injectStorageManager(signInGroupView, DaggerWSAppComponent.this.storageManager.get());
        }

        @Override
        public final void inject(AppModeWmapLauncher appModeWmapLauncher) {
            AppModeWmapLauncher_MembersInjector.injectSignInteractor(appModeWmapLauncher, DaggerWSAppComponent.this.getSignInteractor());
        }

        @Override
        public final void inject(AppModeDemoLauncher appModeDemoLauncher) {
            AppModeDemoLauncher_MembersInjector.injectSignInteractor(appModeDemoLauncher, DaggerWSAppComponent.this.getSignInteractor());
        }

        @Override
        public final void inject(DiscoverStationActivity discoverStationActivity) {
            DiscoverStationActivity_MembersInjector.injectStorageManager(discoverStationActivity, DaggerWSAppComponent.this.storageManager.get());
            DiscoverStationActivity_MembersInjector.injectNavigationUrlBuilder(discoverStationActivity, DaggerWSAppComponent.this.navigationUrlBuilder.get());
            // The DiscoverModulesActivity injection below repeats this exact set of storage
            // manager, URL builder and demo manager. A dependency added to one of the two
            // activities is not picked up by the other.
            DiscoverStationActivity_MembersInjector.injectDemoManager(discoverStationActivity, (DemoManager) DaggerWSAppComponent.this.demoManager.get());
        }

        @Override
        public final void inject(DiscoverModulesActivity discoverModulesActivity) {
            DiscoverModulesActivity_MembersInjector.injectStorageManager(discoverModulesActivity, DaggerWSAppComponent.this.storageManager.get());
            DiscoverModulesActivity_MembersInjector.injectNavigationUrlBuilder(discoverModulesActivity, DaggerWSAppComponent.this.navigationUrlBuilder.get());
            DiscoverModulesActivity_MembersInjector.injectDemoManager(discoverModulesActivity, (DemoManager) DaggerWSAppComponent.this.demoManager.get());
        }

        @Override
        public final void inject(WelcomeActivity welcomeActivity) {
            WelcomeActivity_MembersInjector.injectStorageManager(welcomeActivity, DaggerWSAppComponent.this.storageManager.get());
        }

        @Override
        public final void inject(SignInUpView signInUpView) {
            // The interactor for SignInUpView comes from bonjourProvider, not from a field named
            // after sign-in. Keep the two in step if either binding changes.
            SignInUpView_MembersInjector.injectInteractor(signInUpView, DaggerWSAppComponent.this.bonjourProvider.get());
        }

        @Override
        public final void inject(WelcomeView welcomeView) {
            WelcomeView_MembersInjector.injectInteractor(welcomeView, DaggerWSAppComponent.this.welcomeInteractor.get());
        }
    }

    /**
     * Collects one instance per module. Any field left unassigned stays null.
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

        /**
         * Private constructor: a Builder can only be created from inside DaggerWSAppComponent.
         */
        private Builder() {
        }
    }
}
