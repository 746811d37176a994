/*
 * Stand-in for the druk dnssd library (com.github.andriydruk:dnssd), which no registry here serves.
 * Only the members that the app calls; the mDNS work is handed on to the served JmDNS library.
 */
package com.github.druk.dnssd;

/** Record registration; JmDNS offers none, so the stand-in only stops. */
public class InternalDNSSDRecordRegistrar implements DNSSDService {
    @Override
    public void stop() {
    }
}
