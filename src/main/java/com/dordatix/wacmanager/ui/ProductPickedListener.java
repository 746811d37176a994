/*
 * Receives the product chosen in the picker and either reports that none was chosen or starts
 * connecting to it. A null result resets the setup flow and sends a WacError, carrying the flow's
 * failed step and configuration, to the flow's callback. Otherwise the SSID is unquoted and
 * combined with the configuration's security mode and key into a ScanEntry. That entry goes to the
 * flow's Wi-Fi helper together with its connection callback.
 */
package com.dordatix.wacmanager.ui;

import android.net.wifi.ScanResult;

import com.google.firebase.remoteconfig.WacSetupFlowCallback;
import com.dordatix.wacmanager.WacConfiguration;

import discovery.WacError;
import discovery.WacPairingListener;
import discovery.WacSetupFlow;

import wifi.ScanEntry;
import wifi.WifiConfigUtils;

public final class ProductPickedListener extends ProductPickerActivity.Listener {
    public final ContextHolder.ContextCallback delegate;

    public ProductPickedListener(WacSetupFlowCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onProductPicked(final ScanResult result) {
        // The field has the base interface type, but the constructor accepts only a
        // WacSetupFlowCallback, so this cast holds.
        final WacSetupFlow setupFlow = (WacSetupFlow) ((WacSetupFlowCallback) delegate).setupFlow;
        // A null result means the picker closed without a product being selected.
        if (result == null) {
            setupFlow.resetState();
            final String msg = "Nearby product closed without product picked";
            final WacError error = new WacError(3, 9, msg, setupFlow.failedStep, setupFlow.configuration);
            setupFlow.callback.onWacError(error);
        } else {
            // Scan results can carry the SSID in quotes, so it is unquoted before the entry is
            // built.
            final String ssid = WifiConfigUtils.unquote(result.SSID);

            final WacConfiguration configuration = setupFlow.configuration;
            final ScanEntry entry = new ScanEntry(ssid, null, configuration.securityMode, configuration.securityKey, "");
            final WacPairingListener connect = setupFlow.connectionCallback;
            setupFlow.wifiHelper.connect(entry, connect);
        }
    }
}
