/*
 * Supplies the WSDashTrafficPollutionInteractor from forecast data only: the live
 * ForecastsNotifier, the PreviewForecastNotifier and PreviewDataManager. get() resolves those
 * three providers and passes them to the static provide method. That method calls
 * WSInteractorsModule.createTrafficPollutionInteractor and rejects a null result.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewForecastNotifier;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashTrafficPollutionInteractor;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_DashboardItemOtherInteractorFactory implements Factory<WSDashTrafficPollutionInteractor> {
    private Provider<ForecastsNotifier> forecastsNotifierProvider;
    private Provider<PreviewDataManager> previewDataManagerProvider;
    private Provider<PreviewForecastNotifier> previewForecastNotifierProvider;

    public static WSDashTrafficPollutionInteractor provideDashboardItemOtherInteractor(ForecastsNotifier forecastsNotifier, PreviewForecastNotifier previewForecastNotifier, PreviewDataManager previewDataManager) {
        return Preconditions.checkNotNull(WSInteractorsModule.createTrafficPollutionInteractor(forecastsNotifier, previewForecastNotifier, previewDataManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final WSDashTrafficPollutionInteractor get() {
        // No station or user notifier is requested, unlike the other DashboardItem factories.
        // Arguments go forecast notifier, preview forecast notifier, then PreviewDataManager.
        return provideDashboardItemOtherInteractor(this.forecastsNotifierProvider.get(), this.previewForecastNotifierProvider.get(), this.previewDataManagerProvider.get());
    }
}
