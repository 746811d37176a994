/*
 * Builds one instance of each storage implementation from a Context at construction, and every
 * getter returns that same instance. All callers therefore share the in-memory app-life map and
 * the secure store's cached map and key state.
 */
package com.dordatix.storage.impl;

import android.content.Context;

import com.dordatix.storage.AppLifeStorage;
import com.dordatix.storage.CacheStorage;
import com.dordatix.storage.SecureStorage;
import com.dordatix.storage.SharedStorage;
import com.dordatix.storage.StorageManager;
import com.dordatix.storage.WidgetStorage;

public class StorageManagerImpl implements StorageManager {
    private final AppLifeStorage appLifeStorage;
    private final CacheStorage cacheStorage;
    private final SecureStorage secureStorage;
    private final SharedStorage sharedStorage;
    private final WidgetStorage widgetStorage;

    public StorageManagerImpl(Context context) {
        sharedStorage = new SharedStorageImpl(context);
        // SecureStorageImpl only keeps the context here. Keystore access waits until isAvailable,
        // get or remove runs.
        secureStorage = new SecureStorageImpl(context);
        appLifeStorage = new AppLifeStorageImpl();
        cacheStorage = new CacheStorageImpl();
        widgetStorage = new WidgetStorageImpl(context);
    }

    @Override
    public final SecureStorage getSecureStorage() {
        return secureStorage;
    }

    @Override
    public final SharedStorage getSharedStorage() {
        return sharedStorage;
    }

    @Override
    public final AppLifeStorage getAppLifeStorage() {
        return appLifeStorage;
    }

    @Override
    public final WidgetStorage getWidgetStorage() {
        return widgetStorage;
    }
}
