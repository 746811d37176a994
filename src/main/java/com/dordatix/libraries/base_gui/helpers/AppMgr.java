package com.dordatix.libraries.base_gui.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordatix.libraries.base_gui.BaseGuiApp;

/**
 * The application-wide managers of the legacy GUI library, created once by BaseGuiApp.getAppMgr().
 * The permission manager is created lazily by its first user and shared afterwards.
 */
public class AppMgr {

    public PermissionMgr permissionMgr;

    /** The settings store of the legacy screens. */
    public final DataMgr dataMgr = new DataMgr();

    /** The application's storages as the legacy controllers reach them (WSTutoClickCtrl's tutorial flags). */
    public final AppStorages appMgr = new AppStorages();

    /**
     * The program's StorageManager (the one app.di2.AppComponent provides), looked up on each call: its shared
     * storage and, as the legacy settings, its app-life storage (where the weather-map demo mode flag is kept).
     */
    public static class AppStorages {
        private com.dordatix.storage.StorageManager storageManager() {
            return ((app.di2.AppComponent) ((injection.ComponentHolder<?>) BaseGuiApp.getAppContext()).generatedComponent()).storageManager2Provider.get();
        }

        public com.dordatix.storage.SharedStorage getSharedStorage() {
            return storageManager().getSharedStorage();
        }

        public com.dordatix.storage.AppLifeStorage getSettings() {
            return storageManager().getAppLifeStorage();
        }
    }

    /**
     * The legacy GUI library's data manager: its settings, a small key/value store of strings kept in
     * the application's preferences (the legacy screens keep, e.g., the module configuration version
     * there, StorageBase).
     */
    public static class DataMgr {

        private static final String SETTINGS_NAME = "base_gui_settings";

        private Settings settings;

        /** Opened on first use from the application context. */
        public synchronized Settings getSettings() {
            if (settings == null) {
                settings = new Settings(BaseGuiApp.getAppContext().getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE));
            }
            return settings;
        }

        /** String settings; a missing key reads as null, a null value removes the key. */
        public static class Settings {
            private final SharedPreferences preferences;

            Settings(SharedPreferences preferences) {
                this.preferences = preferences;
            }

            public String get(String key) {
                return preferences.getString(key, null);
            }

            public void set(String key, String value) {
                if (value == null) {
                    preferences.edit().remove(key).apply();
                } else {
                    preferences.edit().putString(key, value).apply();
                }
            }
        }
    }
}
