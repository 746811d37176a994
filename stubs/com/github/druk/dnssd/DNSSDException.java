/*
 * Stand-in for the druk dnssd library (com.github.andriydruk:dnssd), which no registry here serves.
 * Only the members that the app calls; the mDNS work is handed on to the served JmDNS library.
 */
package com.github.druk.dnssd;

/** A failed DNS-SD operation with its error code. */
public class DNSSDException extends Exception {
    public static final int UNKNOWN = -65537;
    public static final int BAD_PARAM = -65540;
    public static final int UNSUPPORTED = -65544;

    private final int errorCode;

    public DNSSDException(int errorCode) {
        this(errorCode, "DNS-SD error " + errorCode);
    }

    public DNSSDException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
