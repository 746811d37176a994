/*
 * Stand-in for the druk dnssd library (com.github.andriydruk:dnssd), which no registry here serves.
 * Only the members that the app calls; the mDNS work is handed on to the served JmDNS library.
 */
package com.github.druk.dnssd;

/** Wraps a running service so that stopping it tells its DNSSD, which balances onServiceStarting. */
public class InternalDNSSDService implements DNSSDService {
    private final DNSSD dnssd;
    private final DNSSDService service;
    private boolean stopped;

    public InternalDNSSDService(DNSSD dnssd, DNSSDService service) {
        this.dnssd = dnssd;
        this.service = service;
    }

    @Override
    public void stop() {
        synchronized (this) {
            if (stopped) {
                return;
            }
            stopped = true;
        }
        service.stop();
        dnssd.onServiceStopped();
    }
}
