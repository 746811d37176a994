package androidx.appcompat.widget;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * The app's own shrunk-name helper (not an AppCompat class): a UUID as its 16 bytes, most
 * significant long first, the order FrameWrapper.getUuid reads back.
 */
public final class k_2 {
    private k_2() {}

    public static byte[] d(UUID uuid) {
        return ByteBuffer.allocate(16)
                .putLong(uuid.getMostSignificantBits())
                .putLong(uuid.getLeastSignificantBits())
                .array();
    }
}
