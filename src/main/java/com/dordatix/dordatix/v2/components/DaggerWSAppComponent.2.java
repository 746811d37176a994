package com.dordatix.dordatix.v2.components;

import com.dordatix.android.kit.weather.dagger.WeatherKitModule;
import com.dordatix.android.kit.weather.install.software.DefaultNameManager;
import com.dordatix.android.kit.weather.tracking.WeatherKitTracker;
import com.dordatix.android.marketingmessaging.MarketingMessagingModule;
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
import com.dordatix.lib_obveza_bt.dagger.BtModule;
import com.dordatix.lib_obveza_bt.iap.BtIapStackModule;
import com.dordatix.libraries.module_install.dagger.modules.ModuleInstallModule;
import com.dordatix.mdns.BonjourManager;
import com.dordatix.mdns.BonjourModule;
import com.dordatix.dordatix.netflux.WSNetfluxModule;
import com.dordatix.dordatix.signinup.SignInUpModule;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule;
import com.dordatix.dordatix.v2.autologin.AutoLoginModule;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataModuleDefault;
import com.dordatix.dordatix.welcome.WelcomeModule;
import com.dordatix.obveza.ObvezaKit;
import com.dordatix.obveza.ObvezaManager;
import com.dordatix.obveza.ObvezaModule;
import com.dordatix.obveza.tcp.ObvezaTCPModule;
import com.dordatix.runtimeconfig.RuntimeConfig;
import com.dordatix.runtimeconfig.ui.RuntimeConfigModule;

import java.util.List;

import javax.inject.Provider;

/**
 * Component implementation for the weather station app. Each dependency is held as a
 * javax.inject.Provider, so the object is obtained on get() rather than when the field is set.
 * None of the fields are final, and each is null until something assigns it.
 */
public final class DaggerWSAppComponent implements WSAppComponent {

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

  /**
   * The kit list is a provider of its own, separate from the three single-kit providers above.
   */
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

    // The trailing byte exists only so this signature differs from the 27-module constructor
    // called here, since Java forbids two constructors with identical parameter lists. Its value
    // is dropped. Arguments must keep the declared order. pushModuleParam and pushModule are
    // PushModule classes from different packages, so they cannot be swapped.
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
}
