/*
 * Computes the 32-byte SHA-256 of a whole array, using a new digest on every call so calls share
 * no state.
 */
package com.dordatix.crypto;

import org.bouncycastle.crypto.digests.SHA256Digest;

/** SHA-256. */
public final class SHA256 {

    private SHA256() {}

    public static byte[] digest(byte[] data) {
        SHA256Digest digest = new SHA256Digest();
        digest.update(data, 0, data.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }
}
