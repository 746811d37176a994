/*
 * Implements AirQuality as an immutable value with eight final fields, set once by the private
 * constructor that only the nested Builder calls. equals() and hashCode() compare and mix every
 * field with null-safe checks, so reports with equal fields behave alike as map keys or set
 * members. The Builder holds mutable copies of the same fields and build() snapshots them into a
 * new instance. toBuilder() seeds a fresh Builder from an existing report, so one property can
 * change without touching the original.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_AirQuality extends AirQuality {

    private final Integer maxScale;
    private final Integer maxGauge;
    private final AirQualityParam paramName;
    private final AirQualitySource source;
    private final String reportingArea;
    private final String hashUrl;
    private final String airqUrl;
    private final AirQualityData data;

    /**
     * Takes values as given, with no null checks: any property left unset on the Builder is stored
     * as null.
     */
    private AutoValue_AirQuality(Integer maxScale, Integer maxGauge, AirQualityParam paramName, AirQualitySource source, String reportingArea, String hashUrl, String airqUrl, AirQualityData data) {
        this.maxScale = maxScale;
        this.maxGauge = maxGauge;
        this.paramName = paramName;
        this.source = source;
        this.reportingArea = reportingArea;
        this.hashUrl = hashUrl;
        this.airqUrl = airqUrl;
        this.data = data;
    }

    /**
     * The MapperProperty names on these overrides repeat the ones declared on AirQuality; keep
     * them identical when changing either.
     */
    @MapperProperty(a = "maxscale")
    @Override
    public final Integer maxScale() {
        return maxScale;
    }

    @MapperProperty(a = "maxgauge")
    @Override
    public final Integer maxGauge() {
        return maxGauge;
    }

    @MapperProperty(a = "paramName")
    @Override
    public final AirQualityParam paramName() {
        return paramName;
    }

    @MapperProperty(a = "source")
    @Override
    public final AirQualitySource source() {
        return source;
    }

    @MapperProperty(a = "reportingArea")
    @Override
    public final String reportingArea() {
        return reportingArea;
    }

    @MapperProperty(a = "hash_url")
    @Override
    public final String hashUrl() {
        return hashUrl;
    }

    @MapperProperty(a = "airq_url")
    @Override
    public final String airqUrl() {
        return airqUrl;
    }

    @Override
    public final AirQualityData data() {
        return data;
    }

    /**
     * Nested values print through their own toString(), so enums show their string codes, e.g.
     * paramName=CAQI.
     */
    @Override
    public final String toString() {
        return "AirQuality{" +
                "maxScale=" + maxScale +
                ", maxGauge=" + maxGauge +
                ", paramName=" + paramName +
                ", source=" + source +
                ", reportingArea=" + reportingArea +
                ", hashUrl=" + hashUrl +
                ", airqUrl=" + airqUrl +
                ", data=" + data +
                "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The test is against the abstract type and reads the other side through its accessors, so
        // any AirQuality subclass with the same field values compares equal. Each field pair
        // matches when both are null or equals() holds.
        if (o instanceof AirQuality) {
            AirQuality that = (AirQuality) o;
            return (this.maxScale == null ? that.maxScale() == null : this.maxScale.equals(that.maxScale()))
                    && (this.maxGauge == null ? that.maxGauge() == null : this.maxGauge.equals(that.maxGauge()))
                    && (this.paramName == null ? that.paramName() == null : this.paramName.equals(that.paramName()))
                    && (this.source == null ? that.source() == null : this.source.equals(that.source()))
                    && (this.reportingArea == null ? that.reportingArea() == null : this.reportingArea.equals(that.reportingArea()))
                    && (this.hashUrl == null ? that.hashUrl() == null : this.hashUrl.equals(that.hashUrl()))
                    && (this.airqUrl == null ? that.airqUrl() == null : this.airqUrl.equals(that.airqUrl()))
                    && (this.data == null ? that.data() == null : this.data.equals(that.data()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in
        // the field's hash, using 0 for null. Int arithmetic wraps, e.g. 1 * 1000003 * 1000003
        // becomes -721379959 rather than 1000006000009. Equal objects give equal hashes because
        // the same fields feed both methods.
        int h = 1;
        h *= 1000003;
        h ^= (maxScale == null) ? 0 : this.maxScale.hashCode();
        h *= 1000003;
        h ^= (maxGauge == null) ? 0 : this.maxGauge.hashCode();
        h *= 1000003;
        h ^= (paramName == null) ? 0 : this.paramName.hashCode();
        h *= 1000003;
        h ^= (source == null) ? 0 : this.source.hashCode();
        h *= 1000003;
        h ^= (reportingArea == null) ? 0 : this.reportingArea.hashCode();
        h *= 1000003;
        h ^= (hashUrl == null) ? 0 : this.hashUrl.hashCode();
        h *= 1000003;
        h ^= (airqUrl == null) ? 0 : this.airqUrl.hashCode();
        h *= 1000003;
        h ^= (data == null) ? 0 : this.data.hashCode();
        return h;
    }

    @Override
    public final AirQuality.Builder toBuilder() {
        return new AutoValue_AirQuality.Builder(this);
    }

    /**
     * A mutable accumulator that can be reused: each build() call returns a new instance holding
     * the values set so far.
     */
    static final class Builder extends AirQuality.Builder {
        private Integer maxScale;
        private Integer maxGauge;
        private AirQualityParam paramName;
        private AirQualitySource source;
        private String reportingArea;
        private String hashUrl;
        private String airqUrl;
        private AirQualityData data;

        Builder() {
        }

        /**
         * Inside this constructor, source is the AirQuality being copied and this.source is the
         * field, so source.source() reads that report's AirQualitySource. References are copied,
         * not the objects they point to.
         */
        Builder(AirQuality source) {
            this.maxScale = source.maxScale();
            this.maxGauge = source.maxGauge();
            this.paramName = source.paramName();
            this.source = source.source();
            this.reportingArea = source.reportingArea();
            this.hashUrl = source.hashUrl();
            this.airqUrl = source.airqUrl();
            this.data = source.data();
        }

        @Override
        public final AirQuality.Builder maxScale(Integer maxScale) {
            this.maxScale = maxScale;
            return this;
        }

        @Override
        public final AirQuality.Builder maxGauge(Integer maxGauge) {
            this.maxGauge = maxGauge;
            return this;
        }

        @Override
        public final AirQuality.Builder paramName(AirQualityParam paramName) {
            this.paramName = paramName;
            return this;
        }

        @Override
        public final AirQuality.Builder source(AirQualitySource source) {
            this.source = source;
            return this;
        }

        @Override
        public final AirQuality.Builder reportingArea(String reportingArea) {
            this.reportingArea = reportingArea;
            return this;
        }

        @Override
        public final AirQuality.Builder hashUrl(String hashUrl) {
            this.hashUrl = hashUrl;
            return this;
        }

        @Override
        public final AirQuality.Builder airqUrl(String airqUrl) {
            this.airqUrl = airqUrl;
            return this;
        }

        @Override
        public final AirQuality.Builder data(AirQualityData data) {
            this.data = data;
            return this;
        }

        /**
         * Setters may be called in any order and any number of times; the last value set wins, and
         * build() requires no property to be set.
         */
        @Override
        public final AirQuality build() {
            return new AutoValue_AirQuality(this.maxScale, this.maxGauge, this.paramName, this.source, this.reportingArea, this.hashUrl, this.airqUrl, this.data);
        }

    }

}
