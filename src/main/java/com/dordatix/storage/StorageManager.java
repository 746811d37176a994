/*
 * Hands out the app-life, secure, shared and widget storage instances.
 */
package com.dordatix.storage;

public interface StorageManager {
    AppLifeStorage getAppLifeStorage();

    SecureStorage getSecureStorage();

    SharedStorage getSharedStorage();

    WidgetStorage getWidgetStorage();
}
