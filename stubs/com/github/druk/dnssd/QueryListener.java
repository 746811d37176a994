/*
 * Stand-in for the druk dnssd library (com.github.andriydruk:dnssd), which no registry here serves.
 * Only the members that the app calls; the mDNS work is handed on to the served JmDNS library.
 */
package com.github.druk.dnssd;

public interface QueryListener extends BaseListener {
    void queryAnswered(DNSSDService query, int flags, int ifIndex, String fullName, int rrtype, int rrclass, byte[] rdata, int ttl);
}
