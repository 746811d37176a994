/*
 * Hands out one instance of each of the four storage types.
 */
package com.dordatix.base.tools.storage;

public interface StorageManager
{
    SecureStorage getSecureStorage();

    SharedStorage getSharedStorage();

    AppLifeStorage getAppLifeStorage();

    WidgetStorage getWidgetStorage();
}
