/*
 * Supplies the dashboard forecast interactor, typed as WSDashboardForecastContract.Interactor,
 * from the live station, forecast and user notifiers, their preview counterparts and
 * PreviewDataManager. get() fetches all seven values and passes them to the static provide method.
 * That method delegates to WSInteractorsModule.createForecastDataInteractor and turns a null
 * result into a NullPointerException.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewForecastNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewUserNotifier;
import com.dordatix.dordatix.v2.dashboard.WSDashboardForecastContract;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_DashboardItemForecastInteractorFactory implements Factory<WSDashboardForecastContract.Interactor> {
    /**
     * Field order is alphabetical. The order that matters is the one get() uses when it calls the
     * static provide method.
     */
    private Provider<ForecastsNotifier> forecastsNotifierProvider;
    private Provider<PreviewDataManager> previewDataManagerProvider;
    private Provider<PreviewForecastNotifier> previewForecastNotifierProvider;
    private Provider<PreviewStationNotifier> previewStationNotifierProvider;
    private Provider<PreviewUserNotifier> previewUserNotifierProvider;
    private Provider<UserNotifier> userNotifierProvider;
    private Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;

    /**
     * Argument order matches WSInteractorsModule.dashboardItemForecastInteractor and equals the
     * cyvilor factory's order. Each parameter type is distinct, so a reordered call fails to
     * compile.
     */
    public static WSDashboardForecastContract.Interactor provideDashboardItemForecastInteractor(WeatherStationsNotifier weatherStationsNotifier, ForecastsNotifier forecastsNotifier, UserNotifier userNotifier, PreviewForecastNotifier previewForecastNotifier, PreviewStationNotifier previewStationNotifier, PreviewUserNotifier previewUserNotifier, PreviewDataManager previewDataManager) {
        // checkNotNull returns the interactor unchanged when it is non-null. Its message names the
        // broken contract of a non-@Nullable provider method.
        return Preconditions.checkNotNull(WSInteractorsModule.createForecastDataInteractor(weatherStationsNotifier, forecastsNotifier, userNotifier, previewForecastNotifier, previewStationNotifier, previewUserNotifier, previewDataManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final WSDashboardForecastContract.Interactor get() {
        // The station notifier comes first, then the forecast and user notifiers, then the preview
        // notifiers and PreviewDataManager. Each provider is called once per call, and this
        // factory does no caching.
        return provideDashboardItemForecastInteractor(this.weatherStationsNotifierProvider.get(), this.forecastsNotifierProvider.get(), this.userNotifierProvider.get(), this.previewForecastNotifierProvider.get(), this.previewStationNotifierProvider.get(), this.previewUserNotifierProvider.get(), this.previewDataManagerProvider.get());
    }
}
