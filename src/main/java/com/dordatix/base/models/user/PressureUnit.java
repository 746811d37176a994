package com.dordatix.base.models.user;

import com.dordatix.mapper.EnumValue;

public enum PressureUnit implements EnumValue<Integer> {
    MBar(0),
    InHg(1),
    MmHg(2),
    Unknown(-1);

    private int code;

    PressureUnit(int c) {
        code = c;
    }

    /**
     * Scans the declared codes in order. Any unmatched code maps to Unknown, as -1 does.
     */
    public static PressureUnit fromValue(int id) {
        for (PressureUnit pressureUnit : PressureUnit.values()) {
            if (pressureUnit.code == id) {
                return pressureUnit;
            }
        }
        return PressureUnit.Unknown;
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
