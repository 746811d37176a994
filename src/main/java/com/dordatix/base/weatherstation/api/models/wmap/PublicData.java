/*
 * Abstract form of a public station record with id, place, measures and modules, obtained through
 * builder() or toBuilder() and built by AutoValue_PublicData.Builder, which MapperDeserialize
 * names. Both the accessors and the Builder setters carry the same MapperProperty names, such as
 * "_id" for id.
 */
package com.dordatix.base.weatherstation.api.models.wmap;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.base.models.common.Place;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;
import com.dordatix.utils.mapper.MapperTypeName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@MapperTypeName(a = "NAMain")
@MapperDeserialize(d = AutoValue_PublicData.Builder.class)
public abstract class PublicData implements Serializable {

    @MapperProperty(a = "_id")
    public abstract String id();

    @MapperProperty(a = "place")
    public abstract Place place();

    @MapperProperty(a = "measures")
    public abstract Map<String, MeasurePublic> measures();

    @MapperProperty(a = "modules")
    public abstract List<String> modules();

    public static Builder builder() {
        return new AutoValue_PublicData.Builder();
    }

    public abstract Builder toBuilder();

    @JsonPOJOBuilder(withPrefix = "")
    public static abstract class Builder {

        /**
         * Calls the abstract id setter from the constructor, so the subclass override runs before
         * the subclass's own constructor body and leaves a non-null default id; being
         * package-private, this constructor limits subclasses to this package.
         */
        Builder() {
            id("");
        }

        @MapperProperty(a = "_id")
        public abstract Builder id(String value);

        @MapperProperty(a = "place")
        public abstract Builder place(Place place);

        @MapperProperty(a = "measures")
        public abstract Builder measures(Map<String, MeasurePublic> measures);

        @MapperProperty(a = "modules")
        public abstract Builder modules(List<String> modules);

        public abstract PublicData build();
    }
}
