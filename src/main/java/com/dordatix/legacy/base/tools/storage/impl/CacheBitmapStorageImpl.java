package com.dordatix.legacy.base.tools.storage.impl;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.dordatix.legacy.base.tools.storage.CacheBitmapStorage;

/**
 * Cache service implementation for Bitmap.
 * Implementation uses an LruCache without persistence.
 */
public class CacheBitmapStorageImpl implements CacheBitmapStorage
{
    private LruCache<String, Bitmap> cache = null;

    /**
     * The cache is created on the first add, get or remove. Calling clear() before then does
     * nothing.
     */
    private void initCache()
    {
        // The budget is one eighth of the maximum heap, in KB. For example, a 256 MB heap is
        // 262144 KB, which gives a 32768 KB cache.
        if( cache == null )
        {
            // Maximum memory available to the VM, in kilobytes
            final int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024);

            // Use 1/8th of the available memory for this memory cache.
            final int cacheSize = memClass / 8;

            // Creation of the Lru Bitmap cache
            cache = new LruCache<String, Bitmap>(cacheSize)
            {
                // The size must use the same unit as cacheSize, which is KB. A bitmap smaller than
                // 1 KB counts as 0.
                @Override
                protected int sizeOf(String key, Bitmap value)
                {
                    // The cache size will be measured in kilobytes rather than
                    // number of items.
                    return value.getByteCount() / 1024;
                }
            };
        }
    }

    @Override
    public void add(String key, Bitmap value)
    {
        // An existing entry for the key is kept, not replaced. The lookup still marks it as
        // recently used.
        initCache();

        // Check if the Bitmap can be put in memory cache
        if( get( key ) == null )
        {
            cache.put(key, value);
        }
    }

    /**
     * Get a bitmap from memory cache or null
     *
     * @return
     */
    @Override
    public Bitmap get(String key)
    {
        initCache();
        return cache.get(key);
    }

    @Override
    public void remove(String key)
    {
        initCache(); // Protection only, not needed
        cache.remove(key);
    }

    @Override
    public void clear()
    {
        if( cache != null )
        {
            cache.evictAll();
        }
    }
}
