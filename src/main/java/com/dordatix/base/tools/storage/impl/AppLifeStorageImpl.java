/*
 * Keeps string values in a HashMap owned by this object, so they last only as long as the instance
 * and are never written to disk. setFlag marks a key by storing the text true. The other methods
 * map directly onto the HashMap.
 */
package com.dordatix.base.tools.storage.impl;

import com.dordatix.base.tools.storage.AppLifeStorage;

import java.util.HashMap;

public class AppLifeStorageImpl implements AppLifeStorage
{
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Variables
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    private final HashMap<String, String> map = new HashMap<>();

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Constructors
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    public AppLifeStorageImpl()
    {

    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //AppLifeStorage
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    @Override
    public final boolean contains(String key)
    {
        // Uses containsKey, so a key put with a null value counts as present even though get
        // returns null for it.
        return map.containsKey(key);
    }

    @Override
    public final void setFlag(String key)
    {
        // String.valueOf(Boolean.TRUE) yields the text "true".
        this.map.put(key, String.valueOf(Boolean.TRUE));
    }

    @Override
    public final void put(String key, String value)
    {
        this.map.put(key, value);
    }

    @Override
    public final String get(String key)
    {
        return this.map.get(key);
    }

    @Override
    public final String remove(String key)
    {
        // Returns the removed value, or null when the key was absent or held null.
        return this.map.remove(key);
    }
}
