/*
 * Builds one instance of each of the five storage kinds at construction and returns those same
 * instances from its accessors, so all callers of a given accessor share one store. The shared,
 * secure and widget stores receive the Android context; the app-life and cache stores are created
 * without one.
 */
package com.dordatix.legacy.base.tools.storage.impl;

import android.content.Context;

import com.dordatix.legacy.base.tools.storage.AppLifeStorage;
import com.dordatix.legacy.base.tools.storage.CacheStorage;
import com.dordatix.legacy.base.tools.storage.SecureStorage;
import com.dordatix.legacy.base.tools.storage.SharedStorage;
import com.dordatix.legacy.base.tools.storage.StorageManager;
import com.dordatix.legacy.base.tools.storage.WidgetStorage;

public class StorageManagerImpl implements StorageManager {

    private final SharedStorage shared;
    private final SecureStorage secure;
    private final AppLifeStorage app;
    private final CacheStorage cache;
    private final WidgetStorage widget;

    /**
     * Instantiates a new Storage manager with default implementation.
     * @param context the context
     */
    public StorageManagerImpl(final Context context) {
        // All five fields are final and set once here, so no accessor returns null after the
        // constructor completes.
        shared = new SharedStorageImpl(context);
        secure = new SecureStorageImpl(context);
        app = new AppLifeStorageImpl();
        cache = new CacheStorageImpl();
        widget = new WidgetStorageImpl(context);
    }

    @Override
    public SecureStorage secure() {
        return secure;
    }

    @Override
    public SharedStorage shared() {
        return shared;
    }

    @Override
    public AppLifeStorage app() {
        return app;
    }

    @Override
    public CacheStorage cache() {
        return cache;
    }

    @Override
    public WidgetStorage widget() {
        return widget;
    }
}
