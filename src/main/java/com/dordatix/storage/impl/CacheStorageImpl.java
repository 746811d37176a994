package com.dordatix.storage.impl;

import com.dordatix.storage.CacheStorage;

/**
 * The cache store: the bitmap LRU cache of CacheBitmapStorageImpl, behind the CacheStorage type.
 */
public class CacheStorageImpl extends CacheBitmapStorageImpl implements CacheStorage {
}
