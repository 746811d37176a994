package com.dordatix.base.models.user;

import com.dordatix.mapper.EnumValue;

public enum FeelsLikeAlgorithm implements EnumValue<Integer> {
    FeelsLikeAlgorithmHumidex(0),
    FeelsLikeAlgorithmHeatIndex(1),
    Unknown(-1);

    private int code;

    FeelsLikeAlgorithm(int c) {
        code = c;
    }

    /**
     * Scans the declared codes in order. Any unmatched code maps to Unknown, as -1 does.
     */
    public static FeelsLikeAlgorithm fromValue(int id) {
        for (FeelsLikeAlgorithm feelsLikeAlgorithm : FeelsLikeAlgorithm.values()) {
            if (feelsLikeAlgorithm.code == id) {
                return feelsLikeAlgorithm;
            }
        }
        return Unknown;
    }

    @Override
    public Integer value() {
        return code;
    }

    @Override
    public final String toString() {
        // Returns the numeric code, not the constant name. Use name() for the name.
        return Integer.toString(code);
    }
}
