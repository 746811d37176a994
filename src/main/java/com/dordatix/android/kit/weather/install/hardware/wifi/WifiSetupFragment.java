package com.dordatix.android.kit.weather.install.hardware.wifi;

/**
 * The hardware install's Wi-Fi page (InstallViewRegistry shows it for WifiSetupView): the
 * AskValidWifiBlock states, and the error the connect button gives when the phone is on no
 * network to share (ClickListener kind 0), shown as the disconnected state.
 */
public final class WifiSetupFragment extends AskValidWifiBlock {

    @Override
    public void showError() {
        showDisconnected();
    }
}
