package app.wifi.setup;

import app.kit.ui.ViewCallbacks;

/**
 * Shows the connected, connecting or disconnected state for the current SSID.
 */
public interface WifiSetupView extends ViewCallbacks {

    void setConfirmListener(WifiSetupListener listener);

    void showConnected(String ssid);

    void showConnecting(String ssid);

    void showDisconnected();

    /** No connected network to share when the connect button is pressed. */
    void showError();
}
