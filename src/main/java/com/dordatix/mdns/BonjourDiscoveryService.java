/*
 * Receives DNS-SD browse callbacks for one service type and relays them to a
 * BonjourManager.DiscoveryListener. Each callback is re-posted to this object's own queue, created
 * as Serial, so listener calls leave the library's calling thread and keep their arrival order.
 * BonjourManager creates one of these per started discovery, stores the browse handle in
 * browseService, and stops the browse through that field.
 */
package com.dordatix.mdns;

import com.github.druk.dnssd.BrowseListener;
import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDService;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.logger.Logger;

class BonjourDiscoveryService implements BrowseListener {
    private final DispatchQueue queue;
    final DNSSD dnssd;

    final String serviceType;
    final BonjourManager.DiscoveryListener listener;
    /**
     * Handle returned by DNSSD.browse. It is null before start, after a failed start and after
     * stopDiscovery.
     */
    DNSSDService browseService;

    BonjourDiscoveryService(DNSSD dnssd, final String serviceType, BonjourManager.DiscoveryListener listener) {
        super();
        this.queue = new DispatchQueue("BonjourDiscoveryService_" + serviceType, DispatchQueueType.Serial);
        this.dnssd = dnssd;
        this.serviceType = serviceType;
        this.listener = listener;
    }

    @Override
    public void serviceFound(DNSSDService service, final int flags, final int ifIndex, final String serviceName, final String regType, final String domain) {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // moreComing is true when the library sets the MORE_COMING bit in flags,
                    // meaning more results follow right away.
                    listener.serviceFound(new BonjourServiceInfo(ifIndex, domain, regType, serviceName), (flags & DNSSD.MORE_COMING) == DNSSD.MORE_COMING);
                }
            }
        });
    }

    @Override
    public void serviceLost(DNSSDService service, final int flags, final int ifIndex, final String serviceName, final String regType, final String domain) {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.serviceLost(new BonjourServiceInfo(ifIndex, domain, regType, serviceName));
                }
            }
        });
    }

    @Override
    public void operationFailed(DNSSDService service, final int errorCode) {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                Logger.error("Service discovery failed with errorCode=%d", errorCode);
                if (listener != null) {
                    // With BonjourManager's wrapper as listener, this also triggers stopDiscovery
                    // for the caller.
                    listener.startFailed(serviceType, errorCode);
                }
            }
        });
    }
}
