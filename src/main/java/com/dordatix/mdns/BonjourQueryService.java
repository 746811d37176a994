/*
 * Handles answers to one DNS record query and merges them into a shared BonjourServiceInfo.
 * Depending on recordType, the raw rdata becomes an IPv4 address, an IPv6 address or a TXT record.
 * The listener hears queryAnswered only when the parsed value differs from what info already
 * holds. Callbacks move onto this object's own queue, created as Serial, so updates to info happen
 * one at a time. BonjourResolveService creates one when a resolve still lacks the wanted record.
 */
package com.dordatix.mdns;

import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDService;
import com.github.druk.dnssd.QueryListener;
import com.github.druk.dnssd.TXTRecord;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.logger.Logger;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.UnknownHostException;

class BonjourQueryService implements QueryListener {
    final DispatchQueue queue;
    final DNSSD dnssd;

    final BonjourServiceInfo info;
    final BonjourManager.QueryListener listener;
    /**
     * Query handle set by whoever starts the query; stop closes it and clears it.
     */
    DNSSDService service;
    final int recordType;

    BonjourQueryService(DNSSD dnssd, BonjourServiceInfo info, int recordType, BonjourManager.QueryListener listener) {
        super();
        this.dnssd = dnssd;
        this.queue = new DispatchQueue("BonjourQueryService_" + info.serviceName, DispatchQueueType.Serial);
        this.info = info;
        this.listener = listener;
        this.recordType = recordType;
    }

    /**
     * Runs on the caller's thread, unlike the resolve service's stop. Once service is null, repeat
     * calls do nothing, and library errors are only logged.
     */
    final void stop() {
        Logger.debug("Stoping query service");
        if (service != null) {
            try {
                service.stop();
            } catch (Exception e) {
                Logger.errorLogger.log(e);
            }
            service = null;
        }
    }

    @Override
    public void queryAnswered(DNSSDService service, final int flags, final int ifIndex, final String fullName,
                              final int rrType, final int rrClass, final byte[] rdata, final int ttl) {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                // Set only when info changed, so an answer equal to the stored value causes no
                // callback.
                boolean dirty = false;
                switch (recordType) {
                    // A record
                    case 1:
                        boolean haveIp = false;
                        Inet4Address address = null;
                        try {
                            // getByAddress rejects rdata of illegal length with
                            // UnknownHostException, which leaves info untouched.
                            address = (Inet4Address) Inet4Address.getByAddress(rdata);
                            haveIp = true;
                        } catch (UnknownHostException ex) {
                            haveIp = false;
                        }
                        // equals against a null addressV4 is false, so the first valid answer
                        // always counts as a change.
                        if (haveIp && !address.equals(info.addressV4)) {
                            info.addressV4 = address;
                            dirty = true;
                        }
                        break;
                    // AAAA record
                    case 28:
                        boolean haveIp6 = false;
                        Inet6Address address6 = null;
                        try {
                            address6 = Inet6Address.getByAddress(null, rdata, -1);
                            haveIp6 = true;
                        } catch (UnknownHostException ex) {
                            haveIp6 = false;
                        }
                        if (haveIp6 && !address6.equals(info.addressV6)) {
                            info.addressV6 = address6;
                            dirty = true;
                        }
                        break;
                    // TXT record
                    case 16:
                        TXTRecord record = new TXTRecord(rdata);
                        BonjourTXTRecord bonjourTXTRecord = new BonjourTXTRecord(record);
                        if (!bonjourTXTRecord.equals(info.txtRecord)) {
                            info.txtRecord = bonjourTXTRecord;
                            dirty = true;
                        }
                        break;
                    // Other record types never mark info dirty, so the listener gets no call.
                    default:
                }

                if (dirty) {
                    listener.queryAnswered(info);
                }
            }
        });
    }

    @Override
    public void operationFailed(DNSSDService service, final int errorCode) {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                listener.queryFailed(info, errorCode);
                // Closes the query after reporting. With BonjourManager's wrapper as listener, the
                // map entry is removed too.
                stop();
            }
        });
    }
}
