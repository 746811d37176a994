/*
 * Runs when the user returns from the Wi-Fi settings screen that PanelWifiConnector.connect
 * opened. It unregisters itself, lets connect run again and rearms the connector's timeout check.
 */
package wifi;

import com.dordatix.logger.Logger;

public final class NativeSettingsCallback extends PermissionCallback {

    public final PanelWifiConnector connector;

    public NativeSettingsCallback(final PanelWifiConnector connector, final Class... classes) {
        super(classes);
        this.connector = connector;
    }

    @Override
    public final void onResumed() {
        Logger.verbose("Resumed from WiFi panel, check that we are well connected");
        connector.pickerOpen = false;
        connector.application.unregisterActivityLifecycleCallbacks(this);
        connector.panelCallback = null;

        // Removing first leaves exactly one pending check, due CONNECT_DELAY_MS (2 s) after the
        // return.
        connector.handler.removeCallbacks(connector.timeoutTask);
        connector.handler.postDelayed(connector.timeoutTask, PanelWifiConnector.CONNECT_DELAY_MS);
    }
}
