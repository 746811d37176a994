package com.dordatix.crypto.exceptions;

/** A cryptographic computation gave a result of the wrong shape. */
public class InternalError extends RuntimeException {
    public InternalError(String message) {
        super(message);
    }
}
