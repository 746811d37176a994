package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewUserNotifier;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashOutdoorModelRenmerenInteractor;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the outdoor renmeren interactor from the live station and user notifiers plus their
 * preview counterparts and PreviewDataManager. All five providers are queried on every get().
 */
public final class WSInteractorsModule_DashboardItemExteriorRenmerenInteractorFactory implements Factory<WSDashOutdoorModelRenmerenInteractor> {
    private Provider<PreviewDataManager> previewDataManagerProvider;
    private Provider<PreviewStationNotifier> previewStationNotifierProvider;
    private Provider<PreviewUserNotifier> previewUserNotifierProvider;
    private Provider<UserNotifier> userNotifierProvider;
    private Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;

    /**
     * Parameter order follows WSInteractorsModule.dashboardItemExteriorRenmerenInteractor. All
     * five types differ, so a swapped argument fails to compile rather than silently misbinding.
     */
    public static WSDashOutdoorModelRenmerenInteractor provideDashboardItemExteriorRenmerenInteractor(WeatherStationsNotifier weatherStationsNotifier, UserNotifier userNotifier, PreviewStationNotifier previewStationNotifier, PreviewUserNotifier previewUserNotifier, PreviewDataManager previewDataManager) {
        // A null from the module becomes a NullPointerException here instead of reaching an
        // injection site.
        return Preconditions.checkNotNull(WSInteractorsModule.createOutdoorModelRenmerenInteractor(weatherStationsNotifier, userNotifier, previewStationNotifier, previewUserNotifier, previewDataManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final WSDashOutdoorModelRenmerenInteractor get() {
        // Java evaluates arguments left to right, so the providers are asked in exactly this
        // order.
        return provideDashboardItemExteriorRenmerenInteractor(this.weatherStationsNotifierProvider.get(), this.userNotifierProvider.get(), this.previewStationNotifierProvider.get(), this.previewUserNotifierProvider.get(), this.previewDataManagerProvider.get());
    }
}
