package com.dordatix.base.tools.storage;

/**
 * The cache part of the storage manager: data the app can rebuild (such as downloaded bitmaps)
 * and the system may clear.
 */
public interface CacheStorage {
}
