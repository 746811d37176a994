/*
 * Reacts to NsdManager discovery events for one BonjourDiscovery2. A found service is accepted
 * only if its type passes one of the discovery's two type checks and, when the discovery has a
 * deviceName, its service name starts with that name. Accepting it cancels the state listener,
 * stops browsing, then asks NsdManager to resolve the service with the discovery's resolve
 * listener. A failed start cancels the state listener and reports error 3 to the scan listener,
 * while the other events only log or cancel.
 */
package discovery;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import com.dordatix.logger.Logger;

/**
 * Bonjour service listener implementation during discovery.
 *
 */
public final class BonjourServiceListener implements NsdManager.DiscoveryListener {
    public final BonjourDiscovery2 discovery;

    public BonjourServiceListener(final BonjourDiscovery2 discovery) {
        this.discovery = discovery;
    }

    @Override
    public void onDiscoveryStarted(final String serviceType) {
        Logger.info("Service discovery started");
    }

    @Override
    public void onServiceFound(final NsdServiceInfo serviceInfo) {
        Logger.info("Service discovery success");
        Logger.verbose("Service discovery success %s", serviceInfo);

        final String type = serviceInfo.getServiceType();
        // Example: a found type "_hap._tcp." passes the second check by substring, while
        // "_http._tcp." fails both and scanning goes on.
        if (!discovery.isAuthSetupVersion(type) && !discovery.isAndAuthSetupVersion(type)) {
            // not our service; keep looking
            Logger.info("Unknown Service Type found %s - continue to scan", type);
        } else if (discovery.deviceName != null && !serviceInfo.getServiceName().startsWith(discovery.deviceName)) {
            // not our service; keep looking
            Logger.verbose("Unknown service name found %s - continue to scan", serviceInfo.getServiceName());
        } else {
            // looks like we found it: stop scanning and resolve the service
            discovery.stateListener.cancel();
            // Stopping before the resolve means only this first match is resolved; stopScan also
            // clears the discovery's listener fields, so startDiscovery can browse again later.
            discovery.stopScan();
            discovery.nsdManager.resolveService(serviceInfo, discovery.resolveListener);
        }
    }

    @Override
    public void onDiscoveryStopped(final String serviceType) {
        Logger.info("Discovery stopped: %s", serviceType);
        // Stopping also cancels the state listener, so a stop that is not caused by a match ends
        // the discovery's wait as well.
        discovery.stateListener.cancel();
    }

    @Override
    public void onServiceLost(final NsdServiceInfo serviceInfo) {
        Logger.verbose("service lost %s", serviceInfo);
    }

    @Override
    public void onStartDiscoveryFailed(final String serviceType, final int errorCode) {
        final var discovery = this.discovery;
        discovery.stateListener.cancel();
        Logger.info("Discovery failed: Error code: %d", errorCode);
        final BonjourDiscovery.ScanListener listener = discovery.listener;
        // The NsdManager errorCode is only logged; the scan listener is always sent 3, and must
        // implement BonjourScanErrorHandler when it is set.
        if (listener != null)
            // 3 means failed to start discovery
            ((BonjourScanErrorHandler) listener).onBonjourError(3);
    }

    @Override
    public void onStopDiscoveryFailed(final String serviceType, final int errorCode) {
        // A failed stop is only logged; serviceListener and forwarder were already cleared by
        // stopScan.
        Logger.info("Discovery failed: Error code: %d", errorCode);
    }
}
