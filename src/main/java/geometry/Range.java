package geometry;

/**
 * A pair of floats, lower and upper, such as the bounds of a shape region along one axis.
 */
public final class Range {
    public final float lower;
    public final float upper;

    public Range(float lower, float upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public String toString() {
        return "[" + lower + ", " + upper + "]";
    }
}
