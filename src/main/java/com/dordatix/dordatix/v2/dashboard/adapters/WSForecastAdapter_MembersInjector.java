/*
 * Dagger members injector that fills WSForecastAdapter's package-private interactor and
 * previewDataManager fields. Each injectMembers call takes one fresh value from each provider, and
 * the static inject methods each assign a single field, so they can also be called directly.
 */
package com.dordatix.dordatix.v2.dashboard.adapters;

import com.dordatix.dordatix.v2.dashboard.WSDashboardForecastContract;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WSForecastAdapter_MembersInjector implements MembersInjector<WSForecastAdapter> {
    @Override
    public void injectMembers(WSForecastAdapter instance) {
        WSForecastAdapter_MembersInjector.injectInteractor(instance, interactorProvider.get());
        WSForecastAdapter_MembersInjector.injectPreviewDataManager(instance, previewDataManagerProvider.get());
    }

    public static void injectInteractor(WSForecastAdapter instance, WSDashboardForecastContract.Interactor interactor) {
        instance.interactor = interactor;
    }

    public static void injectPreviewDataManager(WSForecastAdapter instance, PreviewDataManager previewDataManager) {
        instance.previewDataManager = previewDataManager;
    }

    /**
     * Queried once per injectMembers call, so whether adapters share an interactor depends on how
     * the provider is scoped.
     */
    private final Provider<WSDashboardForecastContract.Interactor> interactorProvider;

    private final Provider<PreviewDataManager> previewDataManagerProvider;

    public WSForecastAdapter_MembersInjector(Provider<WSDashboardForecastContract.Interactor> interactorProvider, Provider<PreviewDataManager> previewDataManagerProvider) {
        this.interactorProvider = interactorProvider;
        this.previewDataManagerProvider = previewDataManagerProvider;
    }
}
