package geometry;

/**
 * Represents a rectangular area using floating point values for the edges
 */
public final class MutableRect {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public final boolean isEmpty() {
        // Zero width or height counts as empty, as do inverted edges such as left 5 with right 3.
        return left >= right || top >= bottom;
    }

    /**
     * Intersects the current area with the area given by [left], [top], [right] and [bottom]
     */
    public final void intersect(float left, float top, float right, float bottom) {
        // Keeps only the overlap; with none the edges cross, e.g. 0..10 with 20..30 gives left 20
        // and right 10, so isEmpty becomes true.
        this.left = Math.max(left, this.left);
        this.top = Math.max(top, this.top);
        this.right = Math.min(right, this.right);
        this.bottom = Math.min(bottom, this.bottom);
    }

    @Override
    public final String toString() {
        return "MutableRect(" +
                ComponentHolderUtil.formatToString(left) + ", " + ComponentHolderUtil.formatToString(top) + ", " +
                ComponentHolderUtil.formatToString(right) + ", " + ComponentHolderUtil.formatToString(bottom) + ")";
    }
}
