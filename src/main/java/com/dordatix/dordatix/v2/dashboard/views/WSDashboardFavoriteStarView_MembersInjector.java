package com.dordatix.dordatix.v2.dashboard.views;

import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashFavoriteStarInteractor;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;

import dagger.MembersInjector;

public final class WSDashboardFavoriteStarView_MembersInjector implements MembersInjector<WSDashboardFavoriteStarView> {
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
