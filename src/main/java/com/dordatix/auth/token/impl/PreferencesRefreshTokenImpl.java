/*
 * Keeps one refresh token under a single key and writes it only to shared storage. get moves any
 * token found in secure storage into shared storage on read, set writes shared storage only, and
 * reset clears both stores.
 */
package com.dordatix.auth.token.impl;

import com.dordatix.auth.token.RefreshTokenInterface;
import com.dordatix.logger.Logger;
import com.dordatix.storage.SecureStorage;
import com.dordatix.storage.SharedStorage;
import com.dordatix.storage.StorageManager;

public class PreferencesRefreshTokenImpl implements RefreshTokenInterface {
    private final SharedStorage sharedStorage;
    private final SecureStorage secureStorage;

    private static final String KEY_REFRESH_TOKEN = "refresh_token";

    public PreferencesRefreshTokenImpl(final StorageManager storageManager) {
        sharedStorage = storageManager.getSharedStorage();
        secureStorage = storageManager.getSecureStorage();
    }

    @Override
    public String get() {
        String refreshToken = null;
        try {
            // If remove throws after the copy, refreshToken stays null and the error is logged.
            // The fallback below then still finds the token that was just written to shared
            // storage.
            if (secureStorage.isAvailable()) {
                final String secureToken = secureStorage.get(KEY_REFRESH_TOKEN);
                if (secureToken != null) {
                    // moving the token from the secure storage to the shared storage
                    sharedStorage.putString(KEY_REFRESH_TOKEN, secureToken);
                    secureStorage.remove(KEY_REFRESH_TOKEN);
                }
                refreshToken = secureToken;
            }
        } catch (final Exception e) {
            Logger.errorLogger.logException(e);
        }
        // Reached when secure storage is unavailable, holds nothing, or threw. Whatever shared
        // storage holds is returned as is.
        if (refreshToken == null) {
            Logger.log("PreferencesRefreshTokenImpl unsecure_get");

            // Fall back to the shared storage
            refreshToken = sharedStorage.getString(KEY_REFRESH_TOKEN);
        }
        return refreshToken;
    }

    @Override
    public void set(final String newRefreshToken) {
        Logger.log("PreferencesRefreshTokenImpl unsecure_store");
        sharedStorage.putString(KEY_REFRESH_TOKEN, newRefreshToken);
    }

    @Override
    public void reset() {
        Logger.log("PreferencesRefreshTokenImpl reset");

        // Shared storage is cleared outside the try, so a secure-storage failure cannot leave the
        // shared copy behind.
        sharedStorage.remove(KEY_REFRESH_TOKEN);

        try {
            if (secureStorage.isAvailable()) {
                secureStorage.remove(KEY_REFRESH_TOKEN);
            }
        } catch (final Exception e) {
            Logger.errorLogger.logException(e);
        }
    }
}
