/*
 * In-memory AppLifeStorage backed by a HashMap, so its values exist only as long as this object
 * does.
 */
package com.dordatix.storage.impl;

import com.dordatix.storage.AppLifeStorage;

import java.util.HashMap;

public class AppLifeStorageImpl implements AppLifeStorage {
    private final HashMap<String, String> storage = new HashMap<>();

    @Override
    public final void put(String key, String value) {
        storage.put(key, value);
    }

    @Override
    public final String get(String key) {
        // Returns null both for missing keys and for keys stored with a null value; contains()
        // tells the two apart.
        return storage.get(key);
    }

    @Override
    public final String remove(String key) {
        return storage.remove(key);
    }

    @Override
    public final void putFlag(String key) {
        // Flags are stored as the string "true", so get() returns "true" for a flagged key.
        storage.put(key, String.valueOf(Boolean.TRUE));
    }

    @Override
    public final boolean contains(String key) {
        return storage.containsKey(key);
    }
}
