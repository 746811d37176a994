/*
 * Supplies a WSDashFavoriteStarInteractor through Dagger's Factory interface. get() reads each of
 * six providers in turn and hands the values to the static proxy, which calls
 * WSInteractorsModule.createDashFavoriteStarInteractor and checks that the result is non-null. No
 * instance is cached here, so every get() produces a new interactor.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.legacy.base.weatherstation.api.models.wmap.WmapApi;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashFavoriteStarInteractor;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.storage.StorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_DashFavoriteStarInteractorFactory implements Factory<WSDashFavoriteStarInteractor> {
    /**
     * One provider per argument of the module method, listed in the order get() reads them.
     */
    private Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;
    private Provider<PreviewStationNotifier> previewStationNotifierProvider;
    private Provider<PreviewDataManager> previewDataManagerProvider;
    private Provider<WmapApi> wmapApiProvider;
    private Provider<StorageManager> storageManagerProvider;
    private Provider<DemoManager> demoManagerProvider;

    /**
     * The static proxy lets a caller with ready-made arguments skip the providers. checkNotNull
     * throws NullPointerException with the quoted message on a null result, which cannot happen
     * while the module method ends in new.
     */
    public static WSDashFavoriteStarInteractor proxyDashFavoriteStarInteractor(WeatherStationsNotifier weatherStationsNotifier, PreviewStationNotifier previewStationNotifier, PreviewDataManager previewDataManager, WmapApi wmapApi, StorageManager storageManager, DemoManager demoManager) {
        return Preconditions.checkNotNull(WSInteractorsModule.createDashFavoriteStarInteractor(weatherStationsNotifier, previewStationNotifier, previewDataManager, wmapApi, storageManager, demoManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final WSDashFavoriteStarInteractor get() {
        return proxyDashFavoriteStarInteractor(this.weatherStationsNotifierProvider.get(), this.previewStationNotifierProvider.get(), this.previewDataManagerProvider.get(), this.wmapApiProvider.get(), this.storageManagerProvider.get(), this.demoManagerProvider.get());
    }
}
