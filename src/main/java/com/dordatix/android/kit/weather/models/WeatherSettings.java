/*
 * Holds the user's identity, units and display flags in final fields and answers the CurrentUser
 * accessors from them. Three display flags arrive as boxed Booleans and are stored as primitives,
 * so a null flag becomes false. The enabled field stays nullable, and hasFullAccess reads null as
 * full access. equals and hashCode cover all eleven fields, so settings with the same values
 * compare equal and hash alike.
 */
package com.dordatix.android.kit.weather.models;

import app.graph.units.FeelsLikeAlgo;
import app.graph.units.PressureUnit;
import app.graph.units.SpeedUnit;
import app.graph.units.UnitSystem;

/**
 * The user's settings that the weather models are built with: identity, units and the account's
 * display options. The mapper fills in defaults, so no field is null except name and enabled.
 */
public final class WeatherSettings implements CurrentUser {
    public final String name;
    public final String locale;
    public final String language;
    public final UnitSystem unitSystem;
    public final SpeedUnit speedUnit;
    public final PressureUnit pressureUnit;
    public final FeelsLikeAlgo feelsLikeAlgo;
    /** Whether the account has every feature; null when the API did not say. */
    public final Boolean enabled;
    /**
     * Backs isIndoorSensitivityEnabled, as showOutdoorMaxMin backs isOutdoorSensitivityEnabled;
     * showDewPoint is read only through its public field.
     */
    public final boolean showIndoorMaxMin;
    public final boolean showOutdoorMaxMin;
    public final boolean showDewPoint;

    /**
     * Arguments follow the field order; WeatherUser.toSettings passes null for enabled and false
     * for the three flags.
     */
    public WeatherSettings(String name, String locale, String language, UnitSystem unitSystem,
                           SpeedUnit speedUnit, PressureUnit pressureUnit, FeelsLikeAlgo feelsLikeAlgo,
                           Boolean enabled, Boolean showIndoorMaxMin, Boolean showOutdoorMaxMin,
                           Boolean showDewPoint) {
        this.name = name;
        this.locale = locale;
        this.language = language;
        this.unitSystem = unitSystem;
        this.speedUnit = speedUnit;
        this.pressureUnit = pressureUnit;
        this.feelsLikeAlgo = feelsLikeAlgo;
        this.enabled = enabled;
        // Boolean.TRUE.equals never unboxes its argument, so null gives false without throwing:
        // null or FALSE gives false, and TRUE gives true.
        this.showIndoorMaxMin = Boolean.TRUE.equals(showIndoorMaxMin);
        this.showOutdoorMaxMin = Boolean.TRUE.equals(showOutdoorMaxMin);
        this.showDewPoint = Boolean.TRUE.equals(showDewPoint);
    }

    @Override
    public UnitSystem unit() {
        return unitSystem;
    }

    @Override
    public PressureUnit pressureUnit() {
        return pressureUnit;
    }

    @Override
    public SpeedUnit windUnit() {
        return speedUnit;
    }

    @Override
    public FeelsLikeAlgo feelsLikeAlgorithm() {
        return feelsLikeAlgo;
    }

    /** An account the API did not mark as limited has full access. */
    @Override
    public boolean hasFullAccess() {
        // The null check comes first so enabled is unboxed only when set: null gives true, TRUE
        // gives true, FALSE gives false.
        return enabled == null || enabled;
    }

    @Override
    public boolean isIndoorSensitivityEnabled() {
        return showIndoorMaxMin;
    }

    @Override
    public boolean isOutdoorSensitivityEnabled() {
        return showOutdoorMaxMin;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WeatherSettings)) {
            return false;
        }
        WeatherSettings that = (WeatherSettings) o;
        // Enums compare by identity, while strings and enabled go through Objects.equals. Settings
        // with enabled null differ from settings with enabled TRUE even though both report full
        // access.
        return java.util.Objects.equals(name, that.name) && java.util.Objects.equals(locale, that.locale)
                && java.util.Objects.equals(language, that.language) && unitSystem == that.unitSystem
                && speedUnit == that.speedUnit && pressureUnit == that.pressureUnit
                && feelsLikeAlgo == that.feelsLikeAlgo && java.util.Objects.equals(enabled, that.enabled)
                && showIndoorMaxMin == that.showIndoorMaxMin && showOutdoorMaxMin == that.showOutdoorMaxMin
                && showDewPoint == that.showDewPoint;
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, so equal settings get equal hashes.
        return java.util.Objects.hash(name, locale, language, unitSystem, speedUnit, pressureUnit,
                feelsLikeAlgo, enabled, showIndoorMaxMin, showOutdoorMaxMin, showDewPoint);
    }
}
