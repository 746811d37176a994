package app.graph.units;

import app.json.ValueHolder;

/**
 * Wind speed unit chosen by the user ("windunit" of the administrative settings).
 */
public enum SpeedUnit implements ValueHolder<Integer> {
    KMH(0),
    MPH(1),
    MS(2),
    BFT(3),
    KT(4),
    Unknown(-1);

    /** Other spellings of the same units used across the app. */
    public static final SpeedUnit KpH = KMH;
    public static final SpeedUnit MpH = MPH;
    public static final SpeedUnit KNOTS = KT;
    public static final SpeedUnit BEAUFORT = BFT;

    /** The integer the API stores in the user's administrative settings; -1 for Unknown. */
    public final int value;

    SpeedUnit(int value) {
        this.value = value;
    }

    @Override
    public final Integer value() {
        return value;
    }

    /** Unknown when no unit has this API value. */
    public static SpeedUnit fromValue(int value) {
        for (SpeedUnit item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}
