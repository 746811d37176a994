package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewForecastNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewUserNotifier;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashOutdoorCyvilorInteractor;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the outdoor cyvilor interactor. It takes the same seven dependencies as the outdoor
 * main factory, and every get() resolves each of them again before delegating to the module.
 */
public final class WSInteractorsModule_DashboardItemExteriorCyvilorInteractorFactory implements Factory<WSDashOutdoorCyvilorInteractor> {
    private Provider<ForecastsNotifier> forecastsNotifierProvider;
    private Provider<PreviewDataManager> previewDataManagerProvider;
    private Provider<PreviewForecastNotifier> previewForecastNotifierProvider;
    private Provider<PreviewStationNotifier> previewStationNotifierProvider;
    private Provider<PreviewUserNotifier> previewUserNotifierProvider;
    private Provider<UserNotifier> userNotifierProvider;
    private Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;

    /**
     * WeatherStationsNotifier precedes ForecastsNotifier here, the reverse of the outdoor main
     * factory. The order has to match
     * WSInteractorsModule.dashboardItemExteriorCyvilorInteractor, and the distinct types stop
     * a swap at compile time.
     */
    public static WSDashOutdoorCyvilorInteractor provideDashboardItemExteriorCyvilorInteractor(WeatherStationsNotifier weatherStationsNotifier, ForecastsNotifier forecastsNotifier, UserNotifier userNotifier, PreviewForecastNotifier previewForecastNotifier, PreviewStationNotifier previewStationNotifier, PreviewUserNotifier previewUserNotifier, PreviewDataManager previewDataManager) {
        // A null module result throws NullPointerException with the message below.
        return Preconditions.checkNotNull(WSInteractorsModule.createOutdoorCyvilorInteractor(weatherStationsNotifier, forecastsNotifier, userNotifier, previewForecastNotifier, previewStationNotifier, previewUserNotifier, previewDataManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final WSDashOutdoorCyvilorInteractor get() {
        // Arguments are evaluated left to right, so the providers are called in this order.
        return provideDashboardItemExteriorCyvilorInteractor(this.weatherStationsNotifierProvider.get(), this.forecastsNotifierProvider.get(), this.userNotifierProvider.get(), this.previewForecastNotifierProvider.get(), this.previewStationNotifierProvider.get(), this.previewUserNotifierProvider.get(), this.previewDataManagerProvider.get());
    }
}
