/*
 * View that takes a confirm listener and shows the selected SSID.
 */
package app.wifi.setup;

import app.kit.ui.ViewCallbacks;

public interface WifiConfirmView extends ViewCallbacks {

    void setListener(WifiConfirmListener listener);

    void setSelectedSsid(String ssid);
}
