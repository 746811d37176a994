package com.dordatix.crypto;

import org.bouncycastle.math.ec.rfc7748.X25519;

import java.security.SecureRandom;

/** Curve25519 (X25519) key agreement. */
public final class Curve25519Donna {

    public static final int KEY_SIZE = X25519.POINT_SIZE;

    private static final SecureRandom RANDOM = new SecureRandom();

    private Curve25519Donna() {}

    /** A new clamped private key of 32 bytes. */
    public static byte[] generatePrivateKey() {
        byte[] key = new byte[X25519.SCALAR_SIZE];
        X25519.generatePrivateKey(RANDOM, key);
        return key;
    }

    /** Same as {@link #generatePrivateKey()}: the public key is derived from it on demand. */
    public static byte[] generateKeyPair() {
        return generatePrivateKey();
    }

    /**
     * privateKey times the point base: with a null base (or the base point 9) this is the public
     * key of privateKey; with the peer's public key it is the shared secret.
     */
    public static byte[] derivePublicKey(byte[] privateKey, byte[] base) {
        byte[] result = new byte[X25519.POINT_SIZE];
        if (base == null) {
            X25519.scalarMultBase(privateKey, 0, result, 0);
        } else {
            X25519.scalarMult(privateKey, 0, base, 0, result, 0);
        }
        return result;
    }
}
