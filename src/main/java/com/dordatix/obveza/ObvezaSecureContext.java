/*
 * Holds a public key, a session key and separate send and receive nonces, both starting at zero.
 */
package com.dordatix.obveza;

class ObvezaSecureContext {
    byte[] publicKey;
    byte[] sessionKey;

    ObvezaNonce sendNonce = new ObvezaNonce();

    ObvezaNonce receiveNonce = new ObvezaNonce();

    ObvezaSecureContext() {
    }

    final boolean isEstablished() {
        // Counts as established as soon as a session key is set, whatever the public key holds.
        return this.sessionKey != null;
    }
}
