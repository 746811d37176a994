package app.graph.units;

import app.json.ValueHolder;

/**
 * Unit system chosen by the user ("unit" of the administrative settings): temperatures, rain and distances.
 */
public enum UnitSystem implements ValueHolder<Integer> {
    Metric(0),
    Imperial(1),
    Unknown(-1);

    /** Other spellings of the same units used across the app. */
    public static final UnitSystem METRIC = Metric;
    public static final UnitSystem IMPERIAL = Imperial;

    /** The integer the API stores in the user's administrative settings; -1 for Unknown. */
    public final int value;

    UnitSystem(int value) {
        this.value = value;
    }

    @Override
    public final Integer value() {
        return value;
    }

    /** Unknown when no unit has this API value. */
    public static UnitSystem fromValue(int value) {
        for (UnitSystem item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}
