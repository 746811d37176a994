package app.graph.units;

import app.json.ValueHolder;

/**
 * Algorithm of the feels-like temperature chosen by the user ("feel_like_algo").
 */
public enum FeelsLikeAlgo implements ValueHolder<Integer> {
    FeelsLikeAlgorithmHumidex(0),
    FeelsLikeAlgorithmHeatIndex(1),
    Unknown(-1);

    /** The integer the API stores in the user's administrative settings; -1 for Unknown. */
    public final int value;

    FeelsLikeAlgo(int value) {
        this.value = value;
    }

    @Override
    public final Integer value() {
        return value;
    }

    /** Unknown when no unit has this API value. */
    public static FeelsLikeAlgo fromValue(int value) {
        for (FeelsLikeAlgo item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Unknown;
    }
}
