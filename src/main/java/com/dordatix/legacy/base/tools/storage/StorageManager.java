package com.dordatix.legacy.base.tools.storage;

/**
 * We get all storage through this object
 */
public interface StorageManager {
  /**
   * Both refresh-token classes get their shared and secure stores from here.
   */
  SecureStorage secure();
  SharedStorage shared();
  CacheStorage cache();
  AppLifeStorage app();
  WidgetStorage widget();
}
