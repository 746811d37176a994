/*
 * Drives one resolve of a browsed service, plus a follow-up record query when needed, and reports
 * one result. serviceResolved copies host, port, interface and TXT data into info. It then either
 * finishes at once or asks the manager to start a BonjourQueryService for the record type in
 * protocol. This object is that query's listener and its key in manager.queryServices, so
 * queryAnswered and queryFailed stop the query, report, and close the handles.
 */
package com.dordatix.mdns;

import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDException;
import com.github.druk.dnssd.DNSSDService;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.logger.Logger;

import java.util.Map;

class BonjourResolveService implements com.github.druk.dnssd.ResolveListener, BonjourManager.QueryListener {
    final DispatchQueue queue;
    final DNSSD dnssd;

    final BonjourServiceInfo info;

    final BonjourManager.ResolveListener listener;
    /**
     * Resolve handle from DNSSD.resolve, set by BonjourManager.resolve.
     */
    DNSSDService service;

    private final BonjourManager manager;

    /**
     * Lets only the first serviceResolved callback start the completion path.
     */
    private boolean resolved = false;
    private DNSSDService pendingService;

    /**
     * Record type wanted after resolving; 1, 28 and 16 are handled. BonjourManager.resolve always
     * passes 1.
     */
    final int protocol;

    BonjourResolveService(BonjourManager manager, DNSSD dnssd, BonjourServiceInfo info, BonjourManager.ResolveListener listener, int protocol) {
        super();
        this.manager = manager;
        this.dnssd = dnssd;
        this.queue = new DispatchQueue("BonjourResolveService_" + info.serviceName, DispatchQueueType.Serial);
        this.info = info;
        this.listener = listener;
        this.protocol = protocol;
    }

    /**
     * Queued, so it runs after tasks already posted here, such as a pending failure report. Each
     * handle is stopped at most once.
     */
    final void stop() {
        Logger.debug("Stopping resolve service");
        queue.execute(new Runnable() {
            @Override
            public void run() {
                if (service != null) {
                    try {
                        service.stop();
                    } catch (Exception e) {
                        Logger.errorLogger.log(e);
                    }
                    service = null;
                }

                if (pendingService != null) {
                    try {
                        pendingService.stop();
                    } catch (Exception e) {
                        Logger.errorLogger.log(e);
                    }
                    pendingService = null;
                }
            }
        });
    }

    @Override
    public void queryAnswered(final BonjourServiceInfo serviceInfo) {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                // Removes this object's query entry on the manager queue before the caller hears
                // the result.
                manager.stopQuery(BonjourResolveService.this);
                listener.resolved(serviceInfo);
                stop();
            }
        });
    }

    @Override
    public void queryFailed(final BonjourServiceInfo serviceInfo, final int errorCode) {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                manager.stopQuery(BonjourResolveService.this);
                listener.resolveFailed(serviceInfo, errorCode);
                stop();
            }
        });
    }

    @Override
    public void operationFailed(DNSSDService service, final int errorCode) {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                listener.resolveFailed(info, errorCode);
                stop();
            }
        });
    }

    @Override
    public void serviceResolved(DNSSDService service, final int flags, final int interfaceIndex, final String fullName,
                                final String hostName, final int port, final Map<String, String> txtRecord) {
        if (!resolved) {
            // Set before queueing, so later callbacks for the same resolve are ignored.
            resolved = true;
            queue.execute(new Runnable() {
                @Override
                public void run() {
                    info.interfaceIndex = interfaceIndex;
                    info.fullName = fullName;
                    info.hostName = hostName;
                    info.port = port;
                    info.txtRecord = new BonjourTXTRecord(txtRecord);

                    // With protocol 1 and no addressV4 yet, a query follows; a known address
                    // completes at once. For 16, txtRecord was set just above, so no query
                    // follows.
                    boolean queryRequired = false;
                    switch (protocol) {
                        // A record
                        case 1:
                            queryRequired = info.addressV4 == null;
                            break;
                        // AAAA record
                        case 28:
                            queryRequired = info.addressV6 == null;
                            break;
                        // TXT record
                        case 16:
                            queryRequired = info.txtRecord == null;
                            break;
                        default:
                    }

                    if (queryRequired) {
                        queue.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Created on the manager queue, where every other access to
                                // queryServices happens.
                                manager.queue.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!manager.queryServices.containsKey(BonjourResolveService.this)) {
                                            final BonjourQueryService queryService = new BonjourQueryService(manager.dnssd, info, protocol,
                                                    manager.new InternalQueryListener(BonjourResolveService.this));
                                            Logger.debug("Starting query service");
                                            try {
                                                // TXT records are queried with the long-lived query flag (256)
                                                queryService.service = queryService.dnssd.queryRecord(queryService.recordType == 16 ? 256 : 0,
                                                        queryService.info.interfaceIndex, queryService.info.hostName, queryService.recordType, 1,
                                                        queryService);
                                            } catch (final DNSSDException e) {
                                                // A start failure reaches queryFailed here through
                                                // the wrapper.
                                                queryService.queue.execute(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        queryService.listener.queryFailed(queryService.info, e.getErrorCode());
                                                        queryService.stop();
                                                    }
                                                });
                                            }
                                            // Stored even after a failed start, so the failure
                                            // path's stopQuery finds this entry and removes it.
                                            manager.queryServices.put(BonjourResolveService.this, queryService);
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        // Completes through the answered-query path; stopQuery finds no entry and
                        // does nothing.
                        queryAnswered(info);
                    }
                }
            });
        }
    }
}
