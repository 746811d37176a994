/*
 * Dagger factory that builds a WSGraphMesureListInteractor from three dependencies: the weather
 * station notifier, the preview station notifier and the preview data manager. Each is fetched
 * from its provider when get runs and passed, in that order, to WSInteractorsModule's static
 * createMeasureListInteractor.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSGraphMesureListInteractor;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_GraphMesureListInteractorFactory implements Factory<WSGraphMesureListInteractor> {
  private final WSInteractorsModule module;

  private final Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;

  private final Provider<PreviewStationNotifier> previewStationNotifierProvider;

  private final Provider<PreviewDataManager> previewDataManagerProvider;

  /**
   * Each provider is checked for null by an assert, which runs only with assertions enabled, so
   * with them off a null provider fails later inside get.
   */
  private WSInteractorsModule_GraphMesureListInteractorFactory(WSInteractorsModule module, Provider<WeatherStationsNotifier> weatherStationsNotifierProvider, Provider<PreviewStationNotifier> previewStationNotifierProvider, Provider<PreviewDataManager> previewDataManagerProvider) {
    assert module != null;
    this.module = module;
    assert weatherStationsNotifierProvider != null;
    this.weatherStationsNotifierProvider = weatherStationsNotifierProvider;
    assert previewStationNotifierProvider != null;
    this.previewStationNotifierProvider = previewStationNotifierProvider;
    assert previewDataManagerProvider != null;
    this.previewDataManagerProvider = previewDataManagerProvider;
  }

  /**
   * Java evaluates the three provider calls left to right before the module method runs;
   * Preconditions.checkNotNull then turns a null result into a NullPointerException with the
   * message.
   */
  @Override public WSGraphMesureListInteractor get() {
    return Preconditions.checkNotNull(
        WSInteractorsModule.createMeasureListInteractor(weatherStationsNotifierProvider.get(), previewStationNotifierProvider.get(), previewDataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creating the factory does not touch the providers, so their objects are first requested when
   * get is called.
   */
  public static Factory<WSGraphMesureListInteractor> create(WSInteractorsModule module, Provider<WeatherStationsNotifier> weatherStationsNotifierProvider, Provider<PreviewStationNotifier> previewStationNotifierProvider, Provider<PreviewDataManager> previewDataManagerProvider) {
    return new WSInteractorsModule_GraphMesureListInteractorFactory(module, weatherStationsNotifierProvider, previewStationNotifierProvider, previewDataManagerProvider);
  }
}
