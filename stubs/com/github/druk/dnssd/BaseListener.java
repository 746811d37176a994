/*
 * Stand-in for the druk dnssd library (com.github.andriydruk:dnssd), which no registry here serves.
 * Only the members that the app calls; the mDNS work is handed on to the served JmDNS library.
 */
package com.github.druk.dnssd;

/** Common failure callback of every listener. */
public interface BaseListener {
    void operationFailed(DNSSDService service, int errorCode);
}
