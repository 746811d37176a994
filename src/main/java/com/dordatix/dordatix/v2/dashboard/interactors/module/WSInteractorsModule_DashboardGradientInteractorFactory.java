/*
 * Provides WSDashboardGradientInteractor through Dagger's Factory. get() reads five providers and
 * forwards their values through the static proxy to
 * WSInteractorsModule.createDashboardGradientInteractor, whose result must be non-null or
 * checkNotNull throws NullPointerException. Nothing is kept between calls.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewForecastNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.v2.dashboard.interactors.WSDashboardGradientInteractor;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_DashboardGradientInteractorFactory implements Factory<WSDashboardGradientInteractor> {
    /**
     * Fields follow the module method's unusual order, with PreviewDataManager between the live
     * and preview notifiers, and get() reads them in that order.
     */
    private Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;
    private Provider<ForecastsNotifier> forecastsNotifierProvider;
    private Provider<PreviewDataManager> previewDataManagerProvider;
    private Provider<PreviewForecastNotifier> previewForecastNotifierProvider;
    private Provider<PreviewStationNotifier> previewStationNotifierProvider;

    /**
     * All five parameter types are distinct, so placing an argument in the wrong slot fails to
     * compile.
     */
    public static WSDashboardGradientInteractor proxyDashboardGradientInteractor(WeatherStationsNotifier weatherStationsNotifier, ForecastsNotifier forecastsNotifier, PreviewDataManager previewDataManager, PreviewForecastNotifier previewForecastNotifier, PreviewStationNotifier previewStationNotifier) {
        return Preconditions.checkNotNull(WSInteractorsModule.createDashboardGradientInteractor(weatherStationsNotifier, forecastsNotifier, previewDataManager, previewForecastNotifier, previewStationNotifier), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final WSDashboardGradientInteractor get() {
        // Each get() calls every provider once and returns a new interactor.
        return proxyDashboardGradientInteractor(this.weatherStationsNotifierProvider.get(), this.forecastsNotifierProvider.get(), this.previewDataManagerProvider.get(), this.previewForecastNotifierProvider.get(), this.previewStationNotifierProvider.get());
    }
}
