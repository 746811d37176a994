package com.dordatix.base.model.user;

import com.dordatix.base.model.Data;
import com.google.common.collect.ImmutableList;

import java.io.Serializable;

/**
 * User configuration.
 */
public abstract class User implements Serializable {
    /**
     * Required, and never null in a built instance.
     */
    public abstract String id();

    /**
     * String value of the user email.
     */
    public abstract String email();

    /**
     * String value of the user locale.
     */
    public abstract String locale();

    /**
     * String value of the preferred user language.
     */
    public abstract String language();

    /**
     * Preferred unit system.
     */
    public abstract Unit unit();

    /**
     * Preferred unit for wind speed.
     */
    public abstract WindUnit windUnit();

    /**
     * Preferred unit for pressure data.
     */
    public abstract PressureUnit pressureUnit();

    /**
     * Preferred algorithm to calculate the feel like temperature.
     */
    public abstract FeelsLikeAlgorithm feelLikeAlgorithm();

    /**
     * Identifiers linked to the user.
     */
    public abstract ImmutableList<String> linked();

    /**
     * Whether the user consent is pending.
     */
    public abstract Boolean pendingUserConsent();

    /**
     * Boolean whether user has accepted telemetry.
     */
    public abstract Boolean acceptTelemetry();

    /**
     * Required, and never null in a built instance. Builders start with a default built from
     * Data.builder().
     */
    public abstract Data data();

    /**
     * Returns a builder prefilled with this user's values.
     */
    public abstract Builder toBuilder();

    /**
     * Generates a new user model.
     * Note: id and data are required.
     *
     * @return new Builder.
     */
    public static Builder builder() {
        // The builder already holds defaults for id and data.
        return new AutoValue_User.Builder();
    }

    /**
     * Builder of User.
     */
    public abstract static class Builder {
        public abstract Builder id(String id);

        public abstract Builder email(String email);

        public abstract Builder locale(String locale);

        public abstract Builder language(String language);

        public abstract Builder unit(Unit unit);

        public abstract Builder windUnit(WindUnit windUnit);

        public abstract Builder pressureUnit(PressureUnit pressureUnit);

        public abstract Builder feelLikeAlgorithm(FeelsLikeAlgorithm feelsLikeAlgorithm);

        public abstract Builder linked(ImmutableList<String> linked);

        public abstract Builder pendingUserConsent(Boolean pendingUserConsent);

        public abstract Builder acceptTelemetry(Boolean acceptTelemetry);

        public abstract Builder data(Data data);

        public abstract User build();

        /**
         * Package-private, so only classes in this package can extend it. Defaults for id and data
         * are set here, so build() succeeds even if neither setter is called.
         */
        Builder() {
            // Set default value, id and data are required
            id("");
            data(Data.builder().build());
        }
    }

}
