/*
 * Reads strings from the app's default SharedPreferences file, which is separate from the named
 * files SharedStorageImpl uses.
 */
package com.dordatix.storage.impl;

import android.content.Context;
import android.preference.PreferenceManager;

import com.dordatix.storage.WidgetStorage;

public class WidgetStorageImpl implements WidgetStorage {
    private final Context context;

    public WidgetStorageImpl(Context context) {
        this.context = context;
    }

    @Override
    public final String getString(String key) {
        // Returns null for a missing key. The preferences object is fetched again on each call.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
