/*
 * Read-only contract that returns a stored string for a key.
 */
package com.dordatix.storage;

public interface WidgetStorage {
    String getString(String key);
}
