/*
 * Contract for a string key-value store with two key sets: general keys, and keys handled through
 * the telephone methods.
 */
package com.dordatix.base.tools.storage;

public interface SharedStorage
{
    boolean contains(String key);

    void putString(String key, String value);

    String getString2(String key);

    void remove(String key);

    void clearAll();

    boolean hasTelephoneKey(String key);

    void putTelephoneString(String key, String value);

    void setTelephoneFlag(String key);

    String getTelephoneString(String key);
}
