/*
 * Dagger members injector for WSDashboardFavoriteStarView: it holds one Provider for each of the
 * view's three @Inject fields, and injectMembers calls get on each provider and writes the value
 * straight into the matching field. The static inject methods each set a single field and need no
 * injector instance.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashFavoriteStarInteractor;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WSDashboardFavoriteStarView_MembersInjector implements MembersInjector<WSDashboardFavoriteStarView> {
    /**
     * Providers are kept rather than values, so each injectMembers call asks them again.
     */
    private final Provider<WSDashFavoriteStarInteractor> interactorProvider;
    private final Provider<PreviewDataManager> previewDataManagerProvider;
    private final Provider<WSGlobalDispatcher> dispatcherProvider;

    public WSDashboardFavoriteStarView_MembersInjector(Provider<WSDashFavoriteStarInteractor> interactorProvider, Provider<PreviewDataManager> previewDataManagerProvider, Provider<WSGlobalDispatcher> dispatcherProvider) {
        this.interactorProvider = interactorProvider;
        this.previewDataManagerProvider = previewDataManagerProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Factory that only calls the constructor with the same providers.
     */
    public static MembersInjector<WSDashboardFavoriteStarView> create(Provider<WSDashFavoriteStarInteractor> interactorProvider, Provider<PreviewDataManager> previewDataManagerProvider, Provider<WSGlobalDispatcher> dispatcherProvider) {
        return new WSDashboardFavoriteStarView_MembersInjector(interactorProvider, previewDataManagerProvider, dispatcherProvider);
    }

    @Override
    public void injectMembers(WSDashboardFavoriteStarView instance) {
        // The order is interactor, preview data manager, then dispatcher; no value is checked for
        // null here.
        injectInteractor(instance, interactorProvider.get());
        injectPreviewDataManager(instance, previewDataManagerProvider.get());
        injectDispatcher(instance, dispatcherProvider.get());
    }

    /**
     * Direct field writes work because the injector is in the view's package.
     */
    public static void injectInteractor(WSDashboardFavoriteStarView instance, WSDashFavoriteStarInteractor interactor) {
        instance.interactor = interactor;
    }

    public static void injectPreviewDataManager(WSDashboardFavoriteStarView instance, PreviewDataManager previewDataManager) {
        instance.previewDataManager = previewDataManager;
    }

    public static void injectDispatcher(WSDashboardFavoriteStarView instance, WSGlobalDispatcher dispatcher) {
        instance.dispatcher = dispatcher;
    }
}
