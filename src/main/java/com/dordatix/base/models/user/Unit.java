package com.dordatix.base.models.user;

import com.dordatix.mapper.EnumValue;

public enum Unit implements EnumValue<Integer> {
    Metric(0),
    Imperial(1),
    Unknown(-1);

    private int code;

    Unit(int c) {
        code = c;
    }

    /**
     * Scans the declared codes in order. Unmatched codes map to Unknown.
     */
    public static Unit fromValue(int id) {
        for (Unit unit : Unit.values()) {
            if (unit.code == id) {
                return unit;
            }
        }
        return Unknown;
    }

    @Override
    public Integer value() {
        return code;
    }

    /**
     * Returns the numeric code, not the constant name.
     */
    @Override
    public final String toString() {
        return Integer.toString(code);
    }
}
