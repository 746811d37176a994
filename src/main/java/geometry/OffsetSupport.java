/*
 * Packs x into the high 32 bits and y into the low 32 bits of one long. Masking y keeps its sign
 * extension from overwriting x.
 */
package geometry;

public final class OffsetSupport {

    public static final long packOffset(float x, float y) {
        long xBits = (long) Float.floatToIntBits(x) << 32;
        long yBits = Float.floatToIntBits(y) & 0xffffffffL;
        Offset.Companion companion = Offset.COMPANION;
        return xBits | yBits;
    }
}
