/*
 * Three shared constant arrays of attribute resource ids, grouped as accent, primary and
 * secondary; each id in the span they cover appears in exactly one group.
 */
package widgets;

// Styleable attribute resource ids
public final class IndicatorAttrs {
    public static final int[] attrsAccent = {
            2130969384,
            2130969389,
            2130969390,
            2130969391
    };

    public static final int[] attrsPrimary = {
            2130969385,
            2130969386,
            2130969387
    };

    public static final int[] attrsSecondary = {
            2130969382,
            2130969383,
            2130969388
    };
}
