/*
 * Coordinates DNSSD service discovery, resolution and record queries, keeping one operation per
 * caller-supplied listener in three maps. Starting discovery runs as a task on the serial
 * taskExecutor, and the wrappers queue their stop tasks on the same executor. Before a caller's
 * listener is handed to an operation it is wrapped. The wrapper forwards every callback and, on
 * failure or completion, either queues a stop task or drops the map entry, after which the same
 * listener can start again.
 */
package app.bonjour;

import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDException;

import com.dordatix.logger.Logger;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.util.HashMap;

public final class BonjourManager {
    /**
     * Serial queue on which startDiscovery's work and the wrappers' stop tasks run, one at a time
     * in posting order.
     */
    public final DispatchQueue taskExecutor;
    public final DNSSD dnssd;
    /**
     * Keyed by the caller's own listener, not its wrapper, so stop tasks built from a wrapper's
     * delegate find the entry.
     */
    public final HashMap<DiscoveryListener, BonjourBrowseListener> discoveryListeners;
    /**
     * Keyed by the caller's ResolveListener2. ResolveListenerWrapper removes the entry once a
     * result or failure arrives.
     */
    public final HashMap<ResolveListener2, BonjourResolveService> resolveListeners;
    /**
     * Keyed by the QueryListener2 given to StartQueryTask. An entry stays until a StopQueryTask
     * removes it.
     */
    public final HashMap<QueryListener2, BonjourQueryService> queryListeners;

    public BonjourManager(DNSSD paramDNSSD) {
        taskExecutor = new DispatchQueue("BonjourManager", DispatchQueueType.Serial);
        discoveryListeners = new HashMap<>();
        resolveListeners = new HashMap<>();
        queryListeners = new HashMap<>();

        dnssd = paramDNSSD;
    }

    public void startDiscovery(final String regType, final DiscoveryListener listener) {
        Logger.verbose("Request discover service : %s", regType);
        taskExecutor.execute(new Runnable() {

            @Override
            public void run() {
                // A second start with the same listener is ignored while its entry exists, even if
                // regType differs.
                if (!discoveryListeners.containsKey(listener)) {
                    final BonjourBrowseListener bonjourBrowseListener = new BonjourBrowseListener(dnssd, regType, new DiscoveryListenerWrapper(listener));
                    final DiscoveryListener discoveryListener = bonjourBrowseListener.listener;
                    final String type = bonjourBrowseListener.regType;
                    Logger.verbose("Starting discovery service: %s", type);
                    try {
                        bonjourBrowseListener.browseService = bonjourBrowseListener.dnssd.browse(type, bonjourBrowseListener);
                        if (discoveryListener != null) {
                            discoveryListener.onDiscoveryStarted(type);
                        }
                    } catch (DNSSDException e) {
                        bonjourBrowseListener.browseService = null;
                        if (discoveryListener != null) {
                            discoveryListener.onStartDiscoveryFailed(type, e.getErrorCode());
                        }
                    }
                    // The entry is stored even after a failed browse, with a null handle. The
                    // wrapper's failure report has already queued a StopDiscoveryTask, which runs
                    // after this task on the same serial queue and removes the entry without an
                    // onDiscoveryStopped call.
                    discoveryListeners.put(listener, bonjourBrowseListener);
                }
            }
        });
    }

    public interface DiscoveryListener {
        void onDiscoveryStarted(String regType);
        void onDiscoveryStopped(String regType);
        void onStartDiscoveryFailed(String regType, int errorCode);
        void onServiceLost(BonjourServiceInfo serviceInfo);
        void onServiceFound(BonjourServiceInfo serviceInfo, boolean moreComing);
    }

    public interface ResolveListener2 {
        void onResolved(BonjourServiceInfo serviceInfo);
        void onResolveFailed(BonjourServiceInfo serviceInfo, int errorCode);
    }

    public interface QueryListener2 {
        void onAnswer(BonjourServiceInfo serviceInfo);
        void onQueryFailed(BonjourServiceInfo serviceInfo, int errorCode);
    }

    /**
     * Sits between the browse callbacks and the caller's listener. A start failure is forwarded,
     * and then the browse is torn down through taskExecutor.
     */
    public final class DiscoveryListenerWrapper implements DiscoveryListener {
        public final DiscoveryListener delegate;

        public DiscoveryListenerWrapper(DiscoveryListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onServiceFound(BonjourServiceInfo serviceInfo, boolean moreServiceComing) {
            this.delegate.onServiceFound(serviceInfo, moreServiceComing);
        }

        @Override
        public void onServiceLost(BonjourServiceInfo serviceInfo) {
            this.delegate.onServiceLost(serviceInfo);
        }

        @Override
        public void onDiscoveryStarted(String regType) {
            this.delegate.onDiscoveryStarted(regType);
        }

        @Override
        public void onDiscoveryStopped(String regType) {
            this.delegate.onDiscoveryStopped(regType);
        }

        @Override
        public void onStartDiscoveryFailed(String regType, int errorCode) {
            final DiscoveryListener c2 = this.delegate;
            c2.onStartDiscoveryFailed(regType, errorCode);

         /* Immediately stop discovery */
            taskExecutor.execute(new StopDiscoveryTask(BonjourManager.this, c2));
        }

    }

    public final class ResolveListenerWrapper implements ResolveListener2 {
        public final ResolveListener2 delegate;

        public ResolveListenerWrapper(ResolveListener2 delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onResolved(BonjourServiceInfo serviceInfo) {
            final ResolveListener2 c2 = this.delegate;
            c2.onResolved(serviceInfo);
            // The entry is removed here directly rather than by a task on taskExecutor. Afterwards
            // the same listener can start a new resolve.
            resolveListeners.remove(c2);
        }

        @Override
        public void onResolveFailed(BonjourServiceInfo serviceInfo, int errorCode) {
            final ResolveListener2 c2 = this.delegate;
            c2.onResolveFailed(serviceInfo, errorCode);
            resolveListeners.remove(c2);
        }

    }

    public final class QueryListenerWrapper implements QueryListener2 {
        public final QueryListener2 delegate;

        public QueryListenerWrapper(QueryListener2 delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onAnswer(BonjourServiceInfo serviceInfo) {
            this.delegate.onAnswer(serviceInfo);
        }

        @Override
        public void onQueryFailed(BonjourServiceInfo serviceInfo, int errorCode) {
            final QueryListener2 resolveListener = this.delegate;
            resolveListener.onQueryFailed(serviceInfo, errorCode);
            // The stop task is keyed by the caller's listener, the same key StartQueryTask used,
            // so the failed query is stopped and its entry removed.
            taskExecutor.execute(new StopQueryTask(BonjourManager.this, resolveListener));
        }
    }
}
