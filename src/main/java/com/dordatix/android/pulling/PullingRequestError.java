package com.dordatix.android.pulling;

/**
 * Thrown when a request is forwarded to a behaviour that no manager was created for.
 */
public class PullingRequestError extends RuntimeException {

    public PullingRequestError(String message) {
        super(message);
    }
}
