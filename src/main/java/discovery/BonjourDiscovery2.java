/*
 * Runs Bonjour discovery through Android's NsdManager and relays every discovery event, unchanged,
 * to a BonjourServiceListener through a static forwarder class. startDiscovery and stopScan are
 * synchronized and work as a pair. Starting creates the listener and forwarder once and begins
 * browsing. Stopping unregisters that same forwarder and clears both fields, so a later start
 * builds fresh ones. The two type checks decide which found services the listener accepts, and
 * failDiscovery cancels the state listener and reports an error code to the scan listener.
 */
package discovery;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import com.dordatix.logger.Logger;
import wifi.WifiConnectivity;

/**
 * Subclass of BonjourDiscovery that does the actual service discovery with
 * Android's NsdManager.
 *
 */
public final class BonjourDiscovery2 extends BonjourDiscovery {
    public final NsdManager nsdManager;
    /**
     * Created once per discovery object and passed to every resolveService call the service
     * listener makes.
     */
    public final BonjourResolveListener resolveListener;
    public BonjourServiceListener serviceListener = null;

    public BonjourDiscovery2(final WifiConnectivity wifiConnectivity, final NsdManager nsdManager, final DiscoveryContext discoveryContext, final long discoveryTimeout) {
        super(wifiConnectivity, discoveryContext, discoveryTimeout);
        this.nsdManager = nsdManager;
        resolveListener = new BonjourResolveListener(this);
    }

    @Override
    public boolean isAuthSetupVersion(String typeName) {
        // The test is a substring match, so the type "_mfi-config._tcp." passed to
        // discoverServices matches, and a null type is rejected instead of throwing.
        return typeName != null && typeName.contains("mfi-config._tcp");
    }

    @Override
    public boolean isAndAuthSetupVersion(String typeName) {
        return typeName != null && typeName.contains("hap._tcp");
    }

    @Override
    public synchronized void startDiscovery() {
        // A null serviceListener means no browse is active; calling this again while browsing does
        // nothing.
        if (serviceListener == null) {
            serviceListener = new BonjourServiceListener(this);
            forwarder = new DiscoveryListenerForwarder(serviceListener);
            // Protocol 1 is NsdManager.PROTOCOL_DNS_SD.
            nsdManager.discoverServices("_mfi-config._tcp.", 1, forwarder);
        }
    }

    /**
     * stopServiceDiscovery has to be given the very instance that was registered, which is why
     * this forwarder is kept in a field rather than created per call.
     */
    public static final class DiscoveryListenerForwarder implements NsdManager.DiscoveryListener
    {
        public final NsdManager.DiscoveryListener delegate;

        public DiscoveryListenerForwarder(final BonjourServiceListener delegate)
        {
            this.delegate = delegate;
        }

        @Override
        public void onServiceLost(final NsdServiceInfo serviceInfo)
        {
            delegate.onServiceLost(serviceInfo);
        }

        @Override
        public void onDiscoveryStopped(final String serviceType)
        {
            delegate.onDiscoveryStopped(serviceType);
        }

        @Override
        public void onDiscoveryStarted(final String serviceType)
        {
            delegate.onDiscoveryStarted(serviceType);
        }

        @Override
        public void onStopDiscoveryFailed(String serviceType, int errorCode)
        {
            delegate.onStopDiscoveryFailed(serviceType, errorCode);
        }

        @Override
        public void onStartDiscoveryFailed(final String serviceType, final int errorCode)
        {
            delegate.onStartDiscoveryFailed(serviceType, errorCode);
        }

        @Override
        public void onServiceFound(final NsdServiceInfo serviceInfo)
        {
            delegate.onServiceFound(serviceInfo);
        }
    }

    /**
     * Set and cleared together with serviceListener, so it is non-null exactly while a browse
     * started here is active.
     */
    public DiscoveryListenerForwarder forwarder = null;

    @Override
    public synchronized void stopScan() {
        if (serviceListener != null) {
            // Both fields are cleared after unregistering, so a second stopScan does nothing and
            // the next startDiscovery registers a new forwarder.
            nsdManager.stopServiceDiscovery(forwarder);
            serviceListener = null;
            forwarder = null;
        }
    }

    /**
     * The message gets " - %s" appended so the service info is logged after it; a non-null scan
     * listener must implement BonjourScanErrorHandler or the cast throws.
     */
    public static void failDiscovery(BonjourDiscovery2 discovery, NsdServiceInfo serviceInfo, String message, int code) {
        Logger.info(message.concat(" - %s"), serviceInfo);
        discovery.stateListener.cancel();
        final BonjourDiscovery.ScanListener listener = discovery.listener;
        if (listener != null) {
            ((BonjourScanErrorHandler) listener).onBonjourError(code);
        }
    }
}
