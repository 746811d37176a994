package com.dordatix.crypto;

import org.bouncycastle.crypto.digests.SHA1Digest;

import java.util.Arrays;

/** SHA-1 of the bytes given through update, kept in data until digest. */
public final class SHA1 {
    /** Everything given to update since the last digest. */
    public byte[] data = new byte[0];

    public void update(byte[] bytes) {
        byte[] joined = Arrays.copyOf(data, data.length + bytes.length);
        System.arraycopy(bytes, 0, joined, data.length, bytes.length);
        data = joined;
    }

    /** The hash of everything given so far; starts over afterwards. */
    public byte[] digest() {
        byte[] hash = nativeHash(data);
        data = new byte[0];
        return hash;
    }

    /** SHA-1 of the bytes. */
    public byte[] nativeHash(byte[] bytes) {
        SHA1Digest digest = new SHA1Digest();
        digest.update(bytes, 0, bytes.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }
}
