/*
 * Front end for mDNS browsing, resolving and record queries over one DNSSD backend. Public calls
 * only post work to the manager's queue, created as Serial, and every read or write of the three
 * service maps in this code happens on that queue, so the maps need no locks. Each map is keyed by
 * a listener, which makes a repeat start with the same listener a no-op until its entry is
 * removed. Wrapper listeners forward callbacks and then clear the matching entry, so failures and
 * finished resolves are cleaned up without an explicit stop.
 */
package com.dordatix.mdns;

import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDException;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class BonjourManager {
    /**
     * BonjourResolveService also posts to this queue to add query entries, which keeps all map
     * access here.
     */
    DispatchQueue queue = new DispatchQueue("BonjourManager", DispatchQueueType.Serial);
    final DNSSD dnssd;

    /**
     * Maps the caller's listener to its browse; an entry stays until stopDiscovery removes it.
     */
    private Map<DiscoveryListener, BonjourDiscoveryService> discoveryServices = new HashMap<>();
    /**
     * An entry lives from resolve until the result or the failure reaches the caller.
     */
    Map<ResolveListener, BonjourResolveService> resolveServices = new HashMap<>();
    /**
     * Keyed by the listener given to the query; for resolves that is the BonjourResolveService
     * itself.
     */
    Map<BonjourManager.QueryListener, BonjourQueryService> queryServices = new HashMap<>();

    BonjourManager(DNSSD dnssd) {
        this.dnssd = dnssd;
    }

    // Service Discovery
    public interface DiscoveryListener {
        void started(String serviceType);

        void startFailed(String serviceType, int errorCode);

        void stopped(String serviceType);

        void serviceFound(BonjourServiceInfo serviceInfo, boolean moreComing);

        void serviceLost(BonjourServiceInfo serviceInfo);
    }

    public final void startDiscovery(final String serviceType, final DiscoveryListener listener) {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                // A second start with the same listener is ignored, even for another service type.
                if (!discoveryServices.containsKey(listener)) {
                    // The service gets a wrapper so that a later startFailed also stops this
                    // discovery.
                    BonjourDiscoveryService browseService = new BonjourDiscoveryService(dnssd, serviceType, new InternalDiscoveryListener(listener));
                    try {
                        browseService.browseService = browseService.dnssd.browse(browseService.serviceType, browseService);
                        if (browseService.listener != null) {
                            browseService.listener.started(browseService.serviceType);
                        }
                    } catch (DNSSDException e) {
                        browseService.browseService = null;
                        if (browseService.listener != null) {
                            browseService.listener.startFailed(browseService.serviceType, e.getErrorCode());
                        }
                    }
                    // Stored even when browse threw. The wrapper's startFailed has already queued
                    // stopDiscovery, which runs after this task on the serial queue and removes
                    // the entry again.
                    discoveryServices.put(listener, browseService);
                }
            }
        });
    }

    public final void stopDiscovery(final DiscoveryListener listener) {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                if (discoveryServices.containsKey(listener)) {
                    BonjourDiscoveryService browseService = discoveryServices.get(listener);
                    // A failed start leaves browseService null, so stopped is only reported for a
                    // browse that actually began.
                    if (browseService.browseService != null) {
                        try {
                            browseService.browseService.stop();
                        } catch (Exception e) {
                            Logger.errorLogger.log(e);
                        }
                        browseService.browseService = null;
                        if (browseService.listener != null) {
                            browseService.listener.stopped(browseService.serviceType);
                        }
                    }
                    // Removed whether or not the browse was running, so the same listener can
                    // start again.
                    discoveryServices.remove(listener);
                }
            }
        });
    }

    //Service Query
    public interface QueryListener {
        void queryAnswered(BonjourServiceInfo serviceInfo);

        void queryFailed(BonjourServiceInfo serviceInfo, int errorCode);
    }

    public final void stopQuery(final QueryListener listener) {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                // Unknown listeners are ignored, so repeated stops have no effect.
                if (queryServices.containsKey(listener)) {
                    BonjourQueryService queryService = queryServices.get(listener);
                    queryService.stop();
                    queryServices.remove(listener);
                }
            }
        });
    }

    // Service Resolve
    public interface ResolveListener {
        void resolved(BonjourServiceInfo serviceInfo);

        void resolveFailed(BonjourServiceInfo serviceInfo, int errorCode);
    }

    public final void resolve(final BonjourServiceInfo info, final ResolveListener listener) {
        // record type 1: IPv4 address (A)
        final int protocol = 1;
        queue.execute(new Runnable() {
            @Override
            public void run() {
                // A resolve already in progress for this listener is not restarted.
                if (!resolveServices.containsKey(listener)) {
                    final BonjourResolveService resolveService = new BonjourResolveService(BonjourManager.this, dnssd, info, new InternalResolveListener(listener), protocol);
                    Logger.debug("Starting resolve service");
                    try {
                        // Flags are 0. The interface index, name, type and domain come from the
                        // browse result held in info.
                        resolveService.service = resolveService.dnssd.resolve(0, resolveService.info.interfaceIndex, resolveService.info.serviceName, resolveService.info.regType, resolveService.info.domain, resolveService);
                    } catch (final DNSSDException e) {
                        // The failure goes out on the resolve service's queue. The wrapper then
                        // queues removal of this entry, and that removal runs after the put below.
                        resolveService.queue.execute(new Runnable() {
                            @Override
                            public void run() {
                                resolveService.listener.resolveFailed(resolveService.info, e.getErrorCode());
                            }
                        });
                        // stop is queued on the same serial queue, so it runs after the failure
                        // report.
                        resolveService.stop();
                    }
                    resolveServices.put(listener, resolveService);
                }
            }
        });
    }

    /**
     * Forwards browse events unchanged, except that a start failure also removes the caller's
     * discovery entry.
     */
    class InternalDiscoveryListener implements BonjourManager.DiscoveryListener {
        private final BonjourManager.DiscoveryListener listener;

        InternalDiscoveryListener(BonjourManager.DiscoveryListener listener) {
            this.listener = listener;
        }

        @Override
        public final void started(String serviceType) {
            listener.started(serviceType);
        }

        @Override
        public final void startFailed(String serviceType, int errorCode) {
            listener.startFailed(serviceType, errorCode);
            // Passes the caller's listener, which is the map key, not this wrapper.
            BonjourManager.this.stopDiscovery(listener);
        }

        @Override
        public final void stopped(String serviceType) {
            listener.stopped(serviceType);
        }

        @Override
        public final void serviceFound(BonjourServiceInfo serviceInfo, boolean moreComing) {
            listener.serviceFound(serviceInfo, moreComing);
        }

        @Override
        public final void serviceLost(BonjourServiceInfo serviceInfo) {
            listener.serviceLost(serviceInfo);
        }
    }
    class InternalResolveListener implements BonjourManager.ResolveListener {
        private final BonjourManager.ResolveListener listener;

        InternalResolveListener(BonjourManager.ResolveListener listener) {
            this.listener = listener;
        }

        /**
         * Posted rather than run inline because callbacks arrive on the resolve service's queue,
         * not the manager's.
         */
        private void removeOnManagerQueue() {
            BonjourManager.this.queue.execute(new Runnable() {
                @Override
                public void run() {
                    BonjourManager.this.resolveServices.remove(listener);
                }
            });
        }

        @Override
        public final void resolved(BonjourServiceInfo serviceInfo) {
            listener.resolved(serviceInfo);
            // After removal, the same listener may call resolve again.
            removeOnManagerQueue();
        }

        @Override
        public final void resolveFailed(BonjourServiceInfo serviceInfo, int errorCode) {
            listener.resolveFailed(serviceInfo, errorCode);
            removeOnManagerQueue();
        }
    }

    class InternalQueryListener implements BonjourManager.QueryListener {
        private final BonjourManager.QueryListener listener;

        InternalQueryListener(BonjourManager.QueryListener listener) {
            this.listener = listener;
        }

        @Override
        public final void queryFailed(BonjourServiceInfo serviceInfo, int errorCode) {
            listener.queryFailed(serviceInfo, errorCode);
            // The wrapped listener is the queryServices key, so this stops that query and removes
            // it.
            BonjourManager.this.stopQuery(listener);
        }

        @Override
        public final void queryAnswered(BonjourServiceInfo serviceInfo) {
            listener.queryAnswered(serviceInfo);
        }
    }
}
