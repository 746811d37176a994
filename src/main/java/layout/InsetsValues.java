/*
 * Immutable value holding four integer insets, compared, hashed and printed by all four sides.
 */
package layout;

/**
 * A class holding values describing padding around elements.
 */
public final class InsetsValues {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Also false for null, since instanceof fails on null.
        if (!(other instanceof InsetsValues)) {
            return false;
        }
        InsetsValues v = (InsetsValues) other;
        return this.left == v.left &&
                this.top == v.top &&
                this.right == v.right &&
                this.bottom == v.bottom;
    }

    /**
     * Folds the sides in left, top, right, bottom order with multiplier 31, so (1, 2, 3, 4) gives
     * ((1·31 + 2)·31 + 3)·31 + 4 = 31810.
     */
    @Override
    public int hashCode() {
        int result = this.left;
        result = 31 * result + this.top;
        result = 31 * result + this.right;
        return 31 * result + this.bottom;
    }

    /**
     * E.g. (1, 2, 3, 4) prints InsetsValues(left=1, top=2, right=3, bottom=4).
     */
    @Override
    public String toString() {
        return new StringBuilder("InsetsValues(left=").append(this.left).append(", top=").append(this.top)
                .append(", right=").append(this.right).append(", bottom=").append(this.bottom).append(')').toString();
    }
}
