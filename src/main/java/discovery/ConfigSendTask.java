/*
 * A Runnable that starts a Bonjour scan for a setup flow, passing null first and then the
 * configured device name, the flow's device id and the configured SSID.
 */
package discovery;

import com.dordatix.wacmanager.WacConfiguration;

public final class ConfigSendTask implements Runnable {
    public final WacSetupFlow session;

    public ConfigSendTask(WacSetupFlow session) {
        this.session = session;
    }

    @Override
    public final void run() {
        WacSetupFlow what = this.session;
        BonjourDiscovery bonjour = what.bonjour;
        WacConfiguration config = what.configuration;
        bonjour.startScan(null, config.deviceName, what.deviceId, config.ssid);
    }
}
