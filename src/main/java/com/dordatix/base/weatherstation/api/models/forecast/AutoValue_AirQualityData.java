/*
 * Implements AirQualityData as an immutable pair of beginAt and items, built only through the
 * nested Builder. equals() and hashCode() use both fields with null-safe checks, and toBuilder()
 * starts a new Builder from an existing instance's values.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.google.common.collect.ImmutableList;

import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_AirQualityData extends AirQualityData {

    private final Long beginAt;
    /**
     * Because items is an ImmutableList, it can be shared between an instance and the Builders or
     * copies made from it without one changing the other's list.
     */
    private final ImmutableList<AirQualityDataItem> items;

    private AutoValue_AirQualityData(Long beginAt, ImmutableList<AirQualityDataItem> items) {
        this.beginAt = beginAt;
        this.items = items;
    }

    @MapperProperty(a = "beg_time")
    @Override
    public final Long beginAt() {
        return beginAt;
    }

    @Override
    public final ImmutableList<AirQualityDataItem> items() {
        return items;
    }

    @Override
    public final String toString() {
        return "AirQualityData{"
                + "beginAt=" + beginAt
                + ", items=" + items
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any AirQualityData and compares through its accessors. items match when both are
        // null or the lists hold equal elements in the same order.
        if (o instanceof AirQualityData) {
            AirQualityData that = (AirQualityData) o;
            return (this.beginAt == null ? that.beginAt() == null : this.beginAt.equals(that.beginAt()))
                    && (this.items == null ? that.items() == null : this.items.equals(that.items()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same scheme as AutoValue_AirQuality. For example, with beginAt and items both
        // null the steps are 1 * 1000003, XOR 0, * 1000003, XOR 0, which wraps to -721379959.
        int h = 1;
        h *= 1000003;
        h ^= (beginAt == null) ? 0 : this.beginAt.hashCode();
        h *= 1000003;
        h ^= (items == null) ? 0 : this.items.hashCode();
        return h;
    }

    @Override
    public final AirQualityData.Builder toBuilder() {
        return new AutoValue_AirQualityData.Builder(this);
    }

    static final class Builder extends AirQualityData.Builder {
        private Long beginAt;
        private ImmutableList<AirQualityDataItem> items;

        Builder() {
        }

        Builder(AirQualityData source) {
            this.beginAt = source.beginAt();
            this.items = source.items();
        }

        @Override
        public final AirQualityData.Builder beginAt(Long value) {
            this.beginAt = value;
            return this;
        }

        @Override
        public final AirQualityData.Builder items(ImmutableList<AirQualityDataItem> value) {
            this.items = value;
            return this;
        }

        /**
         * Unset fields are passed through as null.
         */
        @Override
        public final AirQualityData build() {
            return new AutoValue_AirQualityData(this.beginAt, this.items);
        }

    }

}
