/*
 * Air quality categories, listed from hazardous down to good plus an unknown entry, each holding
 * the string code that value() hands to ValueHolder users.
 */
package com.dordatix.android.forecast.model;

import app.json.ValueHolder;

public enum AirQualityLevel implements ValueHolder {
    HAZARDOUS("hazardous"),
    VERY_UNHEALTHY("very_unhealthy"),
    UNHEALTHY("unhealthy"),
    UNHEALTHY_FOR_SENSITIVE("usg"),
    MODERATE("moderate"),
    GOOD("good"),
    UNKNOWN("");

    public final String value;
    AirQualityLevel(String value) {
        this.value = value;
    }

    @Override
    public Object value() {
        return value;
    }
}
