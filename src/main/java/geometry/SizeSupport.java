/*
 * Helpers for sizes packed into one long, with width bits in the high half and height bits in the
 * low half. isSpecified reads both halves back through Size and is false if either is infinite or
 * NaN. isUnspecified compares the long with the Size.UNSPECIFIED sentinel.
 */
package geometry;

public final class SizeSupport {

    /**
     * Packs two Float values into one Long.
     */
    public static final long packSize(float size, float height) {
        long widthBits = (long) Float.floatToIntBits(size) << 32;
        // The mask stops a negative height's sign extension from overwriting the width bits.
        long heightBits = Float.floatToIntBits(height) & 0xffffffffL;
        Size.Companion companion = Size.COMPANION;
        return widthBits | heightBits;
    }

    public static final boolean isSpecified(long packed) {
        float width = Size.getWidth(packed);
        if (Float.isInfinite(width) || Float.isNaN(width)) {
            return false;
        }
        float height = Size.getHeight(packed);
        return !(Float.isInfinite(height) || Float.isNaN(height));
    }

    public static final boolean isUnspecified(long packed) {
        Size.Companion companion = Size.COMPANION;
        return packed == Size.UNSPECIFIED;
    }
}
