package com.dordatix.obveza.secure.auth.preamble;

/**
 * The product's answer to the secure session preamble could not be read, or asks for parameters
 * (cipher, hash, curve, key derivation) that the app does not support.
 */
public class SecurePreambleResponseException extends Exception {

    public SecurePreambleResponseException(String message) {
        super(message);
    }
}
