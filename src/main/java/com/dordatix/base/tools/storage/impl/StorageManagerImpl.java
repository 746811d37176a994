/*
 * Builds each store once in the constructor from the same Context, so every getter returns the
 * same instance on each call, and callers that fetch a store share its state. SharedStorageImpl
 * and WidgetStorageImpl both use SharedPreferences, but different files: a named file and the
 * app's default preferences. AppLifeStorageImpl keeps its values in memory only, so they are lost
 * with this manager. SecureStorageImpl only keeps the Context at construction, and its key work
 * waits for first use.
 */
package com.dordatix.base.tools.storage.impl;

import android.content.Context;

import com.dordatix.base.tools.storage.AppLifeStorage;
import com.dordatix.base.tools.storage.CacheStorage;
import com.dordatix.base.tools.storage.SecureStorage;
import com.dordatix.base.tools.storage.SharedStorage;
import com.dordatix.base.tools.storage.StorageManager;
import com.dordatix.base.tools.storage.WidgetStorage;

public class StorageManagerImpl implements StorageManager
{
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Variables
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    private final SharedStorage sharedStorage;
    private final SecureStorage secureStorage;
    private final AppLifeStorage appLifeStorage;
    private final CacheStorage cacheStorage;
    private final WidgetStorage widgetStorage;

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //StorageManager
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    @Override
    public final SecureStorage getSecureStorage()
    {
        return this.secureStorage;
    }

    @Override
    public final SharedStorage getSharedStorage()
    {
        return this.sharedStorage;
    }

    @Override
    public final AppLifeStorage getAppLifeStorage()
    {
        return this.appLifeStorage;
    }

    @Override
    public final WidgetStorage getWidgetStorage()
    {
        return this.widgetStorage;
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Constructors
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    public StorageManagerImpl(Context context)
    {
        this.sharedStorage = new SharedStorageImpl(context);
        // No KeyStore work happens here. The key is found or created on the first isAvailable, get
        // or remove call.
        this.secureStorage = new SecureStorageImpl(context);
        this.appLifeStorage = new AppLifeStorageImpl();
        this.cacheStorage = new CacheStorageImpl();

        // The widget store reads and writes the default SharedPreferences, which is separate from
        // the file used by sharedStorage.
        this.widgetStorage = new WidgetStorageImpl(context);
    }
}
