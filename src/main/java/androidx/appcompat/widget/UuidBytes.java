package androidx.appcompat.widget;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * The app's own helper (not an AppCompat class): a UUID as its 16 bytes, most significant long
 * first, the order FrameWrapper.getUuid reads back.
 */
public final class UuidBytes {
    private UuidBytes() {}

    public static byte[] toBytes(UUID uuid) {
        return ByteBuffer.allocate(16)
                .putLong(uuid.getMostSignificantBits())
                .putLong(uuid.getLeastSignificantBits())
                .array();
    }
}
