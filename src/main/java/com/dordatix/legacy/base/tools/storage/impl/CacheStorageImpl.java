/*
 * Hands out one bitmap cache created with the instance, so every bitmap() call returns the same
 * cache.
 */
package com.dordatix.legacy.base.tools.storage.impl;

import com.dordatix.legacy.base.tools.storage.CacheBitmapStorage;
import com.dordatix.legacy.base.tools.storage.CacheStorage;

public class CacheStorageImpl implements CacheStorage
{
    private final CacheBitmapStorageImpl bitmapStorage = new CacheBitmapStorageImpl();

    @Override
    public CacheBitmapStorage bitmap()
    {
        return bitmapStorage;
    }
}
