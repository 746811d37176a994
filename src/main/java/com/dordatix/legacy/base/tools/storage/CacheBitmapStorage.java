package com.dordatix.legacy.base.tools.storage;

import android.graphics.Bitmap;

/**
 * Cache Service Api used to add/remove values associated with keys.
 */
public interface CacheBitmapStorage
{
    /**
     * Method used to add a value to the cache.
     * @param key the value key.
     * @param value the value to cache
     */
    public void add(String key, Bitmap value);

    /**
     * Method used to get the cached value.
     * @param key the value key.
     * @return the cached value.
     */
    public Bitmap get(String key);

    /**
     * Method used to remove the cached value.
     * @param key the value key.
     */
    public void remove(String key);

    /**
     * Method used to clear the cache. All values stored are removed here.
     */
    public void clear();
}
