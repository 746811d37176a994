/*
 * Holds the body of an air-quality report: a Long start value (beginAt) and an immutable list of
 * AirQualityDataItem readings. builder() gives the generated builder, which the MapperDeserialize
 * annotation also names, and toBuilder() copies an instance for editing.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.google.common.collect.ImmutableList;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(d = AutoValue_AirQualityData.Builder.class)
public abstract class AirQualityData implements Serializable {

    public static Builder builder() {
        return new AutoValue_AirQualityData.Builder();
    }

    public abstract Builder toBuilder();

    @MapperProperty(a = "beg_time")
    public abstract Long beginAt();

    /**
     * items has no MapperProperty name; only beginAt maps to "beg_time".
     */
    public abstract ImmutableList<AirQualityDataItem> items();

    @JsonPOJOBuilder(withPrefix = "")
    public static abstract class Builder {

        @MapperProperty(a = "beg_time")
        public abstract Builder beginAt(Long value);

        public abstract Builder items(ImmutableList<AirQualityDataItem> value);

        public abstract AirQualityData build();
    }
}
