/*
 * Carries the base model's user fields in their base enum types; instances are built once through
 * the nested Builder and then read through plain accessors. toSettings is the bridge to the
 * screens: it maps each base enum onto the graph units enum with the same API code and fills in
 * the settings that WeatherUser does not carry. No field is checked, so any of them may be null.
 */
package com.dordatix.android.kit.weather.models;

import com.dordatix.base.model.user.FeelsLikeAlgorithm;
import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.base.model.user.WindUnit;

import app.graph.units.FeelsLikeAlgo;
import app.graph.units.SpeedUnit;
import app.graph.units.UnitSystem;

/**
 * The account user as WeatherCreator reads it from the kit's base User: mail, locale, language,
 * feels-like algorithm and units. The weather screens read the same settings as WeatherSettings
 * (toSettings(): the enums share their API codes).
 */
public final class WeatherUser {
    /**
     * Becomes WeatherSettings.name in toSettings.
     */
    private final String email;
    private final String locale;
    private final String language;
    /**
     * These four fields use the base model's enums; toSettings converts each one through its
     * value() code.
     */
    private final FeelsLikeAlgorithm feelsLikeAlgorithm;
    private final Unit unit;
    private final PressureUnit pressureUnit;
    private final WindUnit windUnit;

    /**
     * Package-private, so instances come only from Builder.build, which copies the builder's
     * current values, nulls included.
     */
    WeatherUser(Builder builder) {
        this.email = builder.email;
        this.locale = builder.locale;
        this.language = builder.language;
        this.feelsLikeAlgorithm = builder.feelsLikeAlgorithm;
        this.unit = builder.unit;
        this.pressureUnit = builder.pressureUnit;
        this.windUnit = builder.windUnit;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String email() {
        return email;
    }

    public String locale() {
        return locale;
    }

    public String language() {
        return language;
    }

    public FeelsLikeAlgorithm feelsLikeAlgorithm() {
        return feelsLikeAlgorithm;
    }

    public Unit unit() {
        return unit;
    }

    public PressureUnit pressureUnit() {
        return pressureUnit;
    }

    public WindUnit windUnit() {
        return windUnit;
    }

    /** The same user as the WeatherSettings that WeatherData hands to the screens (name = mail). */
    public WeatherSettings toSettings() {
        // Each unit goes through its API code: a null base enum gives the target's Unknown, and
        // otherwise fromValue looks up value(). enabled is null, so hasFullAccess reports true,
        // and all three display flags are false.
        return new WeatherSettings(email, locale, language,
                unit == null ? UnitSystem.Unknown : UnitSystem.fromValue(unit.value()),
                windUnit == null ? SpeedUnit.Unknown : SpeedUnit.fromValue(windUnit.value()),
                pressureUnit == null ? app.graph.units.PressureUnit.Unknown : app.graph.units.PressureUnit.fromValue(pressureUnit.value()),
                feelsLikeAlgorithm == null ? FeelsLikeAlgo.Unknown : FeelsLikeAlgo.fromValue(feelsLikeAlgorithm.value()),
                null, false, false, false);
    }

    /**
     * Mutable and unchecked: each setter overwrites its field and returns the same builder for
     * chaining. build may be called repeatedly, giving a new user from the values set so far.
     */
    public static final class Builder {
        private String email;
        private String locale;
        private String language;
        private FeelsLikeAlgorithm feelsLikeAlgorithm;
        private Unit unit;
        private PressureUnit pressureUnit;
        private WindUnit windUnit;

        /**
         * Package-private, so outside code gets a builder only through WeatherUser.builder().
         */
        Builder() {
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder locale(String locale) {
            this.locale = locale;
            return this;
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder feelsLikeAlgorithm(FeelsLikeAlgorithm feelsLikeAlgorithm) {
            this.feelsLikeAlgorithm = feelsLikeAlgorithm;
            return this;
        }

        public Builder unit(Unit unit) {
            this.unit = unit;
            return this;
        }

        public Builder pressureUnit(PressureUnit pressureUnit) {
            this.pressureUnit = pressureUnit;
            return this;
        }

        public Builder windUnit(WindUnit windUnit) {
            this.windUnit = windUnit;
            return this;
        }

        /**
         * Nothing is required: an empty builder gives a user whose settings have null name, locale
         * and language and Unknown units.
         */
        public WeatherUser build() {
            return new WeatherUser(this);
        }
    }
}
