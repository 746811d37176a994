package app.graph.units;

import app.json.ValueHolder;

/**
 * Pressure unit chosen by the user ("pressureunit" of the administrative settings).
 */
public enum PressureUnit implements ValueHolder<Integer> {
    MBAR(0),
    INHG(1),
    MMHG(2),
    Unknown(-1);

    /** Other spellings of the same units used across the app. */
    public static final PressureUnit MBar = MBAR;
    public static final PressureUnit InHg = INHG;

    /** The integer the API stores in the user's administrative settings; -1 for Unknown. */
    public final int value;

    PressureUnit(int value) {
        this.value = value;
    }

    @Override
    public final Integer value() {
        return value;
    }

    /** Unknown when no unit has this API value. */
    public static PressureUnit fromValue(int value) {
        for (PressureUnit item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}
