/*
 * A workflow switch block that offers the list of available Wi-Fi networks and branches on the
 * user's choice. initialize reads availableWifis, registers a selection listener on the view and
 * schedules the list to be shown through the UI runner. Picking a network stores selectedWifi and
 * goes to SELECTED_WIFI, entering an SSID stores ssidToProbe and goes to PROBE_WIFI, a search
 * request goes to SEARCH_WIFI, and back calls onRetry.
 */
package com.dordatix.installer.android.block.wifi;

import com.dordatix.installer.base.blocks.InteractorSwitchBlock;
import com.dordatix.installer.data.Wifi;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.workflow.context.BlockContext;

import java.util.List;

/**
 * Waits for the user to select a wi-fi network
 */
public class SelectOrSkipWifi extends InteractorSwitchBlock {

    // Parameters
    private List<Wifi> wifiList;

    public SelectOrSkipWifi() {
        addProvidedParameter(SharedParameters.availableWifis);

        // Links each parameter to the case that sets it: ssidToProbe to PROBE_WIFI and
        // selectedWifi to SELECTED_WIFI.
        addCaseParameter(SharedParameters.ssidToProbe, Case.PROBE_WIFI);
        addCaseParameter(SharedParameters.selectedWifi, Case.SELECTED_WIFI);
    }

    @Override
    public void initialize(BlockContext blockContext) {
        super.initialize(blockContext);
        wifiList = getRequiredParameter(SharedParameters.availableWifis);
        ((WifiBlockView) view).setSelectionListener(new WifiSelectionListener() {
            @Override
            public void onWifiSelected(Wifi wifi) {
                // The parameter is stored before evaluate so that it is already set when the
                // SELECTED_WIFI branch is taken.
                setParameter(SharedParameters.selectedWifi, wifi);
                evaluate(Case.SELECTED_WIFI);
            }

            @Override
            public void onSsidToProbe(String networkID) {
                // Here the network ID is actually the SSID of the network
                setParameter(SharedParameters.ssidToProbe, networkID);
                // Same order as above: ssidToProbe is set first, then the PROBE_WIFI branch is
                // chosen.
                evaluate(Case.PROBE_WIFI);
            }

            @Override
            public void onSearchWifi() {
                evaluate(Case.SEARCH_WIFI);
            }

            @Override
            public void onBackRequested() {
                onRetry();
            }
        });

        // wifiList was read earlier in initialize, so the runnable shows the list fetched at that
        // point.
        viewManager.runOnUi(this::showWifiList);
    }

    private void showWifiList() {
        ((WifiBlockView) view).setWifiList(wifiList);
    }

    @Override
    public Class<WifiBlockView> getViewClass() {
        return WifiBlockView.class;
    }

    @Override
    public Object[] getCases() {
        return Case.values();
    }

    public enum Case {

        SEARCH_WIFI,
        SELECTED_WIFI,
        WITHOUT_WIFI,
        PROBE_WIFI
        ;
    }

}
