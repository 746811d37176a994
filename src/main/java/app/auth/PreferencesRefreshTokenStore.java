/*
 * Stores a refresh token under the "refresh_token" key in preference storage, and on each read
 * first moves any token still held in the secure storage's cache into the preferences. setValue
 * writes straight to preferences. get tries the secure-storage move first, logging and swallowing
 * any exception, then falls back to the preference value. reset removes the preference entry and
 * then saves the secure storage. Both collaborators come from the component provider and are cast
 * to PreferenceStorage and SecureStorage on every use, so a provider returning other
 * implementations fails with ClassCastException.
 */
package app.auth;

import app.provider.ComponentProvider;
import app.provider.PreferenceStore;
import app.provider.SecureStore;
import app.storage.StringStore;

import com.dordatix.logger.Logger;

import storage.PreferenceStorage;
import storage.SecureStorage;

import java.util.HashMap;

public final class PreferencesRefreshTokenStore implements StringStore {
    public final PreferenceStore preferences;
    public final SecureStore secureStorage;

    public PreferencesRefreshTokenStore(ComponentProvider componentProvider) {
        this.preferences = componentProvider.getThirdComponent();
        this.secureStorage = componentProvider.getFirstComponent();
    }

    @Override
    public final void setValue(String str) {
        Logger.info("PreferencesRefreshTokenImpl unsecure_store");
        ((PreferenceStorage) this.preferences).putDefault("refresh_token", str);
    }

    @Override
    public final String get() {
        PreferenceStore preferencesProvider = this.preferences;
        SecureStore secureStorageProvider = this.secureStorage;
        String str = null;
        try {
            // The move from secure storage runs only when it reports a private key entry;
            // otherwise str stays null and the preference value is returned.
            if (((SecureStorage) secureStorageProvider).getPrivateKeyEntry() != null) {
                // Migrates a token left in the secure storage to the preferences
                SecureStorage storage = (SecureStorage) secureStorageProvider;
                if (storage.getPrivateKeyEntry() == null) {
                    throw new UnsupportedOperationException("SecureStorageBase needs API >= 21 (>=5.0)");
                }
                // The cache is loaded lazily on first use, so the lookup below sees stored values.
                if (storage.cache == null) {
                    storage.load();
                }
                HashMap<String, Object> values = storage.cache;
                Object obj;
                if (values != null) {
                    obj = values.get("refresh_token");
                } else {
                    obj = null;
                }
                // Only a String value counts; any other type leaves str null and the method falls
                // through to preferences.
                if (obj != null && (obj instanceof String)) {
                    str = (String) obj;
                }
                // A token found here is copied into preferences and the secure storage is saved,
                // and that same token is returned without reading preferences again.
                if (str != null) {
                    ((PreferenceStorage) preferencesProvider).putDefault("refresh_token", str);
                    ((SecureStorage) secureStorageProvider).save();
                }
            }
        } catch (Exception e) {
            // Any failure, including a cast or load error, is logged and the method continues to
            // the preference fallback instead of throwing.
            Logger.exception(e);
        }
        if (str == null) {
            Logger.info("PreferencesRefreshTokenImpl unsecure_get");
            str = ((PreferenceStorage) preferencesProvider).getString2("refresh_token", "defaultStorageConfiguration");
        }
        return str;
    }

    @Override
    public final void reset() {
        SecureStore secureStorageProvider = this.secureStorage;
        Logger.info("PreferencesRefreshTokenImpl reset");
        ((PreferenceStorage) this.preferences).removeDefault("refresh_token");
        try {
            // Saving is skipped when there is no private key entry; an exception here is logged
            // and not rethrown, so a secure-storage failure does not interrupt the preference
            // removal already done.
            if (((SecureStorage) secureStorageProvider).getPrivateKeyEntry() != null) {
                ((SecureStorage) secureStorageProvider).save();
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
    }
}
