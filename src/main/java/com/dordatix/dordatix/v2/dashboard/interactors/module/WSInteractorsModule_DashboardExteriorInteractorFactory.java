/*
 * Provides WSDashExtAdapterInteractor through Dagger's Factory. get() reads seven providers:
 * storage, the live station and forecast notifiers, their preview counterparts, PreviewDataManager
 * and TimeServer. It passes the values through the static proxy to
 * WSInteractorsModule.createDashboardExteriorInteractor. The proxy throws NullPointerException
 * with its message if that method returns null, and each get() builds a new interactor.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewForecastNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashExtAdapterInteractor;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.storage.StorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_DashboardExteriorInteractorFactory implements Factory<WSDashExtAdapterInteractor> {
    /**
     * The field order mirrors the module method's parameters, StorageManager first and TimeServer
     * last; keep both in step when adding a dependency.
     */
    private Provider<StorageManager> storageManagerProvider;
    private Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;
    private Provider<ForecastsNotifier> forecastsNotifierProvider;
    private Provider<PreviewStationNotifier> previewStationNotifierProvider;
    private Provider<PreviewForecastNotifier> previewForecastNotifierProvider;
    private Provider<PreviewDataManager> previewDataManagerProvider;
    private Provider<TimeServer> timeServerProvider;

    /**
     * Public and static, so the interactor can be built directly from existing instances without
     * going through the providers.
     */
    public static WSDashExtAdapterInteractor proxyDashboardExteriorInteractor(StorageManager storageManager, WeatherStationsNotifier weatherStationsNotifier, ForecastsNotifier forecastsNotifier, PreviewStationNotifier previewStationNotifier, PreviewForecastNotifier previewForecastNotifier, PreviewDataManager previewDataManager, TimeServer timeServer) {
        return Preconditions.checkNotNull(WSInteractorsModule.createDashboardExteriorInteractor(storageManager, weatherStationsNotifier, forecastsNotifier, previewStationNotifier, previewForecastNotifier, previewDataManager, timeServer), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final WSDashExtAdapterInteractor get() {
        // The seven provider calls run left to right, in field order, before the proxy is invoked.
        return proxyDashboardExteriorInteractor(this.storageManagerProvider.get(), this.weatherStationsNotifierProvider.get(), this.forecastsNotifierProvider.get(), this.previewStationNotifierProvider.get(), this.previewForecastNotifierProvider.get(), this.previewDataManagerProvider.get(), this.timeServerProvider.get());
    }
}
