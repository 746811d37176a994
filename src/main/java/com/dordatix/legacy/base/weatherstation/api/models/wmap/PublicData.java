/*
 * Abstract value type for one public station entry: an id, a place, a map of MeasurePublic keyed
 * by string, and a list of module strings. Callers get instances from builder() or toBuilder(),
 * both backed by AutoValue_PublicData.Builder. The MapperDeserialize annotation names that same
 * builder for the mapper, and the type carries the mapper type name NAMain.
 */
package com.dordatix.legacy.base.weatherstation.api.models.wmap;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.legacy.base.models.common.Place;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;
import com.dordatix.utils.mapper.MapperTypeName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@MapperDeserialize(builder = AutoValue_PublicData.Builder.class)
@MapperTypeName(name = "NAMain")
public abstract class PublicData implements Serializable {

    /**
     * JsonPOJOBuilder with an empty prefix lets Jackson match builder methods named id, place,
     * measures and modules directly, instead of expecting withId and similar names.
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static abstract class Builder {
        /**
         * Presets id through the subclass override, so a builder can be built before id() is ever
         * called.
         */
        Builder() {
            id("");
        }

        @MapperProperty(name = "_id")
        public abstract Builder id(String id);

        @MapperProperty(name = "place")
        public abstract Builder place(Place place);

        @MapperProperty(name = "measures")
        public abstract Builder measures(Map<String, MeasurePublic> map);

        @MapperProperty(name = "modules")
        public abstract Builder modules(List<String> list);

        public abstract PublicData build();
    }

    @MapperProperty(name = "_id")
    public abstract String id();

    @MapperProperty(name = "place")
    public abstract Place place();

    @MapperProperty(name = "measures")
    public abstract Map<String, MeasurePublic> measures();

    @MapperProperty(name = "modules")
    public abstract List<String> modules();

    public abstract Builder toBuilder();

    public static Builder builder() {
        return new AutoValue_PublicData.Builder();
    }
}
