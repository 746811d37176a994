/*
 * String key-value store contract with telephone-specific accessors alongside general ones, plus
 * removal, a membership check and clearing.
 */
package com.dordatix.storage;

public interface SharedStorage {
    void clear();

    boolean contains(String key);

    String getString(String key);

    String getTelephoneString(String key);

    void putString(String key, String value);

    void putTelephoneFlag(String key);

    void putTelephoneString(String key, String value);

    void remove(String key);
}
