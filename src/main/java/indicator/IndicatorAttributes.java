/*
 * Holds nine attribute resource ids for a styled-attribute lookup. Values read with such an array
 * are indexed by position in it, so reordering changes which attribute each index returns.
 */
package indicator;

/**
 * Styleable attribute resource ids.
 */
public final class IndicatorAttributes {

    public static final int[] indicatorStyleIds =
            new int[]{
                    2130968872,
                    2130968873,
                    2130968874,
                    2130968875,
                    2130968876,
                    2130968877,
                    2130968878,
                    2130968879,
                    2130968880
            };
}
