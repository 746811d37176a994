/*
 * Provides WSDashIndoorModelMapInteractor through Dagger's Factory. get() reads the station
 * notifier, preview station notifier and PreviewDataManager providers and hands them through the
 * static proxy to WSInteractorsModule.createDashIndoorModelMapInteractor. The proxy's checkNotNull
 * guards the result, and nothing is cached between calls.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashIndoorModelMapInteractor;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_DashIndoorModelMapInteractorImplFactory implements Factory<WSDashIndoorModelMapInteractor> {
    private Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;
    private Provider<PreviewStationNotifier> previewStationNotifierProvider;
    private Provider<PreviewDataManager> previewDataManagerProvider;

    /**
     * The proxy keeps the module method's order, preview station notifier before
     * PreviewDataManager; the swap of those two happens only inside the module method, not here.
     */
    public static WSDashIndoorModelMapInteractor proxyDashIndoorModelMapInteractor(WeatherStationsNotifier weatherStationsNotifier, PreviewStationNotifier previewStationNotifier, PreviewDataManager previewDataManager) {
        return Preconditions.checkNotNull(WSInteractorsModule.createDashIndoorModelMapInteractor(weatherStationsNotifier, previewStationNotifier, previewDataManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final WSDashIndoorModelMapInteractor get() {
        return proxyDashIndoorModelMapInteractor(this.weatherStationsNotifierProvider.get(), this.previewStationNotifierProvider.get(), this.previewDataManagerProvider.get());
    }
}
