/*
 * Abstract value type with seven nullable properties, each tied to a mapper key. Instances are
 * made through the abstract Builder, and MapperDeserialize names the concrete builder class used
 * for deserialization. builder() starts from empty fields, and toBuilder() starts from an existing
 * place.
 */
package com.dordatix.base.models.common;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;
import java.util.TimeZone;

@MapperDeserialize(builder = AutoValue_Place.Builder.class)
public abstract class Place implements Serializable {

    @MapperProperty(value = "altitude")
    public abstract Integer altitude();

    @MapperProperty(value = "city")
    public abstract String city();

    /**
     * The serialized key "country" differs from the method name; the builder's countryCode setter
     * carries the same key, and the two must match for a value to survive a round trip.
     */
    @MapperProperty(value = "country")
    public abstract String countryCode();

    @MapperProperty(value = "geoip_city")
    public abstract String geoIpCity();

    @MapperProperty(value = "improveLocProposed")
    public abstract Boolean improvedLocationProposed();

    @MapperProperty(value = "location")
    public abstract Location location();

    @MapperProperty(value = "timezone")
    public abstract TimeZone timeZone();

    public abstract Builder toBuilder();

    public static Builder builder() {
        return new AutoValue_Place.Builder();
    }

    /**
     * The empty withPrefix lets Jackson match builder methods named exactly after the properties,
     * such as city(value), instead of withCity(value).
     */
    @JsonPOJOBuilder(withPrefix = "")
    public abstract static class Builder {

        @MapperProperty(value = "altitude")
        public abstract Builder altitude(Integer value);

        @MapperProperty(value = "city")
        public abstract Builder city(String value);

        @MapperProperty(value = "country")
        public abstract Builder countryCode(String value);

        @MapperProperty(value = "geoip_city")
        public abstract Builder geoIpCity(String value);

        @MapperProperty(value = "improveLocProposed")
        public abstract Builder improvedLocationProposed(Boolean value);

        @MapperProperty(value = "location")
        public abstract Builder location(Location value);

        @MapperProperty(value = "timezone")
        public abstract Builder timeZone(TimeZone value);

        public abstract Place build();
    }
}
