package com.dordatix.crypto;

import org.bouncycastle.math.ec.rfc8032.Ed25519;

/** Ed25519 signatures. */
public final class ED25519 {

    public static final int KEY_SIZE = Ed25519.SECRET_KEY_SIZE;

    private ED25519() {}

    /** The public key of a 32-byte secret key. */
    public static byte[] publicKey(byte[] secretKey) {
        byte[] publicKey = new byte[Ed25519.PUBLIC_KEY_SIZE];
        Ed25519.generatePublicKey(secretKey, 0, publicKey, 0);
        return publicKey;
    }

    /** Signature of data with the secret key and its public key. */
    public static byte[] signData(byte[] data, byte[] secretKey, byte[] publicKey) {
        byte[] signature = new byte[Ed25519.SIGNATURE_SIZE];
        Ed25519.sign(secretKey, 0, publicKey, 0, data, 0, data.length, signature, 0);
        return signature;
    }

    /**
     * Proof of possession of a 32-byte secret key: the key's own signature over itself (what
     * keychain's KeyExchangeTask sends beside the session's public key).
     */
    public static byte[] sign(byte[] secretKey) {
        return signData(secretKey, secretKey, publicKey(secretKey));
    }

    public static boolean verify(byte[] signature, byte[] publicKey, byte[] data) {
        return Ed25519.verify(signature, 0, publicKey, 0, data, 0, data.length);
    }
}
