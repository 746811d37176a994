/*
 * Contract for a store that reads and removes string values by key and reports whether it is
 * available.
 */
package com.dordatix.storage;

public interface SecureStorage {
    String get(String key);

    boolean isAvailable();

    void remove(String key);
}
