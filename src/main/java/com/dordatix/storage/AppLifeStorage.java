/*
 * String key-value store contract with lookup, insert, removal and a flag-setting put.
 */
package com.dordatix.storage;

public interface AppLifeStorage {
    boolean contains(String key);

    String get(String key);

    void put(String key, String value);

    void putFlag(String key);

    String remove(String key);
}
