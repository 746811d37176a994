/*
 * Holds a part type with a list of raw byte values for a query. The long constructor stores an
 * 8-byte big-endian value under type 42, and the type-only constructor leaves the list null.
 */
package keychain;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class PartValues {
    final int type;

    final ArrayList<byte[]> values;

    PartValues(int type, byte[] value) {
        this.type = type;
        this.values = new ArrayList<>();
        this.values.add(value);
    }

    public PartValues(long value) {
        this(42, ByteBuffer.allocate(8).putLong(value).array());
    }

    PartValues(int type) {
        this.type = type;
        this.values = null;
    }
}
