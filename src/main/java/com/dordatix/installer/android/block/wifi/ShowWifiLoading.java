/*
 * Shows the Wi-Fi view's loading state by clearing its list, then finishes at once. While the view
 * stays on screen, its listener ignores selection, search and probe events and only passes back
 * presses to onBack.
 */
package com.dordatix.installer.android.block.wifi;

import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.data.Wifi;

import java.util.List;

/**
 * Show a loading screen on the WifiView by clearing its list.
 */
public class ShowWifiLoading extends InteractorBlock<WifiBlockView> {

    @Override
    public Class<WifiBlockView> getViewClass() {
        return WifiBlockView.class;
    }

    @Override
    public void execute() {
        super.execute();
        viewManager.runOnUi(new Runnable() {
            @Override
            public void run() {
                // A null list is what puts the view into its loading state.
                view.setWifiList((List)null);
            }
        });
        view.setSelectionListener(new WifiSelectionListener() {
            @Override
            public void onBackRequested() {
                onBack();
            }

            @Override
            public void onSearchWifi() {
            }

            @Override
            public void onWifiSelected(Wifi wifi) {
            }

            @Override
            public void onSsidToProbe(String networkID) {
            }
        });
        // finish follows right after the view is set up, so the workflow moves on without waiting
        // for input.
        finish();
    }
}
