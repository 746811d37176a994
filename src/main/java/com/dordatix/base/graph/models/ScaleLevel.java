package com.dordatix.base.graph.models;

/**
 * Time step of the getmeasure request ("scale"): every measure (max), or one aggregate per
 * period.
 */
public enum ScaleLevel {
    Max("max"),
    HalfHour("30min"),
    OneHour("1hour"),
    ThreeHours("3hours"),
    OneDay("1day"),
    OneWeek("1week"),
    OneMonth("1month");

    private final String value;

    ScaleLevel(String value) {
        this.value = value;
    }

    /** Case-insensitive; Max for null or an unknown scale. */
    public static ScaleLevel fromValue(String value) {
        for (ScaleLevel level : values()) {
            if (level.value.equalsIgnoreCase(value)) {
                return level;
            }
        }
        return Max;
    }

    public String value() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
