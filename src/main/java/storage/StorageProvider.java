/*
 * Builds one preference store, one encrypted store and one in-memory store from the same Context
 * and exposes them as the three components of a provider.
 */
package storage;

import android.content.Context;

public final class StorageProvider implements app.provider.ComponentProvider
{
  public final MemoryStorage memoryStorage;
  public final PreferenceStorage preferences;
  public final SecureStorage secureStorage;

  public StorageProvider(Context context)
  {
    this.preferences = new PreferenceStorage(context);
    this.secureStorage = new SecureStorage(context);
    this.memoryStorage = new MemoryStorage();
  }

  /**
   * Component order: first is the encrypted store, second the memory map, third the preferences.
   */
  @Override
  public final SecureStorage getFirstComponent()
  {
    return this.secureStorage;
  }

  @Override
  public final MemoryStorage getSecondComponent()
  {
    return this.memoryStorage;
  }

  @Override
  public final PreferenceStorage getThirdComponent()
  {
    return this.preferences;
  }
}
