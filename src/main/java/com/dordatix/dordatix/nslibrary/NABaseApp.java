package com.dordatix.dordatix.nslibrary;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.dordatix.api.AppType;
import com.dordatix.dordatix.controllers.WSLogicCtrl;
import com.dordatix.dordatix.controllers.WSResourceCtrl;
import com.dordatix.dordatix.nslibrary.common.sequences.LogicCtrlBase;
import com.dordatix.dordatix.nslibrary.common.storage.ressources.NSResourceCtrlBase;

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
        }
    }

    /**
     * Throws IllegalStateException when no Application was attached yet.
     */
    public static NABaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("NABaseApp used before the Application attached it");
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
}
