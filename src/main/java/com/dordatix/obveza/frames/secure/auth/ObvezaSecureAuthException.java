package com.dordatix.obveza.frames.secure.auth;

/**
 * A frame could not be sealed for the secure channel (no key, or the cipher failed);
 * ObvezaCoordinator reports error -7 and closes the link.
 */
public class ObvezaSecureAuthException extends RuntimeException {

    public ObvezaSecureAuthException(String message) {
        super(message);
    }
}
