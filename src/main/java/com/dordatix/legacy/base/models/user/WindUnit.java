package com.dordatix.legacy.base.models.user;

import com.dordatix.mapper.EnumValue;

public enum WindUnit implements EnumValue<Integer> {
    KpH(0),
    MpH(1),
    MS(2),
    Beaufort(3),
    Knot(4),
    Unknown(-1);

    private int code;

    WindUnit(int c) {
        code = c;
    }

    /**
     * Scans the declared codes in order. Any unmatched code maps to Unknown, as -1 does.
     */
    public static WindUnit fromValue(int id) {
        for (WindUnit windUnit : WindUnit.values()) {
            if (windUnit.code == id) {
                return windUnit;
            }
        }
        return WindUnit.Unknown;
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
