package com.dordatix.android.forecast.model;

/**
 * Names of ForecastMeasure's type codes (1..4, 0 = unset). No caller shows a name of its own for
 * these codes, so the name of a code is its number: the parcel form ("4") reads back as the same code.
 */
final class MeasureTypeCodes {

    private MeasureTypeCodes() {
    }

    static String typeName(int code) {
        return Integer.toString(code);
    }

    static String typeLabel(int code) {
        return typeName(code);
    }
}
