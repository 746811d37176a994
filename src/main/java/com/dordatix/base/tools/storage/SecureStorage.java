/*
 * Contract for a string store whose get and remove depend on isAvailable.
 */
package com.dordatix.base.tools.storage;

public interface SecureStorage
{
    boolean isAvailable();

    String get(String key);

    void remove(String key);
}
