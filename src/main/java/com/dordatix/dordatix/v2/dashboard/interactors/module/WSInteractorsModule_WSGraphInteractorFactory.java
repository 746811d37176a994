/*
 * Supplies WSGraphContract.Interactor from the live station and user notifiers,
 * PreviewDataManager, PreviewStationNotifier and StorageManager. The constructor captures five
 * providers, and each get() resolves them in constructor order. It passes the values to the static
 * provide method, which delegates to WSInteractorsModule.createGraphInteractor and rejects a null
 * result.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.v2.dashboard.graphs.WSGraphContract;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.storage.StorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_WSGraphInteractorFactory implements Factory<WSGraphContract.Interactor> {
    private Provider<PreviewDataManager> previewDataManagerProvider;
    private Provider<PreviewStationNotifier> previewStationNotifierProvider;
    private Provider<StorageManager> storageManagerProvider;
    private Provider<UserNotifier> userNotifierProvider;
    private Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;

    /**
     * Parameter order matches provideWSGraphInteractor, so the constructor, get() and the static
     * method all list the dependencies the same way.
     */
    public WSInteractorsModule_WSGraphInteractorFactory(Provider<WeatherStationsNotifier> weatherStationsNotifierProvider, Provider<PreviewDataManager> previewDataManagerProvider, Provider<PreviewStationNotifier> previewStationNotifierProvider, Provider<UserNotifier> userNotifierProvider, Provider<StorageManager> storageManagerProvider) {
        this.weatherStationsNotifierProvider = weatherStationsNotifierProvider;
        this.previewDataManagerProvider = previewDataManagerProvider;
        this.previewStationNotifierProvider = previewStationNotifierProvider;
        this.userNotifierProvider = userNotifierProvider;
        this.storageManagerProvider = storageManagerProvider;
    }

    public static WSGraphContract.Interactor provideWSGraphInteractor(WeatherStationsNotifier weatherStationsNotifier, PreviewDataManager previewDataManager, PreviewStationNotifier previewStationNotifier, UserNotifier userNotifier, StorageManager storageManager) {
        // A null from createGraphInteractor is turned into a NullPointerException carrying the
        // message below.
        return Preconditions.checkNotNull(WSInteractorsModule.createGraphInteractor(weatherStationsNotifier, previewDataManager, previewStationNotifier, userNotifier, storageManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final WSGraphContract.Interactor get() {
        // Each provider is called once per get(). This factory caches nothing, so repeated calls
        // may build a new interactor each time.
        return provideWSGraphInteractor(this.weatherStationsNotifierProvider.get(), this.previewDataManagerProvider.get(), this.previewStationNotifierProvider.get(), this.userNotifierProvider.get(), this.storageManagerProvider.get());
    }
}
