/*
 * Serves as the application base class that builds the app-wide dependency component and injects
 * the concrete WeatherApplication before the rest of startup runs. The constructor gives an
 * ApplicationComponentManager a supplier whose get() creates a fresh instance of each object the
 * AppComponent constructor takes. The manager calls that supplier when the component is first
 * requested. generatedComponent exposes the component through ComponentHolder, and onCreate casts
 * it to WeatherApplicationInjector to fill the application's fields. Injection must happen before
 * super.onCreate, and the injected flag keeps it from running twice.
 */
package com.dordatix.dordatix;

import androidx.compose.foundation.lazy.layout.x_2;
import androidx.compose.foundation.lazy.layout.z_2;
import androidx.room.o_2;

import appcontext.ApplicationContextHolder;

import application.ApplicationModule;

import bonjour.BonjourDiscoverer;

import cache.CacheModule;

import app.weather5.ColorUtils;

import com.dordatix.android.marketingmessaging.autologin.AutoLoginHelper;
import com.dordatix.android.marketingpayment.MarketingPaymentModule;
import com.dordatix.android.marketingpayment.paypal.MarketingPaymentPaypalFlavorModule;
import com.dordatix.android.marketingpayment.paypal.MarketingPaymentPaypalModule;
import com.dordatix.android.marketingpayment.stripe.MarketingPaymentStripeFlavorModule;
import com.dordatix.android.marketingpayment.stripe.MarketingPaymentStripeModule;
import com.dordatix.android.notification.NotificationModule;
import com.dordatix.base.kit.MultiKitApplication;
import com.dordatix.dordatix.widget.WidgetModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import connectivity.ConnectivityModule;

import deeplink.DeeplinkModule;

import app.di2.AppComponent;
import di.SessionFactory;
import app.di2.WeatherApplicationInjector;

import discovery.DiscoveryModule;

import app.iap.Poly1305;

import injection.ComponentHolder;

import keychain.KeychainModule;

import layout.LayoutModule;

import legals.WebLegalsModule;

import app.marketing.ConcurrentStore;
import marketing.MarketingConfig;

import media.MediaModule;

import app.notification.marketing.NotificationFactoryConfig;

import marketing.ObjectEquality;

import payment.PaymentCallbacks;
import payment.PaymentModule;

import cyvilor.CyvilorModule;

import provider.ProviderModule;

import query.QueryModule;

import resources.ResourceModule;

import room.RoomModule;

import rows.SettingsRowsModule;

import scope.ScopeModule;

import sessions.DiscoverySession;

import settings.SettingsModule;

import software.SoftwareInstaller;

import source.SourceProvider;

import app.di.StateUtils;

import storage.StorageModule;

import app.text.BackslashEscaper;

import tutorial.TutorialModule;

import tutorials.TutorialModule2;

import webview.WebViewModule;

import app.welcome.injection.WelcomeScanOptions;

/**
 * Abstract so the concrete WeatherApplication supplies the rest of the behaviour; the cast to
 * WeatherApplication in onCreate assumes the running instance is that subclass and throws
 * ClassCastException otherwise.
 */
public abstract class Hilt_WeatherApplication extends MultiKitApplication implements ComponentHolder {
    /**
     * Final and assigned in the constructor, so the supplier is registered before any caller can
     * ask for the component; the manager, not this class, keeps the built AppComponent.
     */
    public final ApplicationComponentManager componentManager;
    /**
     * Guards onCreate so that injectWeatherApplication runs at most once per application instance;
     * it starts false and is flipped before injection.
     */
    public boolean injected;

    /**
     * Delegates to the manager, so every caller receives the same AppComponent once it has been
     * built, rather than a new graph per call.
     */
    @Override
    public final java.lang.Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    /**
     * Only registers the supplier and builds nothing in the component, so construction stays
     * cheap; the module objects are created later, on the first generatedComponent call.
     */
    public Hilt_WeatherApplication() {
        super();
        injected = false;
        componentManager = new ApplicationComponentManager(new ComponentSupplier() {
            // Builds a whole new object graph on each call, so it should only be reached through
            // the manager, which invokes it once.
            public final AppComponent get() {
                // Hilt_WeatherApplication.this is the application instance, not the anonymous
                // supplier, so the holder wraps the real application context.
                ApplicationContextHolder contextHolder = new ApplicationContextHolder(Hilt_WeatherApplication.this);
                z_2 lazyLayoutModule = new z_2();
                ScopeModule moduleInstance = new ScopeModule();
                KeychainModule keychainModule = new KeychainModule();
                SettingsRowsModule settingsRowsModule = new SettingsRowsModule();
                AutoLoginHelper autoLoginHelper = new AutoLoginHelper();
                LayoutModule layoutModule = new LayoutModule();
                BackslashEscaper backslashEscaper = new BackslashEscaper();
                QueryModule queryModule = new QueryModule();
                BonjourDiscoverer bonjourDiscoverer = new BonjourDiscoverer();
                Poly1305 poly1305 = new Poly1305();
                ConnectivityModule connectivityModule = new ConnectivityModule();
                StorageModule storageModule = new StorageModule();
                // Built with 0, like its second instance further down; the two are separate
                // objects passed to different constructor parameters.
                ConcurrentStore concurrentStore = new ConcurrentStore(0);
                MediaModule mediaModule = new MediaModule();
                NotificationFactoryConfig notificationFactoryConfig = new NotificationFactoryConfig();
                DeeplinkModule deeplinkModule = new DeeplinkModule();
                o_2 roomDatabaseModule = new o_2();
                WelcomeScanOptions welcomeScanOptions = new WelcomeScanOptions();
                // A second, separate BackslashEscaper. Like the other repeated types here
                // (ConcurrentStore, NotificationFactoryConfig, MediaModule, KeychainModule,
                // ConnectivityModule, ApplicationModule, ResourceModule, WelcomeScanOptions), each
                // duplicate feeds its own AppComponent parameter rather than sharing one object.
                BackslashEscaper backslashEscaper2 = new BackslashEscaper();
                ResourceModule resourceModule = new ResourceModule();
                ApplicationModule applicationModule = new ApplicationModule();
                CacheModule cacheModule = new CacheModule();
                ColorUtils colorUtils = new ColorUtils();
                CyvilorModule cyvilorModule = new CyvilorModule();
                SettingsModule settingsModule = new SettingsModule();
                StateUtils stateUtils = new StateUtils();
                WebLegalsModule webLegalsModule = new WebLegalsModule();
                MarketingConfig marketingConfig = new MarketingConfig();
                ConcurrentStore concurrentStore2 = new ConcurrentStore(0);
                NotificationFactoryConfig notificationFactoryConfig2 = new NotificationFactoryConfig();
                MarketingPaymentModule marketingPaymentModule = new MarketingPaymentModule();
                MarketingPaymentPaypalFlavorModule paypalFlavorModule = new MarketingPaymentPaypalFlavorModule();
                MarketingPaymentPaypalModule paypalModule = new MarketingPaymentPaypalModule();
                MarketingPaymentStripeFlavorModule stripeFlavorModule = new MarketingPaymentStripeFlavorModule();
                MarketingPaymentStripeModule stripeModule = new MarketingPaymentStripeModule();
                MediaModule mediaModule2 = new MediaModule();
                SourceProvider sourceProvider = new SourceProvider();
                DiscoverySession discoverySession = new DiscoverySession();
                NotificationModule notificationModule = new NotificationModule();
                ProviderModule providerModule = new ProviderModule();
                PaymentModule paymentModule = new PaymentModule();
                KeychainModule keychainModule2 = new KeychainModule();
                RoomModule roomModule = new RoomModule();
                ConnectivityModule connectivityModule2 = new ConnectivityModule();
                ObjectEquality objectEquality = new ObjectEquality();
                ApplicationModule applicationModule2 = new ApplicationModule();
                SoftwareInstaller softwareInstaller = new SoftwareInstaller();
                TutorialModule tutorialModule = new TutorialModule();
                DiscoveryModule discoveryModule = new DiscoveryModule();
                PaymentCallbacks paymentCallbacks = new PaymentCallbacks();
                SessionFactory sessionFactory = new SessionFactory();
                x_2 lazyLayoutHolder = new x_2();
                ResourceModule resourceModule2 = new ResourceModule();
                TutorialModule2 tutorialModule2 = new TutorialModule2();
                WebViewModule webViewModule = new WebViewModule();
                WelcomeScanOptions welcomeScanOptions2 = new WelcomeScanOptions();
                WidgetModule widgetModule = new WidgetModule();
                // Arguments are positional and must follow the AppComponent constructor's
                // parameter order, which puts contextHolder fifth rather than first. Because
                // several types appear twice, swapping two same-typed arguments still compiles but
                // hands a module to the wrong slot.
                return new AppComponent(
                    lazyLayoutModule,
                    moduleInstance,
                    keychainModule,
                    settingsRowsModule,
                    contextHolder,
                    autoLoginHelper,
                    layoutModule,
                    backslashEscaper,
                    queryModule,
                    bonjourDiscoverer,
                    poly1305,
                    connectivityModule,
                    storageModule,
                    concurrentStore,
                    mediaModule,
                    notificationFactoryConfig,
                    deeplinkModule,
                    roomDatabaseModule,
                    welcomeScanOptions,
                    backslashEscaper2,
                    resourceModule,
                    applicationModule,
                    cacheModule,
                    colorUtils,
                    cyvilorModule,
                    settingsModule,
                    stateUtils,
                    webLegalsModule,
                    marketingConfig,
                    concurrentStore2,
                    notificationFactoryConfig2,
                    marketingPaymentModule,
                    paypalFlavorModule,
                    paypalModule,
                    stripeFlavorModule,
                    stripeModule,
                    mediaModule2,
                    sourceProvider,
                    discoverySession,
                    notificationModule,
                    providerModule,
                    paymentModule,
                    keychainModule2,
                    roomModule,
                    connectivityModule2,
                    objectEquality,
                    applicationModule2,
                    softwareInstaller,
                    tutorialModule,
                    discoveryModule,
                    paymentCallbacks,
                    sessionFactory,
                    lazyLayoutHolder,
                    resourceModule2,
                    tutorialModule2,
                    webViewModule,
                    welcomeScanOptions2,
                    widgetModule
                );
            }
        });
    }

    /**
     * If nothing has requested the component earlier, the generatedComponent call here is what
     * triggers the supplier's get(). The cast relies on AppComponent implementing
     * WeatherApplicationInjector.
     */
    @Override
    public void onCreate() {
        // Inject the application's dependencies only once.
        if (!injected) {
            // Set before calling the injector, so if injection throws, a later onCreate call on
            // this instance will not retry it.
            injected = true;
            ((WeatherApplicationInjector) componentManager.generatedComponent())
                .injectWeatherApplication((WeatherApplication) this);
        }
        // Runs after injection so the superclass's startup already sees the injected fields.
        super.onCreate();
    }
}
