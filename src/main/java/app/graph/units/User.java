/*
 * Holds the parsed account user. Builder extends User, so the getters read the object while it is
 * still being filled. build() and toBuilder() both go through the field-by-field copy constructor.
 * The copy is shallow: the lists, keychain objects and config are shared, not cloned. Several
 * getters read the same field under different names, such as getName() and getCountryCode(), or
 * the three keychain getters. On a built User, setPressureUnit() is the only mutator.
 */
package app.graph.units;

import com.google.common.collect.ImmutableList;

import app.home.model2.Config;

/**
 * The signed-in user as the API returns it (the "user" of the account data): identity, locale,
 * unit preferences, the encrypted keychain and its key, and the raw config the parser collected.
 * The parsers fill a Builder, which is itself a User, so field getters and setters work on the
 * object under construction; build() freezes a copy.
 */
public class User {
    String id;
    String email;
    /** Country code of the account ("country"). */
    String name;
    String locale;
    String language;
    FeelsLikeAlgo feelsLikeAlgo;
    PressureUnit pressureUnit;
    UnitSystem unitSystem;
    SpeedUnit speedUnit;
    /** Whether a user consent is still pending ("pending_user_consent"). */
    Boolean verified;
    /** Whether app telemetry is allowed ("app_telemetry"). */
    Boolean active;
    Boolean enabled;
    /**
     * Filled by Builder.values(), not by a setter named after the field.
     */
    ImmutableList<String> accountIds;
    ImmutableList<IdentityKeys> identityKeys;
    EncryptedKeychainKey key;
    EncryptedKeychain keychain;
    Config config;

    public User() {
    }

    /**
     * Copies every field by reference. A newly added field must also be copied here, or build()
     * and toBuilder() drop it.
     */
    User(User other) {
        this.id = other.id;
        this.email = other.email;
        this.name = other.name;
        this.locale = other.locale;
        this.language = other.language;
        this.feelsLikeAlgo = other.feelsLikeAlgo;
        this.pressureUnit = other.pressureUnit;
        this.unitSystem = other.unitSystem;
        this.speedUnit = other.speedUnit;
        this.verified = other.verified;
        this.active = other.active;
        this.enabled = other.enabled;
        this.accountIds = other.accountIds;
        this.identityKeys = other.identityKeys;
        this.key = other.key;
        this.keychain = other.keychain;
        this.config = other.config;
    }

    public final String getId() {
        return id;
    }

    public final String id() {
        return id;
    }

    public final String getEmail() {
        return email;
    }

    public final String getName() {
        return name;
    }

    /**
     * Reads the same field as getName().
     */
    public final String getCountryCode() {
        return name;
    }

    public final String getLocale() {
        return locale;
    }

    /** The locale as the API stores it ("locale"), read as a language tag. */
    public final String getLocaleTag() {
        return locale;
    }

    /**
     * Returns the locale string, the same value as getLocale() and getLocaleTag().
     */
    public final String getUnits() {
        return locale;
    }

    public final String getLanguage() {
        return language;
    }

    public final FeelsLikeAlgo getFeelsLikeAlgo() {
        return feelsLikeAlgo;
    }

    /** The feels-like algorithm, as the generic field getters read it. */
    public final FeelsLikeAlgo getValue() {
        return feelsLikeAlgo;
    }

    public final PressureUnit getPressureUnit() {
        return pressureUnit;
    }

    public final PressureUnit getUnitPressure() {
        return pressureUnit;
    }

    public final UnitSystem getUnitSystem() {
        return unitSystem;
    }

    public final SpeedUnit getSpeedUnit() {
        return speedUnit;
    }

    public final Boolean isVerified() {
        return verified;
    }

    public final Boolean getAppTelemetry() {
        // Reads the active field.
        return active;
    }

    /**
     * No Builder setter fills this field. It only arrives by copying from another User, so a fresh
     * Builder leaves it null.
     */
    public final Boolean getEnabled() {
        return enabled;
    }

    /** A user is logged in once the API gave its id. */
    public final Boolean isLoggedIn() {
        // Never returns null. A null id or "" gives false, and "abc" gives true.
        return id != null && !id.isEmpty();
    }

    public final ImmutableList<String> getAccountIds() {
        return accountIds;
    }

    public final ImmutableList<IdentityKeys> getIdentityKeys() {
        return identityKeys;
    }

    public final EncryptedKeychainKey getKey() {
        return key;
    }

    public final EncryptedKeychainKey keychainKey() {
        return key;
    }

    public final EncryptedKeychain getKeychain() {
        return keychain;
    }

    public final EncryptedKeychain keychain() {
        return keychain;
    }

    public final EncryptedKeychain encryptedKeychain() {
        return keychain;
    }

    public final Config getConfig() {
        return config;
    }

    /**
     * Builder has no chained setter for pressure, so this inherited void method is how a Builder
     * sets it. It can also change an already built User.
     */
    public final void setPressureUnit(PressureUnit pressureUnit) {
        this.pressureUnit = pressureUnit;
    }

    /**
     * UserProfile.Builder copies every field, then seeds userId and languageCode from id and
     * language. Its build() writes those two back, so editing them changes the profile.
     */
    public UserProfile.Builder toBuilder() {
        return new UserProfile.Builder(this);
    }

    @Override
    public String toString() {
        return "User{id=" + id + ", email=" + email + ", locale=" + locale + ", language=" + language
                + ", unitSystem=" + unitSystem + ", speedUnit=" + speedUnit + ", pressureUnit=" + pressureUnit + "}";
    }

    /** Collects the parsed fields; build() returns an independent User. */
    public static class Builder extends User {

        public Builder() {
        }

        /**
         * Used by UserProfile.Builder to start from all of an existing user's fields.
         */
        Builder(User user) {
            super(user);
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setLocale(String locale) {
            this.locale = locale;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setFeelsLikeAlgorithm(FeelsLikeAlgo feelsLikeAlgo) {
            this.feelsLikeAlgo = feelsLikeAlgo;
            return this;
        }

        public Builder setUnitSystem(UnitSystem unitSystem) {
            this.unitSystem = unitSystem;
            return this;
        }

        public Builder setSpeedUnit(SpeedUnit speedUnit) {
            this.speedUnit = speedUnit;
            return this;
        }

        public Builder setVerified(Boolean verified) {
            this.verified = verified;
            return this;
        }

        public Builder setActive(Boolean active) {
            this.active = active;
            return this;
        }

        public Builder values(ImmutableList<String> accountIds) {
            this.accountIds = accountIds;
            return this;
        }

        public Builder setIdentityKeys(ImmutableList<IdentityKeys> identityKeys) {
            this.identityKeys = identityKeys;
            return this;
        }

        public Builder setKey(EncryptedKeychainKey key) {
            this.key = key;
            return this;
        }

        public Builder setKeychain(EncryptedKeychain keychain) {
            this.keychain = keychain;
            return this;
        }

        public Builder setConfig(Config config) {
            this.config = config;
            return this;
        }

        /**
         * Returns a separate User, so later setter calls on this builder don't reach users already
         * built. The builder can keep being filled and built again.
         */
        public User build() {
            return new User(this);
        }
    }
}
