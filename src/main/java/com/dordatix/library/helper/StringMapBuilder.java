/*
 * Map builder fixed to String keys and String values.
 */
package com.dordatix.library.helper;

public class StringMapBuilder extends MapBuilder<String, String>
{
    public final MapBuilder<String, String> put(String key, String value)
    {
        return super.put(key, value);
    }
}
