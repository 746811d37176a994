/*
 * Stand-in for the druk dnssd library (com.github.andriydruk:dnssd), which no registry here serves.
 * Only the members that the app calls; the mDNS work is handed on to the served JmDNS library.
 */
package com.github.druk.dnssd;

import android.content.Context;

/** Was the DNSSD over the embedded mDNSResponder; here every operation goes to JmDNS (see DNSSD). */
public class DNSSDEmbedded extends DNSSD {
    /** The timeout (ms) was how long the embedded daemon lingered after the last service stopped. */
    public DNSSDEmbedded(Context context, long stopTimeout) {
        super(context, "DNSSDEmbedded");
    }

    public DNSSDEmbedded(Context context) {
        this(context, 5000);
    }
}
