/*
 * Holds the account's unit settings as an immutable value that is built only through its nested
 * Builder. The Builder starts from fixed defaults, and each annotated setter names the response
 * key it binds. build() copies the four fields into a new instance. toBuilder() rebuilds a Builder
 * from an instance, so one setting can be changed while the other three are kept. Equality,
 * hashing and text all cover the same four fields.
 */
package com.dordatix.legacy.base.models.user;

import com.dordatix.base.model.user.WindUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.FeelsLikeAlgorithm;

import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

/**
 * The unit settings of the user's account ("administrative"): unit system, wind and pressure
 * units and the feels-like algorithm. Immutable; make one with builder().
 */
@MapperDeserialize(builder = Administrative.Builder.class)
public final class Administrative implements Serializable {
    private final Unit unit;
    private final WindUnit windUnit;
    private final PressureUnit pressureUnit;
    private final FeelsLikeAlgorithm feelLikeAlgorithm;

    /**
     * Package-private: instances come only from Builder.build(), which passes itself in so that
     * every field is read from one place.
     */
    Administrative(Builder builder) {
        this.unit = builder.unit;
        this.windUnit = builder.windUnit;
        this.pressureUnit = builder.pressureUnit;
        this.feelLikeAlgorithm = builder.feelLikeAlgorithm;
    }

    /** Metric, mph wind, mbar pressure and humidex until set otherwise. */
    public static Builder builder() {
        return new Builder();
    }

    public Unit unit() {
        return unit;
    }

    public WindUnit windUnit() {
        return windUnit;
    }

    public PressureUnit pressureUnit() {
        return pressureUnit;
    }

    public FeelsLikeAlgorithm feelLikeAlgorithm() {
        return feelLikeAlgorithm;
    }

    /**
     * Feeds all four current values back through the public setters, so toBuilder().build() equals
     * the original instance.
     */
    public Builder toBuilder() {
        return new Builder().unit(unit).windUnit(windUnit).pressureUnit(pressureUnit).feelLikeAlgorithm(feelLikeAlgorithm);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Administrative)) {
            return false;
        }
        Administrative that = (Administrative) o;
        // Compares each of the four fields by reference with ==, not with equals.
        return unit == that.unit && windUnit == that.windUnit && pressureUnit == that.pressureUnit
                && feelLikeAlgorithm == that.feelLikeAlgorithm;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal instances hash alike.
        return java.util.Objects.hash(unit, windUnit, pressureUnit, feelLikeAlgorithm);
    }

    @Override
    public String toString() {
        return "Administrative{unit=" + unit + ", windUnit=" + windUnit + ", pressureUnit=" + pressureUnit
                + ", feelLikeAlgorithm=" + feelLikeAlgorithm + "}";
    }

    public static final class Builder {
        /**
         * Defaults that a deserialized response keeps for any key it omits: a body holding only
         * "unit" still gets MpH, MBar and humidex.
         */
        private Unit unit = Unit.Metric;
        private WindUnit windUnit = WindUnit.MpH;
        private PressureUnit pressureUnit = PressureUnit.MBar;
        private FeelsLikeAlgorithm feelLikeAlgorithm = FeelsLikeAlgorithm.FeelsLikeAlgorithmHumidex;

        Builder() {
        }

        @MapperProperty("unit")
        public Builder unit(Unit unit) {
            this.unit = unit;
            return this;
        }

        @MapperProperty("windunit")
        public Builder windUnit(WindUnit windUnit) {
            this.windUnit = windUnit;
            return this;
        }

        @MapperProperty("pressureunit")
        public Builder pressureUnit(PressureUnit pressureUnit) {
            this.pressureUnit = pressureUnit;
            return this;
        }

        @MapperProperty("feel_like_algo")
        public Builder feelLikeAlgorithm(FeelsLikeAlgorithm feelLikeAlgorithm) {
            this.feelLikeAlgorithm = feelLikeAlgorithm;
            return this;
        }

        /**
         * Each call builds a new instance, and a Builder may be reused after build().
         */
        public Administrative build() {
            return new Administrative(this);
        }
    }
}
