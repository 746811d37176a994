package com.dordatix.framing;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * One typed part of a keystore frame: its bytes and whether they are kept encrypted when the
 * frame set is serialized (Frames). A ciphered part (toCiphered) carries a one-way digest of the
 * bytes instead of the bytes, so a copy handed out can be compared but not read.
 */
public final class FramePart {
    private final int type;
    private final boolean encrypted;
    private final boolean ciphered;
    private final byte[] data;

    public FramePart(int type, boolean encrypted, byte[] data) {
        this(type, encrypted, false, data);
    }

    FramePart(int type, boolean encrypted, boolean ciphered, byte[] data) {
        this.type = type;
        this.encrypted = encrypted;
        this.ciphered = ciphered;
        this.data = data == null ? new byte[0] : data.clone();
    }

    public int getType() {
        return type;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public boolean isCiphered() {
        return ciphered;
    }

    public byte[] getData() {
        return data.clone();
    }

    /** The same part with its bytes replaced by their SHA-256 digest; a ciphered part is returned as is. */
    public FramePart toCiphered() {
        if (ciphered) {
            return this;
        }
        try {
            return new FramePart(type, encrypted, true, MessageDigest.getInstance("SHA-256").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FramePart)) {
            return false;
        }
        FramePart that = (FramePart) o;
        return type == that.type && encrypted == that.encrypted && ciphered == that.ciphered
                && Arrays.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (encrypted ? 1 : 0);
        result = 31 * result + (ciphered ? 1 : 0);
        return 31 * result + Arrays.hashCode(data);
    }
}
