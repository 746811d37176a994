/*
 * Holds a string-keyed bitmap LRU cache field, null at construction.
 */
package com.dordatix.storage.impl;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class CacheBitmapStorageImpl {
    private LruCache<String, Bitmap> bitmapCache = null;
}
