/*
 * Holds a fixed array of fourteen consecutive int values, filled once in the static initializer.
 */
package app.marketing;

public final class ResourceIds {
    public static final int[] VALUES;

    static {
        VALUES = new int[]{2130969622, 2130969623, 2130969624, 2130969625,
                2130969626, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631,
                2130969632, 2130969633, 2130969634, 2130969635};
    }
}
