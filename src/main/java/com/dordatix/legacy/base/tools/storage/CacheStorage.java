package com.dordatix.legacy.base.tools.storage;

/**
 * Cache Service used to store values with automatic memory management.
 */
public interface CacheStorage
{
    /**
     * Method used to get bitmap cache service.
     * @return Bitmap cache service API.
     */
    public CacheBitmapStorage bitmap();
}
