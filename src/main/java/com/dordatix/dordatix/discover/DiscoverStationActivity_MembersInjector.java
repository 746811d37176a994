/*
 * Copies three dependencies into the fields of a DiscoverStationActivity. The constructor keeps
 * one Provider per dependency. injectMembers asks each provider for a value and passes it to a
 * matching static setter, which assigns the activity's field directly. The static setters can also
 * be called alone to set a single field.
 */
package com.dordatix.dordatix.discover;

import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.dashboard.configuration.NavigationUrlBuilder;
import com.dordatix.storage.StorageManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DiscoverStationActivity_MembersInjector implements MembersInjector<DiscoverStationActivity> {
  private final Provider<StorageManager> storageManagerProvider;
  private final Provider<NavigationUrlBuilder> urlBuilderProvider;
  private final Provider<DemoManager> demoManagerProvider;

  public DiscoverStationActivity_MembersInjector(
      Provider<StorageManager> storageManagerProvider,
      Provider<NavigationUrlBuilder> urlBuilderProvider,
      Provider<DemoManager> demoManagerProvider) {
    this.storageManagerProvider = storageManagerProvider;
    this.urlBuilderProvider = urlBuilderProvider;
    this.demoManagerProvider = demoManagerProvider;
  }

  @Override
  public void injectMembers(DiscoverStationActivity instance) {
    // Values are fetched from the providers at injection time, in a fixed order: storage manager,
    // URL builder, then demo manager.
    injectStorageManager(instance, storageManagerProvider.get());
    injectNavigationUrlBuilder(instance, urlBuilderProvider.get());
    injectDemoManager(instance, demoManagerProvider.get());
  }

  public static void injectStorageManager(
      DiscoverStationActivity instance, StorageManager storageManager) {
    instance.storageManager = storageManager;
  }

  public static void injectNavigationUrlBuilder(
      DiscoverStationActivity instance, NavigationUrlBuilder urlBuilder) {
    instance.urlBuilder = urlBuilder;
  }

  public static void injectDemoManager(DiscoverStationActivity instance, DemoManager demoManager) {
    instance.demoManager = demoManager;
  }
}
