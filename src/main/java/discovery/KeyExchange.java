/*
 * Creates a fresh Curve25519 private key on construction, derives its public key, and keeps both
 * in a SessionKeys that WacSetup later fills with the shared secret and AES material.
 */
package discovery;

import com.dordatix.crypto.Curve25519Donna;

public final class KeyExchange {

    public final SessionKeys keys;

    public KeyExchange()
    {
        final var keys = new SessionKeys();
        keys.privateKey = Curve25519Donna.generatePrivateKey();
        keys.publicKey = Curve25519Donna.derivePublicKey(keys.privateKey, null);
        this.keys = keys;
    }
}
