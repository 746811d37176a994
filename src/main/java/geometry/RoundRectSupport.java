package geometry;

public final class RoundRectSupport {

    /**
     * Example: x 1.0f, y 2.0f gives 0x3F800000_40000000; the mask stops a negative y from filling
     * the x half.
     */
    public static final long packFloats(float x, float y) {
        long xBits = Float.floatToIntBits(x);
        // shift the x and y bits into separate halves of the long and or them together
        long packed = Float.floatToIntBits(y) & 0xffffffffL | xBits << 32;
        int stable = CornerRadius.STABLE;
        return packed;
    }
}
