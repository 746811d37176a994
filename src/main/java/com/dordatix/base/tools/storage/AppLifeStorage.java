/*
 * Contract for a string key-value store with a presence check and a flag setter.
 */
package com.dordatix.base.tools.storage;

public interface AppLifeStorage
{
    boolean contains(String key);

    void put(String key, String value);

    String get(String key);

    String remove(String key);

    void setFlag(String key);
}
