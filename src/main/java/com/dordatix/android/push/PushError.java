/*
 * Pairs a push failure with the name of the provider that produced it; only the error field is
 * public.
 */
package com.dordatix.android.push;

public class PushError {

    private final String providerName;

    public final Error error;

    public PushError(String providerName, Error error) {
        this.providerName = providerName;
        this.error = error;
    }
}
