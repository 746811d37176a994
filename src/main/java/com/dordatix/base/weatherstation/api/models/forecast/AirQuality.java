/*
 * Describes one air-quality report as an immutable value: scale and gauge limits, the index kind,
 * its source, a reporting area, two URL strings and an AirQualityData payload. Instances come only
 * from builder(), which returns the generated AutoValue_AirQuality.Builder. toBuilder() makes an
 * editable copy. The MapperDeserialize annotation names AirQualityDeserializer.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.base.weatherstation.api.impl.AirQualityDeserializer;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(a = AirQualityDeserializer.class)
public abstract class AirQuality implements Serializable {

    public static Builder builder() {
        return new AutoValue_AirQuality.Builder();
    }

    public abstract Builder toBuilder();

    /**
     * Each accessor and its builder setter carry the same MapperProperty name, and
     * AutoValue_AirQuality repeats it on its override, so renaming a key means changing all three
     * places.
     */
    @MapperProperty(a = "maxscale")
    public abstract Integer maxScale();

    @MapperProperty(a = "maxgauge")
    public abstract Integer maxGauge();

    @MapperProperty(a = "paramName")
    public abstract AirQualityParam paramName();

    @MapperProperty(a = "source")
    public abstract AirQualitySource source();

    @MapperProperty(a = "reportingArea")
    public abstract String reportingArea();

    @MapperProperty(a = "hash_url")
    public abstract String hashUrl();

    @MapperProperty(a = "airq_url")
    public abstract String airqUrl();

    /**
     * data carries no MapperProperty name, unlike every other property here.
     */
    public abstract AirQualityData data();

    /**
     * An empty withPrefix lets Jackson match setters named exactly like the properties, e.g.
     * maxScale(...) rather than withMaxScale(...).
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static abstract class Builder {

        @MapperProperty(a = "maxscale")
        public abstract Builder maxScale(Integer maxScale);

        @MapperProperty(a = "maxgauge")
        public abstract Builder maxGauge(Integer maxGauge);

        @MapperProperty(a = "paramName")
        public abstract Builder paramName(AirQualityParam paramName);

        @MapperProperty(a = "source")
        public abstract Builder source(AirQualitySource source);

        @MapperProperty(a = "reportingArea")
        public abstract Builder reportingArea(String reportingArea);

        @MapperProperty(a = "hash_url")
        public abstract Builder hashUrl(String hashUrl);

        @MapperProperty(a = "airq_url")
        public abstract Builder airqUrl(String airqUrl);

        public abstract Builder data(AirQualityData data);

        public abstract AirQuality build();
    }
}
