/*
 * Stores strings in Android SharedPreferences. putPreference and getPreference route general and
 * telephone keys to their own files and refuse blank arguments. Writes use apply(). Removal and
 * clearing act only on the general file, while contains() checks the telephone file.
 */
package com.dordatix.storage.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordatix.storage.SharedStorage;

import java.util.Formatter;
import java.util.Map;
import java.util.TreeSet;

/**
 * Strings live in two private SharedPreferences files: "defaultStorageConfiguration" for general
 * keys and "dordatix_telephone_storage_key" for telephone keys.
 */
public class SharedStorageImpl implements SharedStorage {
    private final Context context;

    public SharedStorageImpl(Context context) {
        this.context = context;
    }

    @Override
    public final void putString(String key, String value) {
        putPreference(key, value, "defaultStorageConfiguration");
    }

    @Override
    public final String getString(String key) {
        return getPreference(key, "defaultStorageConfiguration");
    }

    @Override
    public final void putTelephoneFlag(String key) {
        putPreference(key, String.valueOf(Boolean.TRUE), "dordatix_telephone_storage_key");
    }

    @Override
    public final void putTelephoneString(String key, String value) {
        putPreference(key, value, "dordatix_telephone_storage_key");
    }

    @Override
    public final String getTelephoneString(String key) {
        return getPreference(key, "dordatix_telephone_storage_key");
    }

    private void putPreference(String key, String value, String config) {
        // Blank means null, empty or the literal text "null". Any blank argument skips the write,
        // so putString("k", "null") stores nothing and leaves an earlier value in place.
        if (isBlank(key) || isBlank(value) || isBlank(config)) {
            new StringBuilder("err: config:").append(config).append(" ,key:").append(key).append(" ,value:").append(value).append(" . Skip action ...");
            return;
        }
        // apply() writes to disk asynchronously, though reads in this process see the change at
        // once.
        SharedPreferences.Editor edit = context.getSharedPreferences(config, Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.apply();
    }

    private String getPreference(String key, String config) {
        if (!isBlank(key) && !isBlank(config)) {
            // SharedPreferences returns the null default when the key is missing.
            return context.getSharedPreferences(config, Context.MODE_PRIVATE).getString(key, null);
        }
        new StringBuilder("config:").append(config).append(" ,key:").append(key).append(" . Skip action ...");
        return null;
    }

    /**
     * Walks the file's entries in sorted key order through a TreeSet. Any exception is caught so
     * that clear() carries on.
     */
    private void printAll(String config) {
        if (!isBlank(config)) {
            try {
                Map<String, ?> entries = context.getSharedPreferences(config, Context.MODE_PRIVATE).getAll();
                for (String key : new TreeSet<>(entries.keySet())) {
                    new Formatter().format("printPref: |key:%-32s|value:%-22s|", key, entries.get(key));
                }
            } catch (Exception e) {
                new StringBuilder("exception:").append(e.getMessage());
            }
        }
    }

    private static boolean isBlank(String param) {
        // For example, null, "" and "null" count as blank, while " " does not.
        return param == null || param.isEmpty() || param.equals("null");
    }

    @Override
    public final void remove(String key) {
        if (isBlank(key) || isBlank("defaultStorageConfiguration")) {
            new StringBuilder("err: config:").append("defaultStorageConfiguration").append(" ,key:").append(key).append(" . Skip action ...");
            return;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences("defaultStorageConfiguration", Context.MODE_PRIVATE).edit();
        // Removes the key only from the general file; telephone keys remain.
        edit.remove(key);
        edit.apply();
    }

    @Override
    public final void clear() {
        if (!isBlank("defaultStorageConfiguration")) {
            SharedPreferences.Editor edit = context.getSharedPreferences("defaultStorageConfiguration", Context.MODE_PRIVATE).edit();
            printAll("defaultStorageConfiguration");
            // Drops every key in the general file once applied; the telephone file is untouched.
            edit.clear();
            edit.apply();
            printAll("defaultStorageConfiguration");
        }
    }

    @Override
    public final boolean contains(String key) {
        // Goes through getPreference, so a blank key reports false. Otherwise it reports whether
        // the telephone file holds a value for the key.
        return getPreference(key, "dordatix_telephone_storage_key") != null;
    }
}
