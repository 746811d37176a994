/*
 * Wraps a FramePart built from a type, a payload and an encrypted flag, and gives the wrapper
 * equality and hashing by the wrapped part. Constructors encode ints and longs big-endian and text
 * as UTF-8 before building an unencrypted part.
 */
package keychain;

import com.dordatix.framing.FramePart;
import com.dordatix.logger.Logger;

import java.nio.ByteBuffer;
import java.util.Arrays;

import kotlin.text.Charsets;

public final class FramePartWrapper {
    public final FramePart part;

    /**
     * These are the types accepted without a log message; checkType only logs an unknown type and
     * never rejects it.
     */
    final static int [] KNOWN_TYPES = new int [] {
            0, 2, 4, 6, 8, 10, 12, 28, 14,
            16, 18, 20, 22, 26,
            24, 30, 32,
            34, 36, 38, 40, 42,
            44, 46, 48, 50, 52, 54,
            56, 58
    };

    public FramePartWrapper(int type, byte[] value, boolean encrypted) {
        checkType(type);
        this.part = new FramePart(type, encrypted, value);
    }

    public FramePartWrapper(int type, int value) {
        // ByteBuffer writes big-endian, so 1 becomes {0,0,0,1}.
        this(type, ByteBuffer.allocate(4).putInt(value).array(), false);
    }

    public FramePartWrapper(int type, long value) {
        this(type, ByteBuffer.allocate(8).putLong(value).array(), false);
    }

    public FramePartWrapper(String text) {
        checkType(56);
        // Text always goes into an unencrypted part of type 56.
        this.part = new FramePart(56, false, text.getBytes(Charsets.UTF_8));
    }

    /**
     * Wraps an existing part directly and skips the type check.
     */
    FramePartWrapper(FramePart part) {
        this.part = part;
    }

    private static void checkType(int type) {
        boolean ok = false;
        for(int i = 0; i < KNOWN_TYPES.length && !ok; i++) {
            ok = KNOWN_TYPES[i] == type;
        }
        if(!ok){
            Logger.log("Unknown type: " + type + ". Types are: " + Arrays.toString(KNOWN_TYPES));
        }
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(!(o instanceof FramePartWrapper)) {
            return false;
        } else {
            FramePartWrapper that = (FramePartWrapper)o;
            return this.part.equals(that.part);
        }
    }

    public int hashCode() {
        return this.part.hashCode();
    }
}
