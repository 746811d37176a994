/*
 * Represents one reading inside AirQualityData: its AirQualityType, an Integer value, a
 * constituent string and a message. It is built only through the generated builder, which the
 * MapperDeserialize annotation names, and none of its properties carries a MapperProperty name.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;

import java.io.Serializable;

@MapperDeserialize(d = AutoValue_AirQualityDataItem.Builder.class)
public abstract class AirQualityDataItem implements Serializable {

    public static Builder builder() {
        return new AutoValue_AirQualityDataItem.Builder();
    }

    public abstract Builder toBuilder();

    public abstract AirQualityType type();

    public abstract Integer value();

    public abstract String constituent();

    public abstract String msg();

    /**
     * An empty withPrefix lets Jackson call setters named like the properties, e.g. type(...).
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static abstract class Builder {

        public abstract Builder type(AirQualityType value);

        public abstract Builder value(Integer value);

        public abstract Builder constituent(String value);

        public abstract Builder msg(String value);

        public abstract AirQualityDataItem build();
    }
}
