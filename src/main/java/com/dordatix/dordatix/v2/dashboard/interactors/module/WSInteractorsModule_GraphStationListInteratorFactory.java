/*
 * Dagger factory for WSGraphStationListInterator, the interactor whose data is an array of station
 * list items. get obtains the weather station notifier, the preview data manager and the storage
 * manager from their providers and passes them to WSInteractorsModule's static
 * createStationListInteractor, returning the result.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.base.tools.storage.StorageManager;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSGraphStationListInterator;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_GraphStationListInteratorFactory implements Factory<WSGraphStationListInterator> {
  private final WSInteractorsModule module;

  private final Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;

  private final Provider<PreviewDataManager> previewDataManagerProvider;

  private final Provider<StorageManager> storageManagerProvider;

  /**
   * Asserts guard against a null module or provider only when assertions are enabled; the fields
   * are final, so a factory always uses the providers it was created with.
   */
  private WSInteractorsModule_GraphStationListInteratorFactory(WSInteractorsModule module, Provider<WeatherStationsNotifier> weatherStationsNotifierProvider, Provider<PreviewDataManager> previewDataManagerProvider, Provider<StorageManager> storageManagerProvider) {
    assert module != null;
    this.module = module;
    assert weatherStationsNotifierProvider != null;
    this.weatherStationsNotifierProvider = weatherStationsNotifierProvider;
    assert previewDataManagerProvider != null;
    this.previewDataManagerProvider = previewDataManagerProvider;
    assert storageManagerProvider != null;
    this.storageManagerProvider = storageManagerProvider;
  }

  /**
   * Every call queries all three providers again, so whether the dependencies or the interactor
   * are shared depends on those providers and the module method; a null interactor throws
   * NullPointerException.
   */
  @Override public WSGraphStationListInterator get() {
    return Preconditions.checkNotNull(
        WSInteractorsModule.createStationListInteractor(weatherStationsNotifierProvider.get(), previewDataManagerProvider.get(), storageManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WSGraphStationListInterator> create(WSInteractorsModule module, Provider<WeatherStationsNotifier> weatherStationsNotifierProvider, Provider<PreviewDataManager> previewDataManagerProvider, Provider<StorageManager> storageManagerProvider) {
    return new WSInteractorsModule_GraphStationListInteratorFactory(module, weatherStationsNotifierProvider, previewDataManagerProvider, storageManagerProvider);
  }
}
