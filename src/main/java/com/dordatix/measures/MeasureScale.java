package com.dordatix.measures;

/**
 * Time step of aggregated measures, as the API names it in the "scale" parameter.
 */
public enum MeasureScale {
    ScaleMax("max"),
    Scale5min("5min"),
    Scale30min("30min"),
    Scale1hour("1hour"),
    Scale3hours("3hours"),
    Scale6hours("6hours"),
    Scale1day("1day"),
    Scale1week("1week"),
    Scale1month("1month");

    private final String value;

    MeasureScale(String value) {
        this.value = value;
    }

    /** API name of the scale, e.g. "30min". */
    public String value() {
        return value;
    }

    /** Scale with the given API name, or null when none has it. */
    public static MeasureScale fromValue(String value) {
        for (MeasureScale scale : values()) {
            if (scale.value.equals(value)) {
                return scale;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return value;
    }
}
