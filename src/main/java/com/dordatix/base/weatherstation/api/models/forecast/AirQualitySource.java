/*
 * Identifies where air-quality data came from, parsed case-insensitively from codes such as "macc"
 * or "epa_forecast". Null or unrecognised text falls back to Unknown. getIntegerValue() turns the
 * constant into the SourceType integers that AirQualityParam.getAirQualityIntegerValue() switches
 * on.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

public enum AirQualitySource {
    Macc("macc"),
    CiteAir("citeair"),
    EpaForecast("epa_forecast"),
    EpaObserved("epa_observed"),
    Unknown("");

    public static final int SourceTypeMACC = 0;
    public static final int SourceTypeCiteAir = 1;
    public static final int SourceTypeEPAForecast = 2;
    public static final int SourceTypeEPAObserved = 3;
    public static final int SourceTypeUnknown = 4;

    private final String value;

    AirQualitySource(String value) {
        this.value = value;
    }

    @MapperCreator
    public static AirQualitySource fromValue(String value) {
        for (AirQualitySource type : AirQualitySource.values()) {
            if (type.value.equalsIgnoreCase(value)) return type;
        }
        return Unknown;
    }

    @MapperValue
    public final String value() {
        return value;
    }

    @Override
    public final String toString() {
        return value;
    }

    public final int getIntegerValue() {
        int rv = SourceTypeUnknown;

        // Compares by string code through toString(), which returns value. For example,
        // EpaForecast yields SourceTypeEPAForecast, 2, while Unknown matches none of the branches
        // and stays SourceTypeUnknown, 4.
        if (Macc.toString().equals(value)) rv = SourceTypeMACC;
        else if (CiteAir.toString().equals(value)) rv = SourceTypeCiteAir;
        else if (EpaForecast.toString().equals(value)) rv = SourceTypeEPAForecast;
        else if (EpaObserved.toString().equals(value)) rv = SourceTypeEPAObserved;

        new StringBuilder("source:'")
                .append(value).append("','").append(CiteAir).append("' ,")
                .append("rv:").append(rv);

        return rv;
    }
}
