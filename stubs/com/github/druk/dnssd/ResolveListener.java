/*
 * Stand-in for the druk dnssd library (com.github.andriydruk:dnssd), which no registry here serves.
 * Only the members that the app calls; the mDNS work is handed on to the served JmDNS library.
 */
package com.github.druk.dnssd;

import java.util.Map;

public interface ResolveListener extends BaseListener {
    void serviceResolved(DNSSDService resolver, int flags, int ifIndex, String fullName, String hostName, int port, Map<String, String> txtRecord);
}
