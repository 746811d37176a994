/*
 * Dagger factory that produces the application-state dispatcher on demand. It stores providers for
 * the request manager and the storage manager. On each get() it pulls values from both providers
 * and passes them to the static builder in WSNetfluxModule. The constructor is private, so
 * instances come only from create().
 */
package com.dordatix.dordatix.netflux;

import com.dordatix.legacy.base.weatherstation.netflux.managers.WeatherStationRequestManager;
import com.dordatix.dordatix.netflux.dispatcher.ApplicationStateDispatcher;
import com.dordatix.storage.StorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSNetfluxModule_GetApplicationStateDispatcherFactory
        implements Factory<ApplicationStateDispatcher> {
  private final WSNetfluxModule module;

  private final Provider<WeatherStationRequestManager> requestManagerProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private WSNetfluxModule_GetApplicationStateDispatcherFactory(
      WSNetfluxModule module,
      Provider<WeatherStationRequestManager> requestManagerProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.module = module;
    this.requestManagerProvider = requestManagerProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public ApplicationStateDispatcher get() {
    // Each call builds a new dispatcher with new handlers. checkNotNull throws
    // NullPointerException with this message if the builder returns null.
    return Preconditions.checkNotNull(
        WSNetfluxModule.getApplicationStateDispatcher(
            requestManagerProvider.get(), storageManagerProvider.get()
        ), "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  /**
   * The providers are only stored here and are not called, so nothing is built until get() runs.
   */
  public static WSNetfluxModule_GetApplicationStateDispatcherFactory create(
      WSNetfluxModule module,
      Provider<WeatherStationRequestManager> requestManagerProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new WSNetfluxModule_GetApplicationStateDispatcherFactory(
        module, requestManagerProvider, storageManagerProvider
    );
  }
}
