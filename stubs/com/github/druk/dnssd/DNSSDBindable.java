/*
 * Stand-in for the druk dnssd library (com.github.andriydruk:dnssd), which no registry here serves.
 * Only the members that the app calls; the mDNS work is handed on to the served JmDNS library.
 */
package com.github.druk.dnssd;

import android.content.Context;

/** Was the DNSSD over the system mdnsd bound through Android; here every operation goes to JmDNS (see DNSSD). */
public class DNSSDBindable extends DNSSD {
    public DNSSDBindable(Context context) {
        super(context, "DNSSDBindable");
    }
}
