/*
 * Provides WSDashIndoorModelInteractor through Dagger's Factory. get() reads seven providers: the
 * live and preview station notifiers, the new-device notifier, PreviewDataManager, StorageManager,
 * DemoManager and TimeServer. It passes the values through the static proxy to
 * WSInteractorsModule.createDashboardInteriorInteractor. checkNotNull turns a null result into a
 * NullPointerException, and each get() builds a new interactor.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.netflux.notifiers.NewDeviceSelectedUniNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashIndoorModelInteractor;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.storage.StorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_DashboardInteriorInteractorFactory implements Factory<WSDashIndoorModelInteractor> {
    /**
     * One provider per module parameter, in the same order. StorageManager sits fifth here, unlike
     * the exterior factory where it is first, so do not copy field lists between the two.
     */
    private Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;
    private Provider<PreviewStationNotifier> previewStationNotifierProvider;
    private Provider<NewDeviceSelectedUniNotifier> newDeviceSelectedUniNotifierProvider;
    private Provider<PreviewDataManager> previewDataManagerProvider;
    private Provider<StorageManager> storageManagerProvider;
    private Provider<DemoManager> demoManagerProvider;
    private Provider<TimeServer> timeServerProvider;

    /**
     * Every parameter type is distinct, so a misplaced argument is caught at compile time.
     */
    public static WSDashIndoorModelInteractor proxyDashboardInteriorInteractor(WeatherStationsNotifier weatherStationsNotifier, PreviewStationNotifier previewStationNotifier, NewDeviceSelectedUniNotifier newDeviceSelectedUniNotifier, PreviewDataManager previewDataManager, StorageManager storageManager, DemoManager demoManager, TimeServer timeServer) {
        return Preconditions.checkNotNull(WSInteractorsModule.createDashboardInteriorInteractor(weatherStationsNotifier, previewStationNotifier, newDeviceSelectedUniNotifier, previewDataManager, storageManager, demoManager, timeServer), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final WSDashIndoorModelInteractor get() {
        // The seven provider calls run left to right before the proxy is invoked.
        return proxyDashboardInteriorInteractor(this.weatherStationsNotifierProvider.get(), this.previewStationNotifierProvider.get(), this.newDeviceSelectedUniNotifierProvider.get(), this.previewDataManagerProvider.get(), this.storageManagerProvider.get(), this.demoManagerProvider.get(), this.timeServerProvider.get());
    }
}
