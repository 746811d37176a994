/*
 * Names which air-quality index a report uses, parsed from strings such as "CAQI" or "AQI".
 * getAirQualityIntegerValue() combines it with a numeric source type into one of the NAAirQType
 * integer codes. fromValue() and value() are the mapper's creator and value hooks, so the string
 * written out is the one read in.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

public enum AirQualityParam {
    Caqi("CAQI"),
    Aqi("AQI"),
    Unknown("");

    public static final int NAAirQTypeAirNowAQI = 0;
    public static final int NAAirQTypeMACC = 1;
    public static final int NAAirQTypeCiteAir = 2;
    public static final int NAAirQTypeCasAQHI = 3;
    public static final int NAAirQTypeUnknown = 4;

    private final String value;

    AirQualityParam(String value) {
        this.value = value;
    }

    @MapperCreator
    public static AirQualityParam fromValue(String value) {
        // Matching ignores case, so "caqi" yields Caqi; null or any unmatched text falls through
        // to Unknown.
        for (AirQualityParam type : AirQualityParam.values()) {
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

    public final int getAirQualityIntegerValue(Integer sourceType) {

        int rv = NAAirQTypeUnknown;

        new StringBuilder(":")
                .append(value).append(" ,").append("sourceType:").append(sourceType);

        // The checks compare string codes through toString(), which returns value. Caqi tells MACC
        // and CiteAir apart, e.g. sourceType 1 (SourceTypeCiteAir) gives NAAirQTypeCiteAir, 2. Aqi
        // gives NAAirQTypeAirNowAQI, 0, for any source type. Unknown skips both switches and keeps
        // NAAirQTypeUnknown, 4.
        if (Caqi.toString().equals(value)) {

            // Switching on the Integer unboxes it, so a null sourceType throws
            // NullPointerException for Caqi and Aqi.
            switch (sourceType) {
                case AirQualitySource.SourceTypeMACC:
                    rv = NAAirQTypeMACC;
                    break;
                case AirQualitySource.SourceTypeCiteAir:
                    rv = NAAirQTypeCiteAir;
                    break;
                default:
                    rv = NAAirQTypeUnknown;
                    break;
            }
        } else {
            if (Aqi.toString().equals(value)) {

                switch (sourceType) {
                    case AirQualitySource.SourceTypeEPAForecast:
                    case AirQualitySource.SourceTypeEPAObserved:
                        rv = NAAirQTypeAirNowAQI;
                        break;
                    default:
                        rv = NAAirQTypeAirNowAQI;
                        break;
                }
            }
        }
        return rv;
    }
}
