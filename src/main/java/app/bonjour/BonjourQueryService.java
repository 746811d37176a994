/*
 * Turns DNS-SD query callbacks for one service into updates of a shared BonjourServiceInfo,
 * handling A, AAAA or TXT answers as chosen by queryType. Each callback arrives from the DNS-SD
 * library and is handed to a per-instance serial queue, so field updates and listener calls run
 * one at a time in arrival order. The listener's onAnswer fires only when a decoded answer differs
 * from the stored value. A failure notifies the listener and then stops the query through the
 * service handle, which the caller assigns after starting the query.
 */
package app.bonjour;

import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDService;
import com.github.druk.dnssd.QueryListener;
import com.github.druk.dnssd.TXTRecord;

import com.dordatix.logger.Logger;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.UnknownHostException;

public final class BonjourQueryService implements QueryListener {
    /**
     * Handle of the running query, assigned outside this class; stopQuery stops it and sets it
     * back to null.
     */
    public DNSSDService service;
    public final BonjourServiceInfo serviceInfo;
    public final BonjourManager.QueryListener2 listener;
    public final DNSSD dnssd;
    /**
     * DNS record type that decides how queryAnswered decodes rdata: 1 is A, 28 is AAAA and 16 is
     * TXT; with any other value every answer is ignored.
     */
    public final int queryType;
    public final DispatchQueue executor;

    public BonjourQueryService(DNSSD dnssd, BonjourServiceInfo serviceInfo, int queryType, BonjourManager.QueryListenerWrapper listener) {
        Logger.verbose("BonjourQueryService-ctor");

        this.dnssd = dnssd;
        // The serial queue keeps this instance's callbacks in order and never runs two at once, so
        // serviceInfo is not updated concurrently from here.
        executor = new DispatchQueue("BonjourQueryService_" + serviceInfo.serviceName, DispatchQueueType.Serial);
        this.serviceInfo = serviceInfo;
        this.listener = listener;
        this.queryType = queryType;
    }

    public void stopQuery() {
        Logger.info("Stoping query service");
        // 1 = A record, 28 = AAAA record, otherwise TXT
        Logger.verbose("Query service : %s - query : %s", serviceInfo, queryType == 1 ? "ipv4" : queryType == 28 ? "ipv6" : "txt");

        // The null check and the reset after stopping make a second call do nothing.
        if (service != null) {
            try {
                service.stop();
            } catch (Exception e) {
                Logger.error(e);
            }
            service = null;
        }
    }

    @Override
    public void operationFailed(DNSSDService service, int errorCode) {
        Logger.verbose("BonjourQueryService-operationFailed");

        Logger.verbose("Query fail with errorCode=%d", errorCode);
        // The listener is told first and the query is stopped second, both after any answers
        // already queued ahead of this task.
        Runnable task = new Runnable() {
            public void run() {
                listener.onQueryFailed(serviceInfo, errorCode);
                stopQuery();
            }
        };
        executor.execute(task);
    }

    @Override
    public void queryAnswered(DNSSDService service, final int flags, final int ifIndex, final String fullName, final int rrtype, int rrclass, final byte[] rdata, int ttl) {
        Logger.verbose("BonjourQueryService-queryAnswered");

        Logger.verbose("Query answered");
        Runnable task = new Runnable() {
            public void run() {
                Logger.debug("Query answered: flags=%d, ifIndex=%d, ifName=%s, fullName=%s", flags, ifIndex, ifIndex, fullName);
                switch (queryType) {
                    case 1: // A record
                        Inet4Address inet4Address = null;
                        try {
                            // A byte array whose length is neither 4 nor 16 makes getByAddress
                            // throw UnknownHostException, so the address stays null and the answer
                            // is dropped.
                            inet4Address = (Inet4Address) Inet4Address.getByAddress(rdata);
                        } catch (UnknownHostException ignored) {
                        }
                        if (inet4Address != null && !inet4Address.equals(serviceInfo.addressV4)) {
                            Logger.debug("Query answered IPV4: %s", inet4Address.toString());
                            serviceInfo.addressV4 = inet4Address;
                        } else {
                            return;
                        }
                        break;

                    case 28: // AAAA record
                        Inet6Address inet6Address = null;
                        try {
                            inet6Address = (Inet6Address) Inet6Address.getByAddress(rdata);
                        } catch (UnknownHostException ignored) {
                        }
                        if (inet6Address != null && !inet6Address.equals(serviceInfo.addressV6)) {
                            Logger.debug("Query answered IPV6: %s", inet6Address.toString());
                            serviceInfo.addressV6 = inet6Address;
                        } else {
                            return;
                        }
                        break;

                    case 16: // TXT record
                        // The TXT rdata is parsed into key/value pairs. TxtRecordMap drops entries
                        // with an empty key or value and compares by content, so an identical TXT
                        // record announced again causes no callback.
                        TXTRecord txtRecord = new TXTRecord(rdata);
                        Logger.debug("Query answered TXT: %s", txtRecord.toString());
                        TxtRecordMap txtRecordMap = new TxtRecordMap(txtRecord);
                        if (!txtRecordMap.equals(serviceInfo.txtRecord)) {
                            serviceInfo.txtRecord = txtRecordMap;
                        } else {
                            return;
                        }
                        break;

                    default:
                        return;
                }

                // This is reached only after a field of serviceInfo changed, and the same mutable
                // object is passed on every call.
                listener.onAnswer(serviceInfo);
            }
        };
        executor.execute(task);
    }
}
