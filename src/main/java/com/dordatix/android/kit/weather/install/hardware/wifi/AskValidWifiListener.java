/*
 * Links an AskValidWifiView back to the block that created it; the listener interface declares no
 * methods.
 */
package com.dordatix.android.kit.weather.install.hardware.wifi;

public final class AskValidWifiListener implements AskValidWifiView.Listener {
    public final AskValidWifiBlock block;

    public AskValidWifiListener(AskValidWifiBlock block) {
        this.block = block;
    }
}
