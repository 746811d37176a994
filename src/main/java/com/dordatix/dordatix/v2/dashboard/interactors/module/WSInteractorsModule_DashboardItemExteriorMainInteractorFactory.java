/*
 * Supplies the outdoor main dashboard interactor to Dagger from seven dependencies: the live
 * forecast, station and user notifiers, their three preview counterparts, and PreviewDataManager.
 * get() resolves each provider and passes the values to the static provide method. That method
 * forwards them to WSInteractorsModule.createOutdoorMainInteractor and rejects a null result.
 * Because the provide method is public and static, it can also be called directly with ready-made
 * instances.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewForecastNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewUserNotifier;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashOutdoorMainInteractor;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_DashboardItemExteriorMainInteractorFactory implements Factory<WSDashOutdoorMainInteractor> {
    /**
     * There is one provider per parameter of the static provide method. The fields are listed
     * alphabetically, not in call order, so get() is what fixes the argument sequence.
     */
    private Provider<ForecastsNotifier> forecastsNotifierProvider;
    private Provider<PreviewDataManager> previewDataManagerProvider;
    private Provider<PreviewForecastNotifier> previewForecastNotifierProvider;
    private Provider<PreviewStationNotifier> previewStationNotifierProvider;
    private Provider<PreviewUserNotifier> previewUserNotifierProvider;
    private Provider<UserNotifier> userNotifierProvider;
    private Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;

    /**
     * ForecastsNotifier comes first here, unlike the cyvilor and forecast factories. The order
     * must match WSInteractorsModule.dashboardItemExteriorMainInteractor, and the distinct
     * parameter types turn any misordering into a compile error.
     */
    public static WSDashOutdoorMainInteractor provideDashboardItemExteriorMainInteractor(ForecastsNotifier forecastsNotifier, WeatherStationsNotifier weatherStationsNotifier, UserNotifier userNotifier, PreviewForecastNotifier previewForecastNotifier, PreviewStationNotifier previewStationNotifier, PreviewUserNotifier previewUserNotifier, PreviewDataManager previewDataManager) {
        // The module result goes through checkNotNull, so a null interactor fails here with
        // NullPointerException rather than being injected.
        return Preconditions.checkNotNull(WSInteractorsModule.createOutdoorMainInteractor(forecastsNotifier, weatherStationsNotifier, userNotifier, previewForecastNotifier, previewStationNotifier, previewUserNotifier, previewDataManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final WSDashOutdoorMainInteractor get() {
        // ForecastsNotifier is resolved first, then the station and user notifiers, then the three
        // preview notifiers and PreviewDataManager. Each provider is called once per get(), so
        // whether instances are shared across calls depends on how those providers are scoped.
        return provideDashboardItemExteriorMainInteractor(this.forecastsNotifierProvider.get(), this.weatherStationsNotifierProvider.get(), this.userNotifierProvider.get(), this.previewForecastNotifierProvider.get(), this.previewStationNotifierProvider.get(), this.previewUserNotifierProvider.get(), this.previewDataManagerProvider.get());
    }
}
