/*
 * Immutable value implementation of PublicData that holds an id, a place, a measures map and a
 * module list, with equals, hashCode and toString covering all four fields. Instances come from
 * its nested Builder, which PublicData.builder(), toBuilder() and the mapper all use; build()
 * checks the id and then calls the private constructor. toBuilder() copies the four field
 * references into a new builder. Reassigning a builder field leaves the source object unchanged,
 * but the map and list objects themselves are shared between the two.
 */
package com.dordatix.legacy.base.weatherstation.api.models.wmap;

import com.dordatix.legacy.base.models.common.Place;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.List;
import java.util.Map;

final class AutoValue_PublicData extends PublicData {
    private final String id;
    private final Place place;
    private final Map<String, MeasurePublic> measures;
    private final List<String> modules;

    /**
     * Package-private entry point. The byte argument is ignored and only selects this overload,
     * and the raw Map and List are passed on without type checks.
     */
    AutoValue_PublicData(String str, Place place, Map map, List list, byte b) {
        this(str, place, map, list);
    }

    /**
     * Stores the references as given, with no copying and no null checks; only Builder.build()
     * checks for a missing id.
     */
    private AutoValue_PublicData(String id, Place place, Map<String, MeasurePublic> map, List<String> list) {
        this.id = id;
        this.place = place;
        this.measures = map;
        this.modules = list;
    }

    @Override
    @MapperProperty(name = "_id")
    public final String id() {
        return this.id;
    }

    @Override
    @MapperProperty(name = "place")
    public final Place place() {
        return this.place;
    }

    @Override
    @MapperProperty(name = "measures")
    public final Map<String, MeasurePublic> measures() {
        return this.measures;
    }

    @Override
    @MapperProperty(name = "modules")
    public final List<String> modules() {
        return this.modules;
    }

    @Override
    public final String toString() {
        return "PublicData{id=" + this.id + ", place=" + this.place + ", measures=" + this.measures + ", modules=" + this.modules + "}";
    }

    /**
     * Another object is equal when it is any PublicData with the same id and equal place, measures
     * and modules, and a null field matches only a null field. id is dereferenced without a null
     * check, relying on the builder never storing a null id.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PublicData) {
            PublicData that = (PublicData) o;
            if (this.id.equals(that.id())) {
                if (this.place == null) {
                    if (that.place() != null) {
                        return false;
                    }
                } else if (!this.place.equals(that.place())) {
                    return false;
                }
                if (this.measures == null) {
                    if (that.measures() != null) {
                        return false;
                    }
                } else if (!this.measures.equals(that.measures())) {
                    return false;
                }
                if (this.modules == null) {
                    if (that.modules() != null) {
                        return false;
                    }
                } else if (!this.modules.equals(that.modules())) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // Each field is folded in by multiplying the running value by 1000003 and xoring in that
        // field's hash. A null field adds 0, which agrees with equals treating two nulls as equal.
        // The int arithmetic may overflow, which does no harm to a hash.
        int hashCode = ((this.id.hashCode() ^ 1000003) * 1000003) ^ (this.place == null ? 0 : this.place.hashCode());
        int hashCode2 = this.measures == null ? 0 : this.measures.hashCode();
        hashCode = (hashCode2 ^ (hashCode * 1000003)) * 1000003;
        if (this.modules != null) {
            i = this.modules.hashCode();
        }
        return hashCode ^ i;
    }

    @Override
    public final Builder toBuilder() {
        // The byte zero only picks the copying constructor.
        return new Builder(this, (byte) 0);
    }

    /**
     * Mutable builder with the same four fields; each setter returns this so calls can be chained.
     */
    static final class Builder extends com.dordatix.legacy.base.weatherstation.api.models.wmap.PublicData.Builder {
        private String id;
        private Place place;
        private Map<String, MeasurePublic> measures;
        private List<String> modules;

        Builder(PublicData publicData, byte b) {
            this(publicData);
        }

        Builder() {
        }

        /**
         * Copies the four field references of an existing value so that toBuilder() can change
         * some fields and build again.
         */
        private Builder(PublicData publicData) {
            this.id = publicData.id();
            this.place = publicData.place();
            this.measures = publicData.measures();
            this.modules = publicData.modules();
        }

        @Override
        public final com.dordatix.legacy.base.weatherstation.api.models.wmap.PublicData.Builder id(String id) {
            // id is the only field rejected when null; place, measures and modules may all be set
            // to null.
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }

        @Override
        public final com.dordatix.legacy.base.weatherstation.api.models.wmap.PublicData.Builder place(Place place) {
            this.place = place;
            return this;
        }

        @Override
        public final com.dordatix.legacy.base.weatherstation.api.models.wmap.PublicData.Builder measures(Map<String, MeasurePublic> measures) {
            this.measures = measures;
            return this;
        }

        @Override
        public final com.dordatix.legacy.base.weatherstation.api.models.wmap.PublicData.Builder modules(List<String> list) {
            this.modules = list;
            return this;
        }

        @Override
        public final PublicData build() {
            // Collects the names of missing required properties (here only id) into one message,
            // such as "Missing required properties: id". The PublicData.Builder constructor
            // presets id, so a fresh builder passes this check even if id() is never called.
            String str = "";
            if (this.id == null) {
                str = str + " id";
            }
            if (str.isEmpty()) {
                return new AutoValue_PublicData(this.id, this.place, this.measures, this.modules);
            }
            throw new IllegalStateException("Missing required properties:" + str);
        }
    }
}
