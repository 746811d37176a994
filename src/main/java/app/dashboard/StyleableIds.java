/*
 * Single-element array of attribute resource ids, held as a static constant.
 */
package app.dashboard;

public final class StyleableIds {
    public static final int[] styleableIds = {2130969374};
}
