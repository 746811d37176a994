package com.dordatix.dordatix.v2.components;
import android.content.Context;
import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectAddProductActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectHardwareInstallActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectWeatherStationManagementActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule;
import com.dordatix.android.kit.weather.install.addproduct.AddProductActivity;
import com.dordatix.android.kit.weather.install.addproduct.AddProductActivity_MembersInjector;
import com.dordatix.android.kit.weather.install.addproduct.AddProductModule;
import com.dordatix.android.kit.weather.install.addproduct.AddProductModule_ProvideAddProductInteractorFactory;
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity;
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity_MembersInjector;
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallModule;
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallModule_ProvideHardwareInstallInteractorFactory;
import com.dordatix.android.kit.weather.install.software.DefaultNameManager;
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementActivity;
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementModule;
import com.dordatix.android.kit.weather.tracking.WeatherKitTracker;
import com.dordatix.android.marketingmessaging.MarketingMessagingModule;
import com.dordatix.android.marketingmessaging.MessageDetailsActivity;
import com.dordatix.android.marketingmessaging.MessageDetailsActivityComponent;
import com.dordatix.android.marketingmessaging.MessageDetailsActivity_MembersInjector;
import com.dordatix.android.notification.NotificationBackgroundActionReceiver;
import com.dordatix.android.notification.NotificationBackgroundActionReceiverSubComponent;
import com.dordatix.android.notification.NotificationBackgroundActionReceiver_MembersInjector;
import com.dordatix.android.notification.NotificationForegroundActionReceiver;
import com.dordatix.android.notification.NotificationForegroundActionReceiverSubComponent;
import com.dordatix.android.notification.NotificationForegroundActionReceiver_MembersInjector;
import com.dordatix.android.notification.NotificationManager;
import com.dordatix.android.push.FCMRegistration;
import com.dordatix.android.push.PushDispatcher;
import com.dordatix.android.push.services.FCMListenerService;
import com.dordatix.android.push.services.FCMListenerServiceComponent;
import com.dordatix.android.push.services.FCMListenerService_MembersInjector;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.core.KitInternalModule_InjectSignActivity;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.kit.intent.sign.SignActivity;
import com.dordatix.base.kit.intent.sign.SignActivity_MembersInjector;
import com.dordatix.base.kit.intent.sign.SignConfiguration;
import com.dordatix.base.kit.webview.WebviewActivity;
import com.dordatix.base.kit.webview.WebviewActivityComponent;
import com.dordatix.base.kit.webview.WebviewActivity_MembersInjector;
import com.dordatix.base.kit.webview.WebviewModule;
import com.dordatix.base.kit.webview.WebviewModule_ProvideWebSettingsPresenterFactory;
import com.dordatix.base.netflux.dispatchers.BaseDataDispatcher;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.SelectedHomeNotifier;
import com.dordatix.device.DeviceClient;
import com.dordatix.legals.LegalsWebViewActivity;
import com.dordatix.legals.LegalsWebViewActivityComponent;
import com.dordatix.legals.LegalsWebViewActivity_MembersInjector;
import com.dordatix.legals.LegalsWebViewModule;
import com.dordatix.legals.LegalsWebViewModule_ProvideWebViewInteractorFactory;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule;
import com.dordatix.obveza.ObvezaManager;
import com.dordatix.runtimeconfig.ui.ConfigActivity;
import com.dordatix.runtimeconfig.ui.ConfigActivityComponent;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root of the weather app's object graph. It holds the shared providers and builds one small
 * injector per Android entry point: activities, broadcast receivers and the push service. The
 * nested builders and injectors are inner classes, not static ones, because every inject call
 * reads this instance's provider fields.
 */
public final class DaggerWSAppComponent implements WSAppComponent {
  private final WSInteractorsModule wsInteractorsModule;
  private final MarketingMessagingModule marketingMessagingModule;
  private final WeatherKitModule weatherKitModule;
  /**
   * These providers are not final and start out null. Each must be assigned before any nested
   * injector reads it, or that inject call fails with NullPointerException.
   */
  private Provider<AuthManager> authManagerProvider;
  private Provider<Context> contextProvider;
  private Provider<App<?>> appProvider;
  private Provider<NotificationManager> notificationManagerProvider;
  private Provider<SelectedHomeNotifier> selectedHomeNotifierProvider;
  private Provider<BaseDataDispatcher> baseDataDispatcherProvider;
  private Provider<LogOutManager> logOutManagerProvider;
  private Provider<FormattedErrorManager> formattedErrorManagerProvider;
  private Provider<ObvezaManager> obvezaManagerProvider;
  private Provider<SignConfiguration> signConfigurationProvider;
  private Provider<FCMRegistration> fcmRegistrationProvider;
  private Provider<PushDispatcher> pushDispatcherProvider;
  private Provider<GlobalDispatcher> globalDispatcherProvider;
  private Provider<WeatherLegacyApi> weatherLegacyApiProvider;
  private Provider<DeviceClient> deviceClientProvider;
  private Provider<WeatherKitTracker> weatherKitTrackerProvider;
  private Provider<DefaultNameManager> defaultNameManagerProvider;

  final class WeatherStationManagementActivitySubcomponentBuilder extends WeatherKitInternalModule_InjectWeatherStationManagementActivity.WeatherStationManagementActivitySubcomponent.Builder {
    private WeatherStationManagementActivity activity;
    private WeatherStationManagementModule module;

    @Override
    public final void seedInstance(Object instance) {
      // The raw Object is cast first. A wrong type fails here with ClassCastException. A null
      // passes the cast and is then rejected by checkNotNull with NullPointerException.
      activity = Preconditions.checkNotNull((WeatherStationManagementActivity) instance);
    }

    @Override
    public final AndroidInjector build() {
      // A module nobody set is replaced by a fresh default instance. This means build never hands
      // a null module to the injector.
      if (module == null) {
        module = new WeatherStationManagementModule();
      }
      // If seedInstance was never called, this throws IllegalStateException. The seeded activity
      // is only used for this check and is not passed on to the injector.
      Preconditions.checkBuilderRequirement(activity, WeatherStationManagementActivity.class);
      return new WeatherStationManagementActivitySubcomponentImpl(module);
    }
  }

  /**
   * Each subcomponent builder collects one entry-point instance through seedInstance, and an
   * optional module. build() then checks the instance was given and returns an injector.
   */
  final class AddProductActivitySubcomponentBuilder extends WeatherKitInternalModule_InjectAddProductActivity.AddProductActivitySubcomponent.Builder {
    private AddProductActivity activity;
    private AddProductModule module;

    private AddProductActivitySubcomponentBuilder() {}

    @Override
    public final void seedInstance(Object instance) {
      activity = Preconditions.checkNotNull((AddProductActivity) instance);
    }

    @Override
    public final AndroidInjector build() {
      if (module == null) {
        module = new AddProductModule();
      }
      Preconditions.checkBuilderRequirement(activity, AddProductActivity.class);
      return new AddProductActivitySubcomponentImpl(module);
    }
  }

  /**
   * Holds the module chosen at build time. inject casts its argument, so passing anything other
   * than an AddProductActivity throws ClassCastException.
   */
  final class AddProductActivitySubcomponentImpl implements WeatherKitInternalModule_InjectAddProductActivity.AddProductActivitySubcomponent {
    private final AddProductModule module;

    private AddProductActivitySubcomponentImpl(AddProductModule module) {
      this.module = module;
    }

    @Override
    public final void inject(Object instance) {
      // Every inject call invokes the interactor factory again and calls get() on each provider.
      // Whether the returned objects are shared between activities depends on how each provider is
      // bound, not on this method. The arguments must stay in the order the factory's parameters
      // declare them.
      AddProductActivity_MembersInjector.injectInteractor((AddProductActivity) instance, AddProductModule_ProvideAddProductInteractorFactory.provideAddProductInteractor(globalDispatcherProvider.get(), getAddProductWorkflowFactory(), getHardwareInstallWorkflowFactory(), defaultNameManagerProvider.get(), obvezaManagerProvider.get(), deviceClientProvider.get(), getObvezaKit(), weatherKitTrackerProvider.get()));
    }
  }

  final class HardwareInstallActivitySubcomponentBuilder extends WeatherKitInternalModule_InjectHardwareInstallActivity.HardwareInstallActivitySubcomponent.Builder {
    private HardwareInstallActivity activity;
    private HardwareInstallModule module;

    private HardwareInstallActivitySubcomponentBuilder() {}

    @Override
    public final void seedInstance(Object instance) {
      activity = Preconditions.checkNotNull((HardwareInstallActivity) instance);
    }

    @Override
    public final AndroidInjector build() {
      if (module == null) {
        module = new HardwareInstallModule();
      }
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
    public final void inject(Object instance) {
      // The call shape matches AddProductActivity, but with the legacy weather API and the log-out
      // manager in place of the add-product workflow and name manager. A null field here surfaces
      // only when the activity is injected, not when the builder is built.
      HardwareInstallActivity_MembersInjector.injectInteractor((HardwareInstallActivity) instance, HardwareInstallModule_ProvideHardwareInstallInteractorFactory.provideHardwareInstallInteractor(globalDispatcherProvider.get(), getHardwareInstallWorkflowFactory(), obvezaManagerProvider.get(), logOutManagerProvider.get(), deviceClientProvider.get(), getObvezaKit(), weatherLegacyApiProvider.get(), weatherKitTrackerProvider.get()));
    }
  }

  final class ConfigActivityComponentBuilder extends ConfigActivityComponent.Builder {
    private ConfigActivity activity;

    private ConfigActivityComponentBuilder() {}

    @Override
    public final void seedInstance(Object instance) {
      activity = Preconditions.checkNotNull((ConfigActivity) instance);
    }

    @Override
    public final AndroidInjector build() {
      Preconditions.checkBuilderRequirement(activity, ConfigActivity.class);
      return new ConfigActivityComponentImpl();
    }
  }

  final class ConfigActivityComponentImpl implements ConfigActivityComponent {
    private ConfigActivityComponentImpl() {}

    /**
     * The instance is left as it was; no member of ConfigActivity is set from this graph. The
     * builder still insists on a seeded activity.
     */
    @Override
    public final void inject(Object instance) {
    }
  }

  final class WebviewActivityComponentBuilder extends WebviewActivityComponent.Builder {
    private WebviewActivity activity;
    private WebviewModule module;

    private WebviewActivityComponentBuilder() {}

    @Override
    public final void seedInstance(Object instance) {
      activity = Preconditions.checkNotNull((WebviewActivity) instance);
    }

    @Override
    public final AndroidInjector build() {
      if (module == null) {
        module = new WebviewModule();
      }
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
    public final void inject(Object instance) {
      // Unlike the static interactor factories above, this presenter factory also takes the module
      // instance from the builder. So a module set on the builder before build() changes how the
      // presenter is made.
      WebviewActivity_MembersInjector.injectWebSettingsPresenter((WebviewActivity) instance, WebviewModule_ProvideWebSettingsPresenterFactory.proxyProvideWebSettingsPresenter(module, appProvider.get(), authManagerProvider.get(), logOutManagerProvider.get(), baseDataDispatcherProvider.get(), selectedHomeNotifierProvider.get(), formattedErrorManagerProvider.get()));
    }
  }

  final class SignActivitySubcomponentBuilder extends KitInternalModule_InjectSignActivity.SignActivitySubcomponent.Builder {
    private SignActivity activity;

    private SignActivitySubcomponentBuilder() {}

    @Override
    public final void seedInstance(Object instance) {
      activity = Preconditions.checkNotNull((SignActivity) instance);
    }

    @Override
    public final AndroidInjector build() {
      Preconditions.checkBuilderRequirement(activity, SignActivity.class);
      return new SignActivitySubcomponentImpl();
    }
  }

  final class SignActivitySubcomponentImpl implements KitInternalModule_InjectSignActivity.SignActivitySubcomponent {
    private SignActivitySubcomponentImpl() {}

    @Override
    public final void inject(Object instance) {
      // The sign screen receives only its configuration, read from the shared provider on each
      // inject call.
      SignActivity_MembersInjector.injectSignConfiguration((SignActivity) instance, signConfigurationProvider.get());
    }
  }

  final class NotificationBackgroundActionReceiverSubComponentBuilder extends NotificationBackgroundActionReceiverSubComponent.Builder {
    private NotificationBackgroundActionReceiver receiver;

    private NotificationBackgroundActionReceiverSubComponentBuilder() {}

    @Override
    public final void seedInstance(Object instance) {
      receiver = Preconditions.checkNotNull((NotificationBackgroundActionReceiver) instance);
    }

    @Override
    public final AndroidInjector build() {
      Preconditions.checkBuilderRequirement(receiver, NotificationBackgroundActionReceiver.class);
      return new NotificationBackgroundActionReceiverSubComponentImpl();
    }
  }

  final class NotificationForegroundActionReceiverSubComponentBuilder extends NotificationForegroundActionReceiverSubComponent.Builder {
    private NotificationForegroundActionReceiver receiver;

    private NotificationForegroundActionReceiverSubComponentBuilder() {}

    @Override
    public final void seedInstance(Object instance) {
      receiver = Preconditions.checkNotNull((NotificationForegroundActionReceiver) instance);
    }

    @Override
    public final AndroidInjector build() {
      Preconditions.checkBuilderRequirement(receiver, NotificationForegroundActionReceiver.class);
      return new NotificationForegroundActionReceiverSubComponentImpl();
    }
  }

  final class FCMListenerServiceComponentBuilder extends FCMListenerServiceComponent.Builder {
    private FCMListenerService service;

    private FCMListenerServiceComponentBuilder() {}

    @Override
    public final void seedInstance(Object instance) {
      service = Preconditions.checkNotNull((FCMListenerService) instance);
    }

    @Override
    public final AndroidInjector build() {
      Preconditions.checkBuilderRequirement(service, FCMListenerService.class);
      return new FCMListenerServiceComponentImpl();
    }
  }

  final class FCMListenerServiceComponentImpl implements FCMListenerServiceComponent {
    private FCMListenerServiceComponentImpl() {}

    @Override
    public final void inject(Object instance) {
      // The push service receives two members, pushDispatcher first and then fcmRegistration. Both
      // come from providers of the enclosing component, so two services injected in turn get
      // whatever those providers return each time.
      FCMListenerService_MembersInjector.injectPushDispatcher((FCMListenerService) instance, pushDispatcherProvider.get());
      FCMListenerService_MembersInjector.injectFcmRegistration((FCMListenerService) instance, fcmRegistrationProvider.get());
    }
  }

  final class MessageDetailsActivityComponentBuilder extends MessageDetailsActivityComponent.Builder {
    /**
     * This builder has no setter for this field in view, so build() always falls back to a new
     * AutoLoginModule. Each built injector therefore owns its own module instance.
     */
    private com.dordatix.android.marketingmessaging.autologin.AutoLoginModule autoLoginModule;

    private MessageDetailsActivity activity;

    private MessageDetailsActivityComponentBuilder() {}

    @Override
    public final void seedInstance(Object instance) {
      activity = Preconditions.checkNotNull((MessageDetailsActivity) instance);
    }

    @Override
    public final AndroidInjector build() {
      if (autoLoginModule == null) {
        autoLoginModule = new com.dordatix.android.marketingmessaging.autologin.AutoLoginModule();
      }
      Preconditions.checkBuilderRequirement(activity, MessageDetailsActivity.class);
      return new MessageDetailsActivityComponentImpl(autoLoginModule);
    }
  }

  final class MessageDetailsActivityComponentImpl implements MessageDetailsActivityComponent {
    private final com.dordatix.android.marketingmessaging.autologin.AutoLoginModule autoLoginModule;

    private MessageDetailsActivityComponentImpl(com.dordatix.android.marketingmessaging.autologin.AutoLoginModule autoLoginModule) {
      this.autoLoginModule = autoLoginModule;
    }

    @Override
    public final void inject(Object instance) {
      // The auto-login interactor is injected before the main interactor. It is built through the
      // module from the builder, using the application context and the auth manager.
      MessageDetailsActivity_MembersInjector.injectAutoLoginInteractor((MessageDetailsActivity) instance, com.dordatix.android.marketingmessaging.autologin.AutoLoginModule_ProvideAutoLoginInteractorFactory.proxyProvideAutoLoginInteractor(autoLoginModule, contextProvider.get(), authManagerProvider.get()));
      // getMessageDetailsInteractor is evaluated anew on each inject call.
      MessageDetailsActivity_MembersInjector.injectInteractor((MessageDetailsActivity) instance, getMessageDetailsInteractor());
    }
  }

  final class LegalsWebViewActivityComponentImpl implements LegalsWebViewActivityComponent {
    private final LegalsWebViewModule module;

    private LegalsWebViewActivityComponentImpl(LegalsWebViewModule module) {
      this.module = module;
    }

    @Override
    public final void inject(Object instance) {
      // Only the auth manager and context reach the interactor factory; the stored module is not
      // part of this call.
      LegalsWebViewActivity_MembersInjector.injectWebViewInteractor((LegalsWebViewActivity) instance, LegalsWebViewModule_ProvideWebViewInteractorFactory.provideWebViewInteractor(authManagerProvider.get(), contextProvider.get()));
    }
  }

  final class NotificationForegroundActionReceiverSubComponentImpl implements NotificationForegroundActionReceiverSubComponent {
    private NotificationForegroundActionReceiverSubComponentImpl() {}

    @Override
    public final void inject(Object instance) {
      // Foreground and background receivers are injected the same way, each with one
      // NotificationManager from the shared provider.
      NotificationForegroundActionReceiver_MembersInjector.injectNotificationManager((NotificationForegroundActionReceiver) instance, notificationManagerProvider.get());
    }
  }

  final class NotificationBackgroundActionReceiverSubComponentImpl implements NotificationBackgroundActionReceiverSubComponent {
    private NotificationBackgroundActionReceiverSubComponentImpl() {}

    @Override
    public final void inject(Object instance) {
      // Same shape as the foreground receiver. Changing what one receiver gets does not change the
      // other.
      NotificationBackgroundActionReceiver_MembersInjector.injectNotificationManager((NotificationBackgroundActionReceiver) instance, notificationManagerProvider.get());
    }
  }
}
