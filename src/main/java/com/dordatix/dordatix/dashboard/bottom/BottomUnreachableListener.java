/*
 * Connects the bottom dashboard pager's unreachable view to the adapter's listener. The more-help
 * and Wi-Fi-config actions both call onIndoorUnreachable, while retry forwards nothing.
 */
package com.dordatix.dordatix.dashboard.bottom;

import com.dordatix.dordatix.dashboard.ui.UnreachableView;

public final class BottomUnreachableListener implements UnreachableView.UnreachableListener {
    public final DashboardBottomPagerAdapter presenter;

    public BottomUnreachableListener(DashboardBottomPagerAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void onMoreHelp() {
        // The listener is read from the adapter at tap time, so a null listener simply drops the
        // tap.
        DashboardBottomPagerAdapter.DashboardBottomAdapterListener listener = presenter.listener;
        if (listener != null) {
            listener.onIndoorUnreachable();
        }
    }

    @Override
    public final void onWifiConfig() {
        DashboardBottomPagerAdapter.DashboardBottomAdapterListener listener = presenter.listener;
        if (listener != null) {
            listener.onIndoorUnreachable();
        }
    }
}
