/*
 * Implements AirQualityDataItem as an immutable group of four fields (type, value, constituent and
 * msg), created only by the nested Builder. equals() and hashCode() cover all four fields and
 * treat two nulls as matching. toBuilder() seeds a fresh Builder from an existing item so a
 * changed copy can be made.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

final class AutoValue_AirQualityDataItem extends AirQualityDataItem {

    private final AirQualityType type;
    private final Integer value;
    private final String constituent;
    private final String msg;

    /**
     * Stores arguments as given; a property never set on the Builder ends up null.
     */
    private AutoValue_AirQualityDataItem(AirQualityType type, Integer value, String constituent, String msg) {
        this.type = type;
        this.value = value;
        this.constituent = constituent;
        this.msg = msg;
    }

    @Override
    public final AirQualityType type() {
        return type;
    }

    @Override
    public final Integer value() {
        return value;
    }

    @Override
    public final String constituent() {
        return constituent;
    }

    @Override
    public final String msg() {
        return msg;
    }

    /**
     * type appears by its string code, since AirQualityType.toString() returns value, e.g.
     * type=road_idx.
     */
    @Override
    public final String toString() {
        return "AirQualityDataItem{"
                + "type=" + type
                + ", value=" + value
                + ", constituent=" + constituent
                + ", msg=" + msg
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any AirQualityDataItem through its accessors. value is compared with
        // Integer.equals(), not ==, so boxed numbers such as 1000 and 1000 still match.
        if (o instanceof AirQualityDataItem) {
            AirQualityDataItem that = (AirQualityDataItem) o;
            return (this.type == null ? that.type() == null : this.type.equals(that.type()))
                    && (this.value == null ? that.value() == null : this.value.equals(that.value()))
                    && (this.constituent == null ? that.constituent() == null : this.constituent.equals(that.constituent()))
                    && (this.msg == null ? that.msg() == null : this.msg.equals(that.msg()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the four fields in declaration order: multiply by 1000003, then XOR the field's
        // hash, or 0 for null. Swapping two fields' values, e.g. constituent and msg, generally
        // changes the result.
        int h = 1;
        h *= 1000003;
        h ^= (type == null) ? 0 : this.type.hashCode();
        h *= 1000003;
        h ^= (value == null) ? 0 : this.value.hashCode();
        h *= 1000003;
        h ^= (constituent == null) ? 0 : this.constituent.hashCode();
        h *= 1000003;
        h ^= (msg == null) ? 0 : this.msg.hashCode();
        return h;
    }

    @Override
    public final AirQualityDataItem.Builder toBuilder() {
        return new AutoValue_AirQualityDataItem.Builder(this);
    }

    static final class Builder extends AirQualityDataItem.Builder {
        private AirQualityType type;
        private Integer value;
        private String constituent;
        private String msg;

        Builder() {
        }

        /**
         * Copies each property through the source's accessors, so the new Builder starts with
         * exactly that item's values.
         */
        Builder(AirQualityDataItem source) {
            this.type = source.type();
            this.value = source.value();
            this.constituent = source.constituent();
            this.msg = source.msg();
        }

        @Override
        public final AirQualityDataItem.Builder type(AirQualityType value) {
            this.type = value;
            return this;
        }

        @Override
        public final AirQualityDataItem.Builder value(Integer value) {
            this.value = value;
            return this;
        }

        @Override
        public final AirQualityDataItem.Builder constituent(String value) {
            this.constituent = value;
            return this;
        }

        @Override
        public final AirQualityDataItem.Builder msg(String value) {
            this.msg = value;
            return this;
        }

        /**
         * build() can be called repeatedly; each call makes a new item from the Builder's current
         * values.
         */
        @Override
        public final AirQualityDataItem build() {
            return new AutoValue_AirQualityDataItem(this.type, this.value, this.constituent, this.msg);
        }

    }

}
