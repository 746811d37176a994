/*
 * Keeps string key/value pairs in a HashMap owned by the instance. Values last only as long as the
 * object and are never written out.
 */
package com.dordatix.legacy.base.tools.storage.impl;

import com.dordatix.legacy.base.tools.storage.AppLifeStorage;

import java.util.HashMap;

public class AppLifeStorageImpl implements AppLifeStorage
{
    private final HashMap<String, String> values = new HashMap<>();

    @Override
    public boolean contain(String key)
    {
        return values.containsKey(key);
    }

    @Override
    public void set(String key)
    {
        // A key set without a value maps to the string "true".
        values.put(key, String.valueOf(true));
    }

    @Override
    public void set(String key, String value)
    {
        values.put(key, value);
    }

    @Override
    public String get(String key)
    {
        return values.get(key);
    }

    @Override
    public String del(String key)
    {
        String value = values.remove(key);
        return value;
    }
}
