/*
 * Sets the storageManager field of AppWidgetReceiver from the provider passed to create, and asks
 * that provider again on every injectMembers call.
 */
package com.dordatix.dordatix.appwidget;

import com.dordatix.storage.StorageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppWidgetReceiver_MembersInjector implements MembersInjector<AppWidgetReceiver> {
  private final Provider<StorageManager> storageManagerProvider;

  private AppWidgetReceiver_MembersInjector(Provider<StorageManager> storageManagerProvider) {
    // This null check runs only when Java assertions are enabled.
    assert storageManagerProvider != null;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public final void injectMembers(AppWidgetReceiver instance) {
    // A null receiver is rejected with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.storageManager = storageManagerProvider.get();
  }

  public static MembersInjector<AppWidgetReceiver> create(
      Provider<StorageManager> storageManagerProvider) {
    return new AppWidgetReceiver_MembersInjector(storageManagerProvider);
  }
}
