package com.dordatix.storage;

/**
 * Store for data that may be dropped at any time (an in-memory cache). StorageManagerImpl keeps
 * one beside the other stores.
 */
public interface CacheStorage {
}
