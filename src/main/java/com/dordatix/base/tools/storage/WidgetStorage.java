/*
 * Contract for a key-value store for strings, longs and booleans, with default values on reads.
 */
package com.dordatix.base.tools.storage;

public interface WidgetStorage
{
    boolean contains2(String key);

    String getStringOrDefault(String key, String defaultValue);

    String getString3(String key);

    void putString(String key, String value);

    Long getLong(String key, Long defaultValue);

    void putLong(String key, Long value);

    Boolean getBoolean(String key);

    void putBoolean(String key, Boolean value);

    void remove(String key);

}
