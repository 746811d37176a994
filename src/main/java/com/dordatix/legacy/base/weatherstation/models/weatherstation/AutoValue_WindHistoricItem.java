/*
 * Immutable implementation of one entry in a wind history: a timestamp, a strength and an angle,
 * all nullable and fixed by the private constructor. Instances come only from the nested Builder's
 * build, and toBuilder prefills a new Builder from an existing entry. equals and hashCode share
 * the three fields and the rule that null matches only null, keeping them consistent.
 */
package com.dordatix.legacy.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_WindHistoricItem extends WindHistoricItem {
    private final Long timestamp;
    private final Integer windStrength;
    private final Integer windAngle;

    @Override
    public final String toString() {
        return "WindHistoricItem{timestamp=" + this.timestamp + ", windStrength=" + this.windStrength + ", windAngle=" + this.windAngle + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Comparing against the abstract parent and its accessors lets any WindHistoricItem
        // subclass with equal values compare equal.
        if (o instanceof WindHistoricItem) {
            WindHistoricItem that = (WindHistoricItem) o;
            // Null-safe per field: null equals only null, otherwise Long.equals or Integer.equals
            // decides.
            if (this.timestamp == null ? that.timestamp() == null : this.timestamp.equals(that.timestamp())) {
                if (this.windStrength == null ? that.windStrength() == null : this.windStrength.equals(that.windStrength())) {
                    if (this.windAngle != null) {
                        if (this.windAngle.equals(that.windAngle())) {
                            return true;
                        }
                    } else if (that.windAngle() == null) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i;
        int i2 = 0;
        // The three values are folded in declaration order with XOR and multiplication by 1000003,
        // nulls counting as 0; overflow wraps and does no harm.
        int hashCode = ((this.timestamp == null ? 0 : this.timestamp.hashCode()) ^ 1000003) * 1000003;
        if (this.windStrength == null) {
            i = 0;
        } else {
            i = this.windStrength.hashCode();
        }
        hashCode = (hashCode ^ i) * 1000003;
        if (this.windAngle != null) {
            i2 = this.windAngle.hashCode();
        }
        return hashCode ^ i2;
    }

    @Override
    public final WindHistoricItem.Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * No validation, so any field may be null; only Builder.build calls this.
     */
    private AutoValue_WindHistoricItem(Long timestamp, Integer windStrength, Integer windAngle) {
        this.timestamp = timestamp;
        this.windStrength = windStrength;
        this.windAngle = windAngle;
    }

    @Override
    @MapperProperty(a = "time_utc")
    public final Long timestamp() {
        return this.timestamp;
    }

    @Override
    @MapperProperty(a = "WindStrength")
    public final Integer windStrength() {
        return this.windStrength;
    }

    @Override
    @MapperProperty(a = "WindAngle")
    public final Integer windAngle() {
        return this.windAngle;
    }

    /**
     * Fields start null and setters return this; build may be called again after further setter
     * calls to make another entry.
     */
    static final class Builder extends WindHistoricItem.Builder {
        private Long timestamp;
        private Integer windStrength;
        private Integer windAngle;

        Builder() {
        }

        /**
         * Copy constructor behind toBuilder.
         */
        private Builder(WindHistoricItem source) {
            timestamp = source.timestamp();
            windStrength = source.windStrength();
            windAngle = source.windAngle();
        }

        @Override
        public final WindHistoricItem.Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public final WindHistoricItem.Builder windStrength(Integer windStrength) {
            this.windStrength = windStrength;
            return this;
        }

        @Override
        public final WindHistoricItem.Builder windAngle(Integer windAngle) {
            this.windAngle = windAngle;
            return this;
        }

        @Override
        public final WindHistoricItem build() {
            return new AutoValue_WindHistoricItem(timestamp, windStrength, windAngle);
        }
    }
}
