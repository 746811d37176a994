/*
 * Connects the top dashboard's unreachable view to the adapter's listener and maps each action to
 * its own callback: retry refreshes the page, more help requests settings and Wi-Fi config
 * requests details.
 */
package com.dordatix.dordatix.dashboard.top;

import com.dordatix.dordatix.dashboard.ui.UnreachableView;

public final class TopUnreachableListener implements UnreachableView.UnreachableListener {
    public final TopDashboardAdapter presenter;

    public TopUnreachableListener(TopDashboardAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onRetry() {
        // Each handler reads presenter.listener anew, so a listener set or cleared after
        // construction is honoured; with none set, the tap is ignored.
        TopDashboardAdapter.Listener callback = presenter.listener;
        if (callback != null) {
            callback.onPageRefreshed();
        }
    }

    @Override
    public final void onMoreHelp() {
        TopDashboardAdapter.Listener callback = presenter.listener;
        if (callback != null) {
            callback.onSettingsRequested();
        }
    }

    @Override
    public final void onWifiConfig() {
        TopDashboardAdapter.Listener callback = presenter.listener;
        if (callback != null) {
            callback.onDetailsRequested();
        }
    }
}
