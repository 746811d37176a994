/*
 * Resolves one discovered service in stages. When the DNS-SD library reports the resolve, the
 * host, port, interface and TXT data are copied into serviceInfo. If the address family asked for
 * by resolveType is still unknown, a StartQueryTask is scheduled on the browser's task executor,
 * with this object as the query's listener. When the address arrives through onAnswer, or when the
 * resolve or the query fails, a ResolveCompletedTask goes to the browser, the listener is told,
 * and the resolve handle is stopped. All of this runs on a per-instance serial queue.
 */
package app.bonjour;

import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDService;
import com.github.druk.dnssd.ResolveListener;

import com.dordatix.logger.Logger;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.util.Map;

public final class BonjourResolveService implements ResolveListener, BonjourManager.QueryListener2 {

    public final BonjourManager browser;
    public final BonjourServiceInfo serviceInfo;
    public final BonjourManager.ResolveListener2 listener;
    public final DNSSD dnssd;
    public final int resolveType;
    public final DispatchQueue executor;
    /**
     * Handle of the running resolve, assigned outside this class; stopResolve stops it and clears
     * it on the serial queue.
     */
    public DNSSDService resolveService;
    /**
     * Set on the calling thread before any task is queued, so only the first serviceResolved
     * callback is acted on.
     */
    public boolean resolved = false;

    public BonjourResolveService(BonjourManager browser, DNSSD dnssd, BonjourServiceInfo serviceInfo, BonjourManager.ResolveListenerWrapper listener, int resolveType) {
        Logger.verbose("BonjourResolveService-ctor");

        this.browser = browser;
        this.dnssd = dnssd;
        executor = new DispatchQueue("BonjourResolveService_" + serviceInfo.serviceName, DispatchQueueType.Serial);
        this.serviceInfo = serviceInfo;
        this.listener = listener;
        this.resolveType = resolveType;
    }

    @Override
    public void onAnswer(final BonjourServiceInfo requestInfo) {
        Logger.verbose("BonjourResolveService-onQueryUpdate");

        Runnable task = new Runnable() {
            public void run() {
                // The browser is given the completion task first, then the listener gets the
                // filled serviceInfo, and then the resolve handle is stopped.
                browser.taskExecutor.execute(new ResolveCompletedTask(browser, BonjourResolveService.this));

                listener.onResolved(requestInfo);
                // stopResolve queues its own task on this serial queue, so the stop runs after the
                // current task ends.
                stopResolve();
            }
        };
        executor.execute(task);
    }

    @Override
    public void onQueryFailed(final BonjourServiceInfo queryInfo, final int errorCode) {
        Logger.verbose("BonjourResolveService-onQueryFailed");

        Runnable task = new Runnable() {
            public void run() {
                browser.taskExecutor.execute(new ResolveCompletedTask(browser, BonjourResolveService.this));

                listener.onResolveFailed(queryInfo, errorCode);
                stopResolve();
            }
        };
        executor.execute(task);
    }

    public void stopResolve() {
        Logger.info("Stopping resolve service");
        // 1 = A record, otherwise AAAA
        Logger.verbose("Resolve service : %s - resolve : %s", serviceInfo, resolveType == 1 ? "ipv4" : "ipv6");

        // Running the stop on the serial queue keeps the handle's read and reset in order with the
        // other tasks of this instance.
        Runnable task = new Runnable() {
            public void run() {
                if (resolveService != null) {
                    try {
                        resolveService.stop();
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                    resolveService = null;
                }
            }
        };
        executor.execute(task);
    }

    @Override
    public void operationFailed(DNSSDService service, final int errorCode) {
        Logger.verbose("BonjourResolveService-operationFailed");

        Runnable task = new Runnable() {
            public void run() {
                Logger.verbose("Resolve fail with errorCode=%d", errorCode);
                browser.taskExecutor.execute(new ResolveCompletedTask(browser, BonjourResolveService.this));

                listener.onResolveFailed(serviceInfo, errorCode);
                stopResolve();
            }
        };
        executor.execute(task);
    }

    @Override
    public void serviceResolved(DNSSDService resolver, final int flags,
                                final int ifIndex, final String fullName, final String hostName,
                                final int port, final Map<String, String> txtRecord) {
        Logger.verbose("BonjourResolveService-serviceResolved");

        if (!resolved) {
            resolved = true;

            Logger.verbose("serviceResolved");
            Runnable task = new Runnable() {
                public void run() {
                    Logger.debug("Service resolved : flags=%d, ifIndex=%d, ifName=%s, fullName=%s, hostName=%s, port=%d, txtRecord=%s",
                            flags, ifIndex, ifIndex, fullName, hostName, port, txtRecord);
                    serviceInfo.interfaceIndex = ifIndex;
                    serviceInfo.fullName = fullName;
                    serviceInfo.hostName = hostName;
                    serviceInfo.port = port;
                    // Any earlier TXT data is replaced. The map is wrapped as given, without the
                    // empty-entry filtering used when parsing a TXTRecord.
                    serviceInfo.txtRecord = new TxtRecordMap(txtRecord);

                    boolean askForAdditionalData = false;

                    // resolveType 1 needs an IPv4 address and 28 an IPv6 address; any other value
                    // leaves askForAdditionalData false, so the resolve completes without a
                    // lookup. For example, type 28 with addressV6 already set skips the query and
                    // goes straight to onAnswer.
                    switch (resolveType) {
                        case 1: // A record
                            if (serviceInfo.addressV4 == null) {
                                askForAdditionalData = true;
                            }
                            break;
                        case 28: // AAAA record
                            if (serviceInfo.addressV6 == null) {
                                askForAdditionalData = true;
                            }
                            break;
                    }

                    if (askForAdditionalData) {
                        // The query start takes one more hop through this serial queue, so the
                        // current task finishes before the StartQueryTask is posted.
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // This instance is passed as the query's listener, so the query's
                                // onAnswer or onQueryFailed comes back here to finish the resolve.
                                browser.taskExecutor.execute(new StartQueryTask(browser, BonjourResolveService.this, serviceInfo, resolveType));
                            }
                        });
                    } else {
                        // onAnswer queues its own task, so completion runs on this queue after the
                        // current task.
                        BonjourResolveService.this.onAnswer(serviceInfo);
                    }
                }
            };
            executor.execute(task);
        }
    }
}
