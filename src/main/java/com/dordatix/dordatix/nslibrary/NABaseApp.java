package com.dordatix.dordatix.nslibrary;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.dordatix.api.AppType;
import com.dordatix.dordatix.controllers.WSLogicCtrl;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.controllers.WSResourceCtrl;
import com.dordatix.dordatix.nslibrary.controllers.IntentDelegateBase;
import com.dordatix.dordatix.nslibrary.depricated.views.entry.EntryPointViewFactoryBase;
import com.dordatix.dordatix.nslibrary.common.sequences.LogicCtrlBase;
import com.dordatix.dordatix.nslibrary.common.storage.ressources.NSResourceCtrlBase;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.base.kit.core.KitModule;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.WeatherApp;
import com.dordatix.dordatix.v2.WeatherStationApplicationModule;
import com.dordatix.dordatix.v2.config.DomainUrl;
import com.dordatix.library.oauth.WebServiceCtrl;
import com.dordatix.library.oauth.WebServiceParameters_t;
import com.dordatix.storage.impl.StorageManagerImpl;

/**
 * Legacy holder of the application context for the nslibrary screens, widgets and install
 * flows. It is not a second Android Application: the program's one Application attaches itself
 * here when it starts, and the legacy code reads its context, strings and preferences from here.
 */
public class NABaseApp {

    private static final String PREFERENCES_NAME = "ws_application";

    private static NABaseApp instance;

    private static LogicCtrlBase logicCtrl;
    private static NSResourceCtrlBase resourceCtrl;

    private final Application application;

    /**
     * Key/value store of the legacy code (widget connectivity state, widget station names).
     */
    public final Services services;

    private NABaseApp(Application application) {
        this.application = application;
        this.services = new Services(application);
    }

    /**
     * Binds the legacy code to the program's Application. Later calls keep the first binding.
     */
    public static synchronized void attach(Application application) {
        if (instance == null) {
            instance = new NABaseApp(application);
            configureWebService(application);
        }
    }

    /**
     * The legacy web service (WebServiceCtrl: the legacy installer and web views) on the app's own
     * settings: the cloud's base URLs, the app's OAuth client and its refresh-token store (the
     * session of the current screens).
     */
    private static void configureWebService(Application application) {
        DomainUrl domainUrl = new DomainUrl(application);
        AuthConfiguration auth = new KitModule().authConfiguration(application,
                new StorageManagerImpl(application), new WeatherApp(application, domainUrl));
        WebServiceParameters_t parameters = new WebServiceParameters_t();
        parameters.baseUrl = domainUrl.getUrl();
        parameters.tokenBaseUrl = domainUrl.getUrl();
        parameters.oauthUrl = auth.getTokenUrl();
        parameters.webBaseUrl = application.getString(R.string.base_url_prod);
        parameters.secondaryBaseUrl = application.getString(R.string.kw_base_url_settings_prod);
        // The user classes send appSecret as the client id and appKey as its secret (NAOAuthUser).
        parameters.appSecret = auth.getClientId();
        parameters.appKey = auth.getClientSecret();
        parameters.userPrefix = auth.getAuthenticationPrefix();
        parameters.appVersion = WeatherStationApplicationModule.createApplicationParameters().appVersionName();
        parameters.appType = getAppType();
        WebServiceCtrl.configure(parameters, auth.getRefreshTokenInterface(), application);
    }

    /**
     * Before the Application attaches itself (in its onCreate), the process's Application is
     * bound: manifest components may be created earlier (a receiver injecting in its
     * constructor). Throws IllegalStateException when the process has no Application yet.
     */
    public static NABaseApp getInstance() {
        if (instance == null) {
            Application application = android.app.ActivityThread.currentApplication();
            if (application == null) {
                throw new IllegalStateException("NABaseApp used before the Application attached it");
            }
            attach(application);
        }
        return instance;
    }

    public static Context getApp() {
        return getInstance().application;
    }

    public static Context getAppContext() {
        return getApp();
    }

    public static Context getContext() {
        return getApp();
    }

    public static Context ctx() {
        return getApp();
    }

    /**
     * This program is the weather station app.
     */
    public static AppType getAppType() {
        return AppType.WeatherStation;
    }

    /**
     * The app's logic controller, created on first call and shared afterwards.
     */
    public static synchronized LogicCtrlBase getLogicCtrl() {
        if (logicCtrl == null) {
            logicCtrl = new WSLogicCtrl();
        }
        return logicCtrl;
    }

    /**
     * The app's texts and URLs (WSResourceCtrl), created on first call and shared afterwards.
     */
    public static synchronized NSResourceCtrlBase getResourceCtrl() {
        if (resourceCtrl == null) {
            resourceCtrl = new WSResourceCtrl();
        }
        return resourceCtrl;
    }

    /**
     * The legacy screens' navigation delegate (WSApplication builds it).
     */
    public static IntentDelegateBase getIntentDelegate() {
        return WSApplication.getIntentDelegate();
    }

    /**
     * The legacy installer's texts: the app's resource controller holds them.
     */
    public static NSResourceCtrlBase getTexts() {
        return getResourceCtrl();
    }

    public static NSResourceCtrlBase getInstallTexts() {
        return getResourceCtrl();
    }

    public static NSResourceCtrlBase getAppStrings() {
        return getResourceCtrl();
    }

    public static NSResourceCtrlBase getStrings() {
        return getResourceCtrl();
    }

    /** The legacy GUI library's managers (permission manager, settings). */
    public static com.dordatix.libraries.base_gui.helpers.AppMgr getAppMgr() {
        return com.dordatix.libraries.base_gui.BaseGuiApp.getAppMgr();
    }

    private static final String ENTRY_POINT_VIEW_FACTORY_CLASS = "com.dordatix.dordatix.main.Entry.EntryPointViewFactoryWS";

    /**
     * The app's entry views (the main menu of the legacy entry screen), loaded by name like
     * EntryPointActivityBase does: the menu is built on the legacy Dagger-2 graph. Throws
     * IllegalStateException when the app has no entry views.
     */
    public static EntryPointViewFactoryBase getEntryPointViewFactory() {
        try {
            return (EntryPointViewFactoryBase) Class.forName(ENTRY_POINT_VIEW_FACTORY_CLASS).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("entry point views unavailable", e);
        }
    }

    private static com.dordatix.base.tools.ganalytics.DordatixAnalyticsHelper analytics;

    /**
     * The legacy screens' Google Analytics helper (screen views), created on first call over the
     * app's tracker and shared afterwards.
     */
    public static synchronized com.dordatix.base.tools.ganalytics.DordatixAnalyticsHelper getAnalytics() {
        if (analytics == null) {
            analytics = new com.dordatix.base.tools.ganalytics.DordatixAnalyticsHelper(new com.dordatix.base.tools.ganalytics.AnalyticsHelper(
                    com.google.android.gms.analytics.GoogleAnalytics.getInstance(getApp())));
        }
        return analytics;
    }

    private static final LegacyNavigator NAVIGATOR = new LegacyNavigator();

    /** What launches the app's screens (the legacy installer's name for the navigator). */
    public static LegacyNavigator getLauncher() {
        return NAVIGATOR;
    }

    private static final InstallManager INSTALL_MANAGER = new InstallManager();

    /** The legacy installer's manager (leaving an installation). */
    public static InstallManager getInstallManager() {
        return INSTALL_MANAGER;
    }

    /** The legacy installer's manager under the name its pager uses. */
    public static InstallManager getInstallMgr() {
        return INSTALL_MANAGER;
    }

    /** Ends installations of the legacy installer and runs their IAP sessions with the station. */
    public static class InstallManager {
        /** The user gave the installation up: its screen closes. */
        public void cancelInstall(com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity activity) {
            activity.finish();
        }

        /**
         * Opens the IAP session over the station's Bluetooth link (the streams of the connection)
         * on a thread of its own; the listener hears whether it runs. A new device (a link opened
         * again) starts it with a ping.
         */
        public void openIapSession(final com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade facade, final boolean newDevice,
                                   final com.dordatix.interfaces.GenericListener<Boolean> listener) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    com.dordatix.libraries.base_install.install.bluetooth.DordatixBluetoothCtrl link =
                            com.dordatix.libraries.base_install.install.bluetooth.DordatixBluetoothCtrl.getInstance();
                    listener.onResult(facade.bridge.connectAction(link.inputStream, link.outputStream, newDevice));
                }
            }).start();
        }

        /** Asks the station to drop the Bluetooth link of a running IAP session. */
        public void closeIapSession(com.dordatix.dordatix.nslibrary.generic.install.InstallActivityBase activity) {
            com.dordatix.libraries.base_install_obveza.ObvezaBridge bridge = activity.getObvezaCtrl().bridge;
            if (bridge.isIapThreadStarted()) {
                bridge.ObvezaSendWrapper(com.dordatix.libraries.base_install_obveza.types.ObvezaSequence.SEQUENCE_BLUETOOTH_STOP, 0,
                        new com.dordatix.libraries.base_install_obveza.types.ObvezaEtape[]{com.dordatix.libraries.base_install_obveza.types.ObvezaEtape.NETW_BLUETOOTH_DROP_CONNECTION},
                        1, null, null);
            }
        }

        /** The station's installation is complete: the app hears of it, then the listener. */
        public void completeInstall(com.dordatix.dordatix.nslibrary.generic.install.InstallActivityBase activity,
                                    com.dordatix.interfaces.GenericListener<Void> listener) {
            com.dordatix.libraries.module_install.install.storage.InstallationStorage.getInstance().isInstallationComplete = true;
            activity.onInstallDone();
            listener.onResult(null);
        }

        /** Leaves a successful installation: the link is torn down and the install screen closes. */
        public void leaveInstall(final com.dordatix.dordatix.nslibrary.generic.install.InstallActivityBase activity) {
            com.dordatix.dordatix.nslibrary.generic.install.InstObvezaCtrlBase.getInstance().finishInstallation(activity, new Runnable() {
                @Override
                public void run() {
                    activity.onInstallExit(0);
                    activity.finish();
                }
            });
        }
    }

    private static final InstallSettings INSTALL_SETTINGS = new InstallSettings();

    /** The legacy installer's settings. */
    public static InstallSettings getInstallConfig() {
        return INSTALL_SETTINGS;
    }

    public static class InstallSettings {
        /**
         * Whether the Wi-Fi password page lets the user give a network of their own with its
         * security: not in this app, whose password page has no security choice.
         */
        public boolean isManualWifiSetupEnabled() {
            return false;
        }
    }

    /**
     * Where the legacy screens go after a sign-in, a logout or from the main menu.
     */
    public static LegacyNavigator getNavigator() {
        return NAVIGATOR;
    }

    private static final NotificationStyle NOTIFICATION_STYLE = new NotificationStyle();

    /**
     * Title and accent color of the legacy push notifications.
     */
    public static NotificationStyle getNotificationStyle() {
        return NOTIFICATION_STYLE;
    }

    public static class NotificationStyle {
        public String getTitle() {
            return getString(R.string.app_name);
        }

        public int getColor() {
            return NABaseApp.getColor(R.color.app_accent);
        }
    }

    /**
     * A color of the app's resources (install pager spinner).
     */
    public static int getResColor(final int id) {
        return getApp().getResources().getColor(id);
    }

    /**
     * A drawable of the app's resources (module tutorials, dashboard menu button).
     */
    public static Drawable getDrawable(final int id) {
        return getApp().getResources().getDrawable(id);
    }

    public static Drawable getAppDrawable(final int id) {
        return getDrawable(id);
    }

    public static int getColor(final int id) {
        return getApp().getResources().getColor(id);
    }

    public static String getString(final int id) {
        return getApp().getString(id);
    }

    /**
     * The id is unboxed, so it must not be null.
     */
    public static String getString2(final Integer id) {
        return getApp().getResources().getString(id);
    }

    public static String getResString(final int id) {
        return getApp().getString(id);
    }

    /**
     * Read from the application's resources, so the string follows the current locale.
     */
    public static String getLocalizedString(final int id) {
        return getApp().getResources().getString(id);
    }

    public Resources getResources() {
        return application.getResources();
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Services of the legacy application.
     */
    public static final class Services {
        private final Preferences preferences;

        Services(Context context) {
            this.preferences = new Preferences(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
        }

        public Preferences getPreferences() {
            return preferences;
        }

        public Preferences preferences() {
            return preferences;
        }
    }

    /**
     * Thin wrapper over the shared preferences; every write is applied at once.
     */
    public static final class Preferences {
        private final SharedPreferences sharedPreferences;

        Preferences(SharedPreferences sharedPreferences) {
            this.sharedPreferences = sharedPreferences;
        }

        public boolean contains(String key) {
            return sharedPreferences.contains(key);
        }

        /**
         * False when the key is absent.
         */
        public boolean getBoolean(String key) {
            return sharedPreferences.getBoolean(key, false);
        }

        public void putBoolean(String key, boolean value) {
            sharedPreferences.edit().putBoolean(key, value).apply();
        }

        /**
         * 0 when the key is absent.
         */
        public long getLong(String key) {
            return sharedPreferences.getLong(key, 0L);
        }

        public void putLong(String key, long value) {
            sharedPreferences.edit().putLong(key, value).apply();
        }

        /**
         * Null when the key is absent.
         */
        public String getString(String key) {
            return sharedPreferences.getString(key, null);
        }

        public void putString(String key, String value) {
            sharedPreferences.edit().putString(key, value).apply();
        }

        public void remove(String key) {
            sharedPreferences.edit().remove(key).apply();
        }

        public void clear() {
            sharedPreferences.edit().clear().apply();
        }
    }

    /**
     * Where the legacy screens go next: the entry screen (main menu with log in, demo, weather map)
     * after a logout, the legacy dashboard after a sign-in or from the main menu. The screens are
     * named by class name, as WSApplication names the legacy graph, so this helper does not pull the
     * screens' Dagger-2 graph in with it.
     */
    public static class LegacyNavigator {

        static final String ENTRY_ACTIVITY = "com.dordatix.dordatix.WSEntryPointActivity";
        static final String DASHBOARD_ACTIVITY = "com.dordatix.dordatix.WSDashboardActivity";

        /**
         * Back to the entry screen on a fresh task: nothing of the logged-out account stays on the
         * back stack.
         */
        public void showLogin(Activity activity) {
            start(activity, ENTRY_ACTIVITY);
        }

        /** From the main menu (demo or logged-in start) to the legacy dashboard, on a fresh task. */
        public void openDashboard(Activity activity) {
            start(activity, DASHBOARD_ACTIVITY);
        }

        /** The app's main screen (the legacy dashboard), on a fresh task. */
        public void launchMain(Activity activity) {
            openDashboard(activity);
        }

        /** After the sign-in form succeeded: the legacy dashboard, on a fresh task. */
        public void onSignedIn(Context context) {
            start(context, DASHBOARD_ACTIVITY);
        }

        private static void start(Context context, String activityClass) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), activityClass));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
