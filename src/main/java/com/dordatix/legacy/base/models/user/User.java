/*
 * Models the signed-in user as an immutable value built through its nested Builder. The Builder's
 * annotated setters bind the response keys "_id", "mail", "administrative" and
 * "pending_user_consent". build() fills in default unit settings when none were set and then
 * copies every field into the instance. equals and hashCode cover all five fields, while toString
 * prints only id, email and the unit settings.
 */
package com.dordatix.legacy.base.models.user;

import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

/**
 * The signed-in user as the user endpoint returns it: id, email, unit settings and the telemetry
 * consent. Immutable; make one with builder().
 */
@MapperDeserialize(builder = User.Builder.class)
public final class User implements Serializable {
    private final String id;
    private final String email;
    private final Administrative administrative;
    /**
     * Boxed Booleans, so an absent value stays null rather than false.
     */
    private final Boolean acceptTelemetry;
    private final Boolean pendingUserConsent;

    User(Builder builder) {
        this.id = builder.id;
        this.email = builder.email;
        this.administrative = builder.administrative;
        this.acceptTelemetry = builder.acceptTelemetry;
        this.pendingUserConsent = builder.pendingUserConsent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String id() {
        return id;
    }

    public String email() {
        return email;
    }

    /** Never null once built: a user without unit settings gets the defaults. */
    public Administrative administrative() {
        return administrative;
    }

    public Boolean acceptTelemetry() {
        return acceptTelemetry;
    }

    /** Whether the user still has to give a consent ("pending_user_consent"); null when not sent. */
    public Boolean isUserConsentPending() {
        return pendingUserConsent;
    }

    public Builder toBuilder() {
        // Copies all five fields; administrative is already non-null here, so the default settings
        // are carried over unchanged.
        return new Builder().id(id).email(email).administrative(administrative).acceptTelemetry(acceptTelemetry)
                .pendingUserConsent(pendingUserConsent);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof User)) {
            return false;
        }
        User that = (User) o;
        // Objects.equals keeps the comparison null-safe for the optional id, email and consent
        // fields.
        return java.util.Objects.equals(id, that.id) && java.util.Objects.equals(email, that.email)
                && java.util.Objects.equals(administrative, that.administrative)
                && java.util.Objects.equals(acceptTelemetry, that.acceptTelemetry)
                && java.util.Objects.equals(pendingUserConsent, that.pendingUserConsent);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, email, administrative, acceptTelemetry, pendingUserConsent);
    }

    @Override
    public String toString() {
        // Leaves out acceptTelemetry and pendingUserConsent.
        return "User{id=" + id + ", email=" + email + ", administrative=" + administrative + "}";
    }

    public static final class Builder {
        private String id;
        private String email;
        private Administrative administrative;
        private Boolean acceptTelemetry;
        private Boolean pendingUserConsent;

        Builder() {
        }

        @MapperProperty("_id")
        public Builder id(String id) {
            this.id = id;
            return this;
        }

        @MapperProperty("mail")
        public Builder email(String email) {
            this.email = email;
            return this;
        }

        @MapperProperty("administrative")
        public Builder administrative(Administrative administrative) {
            this.administrative = administrative;
            return this;
        }

        /**
         * Unlike the other setters, this one carries no MapperProperty name.
         */
        public Builder acceptTelemetry(Boolean acceptTelemetry) {
            this.acceptTelemetry = acceptTelemetry;
            return this;
        }

        @MapperProperty("pending_user_consent")
        public Builder pendingUserConsent(Boolean pendingUserConsent) {
            this.pendingUserConsent = pendingUserConsent;
            return this;
        }

        public User build() {
            // When the response has no "administrative" key, this sets Metric, MpH, MBar and
            // humidex. It writes the default into the Builder itself, so a later build() from the
            // same Builder reuses that object.
            if (administrative == null) {
                administrative = Administrative.builder().build();
            }
            return new User(this);
        }
    }
}
