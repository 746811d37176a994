/*
 * Wraps a disk LRU cache kept in a homecache folder under the app's cache directory, opened lazily
 * on first use and again after it is closed. Reads return an entry's first value as a string, or
 * null on a miss or any logged error.
 */
package com.dordatix.base.request.cache;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;
import com.dordatix.logger.Logger;

import java.io.File;
import java.io.IOException;

public class ApiCache {

	private final Context context;
	private final int maxSize;

	DiskLruCache diskCache;

	public ApiCache(Context context, int maxSize) {
		super();
		this.context = context;
		this.maxSize = maxSize;
	}

	final String readCache(String key) {
		String data = null;
		try {
			openCache();
			DiskLruCache.Snapshot snapshot = this.diskCache.get(key);
			if (snapshot != null) {
				data = snapshot.getString(0);
			}
		} catch (Exception e) {
			Logger.errorLogger.log(e);
		}
		return data;
	}

	public void clear() {
		try {
            openCache();
			// delete closes the cache and removes every entry, so the next openCache reopens an
			// empty one.
			this.diskCache.delete();
		} catch (Exception e) {
			Logger.errorLogger.log(e);
		}
	}

    final void openCache() throws IOException {
        if (this.diskCache == null || this.diskCache.isClosed()) {
            final File cacheDirectory = new File(context.getCacheDir(), "homecache");
            // App version 1, one value per entry, and maxSize as the byte limit.
            this.diskCache = DiskLruCache.open(cacheDirectory, 1, 1, maxSize);
        }
    }
}
