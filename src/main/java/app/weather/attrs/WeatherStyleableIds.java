/*
 * Holds the attribute id lists of several styleables as int arrays, for styled views to read their
 * attributes with.
 */
package app.weather.attrs;

/**
 * Attribute id arrays of styleables used by styled views
 */

public final class WeatherStyleableIds {

    /**
     * Each array here is in ascending order; a value's position is its index, so inserting an id
     * shifts the index of every later one.
     */
    public static final int[] SIGNAL_ATTRS = {
            2130969702,
            2130969703,
            2130969705,
            2130969706,
            2130969812,
            2130969814,
            2130969815,
            2130969842,
    };

    /**
     * Nine ids, none of them shared with another array in this class.
     */
    public static final int[] GAUGE_ATTRS = {
            2130969737,
            2130969738,
            2130969739,
            2130969740,
            2130969741,
            2130969742,
            2130969744,
            2130969745,
            2130969746
    };

    /**
     * Shares 2130969812, 2130969814 and 2130969842 with SIGNAL_ATTRS.
     */
    public static final int[] ROW_ATTRS = new int[] {
            2130969756,
            2130969757,
            2130969759,
            2130969760,
            2130969761,
            2130969762,
            2130969763,
            2130969812,
            2130969814,
            2130969822,
            2130969840,
            2130969842
    };

    public static final int[] ICON_ATTRS = new int[] {
            2130969810,
            2130969817,
            2130969819
    };

    public static final int[] LABEL_ATTRS = new int[] {
            2130969811,
            2130969813,
            2130969820,
            2130969825,
            2130969827,
            2130969839,
            2130969841,
            2130969843
    };

    /**
     * Single-id array; its id also appears in LABEL_ATTRS, as does the id of TINT_ATTRS.
     */
    public static final int[] SIZE_ATTRS = new int[] {
            2130969841
    };

    public static final int[] TINT_ATTRS = new int[] {
            2130969820
    };

    /**
     * Holds eleven consecutive ids, 2130969828 through 2130969838.
     */
    public static final int[] STATE_ATTRS = new int[] {
            2130969828,
            2130969829,
            2130969830,
            2130969831,
            2130969832,
            2130969833,
            2130969834,
            2130969835,
            2130969836,
            2130969837,
            2130969838
    };

    /**
     * Five ids, none shared with another array.
     */
    public static final int[] FLAG_ATTRS = new int[] {
            2130969781,
            2130969782,
            2130969804,
            2130969807,
            2130969808
    };
}
