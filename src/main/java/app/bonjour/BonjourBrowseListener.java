/*
 * Receives DNSSD browse callbacks for one service type and relays them to a
 * BonjourManager.DiscoveryListener. Each callback is logged, then re-posted to a serial
 * DispatchQueue owned by this instance, so listener calls for this browse run one after another in
 * the order they arrived. BonjourManager creates it, starts the browse with it as the callback
 * target and stores the returned handle in browseService. StopDiscoveryTask later stops that
 * handle and clears it.
 */
package app.bonjour;

import com.github.druk.dnssd.BrowseListener;
import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDService;

import com.dordatix.logger.Logger;
import util.Strings;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

public final class BonjourBrowseListener implements BrowseListener {

    public final BonjourManager.DiscoveryListener listener;
    public final DNSSD dnssd;
    public final String regType;
    public final DispatchQueue serialExecutor;
    /**
     * Handle returned by DNSSD.browse, set in BonjourManager.startDiscovery. It is null when the
     * browse failed to start or after StopDiscoveryTask has stopped it.
     */
    public DNSSDService browseService;

    public BonjourBrowseListener(final DNSSD dnssdService, final String type, final BonjourManager.DiscoveryListenerWrapper listener) {
        Logger.verbose("BonjourDiscoveryService-ctor");
        // The queue name includes the registration type, so each browse gets its own serial queue,
        // separate from BonjourManager's task queue.
        this.serialExecutor = new DispatchQueue(Strings.concat("BonjourDiscoveryService_", type), DispatchQueueType.Serial);
        this.dnssd = dnssdService;
        this.regType = type;
        this.listener = listener;
    }

    @Override
    public void operationFailed(DNSSDService paramDNSSDService, final int errorCode) {
        Logger.verbose("BonjourDiscoveryService-operationFailed");
        // The constructor only accepts a DiscoveryListenerWrapper, so this report also queues a
        // StopDiscoveryTask that stops and removes this browse.
        this.serialExecutor.execute(new Runnable() {

            @Override
            public void run() {
                Logger.error("Service discovery failed with errorCode=%d", errorCode);

                final BonjourManager.DiscoveryListener c2 = listener;
                if (c2 != null) {
                    c2.onStartDiscoveryFailed(regType, errorCode);
                }
            }
        });
    }

    @Override
    public void serviceFound(DNSSDService paramDNSSDService, final int flags, final int ifIndex, final String serviceName, final String regType, final String domain) {
        Logger.verbose("BonjourDiscoveryService-serviceFound");
        this.serialExecutor.execute(new Runnable() {

            @Override
            public void run() {
                Logger.verbose("Service found: flags=%d, ifIndex=%d, ifName=%s, serviceName=%s, regType=%s, domain=%s", flags, ifIndex, ifIndex, serviceName, regType, domain);

                final BonjourManager.DiscoveryListener c2 = listener;
                if (c2 != null) {
                    final BonjourServiceInfo serviceInfo = new BonjourServiceInfo(ifIndex, domain, regType, serviceName);
                    // Bit 0 of flags becomes moreComing: flags 0x3 gives true, and flags 0x2 gives
                    // false.
                    c2.onServiceFound(serviceInfo, (flags & 0x1) == 1);
                }
            }
        });
    }

    @Override
    public void serviceLost(DNSSDService paramDNSSDService, final int flags, final int ifIndex, final String serviceName, final String regType, final String domain) {
        Logger.verbose("BonjourDiscoveryService-serviceLost");
        this.serialExecutor.execute(new Runnable() {

            @Override
            public void run() {
                Logger.verbose("Service lost: flags=%d, ifIndex=%d, serviceName=%s, regType=%s, domain=%s", flags, ifIndex, serviceName, regType, domain);

                final BonjourManager.DiscoveryListener c2 = listener;
                if (c2 != null) {
                    // Built from the same four values that serviceFound uses.
                    final BonjourServiceInfo serviceInfo = new BonjourServiceInfo(ifIndex, domain, regType, serviceName);
                    c2.onServiceLost(serviceInfo);
                }
            }
        });
    }
}
